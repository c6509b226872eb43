/*
 * Stand-in for Google Play services' ConnectionResult: the status codes, and for a failed
 * connection the screen where the user can mend it.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

/**
 * No status code here, unlike the real class.
 */
public final class ConnectionResult {

    public static final int SUCCESS = 0;

    public static final int SERVICE_MISSING = 1;

    private final Intent mResolution;

    public ConnectionResult(final Intent pResolution) {
        mResolution = pResolution;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    public void startResolutionForResult(final Activity pActivity, final int pRequestCode) {
        pActivity.startActivityForResult(mResolution, pRequestCode);
    }
}
