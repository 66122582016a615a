/*
 * Drives photo selection with three JPEGs in two folders, Holiday with two and Pets with one. The
 * result is read back from the Constant singleton that the screens share. setUp clears that
 * singleton's selection and reloads its folders, so every test starts from the same albums. list
 * idles the main looper before each lookup, so changes posted by a click are laid out. The tests
 * pick and remove photos, check that Next needs three, return a result when opened from a preview,
 * and reorder on the arrange screen through its drag callback.
 */
package com.branenex.videoeditorpro.maniashis;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.branenex.videoeditorpro.maniashis.FriendshipdayData.ImageData;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick photos from two albums, then arrange them. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotosTest {
    /**
     * The same instance the activities use, so selections made by taps show up here.
     */
    private Constant constant;
    private File root;

    @Before
    public void setUp() throws Exception {
        root = SdCard.setUp();
        // Falling modification times, h1 3000000, h2 2000000 and p1 1000000, are what the taps
        // below rely on: h1 at position 0 and h2 at 1 in Holiday.
        SdCard.photo(new File(root, "Holiday/h1.jpg"), 0xFFFF0000).setLastModified(3000000);
        SdCard.photo(new File(root, "Holiday/h2.jpg"), 0xFF00FF00).setLastModified(2000000);
        SdCard.photo(new File(root, "Pets/p1.jpg"), 0xFF0000FF).setLastModified(1000000);
        constant = Constant.getInstance();
        // Drops any selection the singleton still holds, so counts start at zero.
        constant.clearAllSelection();
        // Reloads the albums from the freshly written files before any screen opens.
        constant.getFolderList();
    }

    private static RecyclerView list(Activity activity, int id) {
        // Runs posted work such as adapter updates and layout first, so holders for new items
        // exist when fetched.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(id);
    }

    private static void tap(RecyclerView list, int position) {
        // The holder is null for a position not laid out, which is why lists are fetched through
        // list.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData data : constant.getSelectedImages()) {
            // Keeps only the file name, so the comparisons read like [h1.jpg, p1.jpg].
            paths.add(new File(data.imagePath).getName());
        }
        return paths;
    }

    @Test
    public void pickAcrossAlbumsRemoveOneAndGoOn() {
        FriendVM_SelectPhotos select = Robolectric.buildActivity(FriendVM_SelectPhotos.class).setup().get();
        RecyclerView albums = list(select, R.id.gal_img_folder_id);
        // Two albums; the first, Holiday, is expected to be shown at start with its two photos.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals(2, list(select, R.id.gal_imagesList_id).getAdapter().getItemCount());
        tap(list(select, R.id.gal_imagesList_id), 0);
        tap(list(select, R.id.gal_imagesList_id), 1);
        // Album 1 is Pets, so the grid is replaced by its single photo.
        tap(albums, 1);
        RecyclerView photos = list(select, R.id.gal_imagesList_id);
        assertEquals(1, photos.getAdapter().getItemCount());
        tap(photos, 0);
        RecyclerView selected = list(select, R.id.gal_selected_id);
        // h1, h2 and p1 are now selected. Tapping position 1 in the selected strip removes h2.
        assertEquals(3, selected.getAdapter().getItemCount());
        tap(selected, 1);
        assertEquals("[h1.jpg, p1.jpg]", selectedPaths().toString());
        // getChildCount counts laid-out rows, so this checks that the strip shrank on screen as
        // well as in the data.
        assertEquals(2, list(select, R.id.gal_selected_id).getChildCount());

        select.findViewById(R.id.next_id).performClick();
        // Two photos are refused: a toast appears and nothing is started.
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(select).getNextStartedActivity());

        // The grid still shows Pets, so this adds p1 a second time. Duplicates count, and three
        // photos let Next open the arrange screen.
        tap(list(select, R.id.gal_imagesList_id), 0);
        select.findViewById(R.id.next_id).performClick();
        assertEquals(FriendVM_ArrangePhotos.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromPreviewNextReturnsResultOk() {
        // With EXTRA_FROM_PREVIEW, Next is expected to finish with RESULT_OK instead of opening
        // the arrange screen.
        Intent intent = new Intent().putExtra(FriendVM_SelectPhotos.EXTRA_FROM_PREVIEW, true);
        FriendVM_SelectPhotos select = Robolectric.buildActivity(FriendVM_SelectPhotos.class, intent).setup().get();
        // Three taps on position 0 select h1 three times, which is enough to pass the count check.
        for (int i = 0; i < 3; i++) {
            tap(list(select, R.id.gal_imagesList_id), 0);
        }
        select.findViewById(R.id.next_id).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
    }

    @Test
    public void arrangeDragReordersTheSelectionAndBackClearsIt() {
        // Builds the selection h1, h2, p1 straight on the singleton, without the select screen.
        for (ImageData data : constant.getImageByAlbum("Holiday")) {
            constant.addSelectedImage(data);
        }
        constant.addSelectedImage(constant.getImageByAlbum("Pets").get(0));
        FriendVM_ArrangePhotos arrange = Robolectric.buildActivity(FriendVM_ArrangePhotos.class).setup().get();
        RecyclerView grid = list(arrange, R.id.VideoAlbum);
        assertEquals(3, grid.getChildCount());
        // Calls the drag callback as ItemTouchHelper would when position 2 is dropped on 1: p1
        // trades places with h2, giving h1, p1, h2.
        arrange.callback.onMoved(grid, grid.findViewHolderForAdapterPosition(2), 2, grid.findViewHolderForAdapterPosition(1), 1, 0, 0);
        assertEquals("[h1.jpg, p1.jpg, h2.jpg]", selectedPaths().toString());
        // After the move from 2 to 1, min_pos is expected to be 1.
        assertEquals(1, constant.min_pos);

        arrange.findViewById(R.id.arrange_next_id).performClick();
        assertEquals(FriendVM_EditVideo.class.getName(), shadowOf(arrange).getNextStartedActivity().getComponent().getClassName());
        // Back must empty the whole selection and return to the select screen.
        arrange.onBackPressed();
        assertEquals(0, constant.getSelectedImages().size());
        assertEquals(FriendVM_SelectPhotos.class.getName(), shadowOf(arrange).getNextStartedActivity().getComponent().getClassName());
    }
}
