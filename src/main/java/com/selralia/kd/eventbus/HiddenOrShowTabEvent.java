/*
 * Holds the visibility of a tab, a title and left and right items, plus the title text, as one
 * value object. All five fields are set together by the constructor, and each can be read and
 * changed on its own through a matching getter and setter. No field is checked or given a default,
 * so the title may be null.
 */
package com.selralia.kd.eventbus;

/**
 * 隐藏显示tab事件
 */

public class HiddenOrShowTabEvent {
    private boolean isShowTab;
    private boolean isShowTitle;
    private String title;
    private boolean isLeftShow;
    private boolean isRightShow;

    /**
     * Argument order is tab, title visibility, title text, left, right; swapping two of the
     * booleans still compiles, so callers must keep this order.
     */
    public HiddenOrShowTabEvent( boolean isShowTab, boolean isShowTitle,  String title,
                                boolean isLeftShow, boolean isRightShow) {
        this.isShowTab = isShowTab;
        this.isShowTitle = isShowTitle;
        this.title = title;
        this.isLeftShow = isLeftShow;
        this.isRightShow = isRightShow;
    }

    public boolean isShowTab() {
        return isShowTab;
    }

    public void setShowTab(boolean showTab) {
        isShowTab = showTab;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLeftShow() {
        return isLeftShow;
    }

    public void setLeftShow(boolean leftShow) {
        isLeftShow = leftShow;
    }

    public boolean isRightShow() {
        return isRightShow;
    }

    public void setRightShow(boolean rightShow) {
        isRightShow = rightShow;
    }
}
