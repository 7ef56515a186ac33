/*
 * Shows the user's points total and a paged list of point records, optionally filtered by a date
 * range. The start and end fields open a date picker and keep the chosen day both as text and as a
 * yyyy-MM-dd tag. The select button turns both tags into epoch-millisecond strings stored in
 * startTime and endTime. getUserIntegral is the single request path used by startup, the select
 * button, pull-to-refresh and load-more, and it reads currentPage together with those two strings.
 * Replies fill the shared datas list that the adapter displays, replacing it on page one and
 * appending on later pages.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selralia.kd.R;
import com.selralia.kd.adapter.ScoreDetailAdapter;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.ScoreDetail;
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
 * des: 积分详情
 */
public class ScoreDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    @ViewID(id = R.id.tv_total_score)
    private TextView tv_total_score;

    @ViewID(id = R.id.tv_start_time)
    private TextView tv_start_time;

    @ViewID(id = R.id.tv_end_time)
    private TextView tv_end_time;

    @ViewID(id = R.id.btn_select)
    private Button btn_select;

    @ViewID(id = R.id.listview)
    private XListView listview;

    private ScoreDetailAdapter adapter;
    private DatePickerDialog datePickerDialog;

    /**
     * Becomes true after the first date is picked in either field; until then a pick is accepted
     * without comparing it with the other field.
     */
    private boolean isFirstClick = false;
    /**
     * Start and end of the filter as epoch milliseconds in string form, or empty for no filter;
     * both are passed unchanged to the request.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<ScoreDetail> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("我的积分", R.mipmap.back_btn, null);
        // On this first call startTime and endTime are still empty, so getUserIntegral skips its
        // pre-request adapter refresh; the adapter is created just below.
        getUserIntegral();
        // Enables the load-more gesture that drives onLoadMore; this activity is the listener for
        // both refresh and load-more.
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new ScoreDetailAdapter(mApplication,mContext,datas);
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

        // Both pickers and the select button parse with this pattern, so the tags must hold
        // yyyy-MM-dd strings for the comparisons to work.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        switch (v.getId()) {
            case R.id.tv_start_time:
                datePickerDialog = new DatePickerDialog();
                datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                datePickerDialog.setDatePickerDialogAction(new DatePickerDialog.DatePickerDialogAction() {
                    @Override
                    public void setVal(String val) {
                        try {
                            // After the first pick, a new start is compared with the stored end
                            // tag; the check is strict, so picking the same day as the end shows
                            // the toast and leaves the start unchanged.
                            if (isFirstClick) {
                                if (tv_end_time.getTag() != null) {
                                    // Concatenating with an empty string turns the tag Object into
                                    // the String the parser needs.
                                    Date endDate = df.parse("" + tv_end_time.getTag());
                                    Date startDate = df.parse(val);
                                    if (startDate.getTime() < endDate.getTime()) {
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
                                // The very first pick in either field is stored without a check
                                // and sets the flag.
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
                datePickerDialog = new DatePickerDialog();
                datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                datePickerDialog.setDatePickerDialogAction(new DatePickerDialog.DatePickerDialogAction() {
                    @Override
                    public void setVal(String val) {
                        try {
                            // Mirrors the start-field logic: a new end must fall strictly after
                            // the stored start tag.
                            if (isFirstClick) {
                                if (tv_start_time.getTag() != null) {
                                    Date startDate = df.parse("" + tv_start_time.getTag());
                                    Date endDate = df.parse(val);
                                    if (startDate.getTime() < endDate.getTime()) {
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
                            // A value the parser rejects lands here and leaves the field as it
                            // was.
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btn_select:
                try {
                    if (tv_start_time.getTag() != null && tv_end_time.getTag() != null) {
                        // Both days chosen: they become epoch milliseconds at the start of each
                        // day in the device's time zone, and paging restarts at page 1 so the
                        // filtered list replaces the old one.
                        Date startDate = df.parse("" + tv_start_time.getTag());
                        Date endDate = df.parse("" + tv_end_time.getTag());
                        startTime = "" + startDate.getTime();
                        endTime = ""+endDate.getTime();
                        currentPage = 1;
                        getUserIntegral();
                    } else if (tv_start_time.getTag() == null && tv_end_time.getTag() == null) {
                        // Neither day chosen: the filter is dropped and the list reloads
                        // unfiltered.
                        startTime = "";
                        endTime = "";
                        getUserIntegral();
                    }else{
                        // Exactly one day chosen: no request is made.
                        Utils.showToast(mContext,"请选择完整的时间");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取积分详情
     */
    private void getUserIntegral() {
        startProgressDialog("加载中...");
        // Only the first page of a ranged query empties the list before the request, so old rows
        // are not shown while the filtered result loads.
        if(!"".equals(startTime)&&!"".equals(endTime)&&currentPage == 1){
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        // Requests page currentPage with 10 rows per page for the current user; empty time strings
        // are sent as they are.
        RequestManager.getUserIntegral(Utils.toInt(GlobalData.getInstance().getUserId()), currentPage, 10, startTime, endTime, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // optInt yields 0 when the key is absent, so the total then reads 0.
                int countgral = jsonObject.optInt("countgral");
                tv_total_score.setText("" + countgral);
                try {
                    // getJSONArray throws when the key is missing or is not an array; the catch
                    // below then leaves the list untouched.
                    JSONArray gralData = jsonObject.getJSONArray("gralData");

                    if (gralData != null && gralData.length() > 0) {
                        // Page 1 replaces the rows and any later page appends, so scrolling
                        // accumulates pages in datas.
                        if(currentPage == 1) {
                            datas.clear();
                        }
                        for (int i = 0; i < gralData.length(); i++) {
                            JSONObject object;
                            // A null or non-object entry becomes an empty object, so it still adds
                            // a row with an empty reason and zero score, time and id.
                            if (gralData.optJSONObject(i) == null) {
                                object = new JSONObject();
                            } else {
                                object = gralData.optJSONObject(i);
                            }
                            ScoreDetail scoreDetail = new ScoreDetail();
                            //积分得到/使用的详情
                            String reason = object.optString("reason");
                            //得到/使用的积分
                            int score = object.optInt("score");
                            //得到/使用的时间
                            long addTime = object.optLong("addTime");
                            int id = object.optInt("id");

                            scoreDetail.setId(id);
                            scoreDetail.setScore(score);
                            scoreDetail.setAddTime(addTime);
                            scoreDetail.setReason(reason);
                            datas.add(scoreDetail);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page means there is nothing more to fetch, so load-more
                        // is stopped; an empty first page keeps whatever rows were shown.
                        if(currentPage != 1) {
                            listview.stopLoadMore();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult() {
                // Clears the list's loading state and closes the dialog opened at the start of
                // getUserIntegral.
                super.onResult();
                listview.LoadComplete();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
              // Shows the error text passed by the callback.
              Utils.showToast(mContext,e);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; without a date range the old rows stay until a non-empty
        // reply replaces them.
        currentPage= 1;
        getUserIntegral();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it, and the reply is appended to datas; for example,
        // after two load-mores the request asks for page 3 with 10 rows per page.
        currentPage ++;
        getUserIntegral();
    }
}
