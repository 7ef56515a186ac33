/*
 * Groups two lists of GoodBean. Each list stays null until assigned.
 */
package com.selralia.kd.beans;

import java.util.List;

public class JifenIndexBean {

    public List<GoodBean> tui_list;
    public List<GoodBean> hot_list;
}
