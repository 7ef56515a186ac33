/*
 * Row with int ids and levels. pid reads 0 when unset.
 */
package com.selralia.kd.beans;

public class ProvinceBean {
    public int district_id;
    public String district;
    public int level;//1省2市3镇
    public int pid;


}
