/*
 * Checks that each URLUtility link starts a VIEW intent. More games comes from a string resource,
 * rating opens this package's market page, and the two social links use the values the test places
 * in system properties.
 */
package com.veltatro.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.veltatro.defensebattlexmas.GameTest;
import com.veltatro.defensebattlexmas.MainActivity;
import com.veltatro.defensebattlexmas.R;

import org.junit.Test;

public class URLUtilityTest extends GameTest {

    @Test
    public void linksOpenTheStoreAndTheNativeGamesUrls() {
        System.setProperty("game.facebook_url", "https://facebook.example/veltatro");
        System.setProperty("game.twitter_url", "https://twitter.example/veltatro");
        final MainActivity activity = start();

        URLUtility.moreGames();
        assertView(activity, activity.getString(R.string.link_more_games));
        URLUtility.rateIt();
        assertView(activity, "market://details?id=com.veltatro.defensebattlexmas");
        URLUtility.facebook();
        assertView(activity, "https://facebook.example/veltatro");
        URLUtility.twitter();
        assertView(activity, "https://twitter.example/veltatro");
    }

    private static void assertView(final MainActivity pActivity, final String pUri) {
        // Intents come back in the order they were started, so each check must follow its own
        // call.
        final Intent intent = shadowOf(pActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(pUri), intent.getData());
    }
}
