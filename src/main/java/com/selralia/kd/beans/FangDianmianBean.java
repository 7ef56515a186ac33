/*
 * A district entry with pid, district, district_id and level, plus a list of ZhanListBean items
 * whose fields are all Strings.
 */
package com.selralia.kd.beans;

import java.util.List;

public class FangDianmianBean {


    public int pid;
    public String district;
    public int district_id;
    public int level;


    /**
     * This list may be null, so check it before iterating.
     */
    public List<ZhanListBean> zhan_list;


    public static class ZhanListBean {
        public String name;
        public String indexZimu;
        public String id;
        public String shou;
    }
}
