/*
 * Feeds a wheel picker from a list of city beans and shows each bean's district as the item text.
 */
package com.selralia.kd.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.selralia.kd.beans.CityBean;

import java.util.List;

public class CityAdapter implements WheelAdapter<String> {

    List<CityBean> cityBeanList;

    public CityAdapter(List<CityBean> cityBeanList) {
        this.cityBeanList = cityBeanList;
    }
    /**
     * Swaps the list reference without copying it. The picker sees the new items the next time it
     * asks for the count or an item.
     */
    public void setData(List<CityBean> cityBeanList){
        this.cityBeanList = cityBeanList;
    }
    @Override
    public int getItemsCount() {
        return cityBeanList.size();
    }

    @Override
    public String getItem(int index) {
        return cityBeanList.get(index).district;
    }

    @Override
    public int indexOf(String o) {
        return 0;
    }
}
