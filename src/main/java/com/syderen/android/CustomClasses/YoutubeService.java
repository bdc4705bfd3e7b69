/*
 * Holds a YouTube API key string in a mutable field, read with getApi and replaced with setApi.
 */
package com.syderen.android.CustomClasses;

public class YoutubeService {

    private String api="YOUR_YOUTUBE_API_KEY";

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
