/*
 * Shows the coupons in a vertical RecyclerView through HaveCouponAdapter. The click handler works
 * on the same list that was given to the constructor. It clears every isChecked flag, sets the
 * flag of the tapped coupon, refreshes the rows, dismisses and reports the index. The beans are
 * changed in place, so the caller's beans carry the choice afterwards.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.HaveCouponAdapter;
import com.selralia.kd.beans.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Bottom sheet listing the user's coupons. Tapping one checks it alone, dismisses the sheet and
 * reports its position; the check stays on the bean, so the sheet shows it when opened again.
 */
public class HaveCouponPopup extends BottomPopupView {
    RecyclerView recycleView;
    /**
     * Holds the caller's list. The click handler writes the isChecked flags of its beans.
     */
    List<CouponBean> mList;
    HaveCouponAdapter haveCouponAdapter;

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public HaveCouponPopup(@NonNull Context context, List<CouponBean> mList) {
        super(context);
        this.mList = mList;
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
        recycleView = findViewById(R.id.recycle_view);
        haveCouponAdapter = new HaveCouponAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(haveCouponAdapter);
        haveCouponAdapter.setNewData(mList);
        haveCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one coupon checked.
                for (CouponBean bean : mList) {
                    bean.isChecked = false;
                }
                mList.get(position).isChecked = true;
                // Redraws all the rows, so the old check disappears and the new one shows.
                haveCouponAdapter.notifyDataSetChanged();
                dismiss();
                // The same position was used to index mList just above, so the caller can look up
                // the chosen coupon with it.
                myOnClickListener.click(position);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_have_coupon_popup;
    }

    public interface MyOnClickListener {
        void click(int position);
    }
}
