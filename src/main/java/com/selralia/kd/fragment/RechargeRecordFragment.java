/*
 * Shows the user's recharge records page by page. init sends the first request and binds
 * RechargeAdapter to records. Refresh and load more set currentPage before calling
 * getRechargeRecordNetWork. A reply fills records only when its result code is "0", and each entry
 * becomes a RechargeRecord whose apply time is formatted by TimeUtils.
 */
package com.selralia.kd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selralia.kd.R;
import com.selralia.kd.adapter.RechargeAdapter;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.bean.RechargeRecord;
import com.selralia.kd.custom.XListView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeRecordFragment extends BaseFragment implements XListView.IXListViewListener {
    private View rootView = null;
    @ViewID(id = R.id.listview)
    private XListView listview;

    private RechargeAdapter adapter;
    private List<RechargeRecord> records;

    public RechargeRecordFragment() {
        records = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recharge_record, container, false);
            initViews(rootView);
            initEvents(rootView);
            init(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        getRechargeRecordNetWork();
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new RechargeAdapter(mApplication, mContext, records);
        listview.setAdapter(adapter);

    }

    public void getRechargeRecordNetWork() {
        String userId = GlobalData.getInstance().getUserId();
        startProgressDialog("加载中...");
        // Requests page currentPage with 10 rows for this user. The "0" argument is fixed.
        RequestManager.getRechargeRecord(userId, "0", currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String code = resultData.getResult_code();
                // Any other code leaves the list as it was and does not stop load more; a
                // failed later page is requested again next time.
                if ("0".equals(code)) {
                    JSONArray array = resultData.getJsonArray();
                    if (array != null && array.length() > 0) {
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            records.clear();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject;
                            // A null entry becomes an empty object, so its record gets id 0, money
                            // 0 and an apply time built from 0.
                            if (array.optJSONObject(i) == null) {
                                jsonObject = new JSONObject();
                            } else {
                                jsonObject = array.optJSONObject(i);
                            }

                            RechargeRecord record = new RechargeRecord();
                            record.setId(jsonObject.optInt("id"));
                            // optInt reads the amount as an integer, so a fractional amount is cut
                            // down, for example 12.5 becomes 12.
                            record.setMoney(jsonObject.optInt("money"));
                            long applyTime = jsonObject.optLong("applyTime");
                            // The epoch value is turned back into a string because getSimpleTime
                            // takes a string argument.
                            String time = TimeUtils.getSimpleTime(String.valueOf(applyTime));
                            record.setApplyTime(time);
                            records.add(record);
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        // An empty later page only stops load more; currentPage keeps its
                        // increased value.
                        if (currentPage != 1) {
                            listview.stopLoadMore();
                        }
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onError(Call call, String errMsg) {
                super.onError(call, errMsg);
                // Rolls back a failed later page, so the next load more asks for that same page
                // again.
                if (currentPage > 1) {
                    currentPage--;
                }
                Utils.showToast(mContext, errMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                // Ends the list's loading state and closes the dialog opened in
                // getRechargeRecordNetWork.
                listview.LoadComplete();
                stopProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getRechargeRecordNetWork();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getRechargeRecordNetWork();
    }
}
