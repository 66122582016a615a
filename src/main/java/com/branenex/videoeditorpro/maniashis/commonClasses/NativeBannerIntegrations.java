/*
 * Adds an AdMob banner inside a screen's ad container. The container is shown when an ad loads and
 * hidden when loading fails. Callers pass the unit id, the container and a wrapper layout.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a native banner into a screen's ad container; the container hides when no ad loads.
 */
public class NativeBannerIntegrations {
    public static final String Ad_unit_id = "ca-app-pub-0000000000000000~0000000000";
    public static final String ad_Banner_unit_1 = "ca-app-pub-0000000000000000/0000000001";
    public static final String ad_Banner_unit_2 = "ca-app-pub-0000000000000000/0000000002";
    public static final String ad_Banner_unit_3 = "ca-app-pub-0000000000000000/0000000003";

    /**
     * Inflates bannerLayout into the container containerId and asks for an ad of unitId. Big
     * banners keep the container's space while the ad loads; small ones collapse it until then.
     */
    public void nativeAdMobCalled(Activity activity, String unitId, int containerId, int bannerLayout, boolean big) {
        // The container must already be in the activity's current layout, or findViewById returns
        // null here.
        final ViewGroup container = activity.findViewById(containerId);
        // Passing the container with attachToRoot false gives the wrapper the container's layout
        // params without attaching it. It is added explicitly below.
        ViewGroup banner = (ViewGroup) activity.getLayoutInflater().inflate(bannerLayout, container, false);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(unitId);
        banner.addView(adView);
        container.addView(banner);
        // Small banners take no space until onAdLoaded. Big ones keep their space the whole time.
        if (!big) {
            container.setVisibility(View.GONE);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load hides the container for big and small banners alike.
                container.setVisibility(View.GONE);
            }
        });
        // The listener is set before loading so neither callback can be missed.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
