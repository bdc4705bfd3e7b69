package com.syderen.android.Services;

import android.net.Uri;

/**
 * execute(url, title, callType): GETs the items whose callType ("category" or "topic") is title.
 */
public class Get_Minimal_AsyncTask extends Get_AsyncTask {
    @Override
    protected String doInBackground(String... params) {
        return request(params[0] + "?" + params[2] + "=" + Uri.encode(params[1]), null);
    }
}
