// Stand-in for Google Play games' GamesActivityResultCodes, which cannot be had.
package com.google.android.gms.games;

public class GamesActivityResultCodes {
    /** A games screen's result when the player signed out there. */
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
