/*
 * Splash screen: when the device is online it prepares the app-wall start and exit ads, then waits
 * on a background task. After the wait it stores the "oneTime" preference as true, opens the exit
 * screen and finishes itself. The back key does nothing while the splash is showing.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branenex.videoeditorpro.maniashis.R;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Vpro_Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Called from onCreate, this runs at once on the main thread; the Thread object only
        // serves as a Runnable, and no new thread is started.
        runOnUiThread(new Thread(new Runnable() {
            @Override
            public void run() {
                if (AppStatus.getInstance(Vpro_Splash.this).isOnline()) {
                    Utils.StartAppWall(Vpro_Splash.this);// MobMatrix Start App Ad
                    Utils.ExitAppWall(Vpro_Splash.this);// MobMatrix Exit App Ad
                }
            }
        }));

        new LongOperation().execute();
    }

    /**
     * Empty on purpose, so the back key cannot leave the splash before the timer ends.
     */
    @Override
    public void onBackPressed() {

    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Five steps of 850 ms give a wait of about 4250 ms.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(850);

                } catch (Exception e) {
                    // An interrupted sleep only cuts that step short; the loop goes on, so the
                    // wait can be shorter but never stops early.
                    Thread.interrupted();
                }

            }
            return "executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the wait, so starting the next activity here is
            // allowed.
            Vpro_MyClass myClass = new Vpro_MyClass();

            myClass.sharedPrefepenceAceptingBoolean(Vpro_Splash.this, "oneTime", true);
            startActivity(new Intent(Vpro_Splash.this, Vpro_Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }

    }
}
