/*
 * Plain data holder for one district: code, name, id and the code of its city.
 */
package com.selralia.kd.database.model;

/**
 * 区县实体类
 */
public class DistrictModel {

    public String CODE;                                                 //地区编号

    public String NAME;                                                 //地区名称

    public String ID;

    public String CITY_CODE;

}
