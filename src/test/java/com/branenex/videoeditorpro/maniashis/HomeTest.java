/*
 * Drives the launch and home screens under Robolectric. A test builds a screen with open, clicks a
 * view by id and reads back the Intent the activity started, then compares the target class. setUp
 * gives every test an emptied external-storage folder. The menu tests either grant the storage
 * permission, so albums load and each button can be tried, or leave it ungranted and answer the
 * request as denied. swipe pages the previews by handing raw touch events to the activity.
 */
package com.branenex.videoeditorpro.maniashis;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.commonClasses.Utils;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_About;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Exit;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Menu;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_MyClass;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Previews;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Privacy;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Splash;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, the home chain, the menu, previews and privacy. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The emptied external-storage root from SdCard.setUp; the menu test writes its photo under
     * it.
     */
    private File root;

    @Before
    public void setUp() {
        // Runs before every test, so files from an earlier test never add to album counts such as
        // the single-folder check in the menu test.
        root = SdCard.setUp();
    }

    private static Intent next(Activity activity) {
        // Takes the next started Intent off the shadow's queue, so repeated calls see successive
        // starts; it is null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible, so the layout is inflated
        // and findViewById works at once.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        // performClick runs the listener synchronously, so any startActivity it makes is already
        // queued when next reads it.
        activity.findViewById(id).performClick();
        return next(activity);
    }

    @Test
    public void splashStoresOneTimeAndOpensExitAfterItsTime() throws Exception {
        Vpro_Splash splash = open(Vpro_Splash.class);
        // Expects the splash to fill Utils.start when online, relying on the connected network
        // that Robolectric's ConnectivityManager reports by default.
        assertNotNull("online: the app walls are made", Utils.start);
        // The splash opens Vpro_Exit only after a delay, so this polls for up to 10000 ms of real
        // time while idling the main looper.
        assertEquals(Vpro_Exit.class.getName(), StartApp.waitForNextActivity(splash, 10000).getComponent().getClassName());
        // Read with false as default, so this passes only if the splash wrote true under oneTime
        // in the Vpro_MyClass.PREFS file.
        assertTrue(splash.getSharedPreferences(Vpro_MyClass.PREFS, Context.MODE_PRIVATE).getBoolean("oneTime", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeChainLeadsFromExitToMenu() {
        // Each hop opens a fresh screen rather than following the Intent, so the chain checks only
        // which screen each button names: Exit, Start, About, then Menu.
        assertEquals(Vpro_Start.class.getName(), click(open(Vpro_Exit.class), R.id.enter_id).getComponent().getClassName());
        assertEquals(Vpro_About.class.getName(), click(open(Vpro_Start.class), R.id.startbtn_id1).getComponent().getClassName());
        assertEquals(Vpro_Menu.class.getName(), click(open(Vpro_About.class), R.id.about_next_id).getComponent().getClassName());
        Vpro_Exit exit = open(Vpro_Exit.class);
        // The leave button is expected to finish Exit.
        exit.findViewById(R.id.leave_id).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void menuWithPermissionLoadsAlbumsAndOpensEachScreen() throws Exception {
        // One photo in DCIM makes exactly one album, as the size check below expects.
        SdCard.photo(new File(root, "DCIM/a.jpg"), 0xFFFF0000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The two arrays pair by index: buttons[i] must open screens[i], for example R.id.back
        // leads to Vpro_About.
        int[] buttons = {R.id.select_id, R.id.myvideos_id, R.id.cutter_id, R.id.previews_id, R.id.privacy_id, R.id.back};
        Class<?>[] screens = {FriendVM_SelectPhotos.class, FriendVM_MyVideos.class, CutterBtns.class, Vpro_Previews.class, Vpro_Privacy.class, Vpro_About.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new Menu for each button, because each click is expected to finish the menu it was
            // made on.
            Vpro_Menu menu = open(Vpro_Menu.class);
            // Read from the shared Constant singleton after every creation, so the count stays 1
            // only if loading replaces the folder list; an appending load would give 2 on the
            // second pass.
            assertEquals(Vpro_Menu.class.getName(), 1, Constant.getInstance().getAllFolder().size());
            assertEquals(screens[i].getName(), click(menu, buttons[i]).getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
        Vpro_Menu menu = open(Vpro_Menu.class);
        Intent share = click(menu, R.id.share_id);
        // Share starts a chooser; the ACTION_SEND Intent itself is carried in its EXTRA_INTENT.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + menu.getPackageName()));
        Intent rate = click(menu, R.id.rate_id);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=" + menu.getPackageName()));
        // Back on the menu is expected to open Vpro_Exit, not just close.
        menu.onBackPressed();
        assertEquals(Vpro_Exit.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void menuDeniedPermissionShowsToastAndCloses() {
        Vpro_Menu menu = open(Vpro_Menu.class);
        // Without the permission, Menu asks for it during creation with request code 3. The test
        // then replays a denial by calling onRequestPermissionsResult with that same code.
        assertEquals(3, shadowOf(menu).getLastRequestedPermission().requestCode);
        menu.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry We cant process ahed due to denied pemission", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }

    private static void swipe(Activity activity, float fromX, float toX) {
        // Both events share one down time. The up event comes 50 ms later, and x falls from 300 to
        // 50 at a fixed y of 100, which makes a leftward swipe of 250 pixels.
        long t = SystemClock.uptimeMillis();
        // Events go straight to Activity.onTouchEvent, bypassing the view tree.
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void previewsSwipeToSecondPictureThenNoMore() {
        Vpro_Previews previews = open(Vpro_Previews.class);
        // getCreatedFromResId tells which drawable the background came from: preview at first,
        // then preview1 after one swipe.
        assertEquals(R.drawable.preview, shadowOf(previews.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
        swipe(previews, 300, 50);
        assertEquals(R.drawable.preview1, shadowOf(previews.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
        // A swipe past the second picture must toast instead of changing the image.
        swipe(previews, 300, 50);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLoadsItsPage() {
        Vpro_Privacy privacy = open(Vpro_Privacy.class);
        // The WebView shadow records the URL handed to loadUrl without fetching it.
        assertEquals("https://appmaker.example/privacy", shadowOf((android.webkit.WebView) privacy.findViewById(R.id.privacy_id)).getLastLoadedUrl());
    }
}
