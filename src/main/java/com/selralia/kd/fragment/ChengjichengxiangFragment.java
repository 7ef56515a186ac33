/*
 * Runs a ride-search screen in one of two modes held in `type`: 1 searches between districts by
 * id, and 2 searches between places by coordinates. Recommended and history routes are loaded
 * through the presenter when the view is built and on pull-to-refresh, and come back through
 * model(). The start and end fields open picker screens under request codes 100–103.
 * onActivityResult writes the picks into the text views and into either the district ids or the
 * coordinates. The query button reads those values back and opens the timetable screen for the
 * current mode. In mode 2 a location helper fills the start field with the current position, and
 * most actions send a user who is not logged in to the login screen first.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengXiangFuJinZhanDianActivity;
import com.selralia.kd.activity.ChengjiBanci02Activity;
import com.selralia.kd.activity.ChengjiBaocheActivity;
import com.selralia.kd.activity.ChengjiFangdianmianZhandianActivity;
import com.selralia.kd.activity.ChengjiQidianZhongdianActivity;
import com.selralia.kd.activity.ChengxiangBanciListActivity;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.activity.FujinMoreZhandianActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.adapter.LishiAdapter;
import com.selralia.kd.adapter.MyFlowTagAdapter;
import com.selralia.kd.adapter.TuijianAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.CityBean;
import com.selralia.kd.beans.ProvinceBean;
import com.selralia.kd.beans.TuijianlishiBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.ChengjichengxiangPresenter;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class ChengjichengxiangFragment extends ToolBarFragment<ChengjichengxiangPresenter> implements EntityView<TuijianlishiBean>,LocationCallBack {
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.recycle_view_tuijian)
    RecyclerView recycleViewTuijian;
    @BindView(R.id.ll_tuijan)
    LinearLayout llTuijan;
    @BindView(R.id.recycle_view_lishi)
    RecyclerView recycleViewLishi;
    @BindView(R.id.ll_lishi)
    LinearLayout llLishi;
    @BindView(R.id.tv_baoche)
    XUIAlphaTextView tvBaoche;
    @BindView(R.id.tv_chaxun_banci)
    XUIAlphaTextView tvChaxunBanci;
    @BindView(R.id.tv_chengji)
    TextView tvChengji;
    @BindView(R.id.tv_chengxiang)
    TextView tvChengxiang;
    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;
    @BindView(R.id.tv_more_zhandian)
    XUIAlphaTextView tvMoreZhandian;
    @BindView(R.id.ll_fujin_zhandian)
    LinearLayout llFujinZhandian;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout flowTagLayout;

    List<ProvinceBean> provinceList = new ArrayList<>();
    List<CityBean> cityList = new ArrayList<>();
    /**
     * Search mode: 1 uses district ids and shows recommended and history lists, 2 uses coordinates
     * and shows nearby stations; only the two tab clicks change it.
     */
    int type = 1;
    TuijianAdapter mTuijianAdapter;
    LishiAdapter mLishiAdapter;

    /**
     * Boxed so that null means "not chosen yet"; the pickers decide which screen to open from
     * this. Both are set only from request codes 100/101 and reset to null on every tab switch.
     */
    Integer start_kua_id;
    Integer end_kua_id;
    /**
     * Place labels for mode 2, filled from the location fix or from the 102/103 pickers; the query
     * button reads the text views instead of these fields.
     */
    String qidian;
    String zhongdian;
    /**
     * Primitive doubles, so a side that was never picked stays 0.0 and is passed on as 0.0.
     */
    double qidian_lat;
    double qidian_lng;
    double zhongdian_lat;
    double zhongdian_lng;
    /**
     * Created lazily the first time mode 2 is entered, and released in onDestroyView.
     */
    MapLocationHelper locationHelper;
    MyFlowTagAdapter tagAdapter;

    @Override
    protected void initThing(Bundle savedInstanceState) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_chengji_chengxiang;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        // Sets up both route lists and their click handling, then starts the first data load;
        // pull-to-refresh repeats the same request.
        super.initAllMembersView(view);
        //推荐线路
        recycleViewTuijian.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mTuijianAdapter = new TuijianAdapter();
        recycleViewTuijian.setAdapter(mTuijianAdapter);
        mTuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item click checks login first; without it the login screen opens and
                // finishActivity() is called instead of navigating.
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                }else {
                    // The cast matches model(), which fills this adapter from bean.tui.
                    TuijianlishiBean.TuiBean tuiBean = (TuijianlishiBean.TuiBean) adapter.getData().get(position);
                    // Opens the district timetable straight from the recommended route's own ids
                    // and place names, skipping the pickers.
                    startActivity(new Intent(getContext(), ChengjiBanci02Activity.class).
                            putExtra("start_kua_id", tuiBean.belong_start_id)
                            .putExtra("end_kua_id", tuiBean.belong_end_id)
                            .putExtra("qidian_address", tuiBean.start_place)
                            .putExtra("zhongdian_address", tuiBean.end_place)
                    );
                }
            }
        });
        //历史线路
        recycleViewLishi.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mLishiAdapter = new LishiAdapter();
        recycleViewLishi.setAdapter(mLishiAdapter);
        mLishiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                }else {
                    // Items here come from bean.history, set in model().
                    TuijianlishiBean.HistoryBean historyBean = (TuijianlishiBean.HistoryBean) adapter.getData().get(position);
                    if (!StringUtil.isEmpty(String.valueOf(historyBean.belong_start_id)) &&
                            !StringUtil.isEmpty(String.valueOf(historyBean.belong_end_id))) {
                        startActivity(new Intent(getContext(), ChengjiBanci02Activity.class).
                                putExtra("start_kua_id", historyBean.belong_start_id)
                                .putExtra("end_kua_id", historyBean.belong_end_id)
                                .putExtra("qidian_address", historyBean.start_place)
                                .putExtra("zhongdian_address", historyBean.end_place)
                        );
                    }
                }

            }
        });
        // The response does not arrive here; it comes back through model().
        presenter.getTuijianlishi();
        // 下拉刷新
        swipeRefreshWidget.setEnableLoadMore(false);
        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getTuijianlishi();
            }
        });
    }

    @Override
    public ChengjichengxiangPresenter createPresenter() {
        return new ChengjichengxiangPresenter();
    }


    @OnClick({R.id.tv_qidian, R.id.tv_zhongdian, R.id.tv_baoche, R.id.tv_chengxiang,
            R.id.tv_chaxun_banci, R.id.ll_fujin_zhandian, R.id.tv_chengji, R.id.tv_more_zhandian})
    public void onViewClicked(View view) {
        // Handles every bound control; type decides what the start, end and query buttons do.
        switch (view.getId()) {

            case R.id.tv_qidian:
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                }else {
                    // In mode 1 the picker depends on the other end. If no end district is set
                    // yet, the open station picker runs. Otherwise the picker gets both current
                    // ids, e.g. end_kua_id=5 and start_kua_id=null. flag 0 marks the start side,
                    // and request code 100 routes the result back into start_kua_id.
                    if (type == 1) {
                        if (end_kua_id == null) {
                            Intent intent1 = new Intent(getContext(), ChengjiFangdianmianZhandianActivity.class);
                            intent1.putExtra("flag", 0);
                            startActivityForResult(intent1, 100);
                        } else {
                            Intent intent = new Intent(getContext(), ChengjiQidianZhongdianActivity.class);
                            intent.putExtra("flag", 0);
                            intent.putExtra("start_kua_id", start_kua_id);
                            intent.putExtra("end_kua_id", end_kua_id);
                            startActivityForResult(intent, 100);
                        }
                        // Called right after starting the picker so it slides in from the bottom.
                        getActivity().overridePendingTransition(R.anim.bottom_in,R.anim.bottom_slient);
                    } else if (type == 2) {
                        // Opens the place picker only when ClickUtil.canClick() allows it.
                        if (ClickUtil.canClick()) {
                            Bundle bundle = new Bundle();
                            // The current city from Const.cityName scopes the search; the bundle's
                            // type is 1 for the start side, while the end side sends 0. Result
                            // comes back as request 102.
                            bundle.putString("city", Const.cityName);
                            bundle.putInt("type", 1);
                            Intent intent = new Intent(getContext(), DidianActivity.class);
                            intent.putExtra("info", bundle);
                            startActivityForResult(intent, 102);
                            getActivity().overridePendingTransition(R.anim.bottom_in,R.anim.bottom_slient);
                        }
                    }
                }
                break;
            case R.id.tv_zhongdian:
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                }else {
                    // Mirrors the start field: it checks start_kua_id instead, sends flag 1, and
                    // its result returns under request 101.
                    if (type == 1) {
                        if (start_kua_id == null) {
                            Intent intent1 = new Intent(getContext(), ChengjiFangdianmianZhandianActivity.class);
                            intent1.putExtra("flag", 1);
                            startActivityForResult(intent1, 101);
                        } else {
                            Intent intent = new Intent(getContext(), ChengjiQidianZhongdianActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("start_kua_id", start_kua_id);
                            intent.putExtra("end_kua_id", end_kua_id);
                            startActivityForResult(intent, 101);
                        }
                        getActivity().overridePendingTransition(R.anim.bottom_in,R.anim.bottom_slient);
                    } else if (type == 2) {
                        if (ClickUtil.canClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("city", Const.cityName);
                            // The end-side place picker gets bundle type 0 and returns under
                            // request 103.
                            bundle.putInt("type", 0);
                            Intent intent = new Intent(getContext(), DidianActivity.class);
                            intent.putExtra("info", bundle);
                            startActivityForResult(intent, 103);
                            getActivity().overridePendingTransition(R.anim.bottom_in,R.anim.bottom_slient);
                        }
                    }
                }
                break;
            case R.id.tv_baoche:
                // Unlike the other branches, a logged-out tap here opens login without calling
                // finishActivity().
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else {
                    startActivity(ChengjiBaocheActivity.class);
                }
                break;
            case R.id.tv_chengji:
                // Switching to mode 1 restyles the tabs, shows the recommended and history lists
                // and the charter button, and hides the nearby-station views.
                type = 1;
                tvChengji.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvChengji.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                tvChengxiang.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvChengxiang.setBackground(null);
                //刷新布局
                llTuijan.setVisibility(View.VISIBLE);
                llLishi.setVisibility(View.VISIBLE);
                llFujinZhandian.setVisibility(View.GONE);
                tvBaoche.setVisibility(View.VISIBLE);
                tvMoreZhandian.setVisibility(View.GONE);
                // Both fields and both ids are cleared together, so a non-empty field in mode 1
                // always has an id set by request 100 or 101.
                tvQidian.setText(null);
                tvZhongdian.setText(null);
                tvQidian.setHint("出发城市");
                tvZhongdian.setHint("目的城市");
                start_kua_id=null;
                end_kua_id=null;
                break;
            case R.id.tv_chengxiang:
                // Ids are cleared first, since mode 2 works from coordinates and the mode-1
                // pickers key off null ids.
                type = 2;
                start_kua_id=null;
                end_kua_id=null;
                tvChengji.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvChengji.setBackground(null);
                tvChengxiang.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvChengxiang.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                //刷新布局
                llTuijan.setVisibility(View.GONE);
                tvBaoche.setVisibility(View.GONE);
                llLishi.setVisibility(View.GONE);
                llFujinZhandian.setVisibility(View.VISIBLE);
                tvMoreZhandian.setVisibility(View.VISIBLE);
                tvQidian.setText(null);
                tvZhongdian.setText(null);
                tvQidian.setHint("出发地");
                tvZhongdian.setHint("到达地");
                //获取当前位置作为出发地
                if (locationHelper==null){
                    locationHelper=new MapLocationHelper(getContext(),this);
                    locationHelper.startMapLocation();
                }else {
                    locationHelper.reStartMapLocation();
                }
                break;
            case R.id.tv_chaxun_banci:
                //根据城际/城乡类型进行判断跳转
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                }else {
                    // Validation reads the text views, so a field the user never set (still
                    // showing its hint) is rejected with a mode-specific toast before any screen
                    // opens.
                    if (type == 1) {
                        // These locals shadow the qidian and zhongdian fields for the rest of the
                        // branch.
                        String qidian = tvQidian.getText().toString();
                        String zhongdian = tvZhongdian.getText().toString();
                        if (StringUtil.isEmpty(qidian)) {
                            ToolsUtils.showToastFailure(getContext(), "请选择出发城市");
                            return;
                        }
                        if (StringUtil.isEmpty(zhongdian)) {
                            ToolsUtils.showToastFailure(getContext(), "请选择目的城市");
                            return;
                        }
                        // The ids go along with the labels; by the clearing rule above they were
                        // set when these texts were.
                        startActivity(new Intent(getContext(), ChengjiBanci02Activity.class).
                                putExtra("start_kua_id", start_kua_id)
                                .putExtra("end_kua_id", end_kua_id)
                                .putExtra("qidian_address", qidian)
                                .putExtra("zhongdian_address", zhongdian)
                        );
                    } else if (type == 2) {
                        String qidian = tvQidian.getText().toString();
                        String zhongdian = tvZhongdian.getText().toString();
                        if (StringUtil.isEmpty(qidian)) {
                            ToolsUtils.showToastFailure(getContext(), "请选择出发地");
                            return;
                        }
                        if (StringUtil.isEmpty(zhongdian)) {
                            ToolsUtils.showToastFailure(getContext(), "请选择到达地");
                            return;
                        }
                        // Mode 2 passes labels plus coordinates, e.g. a start filled from the
                        // location fix and an end from the 103 picker.
                        startActivity(new Intent(getContext(), ChengxiangBanciListActivity.class).
                                putExtra("qidian_address", qidian)
                                .putExtra("zhongdian_address", zhongdian)
                                .putExtra("qidian_lat", qidian_lat)
                                .putExtra("qidian_lng", qidian_lng)
                                .putExtra("zhongdian_lat", zhongdian_lat)
                                .putExtra("zhongdian_lng", zhongdian_lng)
                        );
                    }
                }
                break;
            case R.id.ll_fujin_zhandian:
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                }else {
                    // Opens the nearby-station screen with flag 1.
                    startActivity(new Intent(getContext(), ChengXiangFuJinZhanDianActivity.class).putExtra("flag", 1));
                }
                break;
            case R.id.tv_more_zhandian:
                if (!BaseApp.getModel().isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                }else {
                    startActivity(new Intent(getContext(), FujinMoreZhandianActivity.class));
                }
                break;
        }
    }

    @Override
    public void onCallLocationSuccess(AMapLocation mapLocation) {
        // A fix is applied only while mode 2 is still active, so a late fix after switching back
        // to mode 1 does not write a place into the district start field.
        if (type == 2) {
            // The area-of-interest name from the fix becomes the start label, with its latitude
            // and longitude kept for the query.
            qidian = mapLocation.getAoiName();
            tvQidian.setText(qidian);
            qidian_lat = mapLocation.getLatitude();
            qidian_lng = mapLocation.getLongitude();
        }
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation mapLocation) {

    }

    /**
     * Receives the presenter's result for both the first load and refreshes, and ends the refresh
     * spinner only if one is running.
     */
    @Override
    public void model(TuijianlishiBean bean) {
        if (swipeRefreshWidget.getState().isOpening) {
            swipeRefreshWidget.finishRefresh();
        }
        // Each adapter's list is emptied and then replaced, so a reload shows only the latest
        // recommended and history routes.
        mTuijianAdapter.getData().clear();
        mTuijianAdapter.setNewData(bean.tui);
        mTuijianAdapter.notifyDataSetChanged();
        mLishiAdapter.getData().clear();
        mLishiAdapter.setNewData(bean.history);
        mLishiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other code, such as a cancelled picker, leaves the
        // fields and ids as they were.
        if (resultCode == 200) {
            if (requestCode == 100) {
                // Requests 100 and 101 come from the station pickers. zhanName is shown and
                // district_id becomes the id, e.g. district_id 12 gives start_kua_id 12, which is
                // sent on as start_kua_id. A missing extra gives 0.
                String zhanName = data.getStringExtra("zhanName");
                String district = data.getStringExtra("district");
                int district_id = data.getIntExtra("district_id", 0);
                tvQidian.setText(zhanName);
                start_kua_id = district_id;
            } else if (requestCode == 101) {
                String zhanName = data.getStringExtra("zhanName");
                String district = data.getStringExtra("district");
                int district_id = data.getIntExtra("district_id", 0);
                tvZhongdian.setText(zhanName);
                end_kua_id = district_id;
            } else if (requestCode == 102) {
                // Requests 102 and 103 come from the place picker. lat and lng arrive as text and
                // are parsed with Double.valueOf, which throws on null or non-numeric text.
                qidian = data.getStringExtra("address");
                qidian_lat = Double.valueOf(data.getStringExtra("lat"));
                qidian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvQidian.setText(qidian);
            } else if (requestCode == 103) {
                // Same handling for the end side, filling zhongdian and its coordinates.
                zhongdian = data.getStringExtra("address");
                zhongdian_lat = Double.valueOf(data.getStringExtra("lat"));
                zhongdian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvZhongdian.setText(zhongdian);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The helper is destroyed before the view goes, so location callbacks stop before the text
        // views they write to are gone.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        super.onDestroyView();
    }
}
