/*
 * Shows a driver's profile header and a paged list of ratings that supports pull-to-refresh and
 * load-more. init reads driverId and role from the intent, requests data and links the XListView's
 * refresh and load-more callbacks to this activity. onRefresh sets currentPage to 1 and onLoadMore
 * raises it. getDriverEvaluation fills the header only for page 1 and adds comments to datas, the
 * list the adapter displays. On error the page increment is undone.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.adapter.DriverEvaluationAdapter;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.DriverEvaluation;
import com.selralia.kd.custom.RoundedImageView;
import com.selralia.kd.custom.XListView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 司机主页
 */
public class DriverHomeActivity extends BaseActivity implements XListView.IXListViewListener {

    @ViewID(id = R.id.tv_score)
    private TextView tv_score;
    @ViewID(id = R.id.tv_alternative)
    private TextView tv_alternative;
    @ViewID(id = R.id.tv_ranking_list)
    private TextView tv_ranking_list;
    @ViewID(id = R.id.tv_name)
    private TextView tv_name;
    @ViewID(id = R.id.tv_card)
    private TextView tv_card;
    @ViewID(id = R.id.tv_car_style)
    private TextView tv_car_style;

    @ViewID(id = R.id.tv_no_smoke)
    private TextView tv_no_smoke;
    @ViewID(id=R.id.listview)
    private XListView listview;
    /**
     * Shares datas with the list, so changes to datas appear after notifyDataSetChanged.
     */
    private DriverEvaluationAdapter adapter;
    private List<DriverEvaluation> datas = new ArrayList<>();
    @ViewID(id = R.id.headportrait)
    private RoundedImageView headportrait;
    /**
     * Both default to -1 when the intent lacks the extra; a driverId of -1 stops both request
     * methods from sending anything.
     */
    private int driverId, role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_home);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("司机主页", R.mipmap.back_btn, null);
        driverId = getIntent().getIntExtra("driverId", -1);
        role = getIntent().getIntExtra("role", -1);
        getDriverEvaluation();
        // Turns on the list's load-more footer, which triggers onLoadMore.
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new DriverEvaluationAdapter(mApplication, mContext, datas);
        listview.setAdapter(adapter);
    }


    // 获取司机基本信息
    private void getDriverInfo() {
        // Makes one request for page 0 with 10 items and fills only the header from it; the
        // comment list in the response is ignored.
        if (driverId != -1) {
            RequestManager.getPersonalCenter(driverId, role, 0, 10, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData response) {

                    JSONObject jb = response.getJsonObject();
                    int ordernum = jb.optInt("ordernum");
                    String name = jb.optString("name");
                    double score = jb.optDouble("score");
                    // The numeric "cartnum" is converted to text so it can be masked with
                    // substring.
                    String cartnum = jb.optInt("cartnum") + "";
                    String headUrl = jb.optString("headUrl");
                    int ranking = jb.optInt("ranking");
                    ImgTools.getInstance().getImgFromNetByUrl(headUrl, headportrait, R.mipmap.icon_default);
                    // Keeps characters 0–4 and from 13 on, with eight asterisks between. For 18
                    // characters: 5 + 8 + 5 gives 18 shown.
                    String show_id = cartnum.substring(0, 5) + "********" + cartnum.substring(13);
                    tv_name.setText(name);
                    tv_card.setText(show_id);
                    tv_score.setText(score + "");
                    tv_alternative.setText(ordernum + "");
                    tv_ranking_list.setText(ranking + "");
                }

            });
        }
    }

    // 获取司机评价列表
    private void getDriverEvaluation() {
        if (driverId != -1) {
            startProgressDialog("加载中...");
            // Asks for 10 comments per page; the page is the current value of currentPage.
            RequestManager.getPersonalCenter(driverId, role, currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData response) {
                    final JSONObject jb = response.getJsonObject();
                    // Header fields are updated only for the first page; later pages only add
                    // comments.
                    if (currentPage == 1) {
                        int ordernum = jb.optInt("ordernum");
                        String name = jb.optString("name");
                        double total_score = jb.optDouble("score");
                        String cardnum = jb.optString("cardnum");
                        String headUrl = jb.optString("headUrl");
                        int ranking = jb.optInt("ranking");
                        String cartype = jb.optString("cartype");
                        String carnum = jb.optString("carnum");
                        // "issmoking" defaults to 0, and the no-smoking label is shown only when
                        // the value is 2.
                        int smoke =jb.optInt("issmoking",0);
                        // The car line is made visible only when both the type and the number are
                        // non-empty; otherwise the layout's own visibility stays.
                        if (!"".equals(cartype) && cartype != null
                                && !"".equals(carnum) && carnum != null) {
                            tv_car_style.setVisibility(View.VISIBLE);
                            tv_car_style.setText(carnum + "　" +cartype);
                        }
                        ImgTools.getInstance().getImgFromNetByUrl(headUrl, headportrait, R.mipmap.icon_default);
                        tv_name.setText(name);
                        // An 18-character value is masked as a number (first 5, eight asterisks,
                        // last 5) with an ID label. Any other length is shown whole with an
                        // address label.
                        if (cardnum.length() == 18) {
                            String show_id = cardnum.substring(0, 5) + "********" + cardnum.substring(13);
                            tv_card.setText("身份证号："+show_id);
                        }else{
                            tv_card.setText("地址："+cardnum);
                        }

                        tv_score.setText(total_score + "");
                        tv_alternative.setText(ordernum + "");
                        tv_ranking_list.setText(ranking + "");
                        tv_no_smoke.setVisibility(smoke==2?View.VISIBLE:View.GONE);
                    }
                    try {
                        // getJSONArray throws when "commentList" is absent. The catch only logs
                        // it, and the list is left unchanged.
                        JSONArray jsonArray = jb.getJSONArray("commentList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Clearing happens only when page 1 brings comments, so a refresh
                            // replaces the list. A refresh that returns none keeps the old
                            // entries.
                            if (currentPage == 1) {
                                datas.clear();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject temp = null;
                                // A null element becomes an empty object, which adds an entry with
                                // addTime 0, score 0 and empty content.
                                if (jsonArray.optJSONObject(i) == null) {
                                    temp = new JSONObject();
                                } else {
                                    temp = jsonArray.optJSONObject(i);
                                }
                                long addTime = temp.optLong("addTime");
                                int score = temp.optInt("score");
                                String conten = temp.optString("content");
                                DriverEvaluation de = new DriverEvaluation();
                                de.setAddTime(addTime);
                                de.setScore(score);
                                de.setConten(conten);
                                datas.add(de);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page ends load-more. An empty first page leaves the
                            // list as it was.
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
                    super.onResult();
                    listview.LoadComplete();
                    stopProgressDialog();
                }

                @Override
                public void onError(Call request, String e) {
                    super.onError(request, e);
                    // Undoes the increment from onLoadMore. Example: a failed load of page 3 sets
                    // currentPage back to 2, so the next load-more asks for page 3 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    Utils.showToast(mContext, e);
                }
            });
        }
    }


    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, which also reloads the header.
        currentPage = 1;
        getDriverEvaluation();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request; onError takes it back if the request fails.
        currentPage++;
        getDriverEvaluation();
    }

}
