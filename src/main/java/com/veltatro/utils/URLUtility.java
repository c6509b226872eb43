/*
 * Opens outside pages from the stored activity: each method starts an ACTION_VIEW intent for a URI
 * that comes either from string resources or from native code. init must store the activity before
 * any of these methods is called.
 */
package com.veltatro.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.veltatro.defensebattlexmas.R;

public class URLUtility {

    private static Activity mActivityContext;

    /**
     * Initialize URL utility
     * 
     * @param pActivity The activity context
     */
    public static void init(final Activity pActivity) {
        mActivityContext = pActivity;
    }

    public static void moreGames() {
        mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mActivityContext
                .getString(R.string.link_more_games))));
    }

    public static void rateIt() {
        mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mActivityContext
                .getString(R.string.link_rate_it))));
    }

    public static void facebook() {
        mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl())));
    }

    public static void twitter() {
        mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getTwitterUrl())));
    }

    /**
     * Implemented in native code; the methods above parse the returned text as a URI.
     */
    public static native String getFacebookUrl();

    public static native String getTwitterUrl();
}
