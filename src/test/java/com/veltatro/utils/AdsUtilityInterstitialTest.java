/*
 * Tests the order in which interstitials are shown: the main AdMob unit first, then, when it has
 * no fill, Vungle followed by the mediated AdMob unit. Each shown ad is read back as the intent
 * the stub started. showInterstitials is expected to return whether anything was shown.
 */
package com.veltatro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.veltatro.defensebattlexmas.GameTest;
import com.veltatro.defensebattlexmas.MainActivity;
import com.veltatro.defensebattlexmas.R;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsUtilityInterstitialTest extends GameTest {

    @Test
    public void theMainInterstitialIsShownOnceLoaded() {
        final MainActivity activity = start();
        // Runs the posted load answers, so the interstitial is loaded before it is shown.
        idle(0);

        assertShowsAdmob(activity, R.string.admob_interstitial_id);
        // The stub's show clears its loaded flag, so with no reload yet a second call shows
        // nothing.
        assertFalse(AdsUtility.showInterstitials());
    }

    @Test
    public void fallbackNetworksAreShownOldestFirst() {
        System.setProperty("ads.nofill",
                RuntimeEnvironment.getApplication().getString(R.string.admob_interstitial_id));
        final MainActivity activity = start();
        idle(0);

        assertTrue(AdsUtility.showInterstitials());
        // Each getNextStartedActivity call takes one intent off the recorded queue, oldest first.
        final Intent vungle = shadowOf(activity).getNextStartedActivity();
        assertEquals(VunglePub.ACTION_PLAY, vungle.getAction());
        assertEquals(activity.getString(R.string.mediation_interstitial_vungle_id),
                vungle.getStringExtra(VunglePub.EXTRA_APP_ID));
        assertEquals("autoRotate", vungle.getStringExtra(VunglePub.EXTRA_ORIENTATION));

        assertShowsAdmob(activity, R.string.mediation_interstitial_admob_id);

        assertFalse(AdsUtility.showInterstitials());
    }

    @Test
    public void nothingLoadsWhileAnAdWaits() {
        System.setProperty("ads.nofill",
                RuntimeEnvironment.getApplication().getString(R.string.admob_interstitial_id));
        start();
        idle(0);
        // A second setup while ads are still waiting to be shown; the test expects it to load
        // nothing more.
        AdsUtility.initInterstitials();
        assertTrue(AdsUtility.showInterstitials());
        assertTrue(AdsUtility.showInterstitials());
        // Running any posted answers proves the calls above started no new load, since the next
        // call finds nothing to show.
        idle(0);

        assertFalse(AdsUtility.showInterstitials());
    }

    /**
     * Shows the next interstitial and checks that it is AdMob's for the given ad unit.
     */
    private static void assertShowsAdmob(final MainActivity pActivity, final int pAdUnitId) {
        assertTrue(AdsUtility.showInterstitials());
        // Reads the oldest recorded intent, so callers must take any earlier ones first.
        final Intent admob = shadowOf(pActivity).getNextStartedActivity();
        assertEquals(InterstitialAd.ACTION_SHOW, admob.getAction());
        assertEquals(pActivity.getString(pAdUnitId),
                admob.getStringExtra(InterstitialAd.EXTRA_AD_UNIT_ID));
    }
}
