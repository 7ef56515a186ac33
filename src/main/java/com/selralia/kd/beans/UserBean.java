/*
 * Flat user record with public mutable fields. memberId is a String, ids for province, city and
 * district are ints, and money is a double.
 */
package com.selralia.kd.beans;

public class UserBean {

    /**
     * memberId is a String here, while other classes such as TeamBean.MemberBean type it as int.
     */
    public String memberId;

    public String ligntime;
    public String session_key;
    public String openid_wx;
    public String nickName;
    public String tel;
    public double money;
    public String image_head;
    public String sex;
    public String home_addr;
    public String com_addr;
    public int is_feng;
    /**
     * Both address coordinate pairs are Strings that need parsing before numeric use.
     */
    public String home_addr_lng;
    public String home_addr_lat;
    public String com_addr_lng;
    public String com_addr_lat;

    public String password;
    public String site;
    public String trade;
    public int province_id;
    public int city_id;
    public int district_id;

    public String province_name;
    public String city_name;
    public String district_name;
    public int integral;
    /**
     * town_id is typed Object while town_name is a String, so callers check its runtime type
     * before use.
     */
    public Object town_id;
    public String town_name;


    public String qrcode;
    public String code;
    public String is_reg_red;
    public String addtime;
    public String address_t;
    public String lat;
    /**
     * lat and lng are a separate pair from the home and company coordinates.
     */
    public String lng;

}
