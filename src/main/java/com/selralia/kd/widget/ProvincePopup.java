/*
 * Bottom sheet that shows pList on a single wheel and reports which position the user settled on.
 * onCreate, which runs when the popup is shown, binds the views, fills the wheel with each bean's
 * district text and keeps provinceIndex updated from the wheel's selection listener. Confirm
 * closes the popup and passes provinceIndex to the listener given to setMyOnClickListener. The
 * close icon only dismisses.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.adapter.StringAdapter;
import com.selralia.kd.beans.ProvinceBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class ProvincePopup extends BottomPopupView {
    @BindView(R.id.wheel)
    WheelView wheel;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;
    /**
     * Starts at 0 to match setCurrentItem(0), so confirming without scrolling reports 0.
     */
    int provinceIndex=0;
    List<ProvinceBean> pList;
    StringAdapter stringAdapter;

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public ProvincePopup(@NonNull Context context,List<ProvinceBean> pList) {
        super(context);
        this.pList=pList;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must follow super.onCreate(), which puts the layout from getImplLayoutId() in place.
        // Before this call the view fields are null.
        ButterKnife.bind(this);
        // Row i shows pList.get(i).district, so a wheel index is also a pList index. With three
        // beans, stopping on the second row yields 1. pList must not be null here.
        List<String>list=new ArrayList<>();
        for (ProvinceBean bean:pList){
            list.add(bean.district);
        }
        stringAdapter=new StringAdapter(list);
        wheel.setAdapter(stringAdapter);
        // Non-cyclic, so the indexes stay in 0..size-1 and never wrap.
        wheel.setCyclic(false);
        wheel.setCurrentItem(0);
        wheel.setDividerColor(getContext().getResources().getColor(R.color.colorLine));
        wheel.setTextColorCenter(getContext().getResources().getColor(R.color.theme_black));
        wheel.setTextSize(16);
        wheel.setItemsVisibleCount(5);
        wheel.setLineSpacingMultiplier(3);
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                provinceIndex=index;
            }
        });
        wheel.getCurrentItem();
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_one_wheel_popup_province;
    }

    public interface MyOnClickListener{
       void confirm(int province);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                myOnClickListener.confirm(provinceIndex);
                break;
        }
    }
}
