/*
 * Robolectric tests for the finished-video screen. Each test gets a fresh activity opened on a
 * small MP4 written into the app folder. The tests cover the home, delete, share and play/pause
 * buttons and the time text formatter.
 */
package com.branenex.videoeditorpro.maniashis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.branenex.videoeditorpro.maniashis.FriendshipdayData.ImageData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Exit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FinalVideoTest {
    private File video;
    private ActivityController<FriendVM_FinalVideo> controller;
    private FriendVM_FinalVideo activity;

    @Before
    public void setUp() throws Exception {
        SdCard.setUp();
        // A short test video is written where made videos are saved. Its path is passed in
        // EXTRA_TEXT, the same extra the cutter and creator use.
        video = SdCard.mp4(new File(FileUti.APP_DIRECTORY, "made.mp4"), 2, 255, 0, 0);
        controller = Robolectric.buildActivity(FriendVM_FinalVideo.class,
                new Intent().putExtra(Intent.EXTRA_TEXT, video.getPath())).setup();
        activity = controller.get();
    }

    @Test
    public void homeDeletesTheFramesAndOpensTheExitScreen() throws Exception {
        Constant constant = Constant.getInstance();
        // Frame images are kept in a TEMP_DIRECTORY subfolder named after the selected theme. One
        // frame is made there and recorded in video_images.
        File frames = new File(FileUti.TEMP_DIRECTORY, constant.selected_theme.toString());
        frames.mkdirs();
        assertTrue(new File(frames, "0.jpg").createNewFile());
        constant.video_images.add(new File(frames, "0.jpg").getPath());
        constant.addSelectedImage(new ImageData());

        // Home must delete that folder and clear both shared lists, so the next video starts
        // empty.
        activity.findViewById(R.id.home).performClick();
        assertFalse(frames.exists());
        assertTrue(constant.video_images.isEmpty());
        assertTrue(constant.getSelectedImages().isEmpty());
        assertEquals(Vpro_Exit.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheVideoAndOpensMyVideos() {
        // Delete must remove the file from disk before opening the list of videos.
        activity.findViewById(R.id.deleteVideo).performClick();
        assertFalse(video.exists());
        assertEquals(FriendVM_MyVideos.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersTheVideoAsMp4() {
        activity.findViewById(R.id.share_video).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The stream must be a file Uri of the same video.
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void playHidesThePlayIconAndPauseShowsIt() {
        View playPause = activity.findViewById(R.id.ivPlayPause);
        playPause.performClick();
        // The icon fades to fully transparent while the video plays.
        assertEquals(0f, endAlpha(playPause.getAnimation()), 0f);
        // Pausing the activity should pause playback and fade the icon back to fully opaque.
        controller.pause();
        assertEquals(1f, endAlpha(playPause.getAnimation()), 0f);
    }

    @Test
    public void durationTextIsMinutesAndSeconds() {
        // 125400 ms is 125 s. The spare 400 ms is dropped, giving 2 minutes 5 seconds as 02:05.
        assertEquals("02:05", FileUti.getDuration(125400));
        // 3725000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, so hours are added as
        // 01:02:05.
        assertEquals("01:02:05", FileUti.getDuration(3725000));
    }

    private static float endAlpha(Animation animation) {
        Transformation transformation = new Transformation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // The first call starts the animation at now if it has not started yet. The call ten
        // seconds later is past its end, so the alpha returned is the final one.
        animation.getTransformation(now, transformation);
        animation.getTransformation(now + 10000, transformation);
        return transformation.getAlpha();
    }
}
