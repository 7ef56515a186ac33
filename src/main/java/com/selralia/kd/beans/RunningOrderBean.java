/*
 * Two lists of OrderdetailBean, zu and kuai, each null until assigned.
 */
package com.selralia.kd.beans;

import java.util.List;

public class RunningOrderBean {
    public List<OrderdetailBean> zu;
    public List<OrderdetailBean> kuai;
}
