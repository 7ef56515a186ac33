/*
 * Wraps one KuaBean that holds names and a list of entries. Those entries mirror
 * ChengjiBanciBean.ListBean but differ in type: id is an int and min_price is a String. Unlike
 * that class, none of these types is Serializable.
 */
package com.selralia.kd.beans;

import java.util.List;

public class ChengjiBanciZhongZhuanBean {

    /**
     * This field is null until assigned, so check it before reading kua.list.
     */
    public KuaBean kua;



    public static class KuaBean {
        public List<String> name;
        public List<ListBean> list;

        public static class ListBean {
            public String realname;
            public String addtime;
            public String fa_time;
            public String end_time;//拼趟结束时间
            public int id;
            public int belong_start_id;
            public int belong_end_id;
            public int belong_kua_id;
            public String start_city;
            public String end_city;
            public String start_city_id;
            public String end_city_id;
            public String start_lng;
            public String start_lat;
            public String start_place;
            public String end_lng;
            public String end_lat;
            public String end_place;
            public String ban_ci_time;
            public int yu_number;
            public int car_number;
            public String tel;
            public String carId;
            public int driverId;
            public int dept_level;//是否中转
            public String name;
            /**
             * This field is text here, so it must be parsed before arithmetic; null or empty text
             * throws.
             */
            public String min_price;
        }
    }
}
