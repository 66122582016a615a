/*
 * Shows the privacy policy by loading a fixed web address into a web view. Back closes the page
 * and starts the menu screen.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.branenex.videoeditorpro.maniashis.R;

public class Vpro_Privacy extends AppCompatActivity {

    WebView privacy_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bday_privacy);
        privacy_id = findViewById(R.id.privacy_id);
        privacy_id.loadUrl("https://appmaker.example/privacy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Vpro_Menu.class));
    }

}
