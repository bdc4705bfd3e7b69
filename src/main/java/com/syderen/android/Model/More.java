/*
 * Pairs an int image value with a topic label string. The constructor sets both, and each can be
 * replaced later through its setter.
 */
package com.syderen.android.Model;

public class More {
    private int image;
    private String more_topics;

    public More(int image, String more_topics) {
        this.image = image;
        this.more_topics = more_topics;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getMore_topics() {
        return more_topics;
    }

    public void setMore_topics(String more_topics) {
        this.more_topics = more_topics;
    }
}
