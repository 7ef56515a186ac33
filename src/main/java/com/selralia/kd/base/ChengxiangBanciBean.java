package com.selralia.kd.base;

public class ChengxiangBanciBean {
    public String name;
    public String name1;
    public String name2;
    public String distance;

    public int id;

    /**
     * name : 高铁北站-托龙街道
     * name1 : 高铁北站
     * name2 : 托龙街道
     * distance : 66
     */



}
