/*
 * Serializable address record with public fields.
 */
package com.selralia.kd.beans;

import java.io.Serializable;

public class MyAddressBean implements Serializable{

    public int addressId;
    public String area;
    public String address;
    public String trueName;
    public String tel;
    public int userid;
    public int is_default;
    /**
     * Boxed Boolean initialised to false, so a new instance never holds null here.
     */
    public Boolean isChecked =false;

}
