/*
 * A Serializable bundle holding a free_juli text, a list of BanciBean endpoints, cars grouped
 * under fa_time, and two person records, lian and cheng. Every nested type is static and
 * Serializable, so the whole object graph can pass through Java serialization without
 * outer-instance references.
 */
package com.selralia.kd.beans;

import java.io.Serializable;
import java.util.List;

public class ChooseSeatBean  implements Serializable {

    public String free_juli;
    public List<BanciBean> banci;
    /**
     * Each CarBeanX groups its CarBean entries under one fa_time string.
     */
    public List<CarBeanX> car;
    public LianBean lian;
    public ChengBean cheng;

    public static class BanciBean  implements Serializable{
        public String start_lng;
        public String start_lat;
        public String start_place;
        public String end_lng;
        public String end_lat;
        public String end_place;
        public int belong_kua_id;
    }

    public static class CarBeanX  implements Serializable{
        public String fa_time;
        public List<CarBean> car;

        public static class CarBean  implements Serializable{
            public int id;
            public int driverId;
            public String you_price;
            /**
             * The you_price and yuan_price fields are Strings, so compare them only after parsing
             * both.
             */
            public String yuan_price;
            public int type;
            public int is_ding;
        }
    }

    /**
     * LianBean and ChengBean have identical fields but are separate types.
     */
    public static class LianBean implements Serializable{
        public int id;
        public int memberId;
        public int type;
        public String name;
        public String number;
        public String mobile;
        public String qin_name;
    }

    public static class ChengBean implements Serializable{
        public int id;
        public int memberId;
        public int type;
        public String name;
        public String number;
        public String mobile;
        public String qin_name;
    }
}
