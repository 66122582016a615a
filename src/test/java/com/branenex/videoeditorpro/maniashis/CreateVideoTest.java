/*
 * Robolectric tests for making a video from selected photos. Photos are added to the shared
 * selection in Constant. The edit screen is driven through its buttons, and the creating screen is
 * checked for its progress text and result. The finished MP4 is then decoded with jcodec to check
 * that the photos appear in order.
 */
package com.branenex.videoeditorpro.maniashis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayData.ImageData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.FriendshipdayUI.FileUtil;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoTest {

    @Before
    public void setUp() {
        // Runs before each test to prepare the storage folders the screens write into.
        SdCard.setUp();
    }

    @Test
    public void previewShowsThePhotosAndRedrawsWhenMoreAreAdded() throws Exception {
        select("red", Color.RED);
        select("green", Color.GREEN);
        select("blue", Color.BLUE);
        FriendVM_EditVideo activity = Robolectric.buildActivity(FriendVM_EditVideo.class).setup().get();
        RecyclerView photos = activity.findViewById(R.id.edit_photos);
        // A holder at position 2 and none at 3 means the list shows exactly the three selected
        // photos.
        assertNotNull(photos.findViewHolderForAdapterPosition(2));
        assertNull(photos.findViewHolderForAdapterPosition(3));

        activity.findViewById(R.id.add_photos).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FriendVM_SelectPhotos.class.getName(), forResult.intent.getComponent().getClassName());
        // The extra marks that the picker was opened from the preview.
        assertTrue(forResult.intent.hasExtra(FriendVM_SelectPhotos.EXTRA_FROM_PREVIEW));

        // A fourth photo is added to the shared selection before the result arrives. The edit
        // screen should pick it up only on return.
        select("white", Color.WHITE);
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        // Runs the work the result handler posted to the main looper, so the list has redrawn
        // before the check.
        ShadowLooper.idleMainLooper();
        // The fourth position now has a holder, so the list was reloaded from the selection.
        assertNotNull(photos.findViewHolderForAdapterPosition(3));
    }

    @Test
    public void createMakesTheVideoOfThePhotosInOrderAndOpensIt() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        select("red", colors[0]);
        select("green", colors[1]);
        select("blue", colors[2]);
        FriendVM_EditVideo edit = Robolectric.buildActivity(FriendVM_EditVideo.class).setup().get();
        // Create should open the progress screen, which is then built with the same intent so it
        // gets the same extras.
        edit.findViewById(R.id.create_video).performClick();
        Intent started = shadowOf(edit).getNextStartedActivity();
        assertEquals(FriendVM_CreatingVideo.class.getName(), started.getComponent().getClassName());
        FriendVM_CreatingVideo creating = Robolectric.buildActivity(FriendVM_CreatingVideo.class, started).setup().get();

        Intent done = null;
        // Encoding happens in the background. The test polls every 100 ms for up to two minutes,
        // idling the main looper each time so posted UI updates and the final startActivity can
        // run.
        long end = System.currentTimeMillis() + 120000;
        while (done == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            done = shadowOf(creating).getNextStartedActivity();
        }
        assertNotNull(done);
        assertEquals(FriendVM_FinalVideo.class.getName(), done.getComponent().getClassName());
        assertEquals("100%", ((TextView) creating.findViewById(R.id.tvProgress)).getText().toString());
        assertTrue(creating.isFinishing());
        // After the video is made, the folder of input images is expected to be empty.
        assertEquals(0, FileUtil.getImageInput().list().length);

        File video = new File(done.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUti.APP_DIRECTORY, video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        ArrayList<Integer> frames = centreColours(video);
        // Thirty frames for three photos means ten frames per photo.
        assertEquals(30, frames.size());
        for (int i = 0; i < colors.length; i++) {
            // Frames 4, 14 and 24 lie inside each photo's run of ten, away from its first and last
            // frames. Each must be close to that photo's colour.
            assertNear(colors[i], frames.get(i * 10 + 4));
        }
    }

    @Test
    public void progressFillsFivePercentForThePhotosAndTheRestForTheVideo() {
        FriendVM_CreatingVideo creating = Robolectric.buildActivity(FriendVM_CreatingVideo.class).setup().get();
        TextView progress = creating.findViewById(R.id.tvProgress);
        // Image frames fill the first 5 percent. 60 percent of the images gives 60 × 5 / 100 = 3,
        // shown with two digits as 03%.
        creating.onImageProgressFrameUpdate(60);
        assertEquals("03%", progress.getText().toString());
        creating.onImageProgressFrameUpdate(100);
        assertEquals("05%", progress.getText().toString());
        // Video frames fill the other 95 percent. 50 percent gives 5 + 47.5, shown as 52%.
        creating.onVideoProgressFrameUpdate(50);
        assertEquals("52%", progress.getText().toString());
        // Full video progress shows 100%, with three digits.
        creating.onVideoProgressFrameUpdate(100);
        assertEquals("100%", progress.getText().toString());
    }

    @Test
    public void viewVideoBeforeTheVideoIsDoneStaysOnTheProgress() {
        FriendVM_CreatingVideo creating = Robolectric.buildActivity(FriendVM_CreatingVideo.class).setup().get();
        // Before the video is done, the button must neither open a screen nor close this one.
        creating.findViewById(R.id.btnViewVideo).performClick();
        assertNull(shadowOf(creating).getNextStartedActivity());
        assertFalse(creating.isFinishing());
    }

    private static void select(String name, int color) throws IOException {
        ImageData image = new ImageData();
        // Writes a photo of the given colour under DCIM and selects its path.
        image.setImagePath(SdCard.photo(new File(SdCard.ROOT, "DCIM/" + name + ".jpg"), color).getPath());
        Constant.getInstance().addSelectedImage(image);
    }

    /**
     * Decodes every frame and returns the RGB colour of its centre pixel, in frame order.
     */
    private static ArrayList<Integer> centreColours(File video) throws Exception {
        ArrayList<Integer> colours = new ArrayList<>();
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        Picture frame;
        while ((frame = grab.getNativeFrame()) != null) {
            Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
            ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
            byte[] data = rgb.getPlaneData(0);
            // RGB is packed three bytes per pixel, so the centre pixel starts at 3 × (row × width
            // + column). For example, in a 4×4 frame that is 3 × (4 × 2 + 2) = 30.
            int p = 3 * (frame.getWidth() * (frame.getHeight() / 2) + frame.getWidth() / 2);
            // jcodec stores samples as signed bytes shifted down by 128, so adding 128 restores
            // the 0 to 255 value.
            colours.add(Color.rgb(data[p] + 128, data[p + 1] + 128, data[p + 2] + 128));
        }
        return colours;
    }

    /**
     * Each channel may differ by less than 48 to allow for lossy encoding, so a colour is matched
     * without needing exact pixels.
     */
    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 48);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 48);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 48);
    }
}
