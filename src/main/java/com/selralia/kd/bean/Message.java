/*
 * A plain holder with getters and setters; unset fields read as 0 or null.
 */
package com.selralia.kd.bean;

/**
 * One system message: its time, title and text.
 */
public class Message {
    /**
     * A long time value whose unit is set by whoever fills it.
     */
    private long addTime;
    private String title;
    private String content;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
