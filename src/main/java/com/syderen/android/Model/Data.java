package com.syderen.android.Model;

/**
 * One stat table of a series: title is the label shown, content the stat type sent to the server.
 */
public class Data {

    private String title, content;

    /**
     * type ("batting", "bowling" or "team") is not kept, since nothing reads it back.
     */
    public Data(String title, String content, String type) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The title, which an ArrayAdapter shows.
     */
    @Override
    public String toString() {
        return title;
    }
}
