/*
 * Feeds a wheel picker from a list of ProvinceBean, using each entry's district string as the item
 * text. setData swaps the backing list, and getItemsCount and getItem read whichever list is
 * current when they are called.
 */
package com.selralia.kd.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.selralia.kd.beans.ProvinceBean;

import java.util.List;

public class ProvinceAdapter implements WheelAdapter<String> {
    List<ProvinceBean> provinceBeanList;

    public ProvinceAdapter(List<ProvinceBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
    }

    public void setData(List<ProvinceBean> provinceList) {
        this.provinceBeanList = provinceList;
    }

    @Override
    public int getItemsCount() {
        return provinceBeanList.size();
    }

    @Override
    public String getItem(int index) {
        // index has to lie within the current list's bounds, or List.get throws.
        return provinceBeanList.get(index).district;
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
