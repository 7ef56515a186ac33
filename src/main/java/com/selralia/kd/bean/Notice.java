/*
 * A plain holder with getters and setters and no checks; any field left unset reads as 0 or null.
 */
package com.selralia.kd.bean;

/**
 * One announcement: its id, time, title, mark, page address and whether it was read.
 */
public class Notice {
    private int id;
    private long addTime;
    private String title;
    private String mark;
    /**
     * The address of the announcement's page, kept as a string; this class does not open or check
     * it.
     */
    private String contenturl;
    /**
     * The read flag is an int rather than a boolean, so callers compare it with the code they
     * expect.
     */
    private int isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getContenturl() {
        return contenturl;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
