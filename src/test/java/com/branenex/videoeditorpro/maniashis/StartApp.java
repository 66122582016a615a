/*
 * A smoke start that shows the app running, not a check, so it asserts nothing. The screen after
 * the splash is built with the splash's own Intent, so any extras reach it as they would on a
 * device. waitForNextActivity is shared with HomeTest.
 */
package com.branenex.videoeditorpro.maniashis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app under Robolectric as its launcher would, lets the splash time pass
 * and prints the screen that opens with the texts of its buttons. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The same storage preparation as the tests, so a run does not depend on files left by
        // earlier ones.
        SdCard.setUp();
        Vpro_Splash splash = Robolectric.buildActivity(Vpro_Splash.class).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        Intent next = waitForNextActivity(splash, 10000);
        System.out.println(splash.getClass().getSimpleName() + " opened " + next.getComponent().getShortClassName());
        // Turns the Intent's class name back into a Class, so whichever screen the splash picks
        // can be built; asSubclass throws if it is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).setup();
        printButtons(screen.get().getWindow().getDecorView());
    }

    static Intent waitForNextActivity(Activity activity, long millis) throws InterruptedException {
        // Polls in real time for up to millis. Each pass sleeps 50 ms, then idles the main looper
        // so posted work runs. With 10000 that is about 200 passes. peek leaves the Intent queued
        // for the final get, which returns null after a timeout.
        long end = System.currentTimeMillis() + millis;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void printButtons(View view) {
        // isShown is false for hidden buttons and for those inside hidden parents, so only visible
        // ones are printed.
        if (view instanceof Button && view.isShown()) {
            System.out.println("  button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            // Walks every child depth-first; views that are neither buttons nor groups are
            // ignored.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
