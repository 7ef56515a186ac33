/*
 * Holds two lists of city pairs, tui and history; HistoryBean adds an orderId to the same four
 * fields.
 */
package com.selralia.kd.beans;

import java.util.List;

public class ChengjiTuijianlishiBean {

    /**
     * Either list may be null, so check it before iterating.
     */
    public List<TuiBean> tui;
    public List<HistoryBean> history;

    public static class TuiBean {
        public String end_city;
        public String start_city;
        public int city_end_id;
        public int city_start_id;
    }

    public static class HistoryBean {
        public String end_city;
        public String start_city;
        public int city_end_id;
        public int city_start_id;
        public int orderId;
    }
}
