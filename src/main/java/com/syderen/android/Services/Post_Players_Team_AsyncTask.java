package com.syderen.android.Services;

import android.net.Uri;

/**
 * execute(url, ttype, tname): POSTs the team's type and name, form-encoded, for its players.
 */
public class Post_Players_Team_AsyncTask extends Get_AsyncTask {
    @Override
    protected String doInBackground(String... params) {
        return request(params[0], "ttype=" + Uri.encode(params[1]) + "&tname=" + Uri.encode(params[2]));
    }
}
