package com.selralia.kd.database.model;

/**
 * 城市实体类
 */
public class CityModel {
    public String CODE;//城市编号

    public String NAME;//城市名字

    public String ID;

    /**
     * Code of the province this city belongs to, matching ProvinceModel.CODE.
     */
    public String PROVINCE_CODE;//省份对应的编号

}
