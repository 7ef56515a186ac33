package com.selralia.kd.ridemodule.entity;

/**
 * One complaint reason in the list, and whether the user ticked it.
 */
public class ComplaintsClass {
    private String content;
    private boolean isSelect;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
