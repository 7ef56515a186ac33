package com.selralia.kd.bean;

/**
 * A home banner: its image, its link and how the link opens (type).
 */
public class HomeAd {
    private String img;
    private String url;
    private int type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
