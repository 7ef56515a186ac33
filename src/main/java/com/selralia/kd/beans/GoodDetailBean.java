/*
 * Product detail with text fields, a list of image strings and a list of GoodSpecBean options.
 */
package com.selralia.kd.beans;

import java.util.List;

public class GoodDetailBean {

    public int productId;
    public String product_name;
    public String sell_price;
    public String title;
    public String list_img;
    public int sell_count;
    public String specs_name;
    public String video;
    public String video_img;
    public String product_intro;
    public String product_intro2;
    public List<String> img;
    /**
     * This list may be null; each GoodSpecBean in it carries its own sell_price and store_count.
     */
    public List<GoodSpecBean> specs;
}
