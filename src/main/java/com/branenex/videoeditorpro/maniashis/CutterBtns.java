/*
 * Menu screen offering two routes: picking a video to cut, or browsing saved videos. On create it
 * initializes the ad SDK, loads a native banner into the adView slot, then wires the two buttons.
 * Each button starts its target screen and finishes this one, so this screen does not stay on the
 * back stack. Back returns to the main menu.
 */
package com.branenex.videoeditorpro.maniashis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.branenex.videoeditorpro.maniashis.VideoCutter.SelectVideoE;
import com.branenex.videoeditorpro.maniashis.commonClasses.NativeBannerIntegrations;
import com.branenex.videoeditorpro.maniashis.commonClasses.Vpro_Menu;
import com.google.android.gms.ads.MobileAds;

public class CutterBtns extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cutter_btns);

        // Initializes the ad SDK before the banner below is requested.
        MobileAds.initialize(this,NativeBannerIntegrations.Ad_unit_id);
            new NativeBannerIntegrations().nativeAdMobCalled(this, NativeBannerIntegrations.ad_Banner_unit_1,  R.id.adView,R.layout.native_big_banner,true);



        findViewById(R.id.cut_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SelectVideoE.class));
                finish();
            }
        });



        findViewById(R.id.myvideo_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FriendVM_MyVideos.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen, and the main menu is then started in its
        // place.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(),Vpro_Menu.class));
        finish();
    }
}
