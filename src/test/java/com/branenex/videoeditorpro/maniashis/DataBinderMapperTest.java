/*
 * Tests the generated data-binding mapper. It checks how a layout id and the tag on a root view
 * pick a binding, and how tags map back to layout ids.
 */
package com.branenex.videoeditorpro.maniashis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    private final View root = new View(RuntimeEnvironment.getApplication());

    @Test
    public void rootWithoutTagIsRejected() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.select_videoe));
        // The exact class is asserted, so a subclass such as IllegalArgumentException would fail
        // this test. A missing tag must raise a plain RuntimeException.
        assertEquals(RuntimeException.class, e.getClass());
    }

    @Test
    public void rootWithAnotherLayoutsTagIsRejected() {
        // The tag names the picker dialog layout while select_videoe is requested. That mismatch
        // must be rejected as an illegal argument.
        root.setTag("layout/dialog_video_picker_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.select_videoe));
    }

    @Test
    public void tagsMapToTheirLayouts() {
        assertEquals(R.layout.activity_video_cutter, mapper.getLayoutId("layout/activity_video_cutter_0"));
        // Tags of layouts without a generated binding map to 0.
        assertEquals(0, mapper.getLayoutId("layout/friend_final_0"));
    }
}
