// Stand-in for XUI CityPicker (com.xuexiang.citypicker.adapter.OnPickListener): what the picker
// reports.
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    /**
     * The picker wants the current city, to be handed to locationListener.
     */
    void onLocate(OnLocationListener locationListener);

    void onCancel();
}
