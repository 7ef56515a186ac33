/*
 * Binds each CarType to an item_car_type_view row through BaseRecyclerAdapter, which is given the
 * layout id here and calls onBind for each row.
 */
package com.selralia.kd.adapter;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseRecyclerAdapter;
import com.selralia.kd.base.util.ViewHolder;
import com.selralia.kd.bean.CarType;

import java.util.List;

public class CarTypeAdapter extends BaseRecyclerAdapter<CarType> {


    public CarTypeAdapter(List<CarType> mData) {
        super(mData, R.layout.item_car_type_view);
    }

    @Override
    public void onBind(int position, CarType carType, ViewHolder holder) {
        // Brand and type names are joined with no separator, so brand "A" and type "B" show as
        // "AB".
        holder.setText(R.id.tv_content, carType.getBrandName() + carType.getTypeName());
    }
}
