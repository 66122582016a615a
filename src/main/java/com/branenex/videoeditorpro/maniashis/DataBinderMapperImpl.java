/*
 * Maps the app's three data-binding layouts to their generated binding classes. A layout resource
 * id is first turned into a local constant through a lookup table. The root view's tag is then
 * checked against the expected layout tag before the binding is built. getLayoutId does the
 * reverse mapping from tag to resource id, and collectDependencies chains in the library mapper.
 */
package com.branenex.videoeditorpro.maniashis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branenex.videoeditorpro.maniashis.databinding.ActivityVideoCutterBindingImpl;
import com.branenex.videoeditorpro.maniashis.databinding.DialogVideoPickerBindingImpl;
import com.branenex.videoeditorpro.maniashis.databinding.SelectVideoeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYVIDEOCUTTER = 1;

  private static final int LAYOUT_DIALOGVIDEOPICKER = 2;

  private static final int LAYOUT_SELECTVIDEOE = 3;

  /**
   * Maps resource id to local constant. SparseIntArray.get yields 0 for ids not put here, which is
   * why 0 is never used as a constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cutter, LAYOUT_ACTIVITYVIDEOCUTTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_picker, LAYOUT_DIALOGVIDEOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_videoe, LAYOUT_SELECTVIDEOE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the layout is not one of the three, so the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOCUTTER: {
          // Only the tag for the _0 variant of the layout is accepted; any other tag on a known
          // layout throws instead of returning null.
          if ("layout/activity_video_cutter_0".equals(tag)) {
            return new ActivityVideoCutterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cutter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOPICKER: {
          if ("layout/dialog_video_picker_0".equals(tag)) {
            return new DialogVideoPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTVIDEOE: {
          if ("layout/select_videoe_0".equals(tag)) {
            return new SelectVideoeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_videoe is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound from multiple root views, so the switch is empty and a known
      // layout still ends at null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same value getDataBinder treats as no match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns the binding library's base adapter mapper as the single dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_video_cutter_0", R.layout.activity_video_cutter);
      sKeys.put("layout/dialog_video_picker_0", R.layout.dialog_video_picker);
      sKeys.put("layout/select_videoe_0", R.layout.select_videoe);
    }
  }
}
