/*
 * Serves a plain list of strings to a wheel picker. getItemsCount and getItem read straight from
 * the list, and setData replaces it so later reads use the new list.
 */
package com.selralia.kd.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class StringAdapter implements WheelAdapter<String> {
    List<String> stringList;

    public StringAdapter(List<String> s) {
        this.stringList = s;
    }

    public void setData(List<String> s) {
        this.stringList = s;
    }

    @Override
    public int getItemsCount() {
        return stringList.size();
    }

    @Override
    public String getItem(int index) {
        // index has to lie within the current list's bounds, or List.get throws.
        return stringList.get(index);
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
