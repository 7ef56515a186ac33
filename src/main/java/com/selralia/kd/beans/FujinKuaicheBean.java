/*
 * Has the same fields as FujinChuzucheBean in a different order, but it is a separate type.
 */
package com.selralia.kd.beans;

public class FujinKuaicheBean {

    public String realname;
    public String car_brand;
    public String carnumber;
    public String nickname;
    public String image_head;
    public String lat;
    public String lng;
    public String fr;
    public String sex;
    public String car_direction;
    /**
     * The nickName and nickname fields are separate fields, because Java names are case-sensitive.
     */
    public String nickName;
    public String tel;
}
