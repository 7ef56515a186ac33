/*
 * A Serializable district entry with an id, a level, a parent id and an isChecked flag that starts
 * false.
 */
package com.selralia.kd.beans;

import java.io.Serializable;

public class CityBean implements Serializable
{
    public String district;
    public int district_id;
    public int level;
    public int pid;
    public boolean isChecked=false;
}
