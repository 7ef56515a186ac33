/*
 * A priced option with text amounts and an isCkecked flag that starts false.
 */
package com.selralia.kd.beans;

public class ChongBean {

    public int id;
    public String price;
    public String addtime;
    public String zeng_price;
    public boolean isCkecked = false;
}
