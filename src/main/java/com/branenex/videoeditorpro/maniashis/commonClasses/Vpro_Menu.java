/*
 * Runs the app's main menu: it sets up ads, makes sure external-storage write permission is
 * granted, and then sends the user to other screens. On create it starts mobile ads, shows a
 * native banner and checks the storage permission. If the permission is already granted it loads
 * the folder list now; otherwise it asks for it with request code 3 and does the same setup once
 * the result comes back. An interstitial ad is loaded early and stands in front of the cutter
 * screen, which opens when the ad is closed. Every other button starts its screen and finishes
 * this menu, except share and rate.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.branenex.videoeditorpro.maniashis.CutterBtns;
import com.branenex.videoeditorpro.maniashis.FriendVM_MyVideos;
import com.branenex.videoeditorpro.maniashis.FriendVM_SelectPhotos;
import com.branenex.videoeditorpro.maniashis.FriendshipdayLayoutUtils.Constant;
import com.branenex.videoeditorpro.maniashis.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Vpro_Menu extends AppCompatActivity {
    /**
     * Static and set to this activity only once the permission is known to be granted: before API
     * 23, when it is already held, or after a granted code 3 result.
     */
    static Context ctx;
    /**
     * Only interstitialAd_2 is created and loaded in the shown code.
     */
    InterstitialAd interstitialAd_1,interstitialAd_2;
    Vpro_MyClass myClass = new Vpro_MyClass();

    Constant myApplication;

    /**
     * The single permission that hasPermissions checks and that is requested with code 3.
     */
    String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public boolean isPermissionAllow = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        MobileAds.initialize(this, NativeBannerIntegrations.Ad_unit_id);

        NativeBannerIntegrations nativeBannerIntegrations=new NativeBannerIntegrations();
        nativeBannerIntegrations.nativeAdMobCalled( this,
                nativeBannerIntegrations.ad_Banner_unit_2,
                R.id.adView, R.layout.native_big_banner, true);


        // Before API 23, permissions are granted at install time, so the folder list can be loaded
        // without a runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            ctx = this;
            isPermissionAllow = true;
            Constant.getInstance().getFolderList();


        }
        else {

            if (hasPermissions(this, PERMISSIONS)) {

                ctx = this;
                isPermissionAllow = true;
                Constant.getInstance().getFolderList();


            } else {
                // Code 3 sends the answer to the matching branch of onRequestPermissionsResult,
                // which finishes the menu if the permission is refused.
                int PERMSSIONCODE = 3;

                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMSSIONCODE);
            }
        }

        // Runs after both branches, so the flag ends up true even while the request is still
        // pending.
        isPermissionAllow = true;

        // A second initialization, this time with the id from string resources.
        MobileAds.initialize(Vpro_Menu.this,getResources().getString(R.string.idd));
        interstitialAd_2 = new InterstitialAd(Vpro_Menu.this);
        interstitialAd_2.setAdUnitId(getResources().getString(R.string.full2));
        // Loading starts at once so the ad has time to be ready before the cutter button is
        // tapped; the button checks isLoaded and does not wait.
        interstitialAd_2.loadAd(new AdRequest.Builder().build());


        // Navigation to the cutter screen happens here, so when the ad is shown, the next screen
        // opens only after the user dismisses it.
        interstitialAd_2.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                interstitialAd_2.loadAd(new AdRequest.Builder().build());
                // CLEAR_TOP with SINGLE_TOP brings back an existing CutterBtns instance and clears
                // the activities above it, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext(),CutterBtns.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Vpro_About.class));
                finish();
            }
        });
        findViewById(R.id.select_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FriendVM_SelectPhotos.class));
                finish();
            }
        });
        findViewById(R.id.myvideos_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FriendVM_MyVideos.class));
                finish();
            }
        });
        findViewById(R.id.cutter_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad is still loading or failed to load, the user goes straight to the
                // cutter screen; if it is loaded, navigation is left to onAdClosed.
                if (interstitialAd_2.isLoaded()){
                    interstitialAd_2.show();
                } else {
                    startActivity(new Intent(getApplicationContext(),CutterBtns.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }

            }
        });
        findViewById(R.id.previews_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Vpro_Previews.class));
                finish();
            }
        });
        findViewById(R.id.privacy_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Vpro_Privacy.class));
                finish();
            }
        });
        findViewById(R.id.share_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and rate do not finish the activity, so the menu stays open behind them.
                myClass.share(Vpro_Menu.this);
            }
        });
        findViewById(R.id.rate_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClass.rateMe(Vpro_Menu.this);
            }
        });
    }

    /**
     * Stops at the first permission not granted and returns false. It returns true before API 23,
     * for a null context, for a null array or for an empty array.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {


            for (String permission : permissions) {


                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears the break flag, the music choice and all selections, then opens the start screen. It
     * is reached only from the code 1 permission result.
     */
    private void loadImageSelection() {

        Constant.bbreak = false;
        Constant.getInstance().setMusicData(null);
        myApplication.clearAllSelection();
        startActivity(new Intent(Vpro_Menu.this, Vpro_Start.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }

    /**
     * Each request code leads somewhere different once all results are granted: 1 goes to image
     * selection, 2 to the videos list, and 3 finishes the setup that onCreate began.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case 1: {
                // If request is cancelled, the result arrays are empty.
                for (int r: grantResults) {

                    // An empty array, as after a cancelled request, passes the loop and counts as
                    // granted.
                    if (r != PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(this, "Sorry We cant process ahed due to denied pemission", Toast.LENGTH_LONG).show();
                        return;

                    }
                }


                loadImageSelection();

                break;
            }

            // Same check as code 1, so an empty result also passes here; the videos screen opens
            // and the menu is not finished.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                for (int r: grantResults) {

                    if (r != PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(this, "Sorry We cant process ahed due to denied pemission", Toast.LENGTH_LONG).show();
                        return;

                    }
                }

                startActivity(new Intent(this , FriendVM_MyVideos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                break;
            }

            // Unlike codes 1 and 2, an empty result here counts as a refusal.
            case 3: {
                // If request is cancelled, the result arrays are empty: no grant, so the menu closes.
                if (grantResults.length == 0) {
                    finish();
                    return;
                }
                for (int r: grantResults) {

                    if (r != PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(this, "Sorry We cant process ahed due to denied pemission", Toast.LENGTH_LONG).show();
                        finish();
                        return;

                    }
                }

                // The same three steps as the granted branch of onCreate.
                ctx = this;
                isPermissionAllow = true;
                Constant.getInstance().getFolderList();

                break;
            }

            default: {
                break;
            }

        }
    }

    private boolean isVideoInprocess() {
        return Constant.isMyServiceRunning(this, Vpro_Menu.class) || Constant.isMyServiceRunning(this, Vpro_Menu.class);
    }

    /**
     * Back leads to the exit screen rather than to whatever was open before the menu.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),Vpro_Exit.class));
        finish();
    }
}
