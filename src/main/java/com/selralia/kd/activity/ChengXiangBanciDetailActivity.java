/*
 * Loads the order named by orderId through the presenter, which answers in model, and rebuilds the
 * whole screen from that answer. initAllMembersView must run first: it binds the views, creates
 * the adapter, registers on the default EventBus and sends the first request. Boarding and
 * cancelling go through the presenter too, which answers in confirmGeton (reload) or cancelSuccess
 * (close). An OrderEvent also triggers a reload, and the EventBus registration made at start is
 * undone in onDestroy.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PhoneUtils;
import com.lxj.xpopup.XPopup;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengXiangBanciDetailAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChengXiangBanciDetailBean;
import com.selralia.kd.beans.OrderEvent;
import com.selralia.kd.presenter.ChengXiangBanciDetailPresenter;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.ChengxiangEntityView;
import com.selralia.kd.widget.MyConfirmPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城乡订单详情 of the order in the "orderid" extra: its state, the stops of its line in the riding
 * direction (the member's stops and the bus marked), the driver. Waiting at the stop, the member
 * confirms boarding or cancels; before paying, cancels. A changed order (OrderEvent) is read again.
 */
public class ChengXiangBanciDetailActivity extends ToolBarActivity<ChengXiangBanciDetailPresenter> implements ChengxiangEntityView<ChengXiangBanciDetailBean> {

    /** Order states 0 to 5, as in the order list. */
    private static final String[] STATES = {"待支付", "待上车", "已上车", "待评价", "已完成", "已取消"};

    /**
     * Every view field is looked up by id in initAllMembersView, so all are null until that method
     * runs.
     */
    TextView tvOrderState;
    TextView tvContent;
    TextView tvQidian;
    TextView tvZhongdian;
    RecyclerView recycleView;
    ImageView ivSijiHead;
    TextView tvSijiName;
    TextView tvChepai;
    TextView tvSijiFen;
    TextView tvJiedan;
    ImageView ivCall;
    TextView tvConfirmGeton;
    TextView tvCancelOrder;

    /**
     * Holds the horizontal row of stops; model gives it both the whole bean and the bean's site
     * list.
     */
    ChengXiangBanciDetailAdapter adapter;
    /**
     * Read from the "orderid" extra and sent with every request: details, boarding and cancelling.
     */
    String orderId;
    /**
     * Taken from the driver in the latest answer, so it stays null until the first details arrive.
     */
    String driverTel;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengxiang_order_detail;
    }

    @Override
    protected String provideTitle() {
        return "订单详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ChengXiangBanciDetailPresenter createPresenter() {
        return new ChengXiangBanciDetailPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        tvOrderState = findViewById(R.id.tv_order_state);
        tvContent = findViewById(R.id.tv_content);
        tvQidian = findViewById(R.id.tv_qidian);
        tvZhongdian = findViewById(R.id.tv_zhongdian);
        recycleView = findViewById(R.id.recycle_view);
        ivSijiHead = findViewById(R.id.iv_siji_head);
        tvSijiName = findViewById(R.id.tv_siji_name);
        tvChepai = findViewById(R.id.tv_chepai);
        tvSijiFen = findViewById(R.id.tv_siji_fen);
        tvJiedan = findViewById(R.id.tv_jiedan);
        ivCall = findViewById(R.id.iv_call);
        tvConfirmGeton = findViewById(R.id.tv_confirm_geton);
        tvCancelOrder = findViewById(R.id.tv_cancel_order);
        // The activity itself is the listener for all three views; onClick tells them apart by
        // view id.
        ivCall.setOnClickListener(this);
        tvConfirmGeton.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);

        orderId = getIntent().getStringExtra("orderid");
        adapter = new ChengXiangBanciDetailAdapter();
        // HORIZONTAL makes the stops scroll sideways in one row.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleView.setAdapter(adapter);
        // EventBus throws if a subscriber is registered twice, so registration is skipped when it
        // already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // First load; the answer arrives in model.
        presenter.getChengXiangOrderDetails(orderId);
    }

    @Override
    public void model(ChengXiangBanciDetailBean bean) {
        // The state comes as a string and is used as an index into STATES, e.g. "1" gives
        // STATES[1], "待上车".
        int state = Integer.parseInt(bean.order.state);
        tvOrderState.setText(STATES[state]);
        tvContent.setText(bean.content);
        tvQidian.setText(bean.order.start_address);
        tvZhongdian.setText(bean.order.end_address);
        TextUtil.getImagePath(getContext(), bean.driver.image_head, ivSijiHead, 1);
        tvSijiName.setText(bean.driver.nickName);
        tvChepai.setText(bean.driver.carnumber);
        // Suffixes are added as text, e.g. a star of 5 shows "5分".
        tvSijiFen.setText(bean.driver.star + "分");
        tvJiedan.setText(bean.driver.order_count + "单");
        driverTel = bean.driver.tel;
        // the adapter reads the order's stops from the bean, so it gets the bean before the rows
        adapter.setData(bean);
        // setNewData replaces the rows with this answer's stops.
        adapter.setNewData(bean.site);
        adapter.notifyDataSetChanged();
        // Boarding can be confirmed only in state 1, and cancelling is offered only in states 0
        // and 1; e.g. state 2 (已上车) hides both buttons.
        tvConfirmGeton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        tvCancelOrder.setVisibility(state == 0 || state == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // Dials whatever number the last answer gave.
                PhoneUtils.dial(driverTel);
                break;
            case R.id.tv_confirm_geton:
                // The presenter answers in confirmGeton.
                presenter.user_chengxiang_geton(orderId);
                break;
            case R.id.tv_cancel_order:
                // The order is cancelled only from the popup's confirm callback; closing the popup
                // any other way sends nothing.
                MyConfirmPopup myConfirmPopup = new MyConfirmPopup(getContext(), "确定取消吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup).show();
                myConfirmPopup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        // The presenter answers in cancelSuccess.
                        presenter.user_chengxiang_cancel_orders(orderId);
                    }
                });
                break;
        }
    }

    @Override
    public void confirmGeton() {
        ToolsUtils.showToastSuccess(getContext(), "上车成功");
        // Reloads so the new state updates the text and hides the boarding button.
        presenter.getChengXiangOrderDetails(orderId);
    }

    @Override
    public void cancelSuccess() {
        ToolsUtils.showToastSuccess(getContext(), "取消成功");
        // A cancelled order is not reloaded; the screen closes instead.
        finishActivity();
    }

    /**
     * Runs on the main thread because the reload ends in view updates; any OrderEvent reloads this
     * order, whatever order the event is about.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        presenter.getChengXiangOrderDetails(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding the destroyed activity and delivering events to
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
