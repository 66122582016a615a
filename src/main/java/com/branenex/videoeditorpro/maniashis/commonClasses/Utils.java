/*
 * Holds ad views in static fields so they can be loaded on one screen and shown on a later one.
 * The start and exit walls are AdViews that load on request. Vpro_Exit attaches exit to its own
 * layout, and the interstitial is kept for the arrange screen.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.app.Activity;
import android.content.Context;

import com.branenex.videoeditorpro.maniashis.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app walls shown on the start and exit screens, and the interstitial of the arrange screen.
 */
public class Utils {
    /**
     * Replaced on each AdMobInterstitialAd1 call. It stays null until the first call.
     */
    public static InterstitialAd mInterstitialAd1;
    public static AdView start;
    public static AdView exit;

    public static void AdMobInterstitialAd1(Context context) {
        // The unit id comes from the full1 string resource.
        mInterstitialAd1 = new InterstitialAd(context);
        mInterstitialAd1.setAdUnitId(context.getString(R.string.full1));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
    }

    public static void StartAppWall(Activity activity) {
        start = appWall(activity, R.string.wall_start);
    }

    public static void ExitAppWall(Activity activity) {
        exit = appWall(activity, R.string.wall_exit);
    }

    private static AdView appWall(Activity activity, int unitId) {
        // Built on the application context rather than the activity, so the view can be attached
        // in a later activity such as Vpro_Exit.
        AdView wall = new AdView(activity.getApplicationContext());
        wall.setAdUnitId(activity.getString(unitId));
        wall.loadAd(new AdRequest.Builder().build());
        return wall;
    }
}
