/*
 * Holds a list of names and a list of entries, each describing a scheduled run with cities,
 * places, seat counts and an is_complete code.
 */
package com.selralia.kd.beans;

import java.util.List;

public class ChengjiSaoCodeBean {
    public List<String> name;
    public List<ListBean> list;



    public static class ListBean {
        public int driverId;
        public String realname;
        public String carId;
        public String addtime;
        public String fa_time;
        public String jie_time;
        public String id;
        public String start_city;
        public String end_city;
        /**
         * This field is an int here, so fractional amounts cannot be stored, unlike the Double
         * min_price in ChengjiBanciBean.ListBean.
         */
        public int min_price;
        public String start_city_id;
        public String end_city_id;
        public String tel;
        public String start_lng;
        public String start_lat;
        public String start_place;
        public String end_lng;
        public String end_lat;
        public String end_place;
        public String name;
        public String ban_ci_time;
        public int yu_number;
        public int car_number;
        public String end_time;
        public int belong_start_id;
        public int belong_end_id;
        public int belong_kua_id;
        public int is_complete;//订单状态 2=已确认订车，3=已接送上车
        /**
         * These two fields are declared as Object, so their runtime types are not fixed here; they
         * are null when absent and should be cast only after an instanceof check.
         */
        public Object is_complete_time;
        public Object is_on_car_time;
    }
}
