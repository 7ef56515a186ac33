/*
 * A plain holder with getters and setters; no value is checked or limited.
 */
package com.selralia.kd.bean;

/**
 * One points record: its id, the points, when and why.
 */
public class ScoreDetail {
    private int id;
    /**
     * An int that can be negative, since this class does not limit it.
     */
    private int score;
    /**
     * A long time value whose unit is set by whoever fills it.
     */
    private long addTime;
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
