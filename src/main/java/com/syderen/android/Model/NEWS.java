/*
 * Holds one news item as plain data. It implements Serializable so an instance can be passed
 * through Java serialization. The three argument constructors build on each other, each adding
 * fields to the previous one: seven values, then topic, then detailedNews. The no-argument form
 * leaves everything unset for setters to fill.
 */
package com.syderen.android.Model;

import java.io.Serializable;

/**
 * Every field is a String or an int, so default Java serialization covers all of them without
 * custom read or write code.
 */
public class NEWS implements Serializable {

    private String image, date_time, headlines, category,subHeadlines, topic, author, detailedNews;
    private int pk;

    /**
     * Every String stays null and pk stays 0 until the setters are called.
     */
    public NEWS() {
    }

    /**
     * author comes before category here, the reverse of the field declaration. Both are Strings,
     * so swapping them compiles silently. topic and detailedNews stay null with this constructor.
     */
    public NEWS(String image, String date_time, String headlines, String subHeadlines, String author, String category, int pk) {
        this.image = image;
        this.date_time = date_time;
        this.headlines = headlines;
        this.subHeadlines = subHeadlines;
        this.author = author;
        this.category = category;
        this.pk = pk;

    }

    /**
     * Inserts topic before pk, so pk moves from the seventh to the eighth argument compared with
     * the shorter form.
     */
    public NEWS(String image, String date_time, String headlines, String subHeadlines, String author, String category, String topic, int pk) {
        this.image = image;
        this.date_time = date_time;
        this.headlines = headlines;
        this.subHeadlines = subHeadlines;
        this.author = author;
        this.category = category;
        this.topic = topic;
        this.pk = pk;

    }

    /**
     * detailedNews is the last argument, after pk. It is filled only by this constructor or by
     * setDetailedNews.
     */
    public NEWS(String image, String date_time, String headlines, String subHeadlines, String author, String category, String topic, int pk, String detailedNews) {
        this.image = image;
        this.date_time = date_time;
        this.headlines = headlines;
        this.subHeadlines = subHeadlines;
        this.author = author;
        this.category = category;
        this.topic = topic;
        this.pk = pk;
        this.detailedNews = detailedNews;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getHeadlines() {
        return headlines;
    }

    public void setHeadlines(String headlines) {
        this.headlines = headlines;
    }

    public String getSubHeadlines() {
        return subHeadlines;
    }

    public void setSubHeadlines(String subHeadlines) {
        this.subHeadlines = subHeadlines;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPk() {
        return pk;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public String getDetailedNews() {
        return detailedNews;
    }

    public void setDetailedNews(String detailedNews) {
        this.detailedNews = detailedNews;
    }
}
