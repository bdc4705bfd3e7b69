package com.syderen.android.Model;

public class Team {

    private String team_flag, name, tid;

    /**
     * matches_url, teams_url and abbr are not kept, since nothing reads them back.
     */
    public Team(String flag, String name, String tid, String matches_url, String teams_url, String abbr) {
        this.team_flag = flag;
        this.name = name;
        this.tid = tid;
    }

    public String getTeam_flag() {
        return team_flag;
    }

    public String getName() {
        return name;
    }

    public String getTid() {
        return tid;
    }
}
