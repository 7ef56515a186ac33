/*
 * A plain holder with getters and setters for the two strings shown by the popup.
 */
package com.selralia.kd.beans;

/**
 * Title and text shown by the update popup.
 */
public class UpdateBean {

    public String title;
    public String content;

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
