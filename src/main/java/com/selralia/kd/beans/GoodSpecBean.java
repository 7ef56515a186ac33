/*
 * One spec option holding ids, a name, a String price and an int stock count.
 */
package com.selralia.kd.beans;

public class GoodSpecBean {

    public int specsId;
    public String specs_name;
    public String sell_price;
    public int store_count;
    public int productId;
}
