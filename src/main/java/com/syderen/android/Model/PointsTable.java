/*
 * Holds one team's row in a points table: a name, five int counts and a net run rate kept as text.
 * The only constructor requires every value, and setters can change each one later.
 */
package com.syderen.android.Model;

public class PointsTable {

    private String name;
    private int win;
    private int loss;
    private int played;
    private int nr;
    /**
     * netrr is the only value kept as a String. Comparing or ordering rows by it needs the text
     * parsed into a number first.
     */
    private String netrr;
    private int points;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getNr() {
        return nr;
    }

    public void setNr(int nr) {
        this.nr = nr;
    }

    public String getNetrr() {
        return netrr;
    }

    public void setNetrr(String netrr) {
        this.netrr = netrr;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * The second argument is played, stored in the field played that getPlayed and setPlayed read
     * and write. All counts are ints, so passing win in that slot compiles silently.
     */
    public PointsTable(String name, int played, int win, int loss, int nr, String netrr, int points) {
        // The assignments run in a different order from the parameters. Each one matches its field
        // by name, so the order has no effect.
        this.name = name;
        this.win = win;
        this.loss = loss;
        this.played = played;
        this.nr=nr;
        this.netrr = netrr;
        this.points = points;

    }
}
