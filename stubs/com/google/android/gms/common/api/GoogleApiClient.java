// Stand-in for Google Play services' GoogleApiClient, which cannot be had: connecting (signing in)
// succeeds locally at once.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private boolean connected;

    public GoogleApiClient(Context context) { }

    public void connect() { connected = true; }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }
}
