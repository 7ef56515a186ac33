/*
 * Shows a list of Order objects, one recycled row per order, and lets the user act on each order
 * from its row. getView reuses a row's ViewHolder through the view tag and hands it the order at
 * that position. setValues copies the order's ids, type and state into the holder and picks the
 * status text and which of the cancel, pay and delete buttons are visible. The holder listens to
 * the buttons, so onClick works from the fields last written by setValues: it either sends a
 * request through RequestManager, whose success callback removes the order from mDatas and
 * refreshes the list, or opens a detail screen.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.activity.OrderDetail2Activity;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.Order;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.activity.HitchDriverOrderInfoActivity;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;

import java.util.List;

import okhttp3.Call;

public class OrderAdpter extends BaseObjectAdapter {

    public OrderAdpter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and given a holder only when no recycled view is passed in;
        // otherwise the holder stored in the view's tag is reused, so findViewById runs once per
        // row view.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mDatas holds untyped objects, so each entry must be an Order or this cast throws.
        Order detail = (Order) mDatas.get(position);
        holder.setValues(detail);
        return convertView;
    }

    /**
     * One instance per row view; because the view is recycled, its fields describe whichever order
     * was bound last, not the one it was created for.
     */
    private class ViewHolder implements View.OnClickListener {
        private TextView tv_time;
        private TextView tv_statu;
        private TextView tv_start_location;
        private TextView tv_end_location;
        private TextView tv_delete;
        private TextView tv_cancel;
        private TextView tv_pay;
        /**
         * Keep the button texts from the layout so that each bind can undo per-order text changes
         * left on a recycled row.
         */
        private CharSequence cancelLabel;
        private CharSequence payLabel;

        /**
         * orderId, orderType, state and priId are overwritten on every setValues call and decide
         * what onClick does.
         */
        private int orderId;
        private String orderType;
        private int state;
        private int priId;            //专车相关id

        public ViewHolder(View view) {
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_statu = (TextView) view.findViewById(R.id.tv_statu);
            tv_start_location = (TextView) view.findViewById(R.id.tv_start_location);
            tv_end_location = (TextView) view.findViewById(R.id.tv_end_location);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            cancelLabel = tv_cancel.getText();
            payLabel = tv_pay.getText();
            // The holder listens to all three buttons and tells them apart by view id in onClick.
            tv_cancel.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_pay.setOnClickListener(this);
        }

        public void setValues(Order detail) {
            tv_time.setText(TimeUtils.getCurrentTimeMillisecond(detail.getAddTime()));
            orderId = detail.getOrderId();
            priId = detail.getPriId();
            tv_start_location.setText(detail.getStartAdd());
            tv_end_location.setText(detail.getEndAdd());
            // The Order is stored as a tag on the delete and pay buttons, and the click handlers
            // read it back from there rather than from mDatas by position.
            tv_delete.setTag(detail);
            tv_pay.setTag(detail);
            state = detail.getState();
            orderType = detail.getOrderType();
            // Texts are reset first because the branches below change them only for some orders: a
            // row that last showed a state 0 order of type "6" still carries "取消发布" until it is
            // reset here.
            tv_cancel.setText(cancelLabel);
            tv_pay.setText(payLabel);

            // The state selects the status text and a single visible action; for example, state 1
            // shows "待出行" with only cancel, and states 6, 7 and 8 show only delete.
            if (state == 0) {          //发布中 需要取消按钮
                // Type "6" in state 0 shows "搜索中" and relabels cancel as "取消发布"; any other type
                // shows "发布中" with the layout's cancel text.
                if (!"6".equals(orderType)) tv_statu.setText("发布中");
                else if ("6".equals(orderType)) {
                    tv_statu.setText("搜索中");
                    tv_cancel.setText("取消发布");
                }
                tv_cancel.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            } else if (1 == state) {    //待出行 显示取消订单
                tv_statu.setText("待出行");
                tv_cancel.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            } else if (2 == state) {     //出行中
                tv_statu.setText("出行中");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            } else if (3 == state) {     //待支付
                tv_statu.setText("待支付");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
                // For type "6" the pay button reads "等待支付" instead of the layout label; states 4
                // and 5 keep the layout label.
                if ("6".equals(orderType)) {
                    tv_pay.setText("等待支付");
                }
            } else if (4 == state) {     //待支付
                tv_statu.setText("待支付");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
            } else if (5 == state) {     //待支付
                tv_statu.setText("待支付");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
            } else if (6 == state) {     //待评价
                tv_statu.setText("待评价");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
            } else if (7 == state) {    //已完成
                tv_statu.setText("已完成");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
            } else if (8 == state) {     //已取消
                tv_statu.setText("已取消");
                tv_cancel.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
            } else if (10 == state) {   //待服务 取消按钮
                tv_statu.setText("待服务");
                tv_cancel.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    // Cancel sends a request only for type "1", or for type "7" in state 0 or 1;
                    // any other type, or type "7" in another state, does nothing here.
                    if ("1".equals(orderType))
                        hitchCancelOrder();
                    else if ("7".equals(orderType)) {
                        // For type "7", state 0 cancels the published route by priId, while state
                        // 1 cancels the order by orderId.
                        if (state == 0)
                            updateProvidePathState();        //专车-取消发布路线
                        else if (state == 1)
                            driverCancelOrder();            //专车-取消单子
                    }

                    break;
                case R.id.tv_delete:
                    deleteOrder();
                    break;
                case R.id.tv_pay:
                    // Reads the order from the tag set in setValues, so the extras match the order
                    // currently shown in this row.
                    Order detail = (Order) tv_pay.getTag();
                    // Type "1" opens OrderDetail2Activity with the type fixed to "1", type "7"
                    // opens HitchDriverOrderInfoActivity with an int extra type of 1, and any
                    // other type opens OrderDetail2Activity with the order's own type string.
                    if ("1".equals(orderType)) {
                        mContext.startActivity(new Intent(mContext, OrderDetail2Activity.class)
                                .putExtra("orderId", detail.getOrderId())
                                .putExtra("orderType", "1"));
                    } else if ("7".equals(orderType)) {
                        mContext.startActivity(new Intent(mContext, HitchDriverOrderInfoActivity.class)
                                .putExtra("orderId", detail.getOrderId())
                                .putExtra("type", 1));
                    } else {
                        mContext.startActivity(new Intent(mContext, OrderDetail2Activity.class)
                                .putExtra("orderId", detail.getOrderId())
                                .putExtra("orderType", detail.getOrderType()));
                    }
                    // Runs right after startActivity in each of the three pay branches.
                    startSlideRightInAnim();
                    break;
            }
        }

        private void deleteOrder() {
            // Captured as final when the request starts, so the callback removes this order even
            // if the row is rebound to another order before the response arrives.
            final Order detail = (Order) tv_delete.getTag();
            RequestManager.deleteOrder(detail.getOrderId(), detail.getOrderType(), new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    Utils.showToast(mContext, resultData.getMessage());
                    // remove(Object) drops the first entry equal to this order, and
                    // notifyDataSetChanged then redraws the list without it.
                    mDatas.remove(detail);
                    notifyDataSetChanged();
                }

                @Override
                public void onError(Call call, String e) {
                    // After the superclass handling the error text is shown as a toast, and the
                    // list stays unchanged.
                    super.onError(call, e);
                    Utils.showToast(mContext, e);
                }

                @Override
                public void onResult() {
                    super.onResult();

                }
            });
        }

        private void hitchCancelOrder() {
            // Reads the delete button's tag, which setValues sets to the same Order as the pay
            // tag, so the entry removed on success is the order bound to this row.
            final Object detail = tv_delete.getTag();
            // The request is sent only when orderId is not -1; with -1 the tap has no effect.
            if (orderId != -1)
                RequestManager.hitchCancelOrder(orderId, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        Utils.showToast(mContext, resultData.getMessage());
                        mDatas.remove(detail);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                });
        }


        private void updateProvidePathState() {  //取消专车发布路线
            final Object detail = tv_delete.getTag();
            // Keyed by priId instead of orderId; a priId of -1 skips the request.
            if (priId != -1)
                RequestManager.updateProvidePathState(priId, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        Utils.showToast(mContext, resultData.getMessage());
                        mDatas.remove(detail);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                });

        }

        private void driverCancelOrder() { //取消专车单子 订单
            final Object detail = tv_delete.getTag();
            // Same flow as hitchCancelOrder, but through RequestManager.driverCancelOrder.
            if (orderId != -1)
                RequestManager.driverCancelOrder(orderId, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        Utils.showToast(mContext, resultData.getMessage());
                        mDatas.remove(detail);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                });
        }
    }

}
