package com.selralia.kd.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The chosen seats of one leg, handed from the seat screens to the confirm screen as an Intent
 * extra.
 */
public class XuanzuouBean implements Serializable {

    public List<Integer> mList;

    public List<Integer> getmList() {
        return mList;
    }

    public void setmList(List<Integer> mList) {
        this.mList = mList;
    }
}
