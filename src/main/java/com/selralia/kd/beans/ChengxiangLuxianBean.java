/*
 * A route record with shift and line ids, several text fields and a list of Site entries.
 */
package com.selralia.kd.beans;

import java.util.List;

public class ChengxiangLuxianBean {

    public int shift_id;
    public int line_id;


    public String start_site;
    public String stop_site;

    public String name1;
    public String buxing1;
    public String name2;
    public String buxing2;
    public String time;
    public String buxing;
    public String total;
    public String time2;
     /**
      * This field is a String here, unlike the int site_count in ChengxiangBanciActualBean.
      */
     public String site_count;


    public List<Site> sites;


    /**
     * An inner (non-static) class, so each Site needs an enclosing ChengxiangLuxianBean instance
     * to be created.
     */
    public class Site {

        public String name;
        public String lng;
        public String lat;

    }
}
