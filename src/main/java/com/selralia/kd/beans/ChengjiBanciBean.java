/*
 * A Serializable reply holding a list of names, a list of ListBean entries and an int type.
 * ListBean is static, so it can be built and serialized without an outer instance.
 */
package com.selralia.kd.beans;

import java.io.Serializable;
import java.util.List;

public class ChengjiBanciBean implements Serializable {

    public List<String> name;
    public List<ListBean> list;

    public int type;
    public static class ListBean implements Serializable{
        public String realname;
        public String carId;
        /**
         * The driverId field is an int while id is a String, so compare each with its own type.
         */
        public int driverId;
        public String addtime;
        public String fa_time;
        public String jie_time;
        public String id;// 路线id
        public String start_city;
        public String end_city;
        public String start_city_id;
        public String end_city_id;
        public String tel;
        public String start_lng;
        public String start_lat;
        public String start_place;
        public String end_lng;
        public String end_lat;
        public String end_place;
        public String name;// 司机姓名
        public String ban_ci_time;
        public int yu_number;
        public int car_number;
         public int dept_level;//是否中转0否 1是
        public String end_time;
        public int belong_start_id;
        public int belong_end_id;
        public int belong_kua_id;
        /**
         * This field is a boxed Double and may be null; auto-unboxing, as in double p =
         * entry.min_price, throws NullPointerException when it is absent.
         */
        public Double min_price;

    }
}
