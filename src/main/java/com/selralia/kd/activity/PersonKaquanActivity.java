/*
 * Shows the user's deduction coupons in a vertical list and lets a tap on "use now" jump to a tab
 * of the main screen. The presenter's coupon request answers through model(), which replaces the
 * adapter's data. The adapter's useNow callback reads the tapped coupon. It opens a new
 * MainActivity on a tab chosen from the coupon's car type, then closes both the old main screen
 * and this page. ButterKnife fills recycleView in onCreate.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selralia.kd.R;
import com.selralia.kd.adapter.PersonKaquanAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.CouponBean;
import com.selralia.kd.presenter.PersonKaquanPresenter;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;

/**
 *  抵扣卡券
 */
public class PersonKaquanActivity extends ToolBarActivity<PersonKaquanPresenter> implements EntityView<ArrayList<CouponBean>> {

    /**
     * Filled by ButterKnife.bind in onCreate; the same view id is looked up again in the binding
     * class.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Created in initAllMembersView; model() and the useNow callback both read it, so it must
     * exist before coupon data arrives.
     */
    PersonKaquanAdapter personKaquanAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_common;
    }

    @Override
    protected String provideTitle() {
        return "抵扣卡券";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        // The adapter is attached before getCouponList is called, so a response delivered to
        // model() always finds an adapter to fill.
        personKaquanAdapter = new PersonKaquanAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(personKaquanAdapter);

        presenter.getCouponList();

        // useNow receives an adapter position and reads the coupon at that index from the
        // adapter's current data.
        personKaquanAdapter.setMyOnClickListener(new PersonKaquanAdapter.MyOnClickListener() {
            @Override
            public void useNow(int position) {
                CouponBean couponBean=personKaquanAdapter.getData().get(position);
                // Only coupons whose type_p is "3" and whose state_p is "1" lead anywhere; any
                // other coupon makes the tap do nothing. equals is called on these fields, so they
                // must not be null.
                if(couponBean.type_p.equals("3")){

                    if(couponBean.state_p.equals("1")){

                        // the car type selects the tab of the main screen to open
                        if(couponBean.type_car.equals("1")){
                            // type_car "1" opens tab index 2, "2" opens index 0 and "3" opens
                            // index 1. Any other value leaves the user on this page.
                            startActivity(new Intent(getContext(),MainActivity.class).putExtra("index",2));
                            // The earlier MainActivity is reached through its static field and
                            // finished. Only the freshly started one, on the chosen tab, remains.
                            MainActivity.mMainActivity.finish();
                            finishActivity();
                        }else  if(couponBean.type_car.equals("2")){
                            startActivity(new Intent(getContext(),MainActivity.class).putExtra("index",0));
                            MainActivity.mMainActivity.finish();
                            finishActivity();
                        }else  if(couponBean.type_car.equals("3")){
                            startActivity(new Intent(getContext(),MainActivity.class).putExtra("index",1));
                            MainActivity.mMainActivity.finish();
                            finishActivity();
                        }
                    }

                }


            }
        });
    }

    @Override
    public PersonKaquanPresenter createPresenter() {
        return new PersonKaquanPresenter();
    }

    @Override
    public void model(ArrayList<CouponBean> model) {
        // setNewData replaces the whole list, so a repeat request never duplicates coupons.
        personKaquanAdapter.setNewData(model);
        personKaquanAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigns recycleView from the layout set up by super.onCreate.
        ButterKnife.bind(this);
    }
}
