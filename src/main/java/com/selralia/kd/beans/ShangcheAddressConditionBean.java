/*
 * Serializable holder with public fields plus getter and setter pairs. banciList starts as an
 * empty ArrayList, so reading it before any set call gives an empty list, not null.
 */
package com.selralia.kd.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShangcheAddressConditionBean implements Serializable {
    public String free_juli;
    public List<ChooseSeatBean.BanciBean> banciList = new ArrayList<>();

    public List<ChooseSeatBean.BanciBean> getBanciList() {
        return banciList;
    }

    /**
     * Stores the given reference as is, so passing null replaces the empty default list with null.
     */
    public void setBanciList(List<ChooseSeatBean.BanciBean> banciList) {
        this.banciList = banciList;
    }

    public String getFree_juli() {
        return free_juli;
    }

    public void setFree_juli(String free_juli) {
        this.free_juli = free_juli;
    }
}
