/*
 * Row with int rownum and memberId and a double money2.
 */
package com.selralia.kd.beans;

public class PaihangBean {
    public String image_head;
    public String nickName;
    public double money2;
    public int rownum;
    public int memberId;
}
