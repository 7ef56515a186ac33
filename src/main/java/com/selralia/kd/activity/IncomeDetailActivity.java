/*
 * Lists a rider's income records in pages of ten, optionally filtered by a start and end day
 * chosen in date-picker dialogs. The two date labels keep the chosen yyyy-MM-dd string in their
 * tags. The select button turns those strings into millisecond values in startTime and endTime and
 * restarts at page 1. getRideIncome is the one loader used by init, the select button,
 * pull-to-refresh and load-more; its callback replaces the list on page 1 and appends on later
 * pages, as decided by currentPage.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selralia.kd.R;
import com.selralia.kd.adapter.IncomeAdapter;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.IncomeDetail;
import com.selralia.kd.custom.XListView;
import com.selralia.kd.dialog.DatePickerDialog;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：收入明细界面
 */

public class IncomeDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    @ViewID(id = R.id.listview)
    private XListView listview;
    @ViewID(id = R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewID(id = R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewID(id = R.id.btn_select)
    private Button btn_select;
    private DatePickerDialog datePickerDialog;

    private IncomeAdapter adapter;
    /**
     * Shared by both pickers and false until the first date is chosen in either one. That first
     * pick is accepted without comparison; later picks are checked against the other field.
     */
    private boolean isFirstClick = false;
    /**
     * Filter bounds as millisecond strings, sent with every request. Both empty means the server
     * is asked for all records.
     */
    private String startTime = "";
    private String endTime = "";
    private List<IncomeDetail> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("收入明细", R.mipmap.back_btn, null);

        //主要内容
        getRideIncome();
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new IncomeAdapter(mApplication, mContext, datas);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        btn_select.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Parses both picker values and stored tags. A parsed date is the start of that day in the
        // device's default time zone.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        switch (v.getId()) {
            case R.id.tv_start_time:
                //开始时间
                datePickerDialog = new DatePickerDialog();
                datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                datePickerDialog.setDatePickerDialogAction(new DatePickerDialog.DatePickerDialogAction() {
                    @Override
                    public void setVal(final String val) {
                        try {
                            // Once the end tag is set, a new start is accepted only if strictly
                            // earlier, so the same day for both is rejected with a toast. Parse
                            // failures are caught and printed, leaving the label unchanged.
                            if (isFirstClick) {
                                //非第一次点击
                                if (tv_end_time.getTag() != null) {
                                    //获取结束时间并转成时间戳
                                    Date d2 = df.parse("" + tv_end_time.getTag());
                                    //起始时间戳
                                    Date d1 = df.parse(val);
                                    if (d1.getTime() < (d2.getTime())) {
                                        tv_start_time.setText(val);
                                        tv_start_time.setTag(val);
                                    } else {
                                        Toast.makeText(mContext, "开始时间应小于结束时间", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    tv_start_time.setText(val);
                                    tv_start_time.setTag(val);
                                }
                            } else {
                                tv_start_time.setText(val);
                                tv_start_time.setTag(val);
                                isFirstClick = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;

            case R.id.tv_end_time:
                //结束时间
                datePickerDialog = new DatePickerDialog();
                datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                datePickerDialog.setDatePickerDialogAction(new DatePickerDialog.DatePickerDialogAction() {
                    @Override
                    public void setVal(final String val) {
                        try {
                            // Mirrors the start picker: a new end is accepted only if the stored
                            // start is strictly earlier.
                            if (isFirstClick) {
                                //非第一次点击
                                if (tv_start_time.getTag() != null) {
                                    //获取结束时间并转成时间戳
                                    Date d2 = df.parse(val);
                                    //起始时间戳
                                    Date d1 = df.parse("" + tv_start_time.getTag());
                                    if (d1.getTime() < (d2.getTime())) {
                                        tv_end_time.setText(val);
                                        tv_end_time.setTag(val);

                                    } else {
                                        Toast.makeText(mContext, "开始时间应小于结束时间", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    tv_end_time.setText(val);
                                    tv_end_time.setTag(val);
                                }
                            } else {
                                tv_end_time.setText(val);
                                tv_end_time.setTag(val);
                                isFirstClick = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case R.id.btn_select:
                try {
                    // There are three cases. With both tags set, they are parsed and the list
                    // reloads from page 1. With neither set, the filter is cleared and everything
                    // reloads. With only one set, a toast is shown and no request is made.
                    if (tv_start_time.getTag() != null && tv_end_time.getTag() != null) {
                        //起始时间戳
                        Date d1 = df.parse("" + tv_start_time.getTag());
                        //获取结束时间并转成时间戳
                        Date d2 = df.parse("" + tv_end_time.getTag());
                        // Each value is milliseconds since the epoch for the start of the chosen
                        // day, so the end bound is the beginning of the end day.
                        startTime = "" + d1.getTime(); //截止到天的毫秒
                        endTime = "" + d2.getTime(); //截止到天的毫秒
                        currentPage = 1;
                        getRideIncome();
                    } else if (tv_start_time.getTag() == null && tv_end_time.getTag() == null) {
                        //起始时间 和 结束时间 都没选,则查询全部
                        startTime = "";
                        endTime = "";
                        currentPage = 1;
                        getRideIncome();
                    } else {
                        Utils.showToast(mContext, "请选择完整的时间");
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获取骑手收益明细
     * startTime&endTime 为空则查询全部
     */
    private void getRideIncome() {
        startProgressDialog("加载中...");

        // With a filter set, the current rows are cleared before the request so old rows are not
        // shown while loading. Unfiltered loads keep rows until the response replaces them.
        if (!"".equals(startTime) && !"".equals(endTime)) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        // Requests page currentPage with a page size of 10, for the stored user id converted by
        // Utils.toInt.
        RequestManager.getRideIncome(Utils.toInt(GlobalData.getInstance().getUserId()), currentPage, 10,
                startTime, endTime, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        try {
                            JSONArray jsonArray = resultData.getJsonArray();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // Page 1 replaces the list, while later pages append. For example,
                                // after onLoadMore moves to page 2, up to ten more rows are added
                                // after the first ten.
                                if (currentPage == 1) {
                                    datas.clear();
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A null element becomes an empty object, so the record is
                                    // still added with dateTime 0, money NaN (the optDouble
                                    // default) and sId 0.
                                    JSONObject object = jsonArray.optJSONObject(i) == null ? new JSONObject() : jsonArray.optJSONObject(i);
                                    long dateTime = object.optLong("dateTime");
                                    double money = object.optDouble("money");
                                    int sId = object.optInt("sId");

                                    IncomeDetail incomeDetail = new IncomeDetail();
                                    incomeDetail.setDateTime(dateTime);
                                    incomeDetail.setMoney(money);
                                    incomeDetail.setsId(sId);
                                    datas.add(incomeDetail);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page after the first calls stopLoadMore. An empty first
                                // page leaves the current rows as they are.
                                if (currentPage != 1) {
                                    listview.stopLoadMore();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResult() {
                        // This is where the loader ends the list's loading state and closes the
                        // dialog opened at the top of getRideIncome.
                        super.onResult();
                        listview.LoadComplete();
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh returns to page 1 with the current filter, so the callback replaces the
        // list.
        currentPage = 1;
        getRideIncome();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the callback appends instead of
        // replacing.
        currentPage++;
        getRideIncome();
    }
}
