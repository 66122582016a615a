/*
 * Exit screen that shows the shared exit app wall from Utils. Enter returns to the start screen.
 * Leave closes every activity of the app's task. The ad view is attached in onCreate and detached
 * in onDestroy so a later instance can reuse it.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.branenex.videoeditorpro.maniashis.R;

/**
 * Shows the exit app wall; the user goes on into the app or leaves it.
 */
public class Vpro_Exit extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept as a field so onDestroy can empty it.
     */
    LinearLayout layout_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bday_exit);
        layout_ad = findViewById(R.id.appwall_exit);
        // Utils.exit is a shared view, so it is detached in onDestroy for the next Vpro_Exit.
        if (Utils.exit != null && Utils.exit.getParent() == null) {
            layout_ad.addView(Utils.exit);
        }
        findViewById(R.id.enter_id).setOnClickListener(this);
        findViewById(R.id.leave_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enter_id) {
            // Reuses an existing Vpro_Start in the task and clears the screens above it, then
            // closes this screen.
            startActivity(new Intent(getApplicationContext(), Vpro_Start.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else {
            // Finishes this activity and all below it in the task that share its affinity.
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        layout_ad.removeAllViews();
    }
}
