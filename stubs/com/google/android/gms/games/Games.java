// Stand-in for Google Play games' Games.Leaderboards, which cannot be had: scores go to a local
// table that keeps each leaderboard's best; the leaderboards screen is a plain Intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class Games {

    public static class Leaderboards {

        /** Best score submitted per leaderboard id. */
        public static final Map<String, Long> scores = new LinkedHashMap<>();

        public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            scores.merge(leaderboardId, score, Math::max);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent(ACTION_SHOW_LEADERBOARDS);
        }

        private static void checkConnected(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected");
            }
        }
    }
}
