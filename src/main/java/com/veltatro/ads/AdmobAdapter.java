/*
 * Shows a mediated AdMob banner in place of the main banner in AdsUtility. AdsUtility's queue
 * builds this adapter through its no-argument constructor and calls init, which builds and loads
 * its own AdView at the AD_SIZE chosen by AdsUtility.init. The listener callbacks report back: a
 * loaded view is handed over through adReceived, and a failure moves the queue on.
 */
package com.veltatro.ads;

import android.app.Activity;

import com.veltatro.utils.AdsUtility;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Admob Adapter
 */
public class AdmobAdapter extends AdListener implements MediationEventBanner {

    private AdView mAdView;

    @Override
    public void init(final Activity pActivity, final String pServerParameter) {
        mAdView = new AdView(pActivity);
        mAdView.setAdUnitId(pServerParameter);
        mAdView.setAdSize(AdsUtility.AD_SIZE);
        mAdView.setAdListener(this);
        AdsUtility.makeAd(mAdView, pActivity);
        final AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
    }

    @Override
    public void requestBannerAd(final CustomEventBannerListener pListener, final Activity pActivity,
            final String pLabel, final String pServerParameter, final AdSize pAdSize,
            final MediationAdRequest pMediationAdRequest, final Object pCustomEventExtras) {
        // Only queues the AdMob network with the given parameter; the view is built later, when
        // the queue reaches that entry.
        AdsUtility.adsProcessing(AdsUtility.MediationBannerNetwork.ADMOB.getNetworkClass(), pServerParameter);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onAdFailedToLoad(final int error) {
        AdsUtility.resetBannerProcessing();
    }

    @Override
    public void onAdLoaded() {
        AdsUtility.adReceived(mAdView);
    }
}
