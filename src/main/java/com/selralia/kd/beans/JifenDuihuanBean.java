/*
 * Record with public fields that embeds an AddressBean copy of the delivery address. Prices are
 * Strings and counters are ints.
 */
package com.selralia.kd.beans;

public class JifenDuihuanBean {

    public int product_id;
    public int addressId;
    public int userid;
    public int specsId;
    public int num;
    public String addtime;
    public String total_price;
    public int id;
    public int type_f;
    public String img;
    public String imgs;
    public int wan;
    public String specsId_name;
    public int shan;
    public int ling_state;
    /**
     * ling_time is typed Object, so callers must check its runtime type before casting.
     */
    public Object ling_time;
    public String kuaidi;
    public String number;
    public String bianma;
    public String product_name;
    public String dan_price;
    public AddressBean address;

    /**
     * AddressBean has MyAddressBean's fields minus isChecked and is not Serializable.
     */
    public static class AddressBean {

        public int addressId;
        public String area;
        public String address;
        public String trueName;
        public String tel;
        public int userid;
        public int is_default;
    }
}
