/*
 * A Serializable detail record that groups the current site, content text, one order, one driver
 * and a list of sites. The three nested types are inner (non-static) classes. Each instance
 * therefore holds a reference to an enclosing ChengXiangBanciDetailBean and must be created as
 * outer.new DetailOrder(). Serializing one nested instance also serializes its enclosing object.
 */
package com.selralia.kd.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ChengXiangBanciDetailBean implements Serializable {

    public String now_site;
    public String content;
    public DetailOrder order;
    public DriverBean driver;
    /**
     * This list may be null, so check it before iterating or indexing.
     */
    public ArrayList<DetailSite> site;

    public class DetailOrder implements Serializable {
        public String state;
        public String driver_id;
        public String memberId;
        public String start_address;
        public String end_address;
        public String line_id;
    }

    public class DriverBean implements Serializable {
        public String lng;
        public String lat;
        public int order_count;
        public String tel;
        public String nickName;
        public String star;//评分
        public String image_head;
        public String carnumber;//车牌号
    }

    public class DetailSite implements Serializable
    {
        public String name;
        public String id;
        public boolean isOnSite;
        public double lng;
        public double lat;

    }
}
