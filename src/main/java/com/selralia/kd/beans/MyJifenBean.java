/*
 * integral is a boxed Integer, so it stays null rather than 0 when unset.
 */
package com.selralia.kd.beans;

import java.util.List;

public class MyJifenBean {

    public Integer integral;
    public List<JifenBean> list;
}
