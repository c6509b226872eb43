/*
 * Before each test, clears the system properties the tests set and uses reflection to reset static
 * state: AdsUtility, ScoreUtility, the Games leaderboard map and the VunglePub instance.
 * Subclasses then call start to run the activity through its lifecycle, idle to advance the main
 * looper's clock so posted ad and sign-in answers run, and adViews to find the attached banners.
 */
package com.veltatro.defensebattlexmas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.veltatro.utils.AdsUtility;
import com.veltatro.utils.ScoreUtility;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Starts the game's activity as the device would. The utilities keep static state for the whole
 * Robolectric sandbox, so each test begins from a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    @Before
    public void resetGameState() throws Exception {
        // ads.nofill lists ad units that get no ad; the game.* keys hold the score and the social
        // links that the tests set.
        for (final String key : new String[] {"ads.nofill", "game.score", "game.facebook_url",
                "game.twitter_url"}) {
            System.clearProperty(key);
        }
        ((Collection<?>) field(AdsUtility.class, null, "mInterstitialAds")).clear();
        ((Collection<?>) field(AdsUtility.class, null, "mBannerBeans")).clear();
        setField(AdsUtility.class, null, "mInitProcessing", false);
        setField(AdsUtility.class, null, "mCurrentAdView", null);
        // Null leaves no helper from an earlier test; withoutPlayServicesNothingHappens expects it
        // to be null after start when Play services are absent.
        setField(ScoreUtility.class, null, "mGameHelper", null);
        ((Map<?, ?>) field(Games.Leaderboards.class, null, "sBestScores")).clear();
        setField(VunglePub.class, VunglePub.getInstance(), "mAdPlayable", false);
    }

    protected static MainActivity start() {
        // Robolectric's setup runs create, start, postCreate, resume and visible. Tasks posted
        // during them, such as the client's connect answer, have run by the time it returns, as
        // signInFollowsTheActivitysStartAndStop relies on.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void idle(final int pSeconds) {
        // Runs every main-looper task due within the given time: idle(0) runs only what is already
        // due, such as answers posted with no delay, while idle(60) also reaches work scheduled up
        // to a minute ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(pSeconds));
    }

    /**
     * The ad views attached over the activity's content, the main banner first.
     */
    protected static List<AdView> adViews(final MainActivity pActivity) {
        final List<AdView> adViews = new ArrayList<AdView>();
        // The depth-first walk from the content frame returns views in child order within each
        // parent, so views attached earlier come first.
        collectAdViews(pActivity.findViewById(android.R.id.content), adViews);
        return adViews;
    }

    private static void collectAdViews(final View pView, final List<AdView> pAdViews) {
        // An AdView is a plain View, not a ViewGroup, so the walk stops there; other leaf views
        // are skipped.
        if (pView instanceof AdView) {
            pAdViews.add((AdView) pView);
        } else if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                collectAdViews(((ViewGroup) pView).getChildAt(i), pAdViews);
            }
        }
    }

    private static Object field(final Class<?> pType, final Object pTarget, final String pName)
            throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones; a
        // null target reads a static field.
        final Field field = pType.getDeclaredField(pName);
        field.setAccessible(true);
        return field.get(pTarget);
    }

    private static void setField(final Class<?> pType, final Object pTarget, final String pName,
            final Object pValue) throws Exception {
        final Field field = pType.getDeclaredField(pName);
        field.setAccessible(true);
        // Setting a static final field this way throws IllegalAccessException, so the fields reset
        // here must not be final.
        field.set(pTarget, pValue);
    }
}
