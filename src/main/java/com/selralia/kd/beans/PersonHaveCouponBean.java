/*
 * count is a boxed Integer, null rather than 0 when unset. coupon_list holds CouponBean.
 */
package com.selralia.kd.beans;

import java.util.List;

public class PersonHaveCouponBean {

    public Integer count;
    public List<CouponBean> coupon_list;

}
