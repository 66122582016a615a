/*
 * Start screen that puts a shared app-wall view (Utils.start) into a container when the device is
 * online, and whose button opens the about screen. Back goes to the about screen only when online;
 * offline, the base call simply closes this screen. On destroy the container is emptied, so the
 * shared view loses its parent and can be added elsewhere later.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.branenex.videoeditorpro.maniashis.R;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Vpro_Start extends Activity implements View.OnClickListener {

    LinearLayout layout_ad;
    Button startbtn_id1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bday_start);
        startbtn_id1 = findViewById(R.id.startbtn_id1);
        startbtn_id1.setOnClickListener(this);
        layout_ad = findViewById(R.id.appwall_start);
        // Offline, the ad container stays empty.
        if (AppStatus.getInstance(this).isOnline()) {
            try {
                if (Utils.start != null) {
                    // An Android view may have only one parent, so adding a view that is already
                    // attached throws an exception; the empty catch lets the screen carry on
                    // without the ad.
                    layout_ad.addView(Utils.start);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.startbtn_id1) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing about-screen instance, and finish
            // removes this start screen.
            startActivity(new Intent(getApplicationContext(), Vpro_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppStatus.getInstance(this).isOnline()) {
            startActivity(new Intent(getApplicationContext(), Vpro_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (Utils.start != null) {
                // Emptying the container frees the shared Utils.start view from this layout, so
                // another screen can add it again.
                layout_ad.removeAllViews();
            }
        } catch (Exception e) {
        }
    }
}
