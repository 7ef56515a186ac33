/*
 * Holds the three values behind plain getters and setters with no checks, so a field that is never
 * set reads as 0 or null.
 */
package com.selralia.kd.bean;

/**
 * One rating a driver received: when, the score and the comment.
 */
public class DriverEvaluation {
    private long addTime;
    /**
     * Stored exactly as given; this class enforces no range.
     */
    private int score;
    private String conten;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getConten() {
        return conten;
    }

    public void setConten(String conten) {
        this.conten = conten;
    }
}
