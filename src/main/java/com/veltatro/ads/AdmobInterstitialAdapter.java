/*
 * Loads one AdMob interstitial for the interstitial queue in AdsUtility, which creates this
 * adapter through its no-argument constructor. The request step keeps the activity and starts the
 * load with this object as listener. Once the ad loads, the adapter adds itself to the queue, and
 * a later show runs on the activity's UI thread.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.veltatro.utils.AdsUtility;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAdapter extends AdListener implements CustomEventInterstitial {

    private Activity mActivity;

    private InterstitialAd interstitial;

    @Override
    public void requestInterstitialAd(
            final CustomEventInterstitialListener pCustomEventInterstitialListener,
            final Activity pActivity, final String pLabel, final String pServerParameter,
            final MediationAdRequest pMediationAdRequest, final Object pCustomEventExtras) {
        mActivity = pActivity;
        interstitial = new InterstitialAd(mActivity);
        interstitial.setAdUnitId(pServerParameter);
        interstitial.setAdListener(this);
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                interstitial.show();
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onAdLoaded() {
        // The isLoaded check keeps an ad that is not ready out of the queue, so AdsUtility only
        // pops adapters whose interstitial has finished loading.
        if (interstitial.isLoaded()) {
            AdsUtility.setInterstitialAd(this);
        }
    }
}
