/*
 * Stand-in for the Google Mobile Ads SDK's banner view. loadAd answers as AdRequest describes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View here; the real AdView is a ViewGroup.
 */
public class AdView extends View {

    private String mAdUnitId;

    private AdListener mAdListener;

    public AdView(final Context pContext) {
        super(pContext);
    }

    public void setAdUnitId(final String pAdUnitId) {
        mAdUnitId = pAdUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    /**
     * The stand-in draws no ad, so it keeps no size.
     */
    public void setAdSize(final AdSize pAdSize) {
    }

    public void setAdListener(final AdListener pAdListener) {
        mAdListener = pAdListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd(final AdRequest pRequest) {
        AdRequest.answer(mAdUnitId, mAdListener, null);
    }
}
