/*
 * Six String fields; distance is kept as text, not as a number.
 */
package com.selralia.kd.beans;

public class ChengXiangFuJinZhanDianBean {

    public String id;
    public String name;
    public String distance;
    public String name1;
    public String name2;
    public String line_id;
}
