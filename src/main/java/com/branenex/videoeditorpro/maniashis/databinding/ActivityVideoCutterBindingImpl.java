/*
 * Generated binding that finds the cutter layout's views by id and passes them to
 * ActivityVideoCutterBinding. The layout has no variables or expressions, so every bind hook does
 * nothing.
 */
package com.branenex.videoeditorpro.maniashis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import com.branenex.videoeditorpro.maniashis.R;

public class ActivityVideoCutterBindingImpl extends ActivityVideoCutterBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slots 1 to 6 match the
     * constructor casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cut, 1);
        sViewsWithIds.put(R.id.endSeek, 2);
        sViewsWithIds.put(R.id.endTime, 3);
        sViewsWithIds.put(R.id.startSeek, 4);
        sViewsWithIds.put(R.id.startTime, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }

    public ActivityVideoCutterBindingImpl(DataBindingComponent component, View root) {
        // The ids use slots 1 to 6, so the array needs 7 entries.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private ActivityVideoCutterBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Button) bindings[1], (SeekBar) bindings[2], (TextView) bindings[3],
                (SeekBar) bindings[4], (TextView) bindings[5], (VideoView) bindings[6]);
        // Clears the layout tag used to pick this binding, then stores the binding on the root
        // view.
        root.setTag(null);
        setRootTag(root);
        // Requests one rebind pass. With no expressions, executeBindings has nothing to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables or observed fields, so nothing can ever be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
