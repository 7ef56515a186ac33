/*
 * Region record with int ids that carries a list of ZhanListBean entries. zhan_list stays null
 * until assigned.
 */
package com.selralia.kd.beans;

import java.util.List;

public class SousuoZhandianBean {

    public int district_id;
    public String district;
    public int level;
    public int pid;
    public List<ZhanListBean> zhan_list;

    /**
     * Element type of zhan_list. Its coordinates are Strings and its ids are ints.
     */
    public static class ZhanListBean {

        public int id;
        public String name;
        public String zhan_address;
        public String zhan_lng;
        public String zhan_lat;
        public String indexZimu;
        public int city_id;
        public int district_id;
        public String addtime;
        public int province_id;
        public String city_name;
    }
}
