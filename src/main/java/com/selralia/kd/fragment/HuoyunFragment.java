/*
 * Collects a freight order's vehicle type, timing, pickup point and delivery point, then hands
 * them to HuowuInfoActivity. During view setup it asks HuoyunPresenter for the vehicle types, and
 * model() uses them to fill a horizontal list. That list, the previous and next arrows and the
 * large car image stay in step through the shared index and type fields. Pickup and delivery
 * details come back from HuoyunChooseAddressActivity in onActivityResult under request codes 100
 * and 101, and MapLocationHelper stores the current position in lat and lng. The next button
 * checks login and both addresses, then packs every collected field into one intent.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.HuowuInfoActivity;
import com.selralia.kd.activity.HuoyunChooseAddressActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.adapter.HuoyunCarAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.HuoyunCarBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.presenter.HuoyunPresenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.YuyuetimePopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuoyunFragment extends ToolBarFragment<HuoyunPresenter> implements LocationCallBack, EntityView<ArrayList<HuoyunCarBean>> {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_big_qidian)
    TextView tvBigQidian;
    @BindView(R.id.tv_fahuoren)
    TextView tvFahuoren;
    @BindView(R.id.tv_fahuoren_mobile)
    TextView tvFahuorenMobile;
    @BindView(R.id.ll_qidian_detail)
    LinearLayout llQidianDetail;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_big_zhongdian)
    TextView tvBigZhongdian;
    @BindView(R.id.tv_shouhuoren)
    TextView tvShouhuoren;
    @BindView(R.id.tv_shouhuoren_mobile)
    TextView tvShouhuorenMobile;
    @BindView(R.id.ll_zhongdian_detail)
    LinearLayout llZhongdianDetail;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_jiage_mingxi)
    XUIAlphaTextView tvJiageMingxi;
    @BindView(R.id.tv_next)
    XUIAlphaTextView tvNext;

    /**
     * Created only when model() receives data, so it is null until the vehicle list has loaded;
     * the next arrow checks for that.
     */
    HuoyunCarAdapter huoyunCarAdapter;
    MapLocationHelper locationHelper;
    /**
     * Current position from the first location callback; both stay null until a fix arrives and
     * are passed on as they are.
     */
    Double lat, lng;
    /**
     * Pickup details, filled only by onActivityResult for request code 100; an empty start_address
     * blocks the next step.
     */
    String start_lat, start_lng, start_address, start_address_xiang, start_lian_name, start_lian_tel;
    /**
     * Delivery details, filled only for request code 101; end_address must be set before moving
     * on.
     */
    String end_lat, end_lng, end_address, end_address_xiang, end_lian_name, end_lian_tel;
    String price;
    /**
     * Defaults to the moment the fragment is created, formatted as yyyy-MM-dd HH:mm:ss, and is
     * replaced only when the time popup reports a value through selectedYmd.
     */
    String yuyueTime = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    /**
     * Copied from the time label's text just before the next screen is started.
     */
    String yuyueTimeShow = "";
    /**
     * Position of the selected vehicle in the adapter, kept equal to the single item whose
     * isSelected flag is true.
     */
    int index = 0;
    /**
     * Always position plus one as a string, so the third entry (position 2) gives "3".
     */
    String type = "1";//选定的车辆类型
    /**
     * Set to "1" by the tv_now tap and to "2" by the tv_yuyue tap.
     */
    String yu_type = "1";//选定的预约类型

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_huoyun;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);

        // Requests the vehicle types; this fragment displays them when they arrive in model().
        presenter.sel_huo_type();

        // The helper reports back through this fragment's LocationCallBack methods, and it is
        // released in onDestroyView.
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();
    }

    @Override
    protected void initThing(Bundle savedInstanceState) {

    }

    @Override
    public HuoyunPresenter createPresenter() {
        return new HuoyunPresenter();
    }

    /**
     * Resets the selection to the first vehicle and builds a new adapter each time a list arrives.
     * The list must hold at least one entry, because its first item is marked and its image loaded
     * without a check.
     */
    @Override
    public void model(ArrayList<HuoyunCarBean> list) {
        index = 0;
        list.get(0).isSelected = true;
        TextUtil.getImagePath(getContext(), list.get(0).img, ivCar, 12);
        huoyunCarAdapter = new HuoyunCarAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(huoyunCarAdapter);
        huoyunCarAdapter.setNewData(list);
        huoyunCarAdapter.notifyDataSetChanged();

        // Tapping a card clears every flag, marks the tapped one, and moves index and type with
        // it, so the arrows carry on from that card.
        huoyunCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                index = position;
                List<HuoyunCarBean> data = adapter.getData();
                for (HuoyunCarBean item : data) {
                    item.isSelected = false;
                }
                data.get(position).isSelected = true;
                type = (position + 1) + "";
                huoyunCarAdapter.notifyDataSetChanged();
                TextUtil.getImagePath(getContext(), data.get(position).img, ivCar, 12);
            }
        });
    }

    @Override
    public void onCallLocationSuccess(AMapLocation location) {
        // Only the first-fix callback stores coordinates; relocation results are not used.
        lat = location.getLatitude();
        lng = location.getLongitude();
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation location) {

    }


    /**
     * Single handler for all bound clickable views, told apart by view id.
     */
    @OnClick({R.id.iv_pre, R.id.iv_next, R.id.iv_car, R.id.tv_now, R.id.tv_yuyue, R.id.ll_yuyue, R.id.tv_qidian, R.id.tv_zhongdian, R.id.tv_jiage_mingxi, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pre:
                // Stops at the first vehicle. Index 0 leaves everything unchanged, which also
                // covers taps made before the list has loaded.
                if (index > 0) {
                    List<HuoyunCarBean> data = huoyunCarAdapter.getData();
                    for (HuoyunCarBean item : data) {
                        item.isSelected = false;
                    }
                    index -= 1;
                    data.get(index).isSelected = true;
                    TextUtil.getImagePath(getContext(), data.get(index).img, ivCar, 12);
                    type = (index + 1) + "";
                    huoyunCarAdapter.notifyDataSetChanged();
                    // Scrolls the strip so the newly selected card is visible.
                    recycleView.smoothScrollToPosition(index);
                }
                break;
            case R.id.iv_next:
                // Stops at the last vehicle: with three vehicles, index 2 fails 2 < 2. The null
                // check covers taps made before model() runs.
                if (huoyunCarAdapter != null && index < huoyunCarAdapter.getData().size() - 1) {
                    List<HuoyunCarBean> data = huoyunCarAdapter.getData();
                    for (HuoyunCarBean item : data) {
                        item.isSelected = false;
                    }
                    index += 1;
                    data.get(index).isSelected = true;
                    type = (index + 1) + "";
                    TextUtil.getImagePath(getContext(), data.get(index).img, ivCar, 12);
                    huoyunCarAdapter.notifyDataSetChanged();
                    recycleView.smoothScrollToPosition(index);
                }

                break;
            // Switches to reservation mode: highlights tv_yuyue, clears tv_now's styling and shows
            // the time row.
            case R.id.tv_yuyue:
                yu_type = "2";
                tvNow.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvNow.setBackground(null);
                tvYuyue.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvYuyue.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                llYuyue.setVisibility(View.VISIBLE);
                break;
            // Returns to the other mode and hides the time row; yuyueTime keeps its last value and
            // is still sent.
            case R.id.tv_now:
                yu_type = "1";
                tvNow.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvNow.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                tvYuyue.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvYuyue.setBackground(null);
                llYuyue.setVisibility(View.GONE);
                break;
            // Builds a new popup on every tap. The label shows the text from selected(), while
            // yuyueTime takes the value from selectedYmd().
            case R.id.ll_yuyue:
                YuyuetimePopup popup = new YuyuetimePopup(getActivity());
                new XPopup.Builder(getActivity()).asCustom(popup).show();
                popup.setMyOnClickListener(new YuyuetimePopup.MyOnClickListener() {
                    @Override
                    public void selected(String time) {
                        tvYuyueTime.setText(time);
                    }

                    @Override
                    public void selectedYmd(String timeYmd) {
                        yuyueTime = timeYmd;
                    }
                });
                break;
            case R.id.tv_qidian:
                // Request codes 100 and 101 tell onActivityResult whether the chosen address is
                // the pickup point or the delivery point.
                startActivityForResult(HuoyunChooseAddressActivity.class, 100);
                break;
            case R.id.tv_zhongdian:
                startActivityForResult(HuoyunChooseAddressActivity.class, 101);
                break;
            case R.id.tv_jiage_mingxi:
                break;
            case R.id.tv_next:
                // Checks run in order: login, then pickup address, then delivery address, and the
                // next screen opens only when all three pass. A logged-out user is sent to
                // LoginActivity and finishActivity() is called.
                if (!BaseApp.getModel().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                } else if (StringUtil.isEmpty(start_address)) {
                    ToolsUtils.showToastFailure(getContext(), "请完善发货信息");
                } else if (StringUtil.isEmpty(end_address)) {
                    ToolsUtils.showToastFailure(getContext(), "请完善收货信息");
                } else {
                    // Addresses and coordinates go on as the strings received from the address
                    // screen; lat and lng are the Double position fields.
                    Intent intent = new Intent(getContext(), HuowuInfoActivity.class);
                    intent.putExtra("start_lat", start_lat);
                    intent.putExtra("start_lng", start_lng);
                    intent.putExtra("start_address", start_address);
                    intent.putExtra("start_address_xiang", start_address_xiang);
                    intent.putExtra("start_lian_name", start_lian_name);
                    intent.putExtra("start_lian_tel", start_lian_tel);
                    intent.putExtra("end_lat", end_lat);
                    intent.putExtra("end_lng", end_lng);
                    intent.putExtra("end_address", end_address);
                    intent.putExtra("end_address_xiang", end_address_xiang);
                    intent.putExtra("end_lian_name", end_lian_name);
                    intent.putExtra("end_lian_tel", end_lian_tel);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("type", type);
                    intent.putExtra("yu_type", yu_type);
                    // Read at tap time so the extra matches the label currently shown.
                    yuyueTimeShow = tvYuyueTime.getText().toString();
                    intent.putExtra("yuyueTime", yuyueTime);
                    intent.putExtra("yuyueTimeShow", yuyueTimeShow);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled. Any other result, including a cancel, leaves the stored
        // addresses and labels unchanged.
        if (resultCode == 200) {
            if (requestCode == 100) {
                //选择的起始点
                start_lat = data.getStringExtra("address_lat");
                start_lng = data.getStringExtra("address_lng");
                start_address = data.getStringExtra("address");
                start_address_xiang = data.getStringExtra("detailAddress");
                start_lian_tel = data.getStringExtra("mobile");
                start_lian_name = data.getStringExtra("name");
                // Reveals the detail row and fills it with the short address, detailed address,
                // contact name and phone.
                llQidianDetail.setVisibility(View.VISIBLE);
                tvQidian.setText(start_address);
                tvBigQidian.setText(start_address_xiang);
                tvFahuoren.setText(start_lian_name);
                tvFahuorenMobile.setText(start_lian_tel);
            } else if (requestCode == 101) {
                //选择的终点
                end_lat = data.getStringExtra("address_lat");
                end_lng = data.getStringExtra("address_lng");
                end_address = data.getStringExtra("address");
                end_address_xiang = data.getStringExtra("detailAddress");
                end_lian_tel = data.getStringExtra("mobile");
                end_lian_name = data.getStringExtra("name");
                // Same handling as the pickup branch, applied to the delivery fields and views.
                llZhongdianDetail.setVisibility(View.VISIBLE);
                tvZhongdian.setText(end_address);
                tvBigZhongdian.setText(end_address_xiang);
                tvShouhuoren.setText(end_lian_name);
                tvShouhuorenMobile.setText(end_lian_tel);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the location helper before the view is torn down; it relies on
        // initAllMembersView having created the helper.
        locationHelper.destroy();
        super.onDestroyView();
    }
}
