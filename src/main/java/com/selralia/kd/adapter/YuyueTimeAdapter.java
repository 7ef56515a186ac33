/*
 * Serves a list of time strings to a wheel picker. getItemsCount and getItem read the current
 * list, and setData swaps it for later reads.
 */
package com.selralia.kd.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class YuyueTimeAdapter implements WheelAdapter<String> {
    List<String> yuyueTimeList;

    public YuyueTimeAdapter(List<String> s) {
        this.yuyueTimeList = s;
    }

    public void setData(List<String> s) {
        this.yuyueTimeList = s;
    }

    @Override
    public int getItemsCount() {
        return yuyueTimeList.size();
    }

    @Override
    public String getItem(int index) {
        // index has to lie within the current list's bounds, or List.get throws.
        return yuyueTimeList.get(index);
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
