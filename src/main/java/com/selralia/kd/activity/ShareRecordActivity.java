/*
 * Loads the user's referral reward records when the screen opens and lists them. The reply's JSON
 * array is handed straight to an inner adapter, which reads each row's fields when the row is
 * drawn. An empty array shows a toast and leaves the list without an adapter. The screen reuses
 * the recharge record layout and row layout.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:推荐奖励记录页面
 */

public class ShareRecordActivity extends BaseActivity {
    @ViewID(id = R.id.recharge_record_lv)
    private ListView lv_records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        initViews();
        init();
        initEvents();
        // Fetched only here; nothing else in this class requests the records again.
        getRechargeRecord();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("推荐奖励记录", R.mipmap.back_btn, null);
    }

    private void getRechargeRecord() {
        startProgressDialog("加载中...");
        RequestManager.getShareRewardRecord(Utils.toInt(GlobalData.getInstance().getUserId()), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray jsonArray = resultData.getJsonArray();
                // Only a non-empty array gets an adapter; otherwise a toast reports that there are
                // no records.
                if (jsonArray.length() > 0) {
                    initListView(jsonArray);
                } else {
                    Utils.showToast(mContext, "暂无推荐奖励记录");
                }

            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }

            @Override
            public void onResult() {
                super.onResult();
                // Closes the dialog opened before the request.
                stopProgressDialog();
            }
        });

    }

    private void initListView(JSONArray jsonArray) {
        lv_records.setAdapter(new ShareRecordListViewAdapter(jsonArray));
    }

    private class ShareRecordListViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * The reply array itself backs the list; both row count and row content come from it.
         */
        private JSONArray jsonArray;

        public ShareRecordListViewAdapter(JSONArray ja) {
            mInflater = LayoutInflater.from(ShareRecordActivity.this);
            jsonArray = ja;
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
            // Every call inflates a new row and ignores the recycled view argument, so each draw
            // reads the JSON again.
            final View itemView = mInflater.inflate(R.layout.item_lv_recharge_record, null);
            TextView tv_itemAmount = (TextView) itemView.findViewById(R.id.item_lv_recharge_record_tv_amount);
            TextView tv_itemGiveaway = (TextView) itemView.findViewById(R.id.item_lv_recharge_record_tv_giveaway);
            TextView tv_itemTime = (TextView) itemView.findViewById(R.id.item_lv_recharge_record_tv_time);

            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // tjmz is the reward amount, shown with a yuan suffix: a value of 5 reads 奖励券额：5元,
                // and a missing key gives 0.
                tv_itemAmount.setText("奖励券额：".concat(jsonObject.optInt("tjmz") + "元"));
                tv_itemTime.setText("奖励时间：" + jsonObject.optString("rewarddate"));
            } catch (JSONException e) {
                // An index that cannot be read leaves the row with the layout's default texts.
                e.printStackTrace();
            }
            return itemView;
        }
    }
}
