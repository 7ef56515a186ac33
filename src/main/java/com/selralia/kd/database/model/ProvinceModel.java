/*
 * Plain data holder for one province: its code, name and id as public strings.
 */
package com.selralia.kd.database.model;

/**
 * 省份实体类
 */
public class ProvinceModel {

    public String CODE;                                             //省份编号

    public String NAME;                                             //省份名字

    public String ID;

}
