/*
 * Holds match data in one class with many optional fields. Five constructors each fill a different
 * subset: live-score values, tournament and logo details, schedule and result details, or
 * officials and dates. Every field a constructor skips stays null, or 0 for cid, until a setter
 * fills it. Which getters return data therefore depends on which constructor built the object.
 * Getters and setters are plain reads and writes with no checks.
 */
package com.syderen.android.Model;

public class Matches {

     /**
      * These fields are the live-score group. Only the first four constructors fill any of them;
      * the two later constructors leave overs, currentScore, currentBowler and both batsmen null.
      */
     private String currentBatsman1, currentScore, overs, day, team1, team2, currentBowler, currentBatsman2, dayOfTest;

    private String tournament_name, team_1_logo, team_2_logo, match_type, opponents, Sschedule, venue, type, scoreTeamA, scoreTeamB;
    /**
     * cid is the only int field. Every constructor except the one taking Sschedule leaves it at 0,
     * so 0 cannot be told apart from an id that was never set.
     */
    private int cid;

     /**
      * Only the last, 13-argument constructor or the matching setters fill these fields. Objects
      * built any other way return null from their getters.
      */
     private String toss, umpire, tvUmpire, matchRef, date, time, series;

    /**
     * Fills only overs and currentScore. Both are Strings, so passing them in reverse compiles and
     * stores each in the other's field.
     */
    public Matches(String overs, String currentScore) {
        this.overs = overs;
        this.currentScore = currentScore;
    }

    /**
     * Adding currentBatsman1 in the middle moves currentScore from second to third position
     * compared with the two-argument form.
     */
    public Matches(String overs, String currentBatsman1, String currentScore) {
        this.overs = overs;
        this.currentBatsman1 = currentBatsman1;
        this.currentScore = currentScore;
    }

    /**
     * Nine Strings whose order differs from the field declaration: day comes first and dayOfTest
     * last. A swap of any two compiles without warning.
     */
    public Matches(String day, String team1, String team2,
                          String overs, String currentBowler,
                          String currentBatsman1, String currentBatsman2,
                          String currentScore, String dayOfTest) {
        this.day = day;
        this.team1 = team1;
        this.team2 = team2;
        this.overs = overs;
        this.currentBowler = currentBowler;
        this.currentBatsman1 = currentBatsman1;
        this.currentBatsman2 = currentBatsman2;
        this.currentScore = currentScore;
        this.dayOfTest = dayOfTest;
    }

    /**
     * Takes the same first nine arguments as the nine-argument form and stores them the same way,
     * then adds tournament_name, both logos, match_type and opponents. Sschedule, venue, the team
     * scores, type, cid and the official fields stay unset.
     */
    public Matches(String day, String team1, String team2,
                          String overs, String currentBowler,
                          String currentBatsman1, String currentBatsman2,
                          String currentScore, String dayOfTest,
                          String tournament_name, String team_1_logo, String team_2_logo,
                          String match_type, String opponents) {
        this.day = day;
        this.team1 = team1;
        this.team2 = team2;
        this.overs = overs;
        this.currentBowler = currentBowler;
        this.currentBatsman1 = currentBatsman1;
        this.currentBatsman2 = currentBatsman2;
        this.currentScore = currentScore;
        this.dayOfTest = dayOfTest;
        this.tournament_name = tournament_name;
        this.team_1_logo = team_1_logo;
        this.team_2_logo = team_2_logo;
        this.match_type = match_type;
        this.opponents = opponents;
    }

    /**
     * This constructor and the previous one both take 14 arguments. Java tells them apart only by
     * the int in the tenth slot (cid). A call with 14 Strings resolves to the live-score
     * constructor instead, so the data lands in different fields.
     */
    public Matches(String team1, String team2, String dayOfTest, String tournament_name, String team_1_logo, String team_2_logo,
                   String match_type, String opponents, String Sschedule, int cid, String venue, String scoreTeamA, String scoreTeamB, String type) {
        this.team1 = team1;
        this.team2 = team2;
        this.dayOfTest = dayOfTest;
        this.tournament_name = tournament_name;
        this.team_1_logo = team_1_logo;
        this.team_2_logo = team_2_logo;
        this.match_type = match_type;
        this.opponents = opponents;
        this.Sschedule = Sschedule;
        this.cid = cid;
        this.venue = venue;
        this.scoreTeamA = scoreTeamA;
        this.scoreTeamB = scoreTeamB;
        this.type = type;
    }

    /**
     * Thirteen Strings covering the teams, logos, venue, officials, date, time and series. It sets
     * no score, overs, type or opponents, and cid stays 0.
     */
    public Matches(String team1, String team2, String tournament_name, String team_1_logo, String team_2_logo, String venue,
                   String toss, String umpire, String tvUmpire, String matchRef, String date, String time, String series) {
        this.team1 = team1;
        this.team2 = team2;
        this.tournament_name = tournament_name;
        this.team_1_logo = team_1_logo;
        this.team_2_logo = team_2_logo;
        this.venue = venue;
        this.toss = toss;
        this.umpire = umpire;
        this.tvUmpire = tvUmpire;
        this.matchRef = matchRef;
        this.date = date;
        this.time = time;
        this.series = series;
    }

    /**
     * scoreTeamA and scoreTeamB are set only by the constructor that takes cid, or through these
     * setters. They are separate from currentScore, which other constructors fill.
     */
    public String getScoreTeamA() {
        return scoreTeamA;
    }

    public void setScoreTeamA(String scoreTeamA) {
        this.scoreTeamA = scoreTeamA;
    }

    public String getScoreTeamB() {
        return scoreTeamB;
    }

    public void setScoreTeamB(String scoreTeamB) {
        this.scoreTeamB = scoreTeamB;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTournament_name() {
        return tournament_name;
    }

    public void setTournament_name(String tournament_name) {
        this.tournament_name = tournament_name;
    }

    public String getTeam_1_logo() {
        return team_1_logo;
    }

    public void setTeam_1_logo(String team_1_logo) {
        this.team_1_logo = team_1_logo;
    }

    public String getTeam_2_logo() {
        return team_2_logo;
    }

    public void setTeam_2_logo(String team_2_logo) {
        this.team_2_logo = team_2_logo;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getOpponents() {
        return opponents;
    }

    public void setOpponents(String opponents) {
        this.opponents = opponents;
    }

    /**
     * day and dayOfTest are two independent fields. Some constructors set both, while the cid
     * constructor sets only dayOfTest, so one can be null while the other holds text.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getCurrentBowler() {
        return currentBowler;
    }

    public void setCurrentBowler(String currentBowler) {
        this.currentBowler = currentBowler;
    }

    public String getCurrentBatsman1() {
        return currentBatsman1;
    }

    public void setCurrentBatsman1(String currentBatsman1) {
        this.currentBatsman1 = currentBatsman1;
    }

    public String getCurrentBatsman2() {
        return currentBatsman2;
    }

    public void setCurrentBatsman2(String currentBatsman2) {
        this.currentBatsman2 = currentBatsman2;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(String currentScore) {
        this.currentScore = currentScore;
    }

    public String getDayOfTest() {
        return dayOfTest;
    }

    public void setDayOfTest(String dayOfTest) {
        this.dayOfTest = dayOfTest;
    }

    public String getSschedule() {
        return Sschedule;
    }

    /**
     * No "this." is needed here because the parameter sschedule differs in case from the field
     * Sschedule. The assignment reaches the field directly.
     */
    public void setSschedule(String sschedule) {
        Sschedule = sschedule;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getUmpire() {
        return umpire;
    }

    public void setUmpire(String umpire) {
        this.umpire = umpire;
    }

    public String getTvUmpire() {
        return tvUmpire;
    }

    public void setTvUmpire(String tvUmpire) {
        this.tvUmpire = tvUmpire;
    }

    public String getMatchRef() {
        return matchRef;
    }

    public void setMatchRef(String matchRef) {
        this.matchRef = matchRef;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * type and match_type are distinct fields. type comes only from the cid constructor, while
     * match_type is filled by that constructor and the 14-String one. Reading the wrong one
     * returns null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
