// Stand-in for Google Mobile Ads (not served by the registries here): no ad ever loads, so
// isLoaded() stays false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Always false, while the real class reports true after a successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
