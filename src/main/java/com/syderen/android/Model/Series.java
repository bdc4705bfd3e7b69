package com.syderen.android.Model;

public class Series {

    private String cid, title, game_format;

    /**
     * Only cid, title and game_format are kept; the other values are not read back.
     */
    public Series(String cid, String title, String abbr, String game_format, String season, String datestart,
                  String dateend, String total_matches, String country) {
        this.cid = cid;
        this.title = title;
        this.game_format = game_format;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getGame_format() {
        return game_format;
    }
}
