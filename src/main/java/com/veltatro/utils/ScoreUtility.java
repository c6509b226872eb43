/*
 * Connects the game to Google Play Games leaderboards through a GameHelper, which is created only
 * if Play services are available when init runs. The submit, show and lifecycle methods check for
 * that helper and do nothing without it. The activity's onStart, onStop and onActivityResult must
 * be forwarded here so the helper can follow sign-in.
 */
package com.veltatro.utils;

import android.app.Activity;
import android.content.Intent;

import com.veltatro.defensebattlexmas.R;
import com.veltatro.utils.basegameutils.GameHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;

/**
 * Score utility
 */
public class ScoreUtility {

    private final static int REQUEST_LEADERBOARD = 1;

    private static GameHelper mGameHelper = null;

    private static Activity mActivityContext;

    private static native int getScore();

    /**
     * Initialize score utility
     * 
     * @param pActivity The activity context
     */
    public static void init(final Activity pActivity) {
        mActivityContext = pActivity;
        if (isLeaderboardAvailable()) {
            mGameHelper = new GameHelper(mActivityContext, GameHelper.CLIENT_GAMES);
            mGameHelper.setup(null);
        }
    }

    /**
     * Submit score
     */
    public static void submitScore() {
        if (mGameHelper != null && mGameHelper.isSignedIn()) {
            final long score = getScore();
            // A score of zero is never submitted; the int from getScore is widened to long for the
            // API.
            if (score != 0) {
                Games.Leaderboards.submitScore(mGameHelper.getApiClient(), mActivityContext.getString(R.string.leaderboard_high_scores),
                        score);
            }
        }
    }

    /**
     * Opens the high-score leaderboard with request code 1 when the player is signed in; otherwise
     * it only starts sign-in and opens nothing.
     */
    public static void showLeaderboard() {
        if (mGameHelper != null) {
            if (mGameHelper.isSignedIn()) {
                mActivityContext.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGameHelper.getApiClient(), mActivityContext
                        .getString(R.string.leaderboard_high_scores)), REQUEST_LEADERBOARD);
            } else {
                mGameHelper.beginUserInitiatedSignIn();
            }
        }
    }

    /**
     * The game helper for google services
     * 
     * @return Game helper
     */
    public static GameHelper getGameHelper() {
        return mGameHelper;
    }

    /**
     * Reads mActivityContext, so init must have stored an activity first; returns true only for
     * ConnectionResult.SUCCESS.
     */
    public static boolean isLeaderboardAvailable() {
        final int googlePlayServicesStatus =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivityContext.getApplicationContext());

        return googlePlayServicesStatus == ConnectionResult.SUCCESS;
    }

    /**
     * These lifecycle methods forward the activity's start, stop and results to the helper when
     * one exists.
     */
    public static void onStart(final Activity pActivity) {
        if (mGameHelper != null) {
            mGameHelper.onStart(pActivity);
        }
    }

    public static void onStop() {
        if (mGameHelper != null) {
            mGameHelper.onStop();
        }
    }

    public static void onActivityResult(int pRequest, int pResponse, Intent pData) {
        if (mGameHelper != null) {
            mGameHelper.onActivityResult(pRequest, pResponse, pData);
        }
    }
}
