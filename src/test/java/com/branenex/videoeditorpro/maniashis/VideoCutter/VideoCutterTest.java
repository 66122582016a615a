/*
 * Tests the cutter path. A video is picked from the gallery through CutterBtns and SelectVideoE,
 * then a time range is cut in VideoCutterActivity, and a range whose start is after its end is
 * refused. The gallery result is a content Uri whose _id is looked up in MediaProvider by file
 * path. The cut is polled for in real time, then checked through the duration in the output's
 * movie header. SeekBar progress is in milliseconds, as 2000 showing 00:02 proves.
 */
package com.branenex.videoeditorpro.maniashis.VideoCutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branenex.videoeditorpro.maniashis.CutterBtns;
import com.branenex.videoeditorpro.maniashis.FriendVM_FinalVideo;
import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;
import com.branenex.videoeditorpro.maniashis.R;
import com.branenex.videoeditorpro.maniashis.SdCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoCutterTest {
    /**
     * The six-second clip from setUp, under the storage root where MediaProvider's scan finds it.
     */
    private File video;

    /** A 6-second video with a sync sample every second: six 1-second clips appended. */
    @Before
    public void setUp() throws Exception {
        File root = SdCard.setUp();
        Track[] parts = new Track[6];
        for (int i = 0; i < parts.length; i++) {
            // Each part is one frame at one frame a second. Red rises by 40 per part, from 0 to
            // 200, so the parts differ.
            File part = SdCard.mp4(new File(root, "parts/" + i + ".mp4"), 1, 40 * i, 40, 40);
            // Takes track 0, the single video track that SdCard.mp4 writes.
            parts[i] = MovieCreator.build(part.getPath()).getTracks().get(0);
        }
        video = new File(root, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // AppendTrack joins the six one-second tracks end to end into one 6-second track,
            // which is muxed into clip.mp4.
            new DefaultMp4Builder().build(new Movie(Arrays.<Track>asList(new AppendTrack(parts)))).writeContainer(out.getChannel());
        }
    }

    @Test
    public void galleryPickFromCutterEntryOpensTheVideoInTheCutter() {
        CutterBtns entry = Robolectric.buildActivity(CutterBtns.class).setup().get();
        entry.findViewById(R.id.cut_id).performClick();
        Intent select = shadowOf(entry).getNextStartedActivity();
        assertEquals(SelectVideoE.class.getName(), select.getComponent().getClassName());

        SelectVideoE activity = Robolectric.buildActivity(SelectVideoE.class, select).setup().get();
        activity.findViewById(R.id.selectVideo).performClick();
        // Choosing a video opens a dialog; its gallery button starts a pick for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // Finds the _id the provider gave the clip; ids follow sorted path order, e.g. clip.mp4
        // sorts before the parts folder, so they are read rather than assumed.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?",
                new String[]{video.getAbsolutePath()}, null);
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(0);
        cursor.close();
        // Answers the pick as the gallery would: RESULT_OK with the row's Uri, which has four path
        // segments and so is served as that single row.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)));

        Intent cutter = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCutterActivity.class.getName(), cutter.getComponent().getClassName());
        // The screen must turn the Uri back into the file path and pass it as EXTRA_PATH.
        assertEquals(video.getAbsolutePath(), cutter.getStringExtra(VideoCutterActivity.EXTRA_PATH));
    }

    @Test
    public void cutTwoToFourSecondsShowsTheNewVideoAndEditReopensIt() throws Exception {
        VideoCutterActivity cutter = openCutter();
        // Before any choice the end label shows the full length.
        assertEquals("00:06", ((TextView) cutter.findViewById(R.id.endTime)).getText().toString());
        // 2000 and 4000 ms pick seconds 2 to 4.
        choose(cutter, 2000, 4000);
        assertEquals("00:02", ((TextView) cutter.findViewById(R.id.startTime)).getText().toString());
        assertEquals("00:04", ((TextView) cutter.findViewById(R.id.endTime)).getText().toString());
        cutter.findViewById(R.id.cut).performClick();

        // The new screen starts only once the cut is done, so this polls up to 100 times at 100
        // ms, idling the looper each time.
        Intent shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            shown = shadowOf(cutter).getNextStartedActivity();
        }
        assertEquals(FriendVM_FinalVideo.class.getName(), shown.getComponent().getClassName());
        File cut = new File(shown.getStringExtra(Intent.EXTRA_TEXT));
        // The output is expected directly in the app folder.
        assertEquals(FileUti.APP_DIRECTORY, cut.getParentFile());
        try (IsoFile isoFile = new IsoFile(cut)) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            // Duration divided by timescale gives seconds: 4 minus 2 is 2, with 0.1 s leeway.
            assertEquals(2.0, (double) header.getDuration() / header.getTimescale(), 0.1);
        }

        FriendVM_FinalVideo finalVideo = Robolectric.buildActivity(FriendVM_FinalVideo.class, shown).setup().get();
        // Edit must reopen the cutter on the cut file, whose end label then reads its 2-second
        // length.
        finalVideo.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(finalVideo).getNextStartedActivity();
        assertEquals(VideoCutterActivity.class.getName(), edit.getComponent().getClassName());
        VideoCutterActivity again = Robolectric.buildActivity(VideoCutterActivity.class, edit).setup().get();
        assertEquals("00:02", ((TextView) again.findViewById(R.id.endTime)).getText().toString());
    }

    @Test
    public void startAfterEndIsRefused() {
        VideoCutterActivity cutter = openCutter();
        // A start of 4000 after an end of 2000 must be refused.
        choose(cutter, 4000, 2000);
        cutter.findViewById(R.id.cut).performClick();
        assertEquals("End must be after start", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cutter).getNextStartedActivity());
        // No output may be written: the app folder is either absent or empty.
        assertTrue(!FileUti.APP_DIRECTORY.exists() || FileUti.APP_DIRECTORY.list().length == 0);
    }

    private VideoCutterActivity openCutter() {
        // Opens the cutter directly on the clip through EXTRA_PATH, skipping the gallery.
        Intent intent = new Intent().putExtra(VideoCutterActivity.EXTRA_PATH, video.getAbsolutePath());
        return Robolectric.buildActivity(VideoCutterActivity.class, intent).setup().get();
    }

    /**
     * setProgress from code reaches the SeekBar listener with fromUser false, and not at all if
     * the value is unchanged, so the screen must handle that case to update its labels.
     */
    private static void choose(Activity cutter, int startMs, int endMs) {
        ((SeekBar) cutter.findViewById(R.id.startSeek)).setProgress(startMs);
        ((SeekBar) cutter.findViewById(R.id.endSeek)).setProgress(endMs);
    }
}
