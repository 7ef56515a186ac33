/*
 * A run summary with a time, the current site, both endpoints, a site count and a list of named
 * sites.
 */
package com.selralia.kd.beans;

import java.util.List;

public class ChengxiangBanciActualBean {

    public String time;
    public String now_site;
    public String start_address;
    public String end_address;
    /**
     * This count is a separate field, not derived from site.size(), so the two can disagree.
     */
    public int site_count;


    public List<SiteBean> site;


    public static class SiteBean {
        public String name;
    }
}
