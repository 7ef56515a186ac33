package com.selralia.kd.ridemodule.entity;

/**
 * One payment method in the list: its icon (a drawable resource id), title, description and
 * whether it is the chosen one.
 */
public class PayClass {
    private int imageView;
    private String title;
    private String content;
    private boolean isSelect;

    public int getImageView() {
        return imageView;
    }

    public void setImageView(int imageView) {
        this.imageView = imageView;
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

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
