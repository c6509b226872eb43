/*
 * Tests how AdsUtility sizes the banner, and how mediated banners, requested through AdmobAdapter
 * as AdMob's mediation would, join or replace the main one. The AdRequest stub answers every load,
 * so a test picks the units that fail by listing them in ads.nofill. Calls to idle then drive the
 * posted answers and the minute-long reload.
 */
package com.veltatro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.veltatro.ads.AdmobAdapter;
import com.veltatro.defensebattlexmas.GameTest;
import com.veltatro.defensebattlexmas.MainActivity;
import com.veltatro.defensebattlexmas.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class AdsUtilityBannerTest extends GameTest {

    @Test
    public void bannerSizeFollowsTheScreenInPixels() {
        // Each later start sees the new configuration. At xlarge with hdpi's 1.5 density, the 728
        // by 90 dp leaderboard becomes 728 × 1.5 = 1092 by 90 × 1.5 = 135 pixels.
        RuntimeEnvironment.setQualifiers("xlarge-hdpi");
        start();
        assertSame(AdSize.LEADERBOARD, AdsUtility.AD_SIZE);
        assertEquals(1092f, AdsUtility.getAdsWidth(), 0.01f);
        assertEquals(135f, AdsUtility.getAdsHeight(), 0.01f);

        // Only the chosen size is checked for the smaller screen classes.
        RuntimeEnvironment.setQualifiers("large");
        start();
        assertSame(AdSize.FULL_BANNER, AdsUtility.AD_SIZE);

        RuntimeEnvironment.setQualifiers("normal");
        start();
        assertSame(AdSize.BANNER, AdsUtility.AD_SIZE);
    }

    @Test
    public void mediatedBannerStandsInWhenTheMainBannerHasNoAd() {
        final MainActivity activity = start();
        // The stub decides fill when loadAd is called, so the banner's first load, made during
        // start, still filled; only later loads of the main unit fail.
        System.setProperty("ads.nofill", activity.getString(R.string.admob_id));
        // A second loadAds sets no second listener and starts no second load.
        AdsUtility.loadAds();
        idle(0);
        assertEquals(1, adViews(activity).size());

        // The main banner reloads a minute later, fails, and the queued network's banner shows.
        idle(60);
        final List<AdView> adViews = adViews(activity);
        // Two views are expected: the failed main banner stays attached, and the mediated one is
        // added after it.
        assertEquals(2, adViews.size());
        assertEquals(activity.getString(R.string.mediation_banner_admob_id),
                adViews.get(1).getAdUnitId());
        assertEquals(View.VISIBLE, adViews.get(1).getVisibility());
    }

    @Test
    public void queuedNetworkRunsOnceAndAFailureRunsTheNextAtOnce() {
        final MainActivity activity = start();
        // Only the first requested unit fails; its failure is expected to start the next queued
        // unit at once, not at the next minute-long step.
        System.setProperty("ads.nofill", "ca-app-pub-0000000000000000/2000000001");
        requestBanner(activity, "ca-app-pub-0000000000000000/2000000001");
        requestBanner(activity, "ca-app-pub-0000000000000000/2000000002");
        // The same server parameter again; the test expects it to be dropped rather than queued a
        // second time.
        requestBanner(activity, "ca-app-pub-0000000000000000/2000000002");
        idle(0);
        final List<AdView> adViews = adViews(activity);
        // The last attached banner belongs to the second unit after only idle(0), which shows the
        // first unit's failure did not wait for a timed step.
        assertEquals("ca-app-pub-0000000000000000/2000000002",
                adViews.get(adViews.size() - 1).getAdUnitId());

        // The duplicate was never queued, so nothing replaces the banner on the next step.
        idle(60);
        // The lists are equal only if they hold the same AdView objects in the same order, since
        // View does not override equals.
        assertEquals(adViews, adViews(activity));
    }

    @Test
    public void hiddenBannerHidesTheMediatedOneAndQueuesNothing() {
        // Set before start, so the main banner fails on its first load and a mediated banner is
        // attached during start itself.
        System.setProperty("ads.nofill", RuntimeEnvironment.getApplication().getString(R.string.admob_id));
        final MainActivity activity = start();
        final List<AdView> adViews = adViews(activity);
        assertEquals(2, adViews.size());

        // hideBanner is expected to reach the mediated banner as well as the main one.
        AdsUtility.hideBanner();
        assertEquals(View.GONE, adViews.get(0).getVisibility());
        assertEquals(View.GONE, adViews.get(1).getVisibility());
        requestBanner(activity, "ca-app-pub-0000000000000000/2000000003");

        AdsUtility.showBanner();
        assertEquals(View.VISIBLE, adViews.get(0).getVisibility());
        assertEquals(View.VISIBLE, adViews.get(1).getVisibility());
        // The request made while hidden was never queued, so the next step attaches no banner of it.
        idle(60);
        for (final AdView adView : adViews(activity)) {
            assertNotEquals("ca-app-pub-0000000000000000/2000000003", adView.getAdUnitId());
        }
    }

    private static void requestBanner(final MainActivity pActivity, final String pServerParameter) {
        // Calls the mediation entry directly, with no listener, size or request. Only the activity
        // and the server parameter are passed, and the tests read the parameter back as the
        // banner's ad unit id.
        new AdmobAdapter().requestBannerAd(null, pActivity, null, pServerParameter, null, null, null);
    }
}
