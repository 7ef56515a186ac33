/*
 * Shows the user's withdrawal records as a paged list, ten rows per request, with pull to refresh
 * and load more. init wires the XListView and asks for page currentPage; onRefresh sets
 * currentPage to 1 and onLoadMore raises it by one before asking again. Each answer is parsed into
 * RechargeRecord rows in records, the list handed to the adapter, and notifyDataSetChanged follows
 * each change. A page-1 answer replaces the rows and a later page appends to them.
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

/**
 * 提现记录, ten per page, with pull to refresh and load more.
 */
public class WithdrawalRecordFragment extends BaseFragment implements XListView.IXListViewListener {
    private View rootView = null;
    @ViewID(id = R.id.listview)
    private XListView listview;

    private RechargeAdapter adapter;
    private List<RechargeRecord> records = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up once, and later calls reuse it, so the list and its rows
        // survive the fragment's view being torn down and made again. initViews runs before init,
        // which uses listview.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recharge_record, container, false);
            initViews(rootView);
            init(rootView);
        }
        // A reused view may still be attached to its previous container, and Android will not add
        // a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new RechargeAdapter(mApplication, mContext, records);
        listview.setAdapter(adapter);
        getWithdRecord();
    }

    private void getWithdRecord() {
        startProgressDialog("加载中...");
        // Asks for page currentPage with 10 rows for the logged-in user id, converted by
        // Utils.toInt. The dialog opened above is closed in onResult.
        RequestManager.getWithdRecord(Utils.toInt(GlobalData.getInstance().getUserId()), currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray array = resultData.getJsonArray();
                if (array != null && array.length() > 0) {
                    // Only a page-1 answer clears the list, so refresh replaces the rows and load
                    // more appends to them.
                    if (currentPage == 1) {
                        records.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        // A null element becomes an empty object, so its row gets id 0, money 0
                        // and an apply time made from "0".
                        JSONObject jsonObject = array.optJSONObject(i) == null ? new JSONObject() : array.optJSONObject(i);
                        RechargeRecord record = new RechargeRecord();
                        record.setId(jsonObject.optInt("id"));
                        record.setMoney(jsonObject.optInt("money"));
                        record.setApplyTime(TimeUtils.getSimpleTime(String.valueOf(jsonObject.optLong("applyTime"))));
                        records.add(record);
                    }
                    adapter.notifyDataSetChanged();
                } else if (currentPage != 1) {
                    currentPage--;
                    listview.stopLoadMore();
                }
            }

            @Override
            public void onError(Call call, String errMsg) {
                super.onError(call, errMsg);
                // A failed load more gives the page back, as above; page 1 stays 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                Utils.showToast(mContext, errMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                listview.LoadComplete();
                stopProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getWithdRecord();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getWithdRecord();
    }
}
