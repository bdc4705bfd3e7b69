package com.syderen.android.Services;

/**
 * execute(url, pk): GETs url followed by the video's pk.
 */
public class Get_Pk_AsyncTask extends Get_AsyncTask {
    @Override
    protected String doInBackground(String... params) {
        return request(params[0] + params[1], null);
    }
}
