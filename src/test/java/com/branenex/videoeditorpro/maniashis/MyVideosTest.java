/*
 * Checks that My Videos lists only the MP4s under FileUti.APP_DIRECTORY, subfolders included, with
 * the newest first by modification time. Each row shows the name without extension and an mm:ss
 * duration. Tapping a row must open FriendVM_FinalVideo with that file's path. The files are real
 * MP4s from SdCard.mp4, so their durations can be read, and the empty case checks that a
 * placeholder replaces the list.
 */
package com.branenex.videoeditorpro.maniashis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayReqLibs.FileUti;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    @Before
    public void setUp() {
        // Wipes external storage, so the empty-list test finds no videos at all.
        SdCard.setUp();
    }

    @Test
    public void listsTheAppsVideosNewestFirstAndPlaysTheTappedOne() throws Exception {
        // Two frames at one frame a second make a 2-second file, which should show as 00:02.
        SdCard.mp4(new File(FileUti.APP_DIRECTORY, "older.mp4"), 2, 255, 0, 0).setLastModified(1600000000000L);
        // Placed in the subfolder cut, so the listing must look inside folders.
        File newer = SdCard.mp4(new File(FileUti.APP_DIRECTORY, "cut/newer.mp4"), 3, 0, 255, 0);
        newer.setLastModified(1700000000000L);
        // Fixed times make the order certain. other.mp4 has the latest time but lies outside the
        // app folder, so it must be left out, which leaves newer (1700000000000) ahead of older
        // (1600000000000).
        SdCard.mp4(new File(SdCard.ROOT, "DCIM/other.mp4"), 1, 0, 0, 255).setLastModified(1800000000000L);

        FriendVM_MyVideos activity = Robolectric.buildActivity(FriendVM_MyVideos.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.VideoAlbum);
        assertEquals(View.GONE, activity.findViewById(R.id.LinearEmptylist).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("newer", text(list, 0, R.id.video_name));
        assertEquals("00:03", text(list, 0, R.id.video_duration));
        assertEquals("older", text(list, 1, R.id.video_name));
        assertEquals("00:02", text(list, 1, R.id.video_duration));

        // Works because setup has already laid out the list; a row not laid out would give a null
        // holder.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendVM_FinalVideo.class.getName(), started.getComponent().getClassName());
        // The path travels as Intent.EXTRA_TEXT.
        assertEquals(newer.getAbsolutePath(), started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoVideosShowsTheEmptyView() {
        FriendVM_MyVideos activity = Robolectric.buildActivity(FriendVM_MyVideos.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LinearEmptylist).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.VideoAlbum).getVisibility());
    }

    private static String text(RecyclerView list, int position, int id) {
        // Needs the row at position to be bound and laid out, otherwise the holder is null and
        // this throws.
        TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getText().toString();
    }
}
