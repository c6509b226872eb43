package com.veltatro.ads;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventBanner;

/**
 * A banner network that AdsUtility's processing loop creates by its no-argument constructor and
 * starts with init.
 */
public interface MediationEventBanner extends CustomEventBanner {

    /**
     * Runs after the no-argument constructor, before the network is asked for anything.
     */
    void init(Activity pActivity, String pServerParameter);
}
