/*
 * Shows the about layout. Its next button opens the menu screen and closes this one, so back does
 * not return to it.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.branenex.videoeditorpro.maniashis.R;

/**
 * Tells what the app does; its button leads on to the menu.
 */
public class Vpro_About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bday_about);
        findViewById(R.id.about_next_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses a Vpro_Menu already in the task, clearing the
                // screens above it, instead of stacking a second copy.
                startActivity(new Intent(getApplicationContext(), Vpro_Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
}
