package com.syderen.android.Model;

import java.io.Serializable;

/**
 * Serializable so a video and its suggestion list can travel as Intent extras. Like NEWS, no
 * serialVersionUID is declared.
 */
public class Video implements Serializable {

    private String link, title, category, topic, thumbnail;
    private int pk;

    /**
     * created is not kept, since nothing reads it back. category and topic may be null (suggested
     * videos carry neither); a null thumbnail is stored as "".
     */
    public Video(String link, String title, String created, String category, String topic, int pk, String thumbnail) {
        this.link = link;
        this.title = title;
        this.category = category;
        this.topic = topic;
        this.pk = pk;
        this.thumbnail = thumbnail == null ? "" : thumbnail;
    }

    public String getVideoLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getTopic() {
        return topic;
    }

    public int getPk() {
        return pk;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
