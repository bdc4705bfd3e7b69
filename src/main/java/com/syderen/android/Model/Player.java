package com.syderen.android.Model;

/**
 * Each constructor fills a different subset of fields; the rest stay null. A null profile_image is
 * stored as "", so callers can test it with isEmpty().
 */
public class Player {

    private String name, team, profile_image, pid;

    private String role, dob, birth_place, batting_style, bowling_style, height, country;

    /**
     * List form: team holds whatever the list shows under the name (a country or a role).
     */
    public Player(String name, String team, String profile_image, String pid) {
        this.name = name;
        this.team = team;
        this.profile_image = profile_image == null ? "" : profile_image;
        this.pid = pid;
    }

    /**
     * Same as the four-argument form, plus role.
     */
    public Player(String name, String team, String profile_image, String role, String pid) {
        this(name, team, profile_image, pid);
        this.role = role;
    }

    /**
     * Profile form, in the order ParseJSONObject.parsePlayerInfo passes its values. dats and
     * playing_role (the role again) are not kept.
     */
    public Player(String name, String team, String profile_image, String role, String dob,
                  String birth_place, String batting_style, String bowling_style, String height,
                  String country, String dats, String pid, String playing_role) {
        this(name, team, profile_image, pid);
        this.birth_place = birth_place;
        this.dob = dob;
        this.batting_style = batting_style;
        this.bowling_style = bowling_style;
        this.country = country;
        this.height = height;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getPid() {
        return pid;
    }

    public String getRole() {
        return role;
    }

    public String getDob() {
        return dob;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public String getBatting_style() {
        return batting_style;
    }

    public String getBowling_style() {
        return bowling_style;
    }

    public String getHeight() {
        return height;
    }

    public String getCountry() {
        return country;
    }
}
