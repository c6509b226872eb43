/*
 * Stand-in for AdMob mediation's custom-event interstitial: the entry AdMob's mediation calls.
 */
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {

    void requestInterstitialAd(CustomEventInterstitialListener pListener, Activity pActivity,
            String pLabel, String pServerParameter, MediationAdRequest pMediationAdRequest,
            Object pCustomEventExtras);

    void showInterstitial();

    void destroy();
}
