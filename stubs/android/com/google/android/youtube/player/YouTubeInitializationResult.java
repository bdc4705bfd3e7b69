// Stand-in for the YouTube Android Player API's YouTubeInitializationResult. The stand-in
// YouTubePlayerView always initializes, so no result is ever made; the type only carries the
// calls the app's failure path makes.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    ;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
