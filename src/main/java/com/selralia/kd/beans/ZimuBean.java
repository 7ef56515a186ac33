package com.selralia.kd.beans;

/**
 * One letter of the station index and whether it is the selected one. The letter screen also
 * hands its letters to the station tags' adapter (adapter.LabelAdapter), which reads them as
 * stations: the letter is the station name.
 */
public class ZimuBean extends SousuoZhandianBean.ZhanListBean {

    public boolean isChecked;

    public ZimuBean(String name, boolean isChecked) {
        this.name = name;
        this.isChecked = isChecked;
    }
}
