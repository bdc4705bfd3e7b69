/*
 * Holds one row of player statistics as text, shared by batting, bowling, summary and career
 * views. Four constructors each fill a different subset of fields and leave the rest null. Only
 * name is set by every constructor. Getters and setters read and write the fields directly, with
 * no conversion, since even counts and rates are Strings.
 */
package com.syderen.android.Model;

public class Player_Stats {

    /**
     * These are per-innings batting values. Only the eight-argument constructor fills batsman_id,
     * balls_faced and dismissal.
     */
    private String batsman_id, name, runs, balls_faced, fours, sixes, strike_rate, dismissal;
    /**
     * These are per-innings bowling values. Only the six-argument constructor fills overs, maidens
     * and runs_conceded.
     */
    private String overs, maidens, wickets, runs_conceded, economy;
    /**
     * These are career totals. Only the eleven-argument constructor fills matches, innings and
     * highest; century and fifties also come from the five-argument form.
     */
    private String matches, innings, century, fifties, highest;

    /**
     * Builds a batting line. The bowling fields and the career fields stay null.
     */
    public Player_Stats(String batsman_id, String name, String runs, String balls_faced, String fours, String sixes, String strike_rate, String dismissal) {
        this.batsman_id = batsman_id;
        this.name = name;
        this.runs = runs;
        this.balls_faced = balls_faced;
        this.fours = fours;
        this.sixes = sixes;
        this.strike_rate = strike_rate;
        this.dismissal = dismissal;
    }

    /**
     * runs_conceded comes before wickets in the arguments, the reverse of the field declaration.
     * Both are Strings, so swapping them compiles silently. Six Strings here versus five in the
     * next constructor is what lets Java pick between them.
     */
    public Player_Stats(String name, String overs, String maidens, String runs_conceded, String wickets, String economy) {
        this.name = name;
        this.overs = overs;
        this.maidens = maidens;
        this.runs_conceded = runs_conceded;
        this.wickets = wickets;
        this.economy = economy;
    }

    /**
     * Sets runs and wickets together, along with century and fifties. It is the only constructor
     * that fills both a batting and a bowling count. strike_rate, economy and the per-innings
     * fields stay null.
     */
    public Player_Stats(String name, String runs, String wickets, String century, String fifties) {
        this.name = name;
        this.runs = runs;
        this.wickets = wickets;
        this.century = century;
        this.fifties = fifties;
    }

    /**
     * Eleven Strings mixing batting values with economy. overs, maidens, wickets, runs_conceded,
     * batsman_id, balls_faced and dismissal stay null. Positions 2 to 4 (runs, fours, sixes) are
     * easy to shift by one, and nothing in the types catches it.
     */
    public Player_Stats(String name, String runs, String fours, String sixes, String strike_rate, String economy, String matches, String innings, String century, String fifties, String highest) {
        this.name = name;
        this.runs = runs;
        this.fours = fours;
        this.sixes = sixes;
        this.strike_rate = strike_rate;
        this.economy = economy;
        // The space after "this." is legal Java; this still assigns the matches field.
        this. matches= matches;
        this.innings = innings;
        this.century = century;
        this.fifties = fifties;
        this.highest = highest;
    }

    public String getBatsman_id() {
        return batsman_id;
    }

    public void setBatsman_id(String batsman_id) {
        this.batsman_id = batsman_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getBalls_faced() {
        return balls_faced;
    }

    public void setBalls_faced(String balls_faced) {
        this.balls_faced = balls_faced;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public String getSixes() {
        return sixes;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public String getStrike_rate() {
        return strike_rate;
    }

    public void setStrike_rate(String strike_rate) {
        this.strike_rate = strike_rate;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public String getRuns_conceded() {
        return runs_conceded;
    }

    public void setRuns_conceded(String runs_conceded) {
        this.runs_conceded = runs_conceded;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getEconomy() {
        return economy;
    }

    public void setEconomy(String economy) {
        this.economy = economy;
    }

    public String getDismissal() {
        return dismissal;
    }

    public void setDismissal(String dismissal) {
        this.dismissal = dismissal;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this. matches = matches;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getCentury() {
        return century;
    }

    public void setCentury(String century) {
        this.century = century;
    }

    public String getFifties() {
        return fifties;
    }

    public void setFifties(String fifties) {
        this.fifties = fifties;
    }

    public String getHighest() {
        return highest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }
}
