/*
 * A flat record of identity, contact, vehicle and payment fields with no methods. No field has an
 * initializer, so the ints start at 0 and the Strings at null, and an int of 0 cannot be told
 * apart from a missing value.
 */
package com.selralia.kd.beans;

/**
 * Shares its simple name with nested DriverBean types in ChengjiOrderDetailBean.ListBean and
 * ChengXiangBanciDetailBean, so a class that uses more than one must qualify the names.
 */
public class DriverBean {

    public int driverId;
    public String realname;
    public String nickName;
    public String image_head;
    public String sex;
    public String tel;
    public String card_number;
    public String add_time;

    /**
     * This field is text here, unlike the double money in
     * ChengjiOrderDetailBean.ListBean.DriverBean, so it must be parsed before arithmetic.
     */
    public String money;

    public String carnumber;
    public String fr;
    public String car_brand;
    public String car_type;
    public int carId;
    public int car_state;
    public String car_xian;
    /**
     * The city_id2, district_id2 and province_id2 fields are ints, while their matching name
     * fields are Strings.
     */
    public int city_id2;

    public int district_id2;
    public int province_id2;
    public String province_name2;
    public String jiashizheng_date;
    public String car_people;
    public String engine_no;

    public String belong_car_name;
    public int realname_state;
    public String shenfenzheng_1;



    public String shenfenzheng_2;



    public int huo_type;


    /**
     * The price, like money, is text, so parse it before comparing or summing.
     */
    public String price;

    public String pay_time;
    public int payment;
    public int pay_state;


    public String qrcode;

    public int integral;
    public String jiashizheng_1;



    public String jiashizheng_2;





    public String driver_no;


    public String city_name2;

    public String district_name2;


    public String xingshizheng_1;
    public String xingshizheng_2;
    public String xingshizheng_date;



    public String car_zige_img;
    public String weight;
    public String size;



    public String fen_type;

    public String car_img_45;



    public String car_color;
    public String VIN;

    public String code;
    public String car_xian_img;


    public String car_yunshu_img;
    public String car_yingyun_img;


    public int kuai_car_type;
    public String car_type_f;


    public String openid_wx;


}
