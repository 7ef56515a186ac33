/*
 * A Serializable entry with name, number, contact and address text, an int is_default and an
 * isChecked flag that starts false.
 */
package com.selralia.kd.beans;

import java.io.Serializable;

public class FapiaoTaitouListBean implements Serializable{

    public int id;
    public String name;
    public String content;
    public String number;
    public int type_k;
    public String open_name;
    public String open_number;
    public String tel;
    public String address;
    public String addtime;
    public int memberId;
    /**
     * This field defaults to 0 when unset, so an absent value reads the same as 0.
     */
    public int is_default;
    public String email;
    public boolean isChecked=false;
}
