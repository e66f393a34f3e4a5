package com.ralveno.blast.legend.marble;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesActivityResultCodes;

/**
 * Play games sign-in for the activity. Once the player has signed in, each start signs in again
 * and each stop signs out, until the player signs out from a games screen.
 */
public class GameCenter2 {

    private final GoogleApiClient client;
    private boolean connectOnStart;

    public GameCenter2(Activity activity) {
        client = new GoogleApiClient(activity);
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        connectOnStart = true;
        client.connect();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
            connectOnStart = false;
            client.disconnect();
        }
    }

    public void onStart() {
        if (connectOnStart) {
            client.connect();
        }
    }

    public void onStop() {
        client.disconnect();
    }
}
