/*
 * Bottom sheet that lists addresses and returns the id of the one the user picks. onCreate shows
 * mList, preselects the bean whose is_default is 1, and keeps addressId and each bean's isChecked
 * flag in step as rows are tapped. Confirm passes addressId to the listener, or shows a failure
 * toast when none is chosen. The add button opens AddressAddActivity and closes the popup, and
 * cancel just closes it.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.AddressAddActivity;
import com.selralia.kd.adapter.MyAddressTwoAdapter;
import com.selralia.kd.beans.MyAddressBean;
import com.selralia.kd.utils.ToolsUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.List;

public class ShouhuoAddressPopup extends BottomPopupView {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_add)
    XUIAlphaTextView tvAdd;
    List<MyAddressBean> mList;
    MyAddressTwoAdapter myAddressTwoAdapter;
    /**
     * Null until a default address is found or a row is tapped. Confirm checks it to choose
     * between the toast and the callback.
     */
    Integer addressId;

    MyOnClickListener myOnClickListener;
    public void setMyOnClickListener(MyOnClickListener myOnClickListener){
        this.myOnClickListener=myOnClickListener;
    }
    public ShouhuoAddressPopup(@NonNull Context context,List<MyAddressBean> mList) {
        super(context);
        this.mList=mList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        myAddressTwoAdapter=new MyAddressTwoAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(myAddressTwoAdapter);
        // If several beans have is_default == 1, each gets isChecked and addressId ends at the
        // last one. With none, addressId stays null. For example, [A id 5 default 0, B id 9
        // default 1] gives addressId 9 with B checked.
        for(MyAddressBean bean:mList){
            if(bean.is_default==1){
                addressId=bean.addressId;
                bean.isChecked=true;
            }
        }
        myAddressTwoAdapter.setNewData(mList);
        myAddressTwoAdapter.notifyDataSetChanged();
        myAddressTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyAddressBean bean=(MyAddressBean)adapter.getData().get(position);
                // Clearing every flag first keeps at most one row checked. Tapping A in the
                // example unchecks B, checks A and sets addressId to 5.
                for(MyAddressBean bean1:mList){
                    bean1.isChecked=false;
                }
                bean.isChecked=true;
                addressId=bean.addressId;
                // A full refresh, so the previously checked row also redraws unchecked.
                myAddressTwoAdapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_jifen_shouhuo_address_popup;
    }

    public interface MyOnClickListener{
        void onClick(Integer id);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm,R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_add:
                getContext().startActivity(new Intent(getContext(), AddressAddActivity.class));
                dismiss();
                break;
            case R.id.tv_confirm:
                // Neither branch calls dismiss(), so the popup stays open after the callback or
                // the toast.
                if(addressId==null){
                    ToolsUtils.showToastFailure(getContext(),"请选择收货地址");
                }else {
                    myOnClickListener.onClick(addressId);
                }

                break;
        }
    }
}
