/*
 * Stand-in for Google Play services' availability check: the services are there when the device
 * has their package installed.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(final Context pContext) {
        int result;
        try {
            // Only the package's presence counts; the real check also compares versions.
            pContext.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            result = ConnectionResult.SUCCESS;
        } catch (final PackageManager.NameNotFoundException e) {
            result = ConnectionResult.SERVICE_MISSING;
        }
        return result;
    }
}
