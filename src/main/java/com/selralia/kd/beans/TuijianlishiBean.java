/*
 * Holds two lists, tui and history, of small place-pair records with int ids and String names.
 */
package com.selralia.kd.beans;

import java.util.List;

public class TuijianlishiBean {

    public List<TuiBean> tui;
    public List<HistoryBean> history;

    public static class TuiBean {

        public int belong_start_id;
        public String start_place;
        public int belong_end_id;
        public String end_place;
    }

    /**
     * Has TuiBean's fields plus ban_ci_name. The two classes are unrelated, so neither can stand
     * in for the other.
     */
    public static class HistoryBean {

        public int belong_start_id;
        public String start_place;
        public int belong_end_id;
        public String end_place;
        public String ban_ci_name;
    }

}
