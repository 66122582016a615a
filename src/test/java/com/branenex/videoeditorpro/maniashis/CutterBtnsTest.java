/*
 * Checks that the cutter menu's buttons open the right screens: cut opens video selection, and my
 * videos opens the saved-video list.
 */
package com.branenex.videoeditorpro.maniashis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.branenex.videoeditorpro.maniashis.VideoCutter.SelectVideoE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CutterBtnsTest {

    @Test
    public void cutPicksAVideoAndSavedVideosOpensTheVideoList() {
        assertEquals(SelectVideoE.class.getName(), clickOpens(R.id.cut_id));
        assertEquals(FriendVM_MyVideos.class.getName(), clickOpens(R.id.myvideo_id));
    }

    /**
     * Builds a fresh screen for each click, so the two checks do not share state. Returns the
     * class name of the activity the click started.
     */
    private static String clickOpens(int button) {
        CutterBtns activity = Robolectric.buildActivity(CutterBtns.class).setup().get();
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
