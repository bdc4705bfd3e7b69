package com.syderen.android.Services;

/**
 * execute(url, ""): GETs url, as Get_AsyncTask does; the second argument is not sent.
 */
public class Get_News_AsyncTask extends Get_AsyncTask {
}
