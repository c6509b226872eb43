/*
 * Stand-in for Google Play services' ConnectionResult: a status code and, where the user can mend
 * it, the screen that does.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    public static final int SERVICE_MISSING = 1;

    public static final int SIGN_IN_REQUIRED = 4;

    private final int mErrorCode;

    private final Intent mResolution;

    public ConnectionResult(final int pErrorCode, final Intent pResolution) {
        mErrorCode = pErrorCode;
        mResolution = pResolution;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    public void startResolutionForResult(final Activity pActivity, final int pRequestCode) {
        pActivity.startActivityForResult(mResolution, pRequestCode);
    }
}
