package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;

import com.selralia.kd.R;
import com.selralia.kd.wheel.areapickerview.AddressBean;
import com.selralia.kd.wheel.areapickerview.AreaPickerView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Bottom sheet holding an AreaPickerView over the given region tree. Every pick is passed on to
 * the callback; a complete one also dismisses the sheet.
 */
public class AddressPopup extends BottomPopupView {
    List<AddressBean> addressBeans;
    AreaPickerView.AreaPickerViewCallback areaPickerViewCallback;
    int[] select;

    public AddressPopup(Context context, List<AddressBean> addressBeans) {
        super(context);
        this.addressBeans = addressBeans;
    }

    public void setAreaPickerViewCallback(AreaPickerView.AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * Indexes of an earlier pick to start from, or null to start from the provinces.
     */
    public void setSelect(int[] select) {
        this.select = select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final AreaPickerView areaPickerView = findViewById(R.id.area_picker);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... value) {
                if (value.length == 3) {
                    dismiss();
                }
                areaPickerViewCallback.callback(value);
            }
        });
        areaPickerView.setData(addressBeans, select);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_address_popup;
    }
}
