/*
 * A product row in which sell_count is a String, while GoodDetailBean holds it as an int.
 */
package com.selralia.kd.beans;

public class GoodBean {

    public String title;
    public int productId;
    public String product_name;
    public String list_img;
    public String sell_price;
    public String sell_count;
}
