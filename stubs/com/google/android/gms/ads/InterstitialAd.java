/*
 * Stand-in for the Google Mobile Ads SDK's interstitial. loadAd answers as AdRequest describes;
 * show starts the SDK's full-screen ad screen, named by ACTION_SHOW, and uses the ad up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {

    public static final String ACTION_SHOW = "com.google.android.gms.ads.SHOW_INTERSTITIAL";

    public static final String EXTRA_AD_UNIT_ID = "com.google.android.gms.ads.AD_UNIT_ID";

    private final Context mContext;

    private String mAdUnitId;

    private AdListener mAdListener;

    private boolean mLoaded;

    public InterstitialAd(final Context pContext) {
        mContext = pContext;
    }

    public void setAdUnitId(final String pAdUnitId) {
        mAdUnitId = pAdUnitId;
    }

    public void setAdListener(final AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    public void loadAd(final AdRequest pRequest) {
        AdRequest.answer(mAdUnitId, mAdListener, new Runnable() {

            @Override
            public void run() {
                mLoaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mContext.startActivity(new Intent(ACTION_SHOW).putExtra(EXTRA_AD_UNIT_ID, mAdUnitId));
            if (mAdListener != null) {
                mAdListener.onAdOpened();
            }
        }
    }
}
