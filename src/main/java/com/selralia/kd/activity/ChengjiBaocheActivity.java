/*
 * Collects a booking and submits it through ChengjiBaochePresenter. The pickup and drop-off points
 * are chosen in DidianActivity and come back through onActivityResult with an address and
 * coordinates. Once both points have coordinates, baocheGujia fetches an estimated price and shows
 * it. The departure time and seat count come from two popups, and the contact name and phone from
 * text fields. Confirming checks each value in turn and calls presenter.baoche, and the presenter
 * reports back through success.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.GuPriceBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.ChengjiBaochePresenter;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.selralia.kd.widget.ChexingPopup;
import com.selralia.kd.widget.YuyuetimePopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChengjiBaocheActivity extends ToolBarActivity<ChengjiBaochePresenter> implements StateView {


    @BindView(R.id.tv_chufadi)
    TextView tvChufadi;
    @BindView(R.id.rl_chufadi)
    RelativeLayout rlChufadi;
    @BindView(R.id.tv_mudidi)
    TextView tvMudidi;
    @BindView(R.id.rl_mudidi)
    RelativeLayout rlMudidi;
    @BindView(R.id.rl_yugu)
    RelativeLayout rlYugu;
    @BindView(R.id.rl_chufa_shijian)
    RelativeLayout rlChufaShijian;
    @BindView(R.id.tv_chufa_shijian)
    TextView tvChufaShijian;
    @BindView(R.id.tv_chexing)
    TextView tvChexing;
    @BindView(R.id.rl_chexing)
    LinearLayout rlChexing;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;

    int start_city_id;//出发地城市ID,
    int end_city_id;//目的地城市ID,
    String startAddress; //出发起点地址
    String endAddress;


    /**
     * These fields are filled only from DidianActivity results. The boxed Double fields stay null
     * until their point is picked, which is how onActivityResult tells whether both ends are
     * known.
     */
    String qidian;
    Double qidian_lat;
    Double qidian_lng;
    String zhongdian;
    Double zhongdian_lat;
    Double zhongdian_lng;

    /**
     * chufaTime comes from selectedYmd and is the value sent and validated; chufaTimeShow comes
     * from selected and is only the label text.
     */
    String chufaTime;
    String chufaTimeShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_baoche_add;
    }

    @Override
    protected String provideTitle() {
        return "一键包车";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
    }


    @Override
    public ChengjiBaochePresenter createPresenter() {
        return new ChengjiBaochePresenter();
    }


    /**
     * Called once the booking succeeds. It opens the success screen and then closes this form, so
     * going back does not return to the submitted form.
     */
    @Override
    public void success() {
        startActivity(ChengjiBaocheSuccessActivity.class);
        finishActivity();
    }


    @OnClick({R.id.rl_chufadi, R.id.rl_mudidi, R.id.rl_chufa_shijian, R.id.rl_chexing, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 100 marks the pickup point and 101 the drop-off point, and
            // onActivityResult uses the same codes to choose which fields to fill. The type extra
            // also differs: 1 here, 0 for the drop-off point.
            case R.id.rl_chufadi:
                Bundle bundle1 = new Bundle();
                bundle1.putString("city", Const.cityName);
                bundle1.putInt("type", 1);
                Intent intent1 = new Intent(getContext(), DidianActivity.class);
                intent1.putExtra("info", bundle1);
                startActivityForResult(intent1, 100);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_slient);
                break;
            case R.id.rl_mudidi:
                Bundle bundle2 = new Bundle();
                bundle2.putString("city", Const.cityName);
                bundle2.putInt("type", 0);
                Intent intent2 = new Intent(getContext(), DidianActivity.class);
                intent2.putExtra("info", bundle2);
                startActivityForResult(intent2, 101);
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_slient);
                break;
            case R.id.rl_chufa_shijian: {

                YuyuetimePopup yuyuetimePopup = new YuyuetimePopup(getContext());
                XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.asCustom(yuyuetimePopup).show();
                // The popup reports two strings through separate callbacks: one for display and
                // one stored for the request.
                yuyuetimePopup.setMyOnClickListener(new YuyuetimePopup.MyOnClickListener() {
                    @Override
                    public void selected(String time) {
                        chufaTimeShow = time;
                        tvChufaShijian.setText(chufaTimeShow);
                    }

                    @Override
                    public void selectedYmd(String time) {
                        chufaTime = time;
                    }
                });
            }
            break;
            case R.id.rl_chexing: {
                // Only two choices are offered, and the chosen string is written straight into
                // tvChexing, which confirm later reads back.
                List<String> data = new ArrayList<>();
                data.add("5座车");
                data.add("7座车");
                ChexingPopup chexingPopup = new ChexingPopup(getContext(), data);
                XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.asCustom(chexingPopup).show();
                chexingPopup.setMyOnClickListener(new ChexingPopup.MyOnClickListener() {
                    @Override
                    public void confirm(String s) {
                        tvChexing.setText(s);
                    }
                });
            }
            break;
            case R.id.tv_confirm:

                // Checks run in a fixed order and stop at the first empty value with a toast, so
                // each tap shows at most one message and sends nothing until all six values are
                // present.
                String chexing = tvChexing.getText().toString();
                String personName = etPersonName.getText().toString();
                String phone = etMobile.getText().toString();
                if (StringUtil.isEmpty(qidian)) {
                    ToolsUtils.showToastFailure(getContext(), "请选择出发地点");
                    return;
                }
                if (StringUtil.isEmpty(zhongdian)) {
                    ToolsUtils.showToastFailure(getContext(), "请选择目的地点");
                    return;
                }
                if (StringUtil.isEmpty(chufaTime)) {
                    ToolsUtils.showToastFailure(getContext(), "请选择出发时间");
                    return;
                }
                if (StringUtil.isEmpty(chexing)) {
                    ToolsUtils.showToastFailure(getContext(), "请选择车型");
                    return;
                }
                if (StringUtil.isEmpty(personName)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入联系人名称");
                    return;
                }
                if (StringUtil.isEmpty(phone)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入手机号");
                    return;
                }

                // Only the exact seven-seat label maps to 1; any other non-empty text, including
                // the five-seat option, maps to 2.
                int car_type;
                if(chexing.equals("7座车")) car_type = 1;
                else car_type = 2;


                // The coordinates are non-null here, since qidian and zhongdian are set in the
                // same result branches that parse them.
                presenter.baoche(qidian,qidian_lat,qidian_lng,zhongdian,zhongdian_lat,zhongdian_lng,chufaTime,car_type,personName,phone);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 is handled, so any other result code leaves the previous point and
        // its coordinates unchanged.
        if (resultCode == 200) {
            if (requestCode == 100) {
                qidian = data.getStringExtra("address");
                // The picker returns coordinates as strings, and Double.valueOf throws if one is
                // missing or not a number, before the label is updated.
                qidian_lat = Double.valueOf(data.getStringExtra("lat"));
                qidian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvChufadi.setText(qidian);
                // The estimate is requested only if the other end already has coordinates. It
                // therefore fires after the second of the two picks, and again whenever either
                // point is changed.
                if (zhongdian_lat != null) {
                    baocheGujia(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng);
                }
            }else if (requestCode == 101) {
                zhongdian = data.getStringExtra("address");
                zhongdian_lat = Double.valueOf(data.getStringExtra("lat"));
                zhongdian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvMudidi.setText(zhongdian);
                if (qidian_lat != null) {
                    baocheGujia(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng);
                }
            }
        }

    }


    /**
     * Sends the four coordinates as one map passed through JiamiUtil.jiami and shows the returned
     * price; it does not check for null coordinates itself.
     */
    public void baocheGujia(Double start_lat, Double start_lng, Double end_lat, Double end_lng) {
        Map<String, Object> values = new HashMap<>();
        values.put("start_lat", start_lat);
        values.put("start_lng", start_lng);
        values.put("end_lat", end_lat);
        values.put("end_lng", end_lng);
        HttpUtils.user_baoche_gujia(new SubscriberRes<GuPriceBean>() {
            @Override
            public void onSuccess(GuPriceBean priceBean) {


                // View changes are wrapped in runOnUiThread, so the callback may be delivered on
                // any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing in this class hides rlYugu again, so it stays visible after the
                        // first estimate, and later estimates only replace the amount shown after
                        // the ¥ sign.
                        rlYugu.setVisibility(View.VISIBLE);
                        tvMoney.setText("¥" + priceBean.price);
                    }
                });

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

        }, JiamiUtil.jiami(values));
    }


}
