/*
 * Loads the signed-in user's unfinished orders and shows them as a list; tapping a row tells the
 * server which order is active, posts a typed event on EventBus and closes the screen. onCreate
 * calls pullPageData, which gives the same JSONArray to both the list adapter and the click
 * listener, so a row position maps to the same order element in both. Both of them sort orders by
 * the "state" field into three groups (0; 1, 2 and 10; 3 and 4), and each group is parsed by Gson
 * into its own bean type. Any other state gets a row with no text and no action on tap.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.netty.nettybean.RobOrderSuccessRsp;
import com.selralia.kd.netty.nettybean.StartBillingRsp;
import com.selralia.kd.netty.nettybean.WaitForTheReply;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 当前行程界面
public class CurrentTripActivity extends BaseActivity {

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;
    @ViewID(id = R.id.current_trip_tv_title)
    private TextView tv_title;
    @ViewID(id = R.id.current_trip_lv)
    private ListView lv_trip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before init() so that the layout's views exist when init recolors
        // right_btn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_trip);
        initViews();
        init();
        initEvents();
        //根据userid获取当前订单数据
        pullPageData();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("当前行程", R.mipmap.current_trip_back_btn, "");
        right_btn.setTextColor(getResources().getColor(R.color.color_txt_6));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
    /*
     *根据用户获取异常数据
     */
    private void getErrorDataForUser() {
        RequestManager.getErrorDataForUser(Utils.toInt(GlobalData.getInstance().getUserId()), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                JSONObject jsonObject = response.getJsonObject();
                //根据该字段判断有无异常数据
                if (jsonObject.optInt("isTriver") == 1) {
                    pullPageData();
                } else {
                    tv_title.setText("当前无未完成的行程");
                }
            }
        });
    }

    /*
    * 拉取主页信息
    * */
    private void pullPageData() {
        final String userId = GlobalData.getInstance().getUserId();
        // No request is sent without a stored user id. "".equals(userId) returns false for null,
        // so the following null check still catches that case.
        if ("".equals(userId) || userId == null) {
            return;
        }
        RequestManager.pullPageDatas(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                JSONArray jsonArray = response.getJsonArray();
                // An empty array only changes the title text, and the list keeps no adapter.
                if (jsonArray.length() < 1) {
                    tv_title.setText("当前无未完成的行程");
                } else {
                    // Adapter and listener share one array, so position i in the list and element
                    // i on click are the same order.
                    lv_trip.setAdapter(new TripListViewAdapter(jsonArray));
                    lv_trip.setOnItemClickListener(new TripListViewOnItemClickListener(jsonArray));
                }
            }

            @Override
            public void onError(Call request, String e) {
                // After the base handling, the error text is shown to the user as a toast.
                super.onError(request, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    /**
     * Builds each row straight from the JSON element at the same index; the row count follows the
     * array length.
     */
    private class TripListViewAdapter extends BaseAdapter {
        private JSONArray jsonArray;
        private LayoutInflater mInflater = LayoutInflater.from(CurrentTripActivity.this);

        public TripListViewAdapter(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public int getCount() {
            return jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View orderView = mInflater.inflate(R.layout.item_order_list, null);
            TextView tv_time = (TextView) orderView.findViewById(R.id.tv_time);
            TextView tv_statu = (TextView) orderView.findViewById(R.id.tv_statu);
            TextView tv_start_location = (TextView) orderView.findViewById(R.id.tv_start_location);
            TextView tv_end_location = (TextView) orderView.findViewById(R.id.tv_end_location);
            TextView tv_delete = (TextView) orderView.findViewById(R.id.tv_delete);
            TextView tv_cancel = (TextView) orderView.findViewById(R.id.tv_cancel);
            TextView tv_pay = (TextView) orderView.findViewById(R.id.tv_pay);
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                //订单状态
                int orderState = jsonObject.optInt("state");
                // States other than 0, 1, 2, 3, 4 and 10 match no case, so their row keeps the
                // layout's default texts.
                switch (orderState) {
                    case 0: {
                        WaitForTheReply waitForTheReply = new Gson().fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                        }.getType());

                        // getString throws when "createdate" is missing. The catch below then
                        // returns the row before any address is set.
                        tv_time.setText(jsonObject.getString("createdate"));
                        tv_start_location.setText(waitForTheReply.getStartAdd());
                        tv_end_location.setText(waitForTheReply.getEndAdd());
                        tv_statu.setText("等待应答");
                    }
                    break;
                    case 1:
                    case 2:
                    case 10: {
                        RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                        RobOrderSuccessRsp.ConBean conBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                        }.getType());
                        tv_time.setText(jsonObject.getString("createdate"));
                        tv_start_location.setText(conBean.getStartAdd());
                        tv_end_location.setText(conBean.getEndAdd());
                        // The three states share one bean type and differ only in their label: 1
                        // waiting for pickup, 2 arrived at the pickup point, 10 booked order
                        // waiting to travel.
                        if (orderState == 1) {
                            tv_statu.setText("等待接驾");
                        } else if (orderState == 2) {
                            tv_statu.setText("到达预约地点");
                        } else if (orderState == 10){
                            tv_statu.setText("预约订单待出行");
                        }

                    }
                    break;
                    case 3:
                    case 4: {
                        StartBillingRsp startBillingRsp = new StartBillingRsp();
                        StartBillingRsp.ConBean startconBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                        }.getType());
                        tv_time.setText(jsonObject.getString("createdate"));
                        tv_start_location.setText(startconBean.getStartAdd());
                        tv_end_location.setText(startconBean.getEndAdd());
                        // State 3 is labelled billing started and state 4 billing ended.
                        if (orderState == 3) {
                            tv_statu.setText("开始计费");
                        } else if (orderState == 4) {
                            tv_statu.setText("结束计费");
                        }

                    }
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return orderView;
        }
    }

    /**
     * Handles taps on a row; each order state it knows becomes a different event on EventBus.
     */
    private class TripListViewOnItemClickListener implements AdapterView.OnItemClickListener {
        private JSONArray jsonArray;

        public TripListViewOnItemClickListener(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                // JSONArray.get throws JSONException when no value is at index i; the catch below
                // then only logs it.
                final JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // 更新活动订单后按订单状态分发事件
                RequestManager.updateActiveOrder(StringUtil.isEmpty(jsonObject.getString("ordernum")) ? "" : jsonObject.getString("ordernum"), new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData response) {
                        // The state is read from the tapped element, not from the server response,
                        // whose body is not used here.
                        int state = jsonObject.optInt("state");
                        switch (state) {
                            case 0: {
                                WaitForTheReply waitForTheReply = new Gson().fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                                }.getType());
                                // Subscribers receive the parsed bean, and then this screen
                                // closes; each state handled below closes it the same way.
                                EventBus.getDefault().post(waitForTheReply);
                                CurrentTripActivity.this.finish();
                            }
                            break;
                            case 1:
                            case 2:
                            case 10: {
                                RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                                RobOrderSuccessRsp.ConBean conBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                                }.getType());
                                // The parsed ConBean is wrapped with setCon so that subscribers
                                // get the RobOrderSuccessRsp wrapper type.
                                robOrderSuccessRsp.setCon(conBean);
                                EventBus.getDefault().post(robOrderSuccessRsp);
                                CurrentTripActivity.this.finish();
                            }
                            break;
                            case 3:
                            case 4: {
                                StartBillingRsp startBillingRsp = new StartBillingRsp();
                                StartBillingRsp.ConBean startconBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                                }.getType());
                                // Same wrapping as above, but into StartBillingRsp for the billing
                                // states.
                                startBillingRsp.setCon(startconBean);
                                EventBus.getDefault().post(startBillingRsp);
                                CurrentTripActivity.this.finish();
                            }
                            break;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home/up button acts like back. True is returned for every item, so every menu
        // selection counts as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
