/*
 * Loads the current user's recharge records from the server and lists them. onCreate triggers
 * getRechargeRecord, which shows a progress dialog and, on a non-empty JSON array, builds an
 * adapter that renders each element as amount, bonus and time rows. An empty array only produces a
 * toast, and no adapter is set.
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
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @ViewID(id = R.id.recharge_record_lv)
    private ListView lv_records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        initViews();
        init();
        initEvents();
        // The request is started after initViews has run, so the list view field is ready when the
        // response builds the adapter.
        getRechargeRecord();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("充值记录", R.mipmap.back_btn, null);
    }

    private void getRechargeRecord() {
        startProgressDialog("加载中...");
        RequestManager.getRechargeRecord2(Utils.toInt(GlobalData.getInstance().getUserId()), new
                HttpUtils.ResultCallback<ResultData>(){
                    @Override
                    public void onResponse(ResultData resultData) {
                        JSONArray jsonArray = resultData.getJsonArray();
                        // Only a non-empty array sets an adapter; for zero records the user sees a
                        // toast and the list is left as it was.
                        if (jsonArray.length() > 0) {
                            initListView(jsonArray);
                        } else {
                            Utils.showToast(mContext, "暂无充值记录");
                        }
                    }
                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                    @Override
                    public void onResult() {
                        // The dialog opened at the start of the request is dismissed here, not in
                        // onResponse or onError.
                        super.onResult();
                        stopProgressDialog();
                    }
                });
    }

    private void initListView(JSONArray jsonArray) {
        lv_records.setAdapter(new RechargeRecordListViewAdapter(jsonArray));
    }

    /**
     * Adapter backed directly by the JSONArray: the row count is the array length, and each row
     * reads its element by position. getItem and getItemId return placeholders, so callers cannot
     * get a record or a stable id from it.
     */
    private class RechargeRecordListViewAdapter extends BaseAdapter {

        private LayoutInflater mInflater = LayoutInflater.from(RechargeRecordActivity.this);
        private JSONArray jsonArray;

        public RechargeRecordListViewAdapter(JSONArray array) {
            this.jsonArray = array;
        }

        @Override
        public int getCount() {
            return jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so scrolling
            // builds fresh views each time.
            View itemView = mInflater.inflate(R.layout.item_lv_recharge_record, null);
            TextView tv_itemAmount = (TextView) itemView.findViewById(R.id.item_lv_recharge_record_tv_amount);
            TextView tv_itemGiveAway = (TextView) itemView.findViewById(R.id.item_lv_recharge_record_tv_giveaway);
            TextView tv_itemTime = (TextView) itemView.findViewById(R.id.item_lv_recharge_record_tv_time);
            try {
                // get throws JSONException for an index outside the array; that is caught below
                // and leaves the row with its layout's default text.
                JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                // optDouble gives NaN when the key is missing or not numeric, so such a record
                // shows NaN after the label, while optString falls back to an empty string for a
                // missing time.
                tv_itemAmount.setText("充值金额：" + jsonObject.optDouble("rechargerecord"));
                tv_itemGiveAway.setText("赠送金额：" + jsonObject.optDouble("bonus"));
                tv_itemTime.setText("充值时间：" + jsonObject.optString("rechargedata"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return itemView;
        }
    }
}
