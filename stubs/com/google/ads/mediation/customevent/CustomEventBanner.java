/*
 * Stand-in for AdMob mediation's custom-event banner: the entry AdMob's mediation calls.
 */
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {

    void requestBannerAd(CustomEventBannerListener pListener, Activity pActivity, String pLabel,
            String pServerParameter, AdSize pAdSize, MediationAdRequest pMediationAdRequest,
            Object pCustomEventExtras);

    void destroy();
}
