/*
 * Stand-in for Google Play Games; no games service is reached. Leaderboards keeps each
 * leaderboard's best score in memory, as the service's record, and gives the leaderboard screen's
 * Intent, named by ACTION_SHOW_LEADERBOARD.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

    public static final Api API = new Api();

    private Games() {
    }

    public static final class Leaderboards {

        public static final String ACTION_SHOW_LEADERBOARD =
                "com.google.android.gms.games.VIEW_LEADERBOARD";

        public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

        public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";

        /**
         * One best score per leaderboard id, shared by every client and lost when the process
         * ends, unlike the service, which keeps a score for each signed-in player.
         */
        private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

        private Leaderboards() {
        }

        public static void submitScore(final GoogleApiClient pClient, final String pLeaderboardId,
                final long pScore) {
            checkConnected(pClient);
            final Long best = sBestScores.get(pLeaderboardId);
            if (best == null || pScore > best) {
                sBestScores.put(pLeaderboardId, pScore);
            }
        }

        public static Intent getLeaderboardIntent(final GoogleApiClient pClient,
                final String pLeaderboardId) {
            checkConnected(pClient);
            final Intent intent = new Intent(ACTION_SHOW_LEADERBOARD)
                    .putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
            final Long best = sBestScores.get(pLeaderboardId);
            if (best != null) {
                intent.putExtra(EXTRA_SCORE, best.longValue());
            }
            return intent;
        }

        private static void checkConnected(final GoogleApiClient pClient) {
            if (!pClient.hasConnectedApi(API)) {
                throw new IllegalStateException("GoogleApiClient is not connected to the Games API");
            }
        }
    }
}
