/*
 * Lists contacts, showing each contact's remark as the name and its phone number. Tapping a row's
 * call icon passes that contact's phone string to the listener set through setMyOnClicKListener.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.LianxirenBean;

public class SecurityAdapter extends BaseQuickAdapter<LianxirenBean, BaseViewHolder> {
    MyOnClicKListener myOnClicKListener;

    public void setMyOnClicKListener(MyOnClicKListener myOnClicKListener) {
        this.myOnClicKListener = myOnClicKListener;
    }

    public SecurityAdapter() {
        super(R.layout.ui_activity_person_security_jinji_tel_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LianxirenBean item) {
        helper.setText(R.id.tv_name, item.remark);
        helper.setText(R.id.tv_tel, item.phone);
        // The listener is replaced on each bind and captures the bound item, so a tap reports the
        // phone of the contact the row currently shows, without a lookup by position.
        helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnClicKListener.click(item.phone);
            }
        });
    }

    public interface MyOnClicKListener {
        void click(String mobile);
    }
}
