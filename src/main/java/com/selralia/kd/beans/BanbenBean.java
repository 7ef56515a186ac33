/*
 * A plain record of six public fields: the ints start at 0 and the Strings start at null.
 */
package com.selralia.kd.beans;

public class BanbenBean {

    public int id;
    public String type;
    public String oldversion;
    public String url;
    public int status;
    public String content;
}
