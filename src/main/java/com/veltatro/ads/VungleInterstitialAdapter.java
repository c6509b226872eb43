/*
 * Prepares a Vungle video ad as an interstitial and adds itself to the AdsUtility queue once an ad
 * can play. The request step works on the shared VunglePub instance, and playback later runs on
 * the stored activity's UI thread.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.veltatro.utils.AdsUtility;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleInterstitialAdapter implements CustomEventInterstitial, EventListener {

    private Activity mActivity;

    @Override
    public void requestInterstitialAd(
            final CustomEventInterstitialListener pCustomEventInterstitialListener,
            final Activity pActivity, final String pLabel, final String pServerParameter,
            final MediationAdRequest pMediationAdRequest, final Object pCustomEventExtras) {
        mActivity = pActivity;
        final VunglePub vunglePub = VunglePub.getInstance();
        // Clears listeners registered by earlier instances before deciding, so only this object
        // gets the playability callback below.
        vunglePub.removeEventListeners();
        // An ad that is already playable is queued at once; otherwise init starts with the server
        // parameter, and onAdPlayableChanged queues the adapter later.
        if (!vunglePub.isAdPlayable()) {
            vunglePub.init(pActivity, pServerParameter);
            vunglePub.setEventListeners(this);
        } else {
            AdsUtility.setInterstitialAd(this);
        }
    }

    @Override
    public void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final AdConfig globalAdConfig = VunglePub.getInstance().getGlobalAdConfig();
                // The shared global config is changed in place to auto-rotate before each play.
                globalAdConfig.setOrientation(Orientation.autoRotate);
                VunglePub.getInstance().playAd(globalAdConfig);
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onAdEnd(boolean pWasSuccessfulView) {

    }

    @Override
    public void onAdPlayableChanged(boolean pIsAdPlayable) {
        // Only a change to playable queues the adapter; becoming unplayable leaves the queue as it
        // is.
        if (pIsAdPlayable) {
            AdsUtility.setInterstitialAd(this);
        }
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdUnavailable(String pReason) {

    }

    @Override
    public void onVideoView(boolean pIsCompletedView, int pWatchedMillis, int pVideoDurationMillis) {

    }
}
