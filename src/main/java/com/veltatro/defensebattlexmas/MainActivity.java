/*
 * Loads the native game library once, when the class is first used, then on creation sets up the
 * ad, link and score utilities in turn. It also forwards start, stop and activity results to
 * ScoreUtility.
 */
package com.veltatro.defensebattlexmas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veltatro.utils.AdsUtility;
import com.veltatro.utils.ScoreUtility;
import com.veltatro.utils.URLUtility;

/**
 * The start activity. The game itself runs in the native library, which calls the utilities.
 */
public class MainActivity extends Activity {

    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        AdsUtility.init(this);
        AdsUtility.loadAds();
        AdsUtility.initInterstitials();
        URLUtility.init(this);
        ScoreUtility.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ScoreUtilityTest expects the player to be signed out after onStop and signed in again
        // once the connect begun here has answered.
        ScoreUtility.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ScoreUtility.onStop();
    }

    @Override
    protected void onActivityResult(final int pRequest, final int pResponse, final Intent pData) {
        super.onActivityResult(pRequest, pResponse, pData);
        // Every result is passed on after the base class has seen it, whatever its request code.
        ScoreUtility.onActivityResult(pRequest, pResponse, pData);
    }
}
