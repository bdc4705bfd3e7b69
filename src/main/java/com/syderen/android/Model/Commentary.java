/*
 * Holds one ball-by-ball commentary entry as plain data. The constructor fills six fields.
 * inningTeam and fullScore have no constructor argument and stay null until their setters are
 * called. Every value except event is kept as text.
 */
package com.syderen.android.Model;

public class Commentary {

    private String endOfOver;
    private String overs;
    private String balls;
    /**
     * event is the only numeric field. Overs, balls and the score are Strings, so any arithmetic
     * on them needs the text parsed into a number first.
     */
    private int event;
    private String scorePerBall;
    private String commentaryPerBall;
    private String inningTeam;
    private String fullScore;

    /**
     * The parameter order is not the field order: balls comes fourth and overs fifth. Both are
     * Strings, so swapping those two arguments compiles and silently stores each in the other's
     * field.
     */
    public Commentary(String endOfOver, int event, String scorePerBall, String balls, String overs, String commentaryPerBall) {
        this.endOfOver = endOfOver;
        this.event = event;
        this.scorePerBall = scorePerBall;
        this.balls = balls;
        this.overs = overs;
        this.commentaryPerBall = commentaryPerBall;
    }

    public String getBalls() {
        return balls;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public String getEndOfOver() {
        return endOfOver;
    }

    public void setEndOfOver(String endOfOver) {
        this.endOfOver = endOfOver;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getScorePerBall() {
        return scorePerBall;
    }

    public void setScorePerBall(String scorePerBall) {
        this.scorePerBall = scorePerBall;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getInningTeam() {
        return inningTeam;
    }

    public void setInningTeam(String inningTeam) {
        this.inningTeam = inningTeam;
    }

    public String getCommentaryPerBall() {
        return commentaryPerBall;
    }

    public void setCommentaryPerBall(String commentaryPerBall) {
        this.commentaryPerBall = commentaryPerBall;
    }

    public String getFullScore() {
        return fullScore;
    }

    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }
}
