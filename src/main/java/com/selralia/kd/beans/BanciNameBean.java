package com.selralia.kd.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The run names handed from the run list to the seat and confirm screens as an Intent extra.
 */
public class BanciNameBean implements Serializable {

    public List<String> nameList;

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }
}
