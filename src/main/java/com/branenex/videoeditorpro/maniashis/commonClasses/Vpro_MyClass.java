/*
 * Share and rate actions built on the app's store page address, plus a boolean writer for the
 * app's shared preferences file.
 */
package com.branenex.videoeditorpro.maniashis.commonClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Share and rate the app, and the app's preferences.
 */
public class Vpro_MyClass {
    /**
     * Name of the private preferences file that sharedPrefepenceAceptingBoolean writes to.
     */
    public static final String PREFS = "videomaker";

    private static String storeLink(Context context) {
        // The address is built from the running package name, so it follows the installed app id.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        // A chooser lets the user pick which app sends the text.
        activity.startActivity(Intent.createChooser(intent, "Share app"));
    }

    public void rateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
    }

    public void sharedPrefepenceAceptingBoolean(Context context, String key, boolean value) {
        // apply saves in the background without blocking. Writing an existing key replaces its
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
