/*
 * Runs the passenger home screen: five service tabs that swap fragments, a left drawer with the
 * profile and shortcuts, a city label driven by location, and handling for scanned QR codes.
 * onCreate binds the views and fills the drawer, adds a push alias when logged in, starts
 * location, builds the tabs and registers with EventBus, and onDestroy undoes the location,
 * EventBus and static-instance setup. Location fixes, picker choices and EventBus events all write
 * cityName and the label. Location fixes also publish to static Const fields, which the picker's
 * locate step reads back.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocation;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.AddressConditionBean;
import com.selralia.kd.beans.KuaicheChuzucheSaoBean;
import com.selralia.kd.beans.SaoBean;
import com.selralia.kd.beans.TabEntity;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.fragment.ChuzucheFragment;
import com.selralia.kd.fragment.DaijiaFragment;
import com.selralia.kd.fragment.HuoyunFragment;
import com.selralia.kd.fragment.KuaicheFragment;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.network.Const;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LocationCallBack so MapLocationHelper can deliver fixes to onCallLocationSuccess and
 * onCallReLocationSuccess.
 */
public class MainActivity extends AppCompatActivity implements LocationCallBack {


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_head_img)
    XUIAlphaImageView ivHeadImg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_head)
    XUIAlphaImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_sao)
    XUIAlphaImageView ivSao;
    @BindView(R.id.iv_tongzhi)
    ImageView ivTongzhi;
    @BindView(R.id.ll_tongzhi)
    LinearLayout llTongzhi;
    @BindView(R.id.ll_dingdan)
    XUIAlphaLinearLayout llDingdan;
    @BindView(R.id.ll_qianbao)
    XUIAlphaLinearLayout llQianbao;
    @BindView(R.id.ll_paihang)
    LinearLayout llPaihang;
    @BindView(R.id.ll_fapiao)
    XUIAlphaLinearLayout llFapiao;
    @BindView(R.id.ll_kaquan)
    XUIAlphaLinearLayout llKaquan;
    @BindView(R.id.ll_jifen_mall)
    XUIAlphaLinearLayout llJifenMall;
    @BindView(R.id.ll_sijizhaomu)
    XUIAlphaLinearLayout llSijizhaomu;
    @BindView(R.id.ll_tuijian)
    XUIAlphaLinearLayout llTuijian;
    @BindView(R.id.ll_baoxian)
    XUIAlphaLinearLayout llBaoxian;
    @BindView(R.id.ll_jijia)
    XUIAlphaLinearLayout llJijia;
    @BindView(R.id.ll_anquan)
    XUIAlphaLinearLayout llAnquan;
    @BindView(R.id.ll_guanyuwomen)
    XUIAlphaLinearLayout llGuanyuwomen;
    @BindView(R.id.ll_fankui)
    XUIAlphaLinearLayout llFankui;
    @BindView(R.id.ll_shezhi)
    XUIAlphaLinearLayout llShezhi;
    @BindView(R.id.ll_lianxikefu)
    XUIAlphaLinearLayout llLianxikefu;

    /**
     * Filled by onCallLocationSuccess; cityName is also overwritten by the city picker and by
     * relocation events.
     */
    String cityName;
    String province;
    String code;
    /**
     * Order must match the fragments added in initData, because tab i shows mFragments.get(i).
     */
    private String[] mTitles = {"市内快车", "城际城乡", "出租车", "代驾", "货运"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    ImmersionBar immersionBar;


    /**
     * Static handle to the live instance, assigned in onCreate and cleared in onDestroy.
     */
    public static MainActivity mMainActivity;

    CloudPushService pushService;
    /**
     * Tab to select at start, read from the "index" intent extra; the default 1 selects the second
     * title, 城际城乡.
     */
    int index = 1;//默认状态
    /**
     * While true, the header image opens the drawer and drawer clicks work; when false, both paths
     * show an update toast instead.
     */
    boolean isNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_main);
        // Must be read before initData, which passes it to setCurrentTab.
        index  = getIntent().getIntExtra("index",1);
        mMainActivity = this;
        pushService = PushServiceFactory.getCloudPushService();
        // Must run before initLeftMenuData and any other code that touches the @BindView fields,
        // which are null until bound.
        ButterKnife.bind(this);

        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true).statusBarColor(R.color.white).init();

        initLeftMenuData();
        if (BaseApp.getModel().isLogin()) {
            ToolsUtils.print("是否登录", "系统已登录");
            TextUtil.getImagePath(MainActivity.this, BaseApp.getModel().getUser_head(), ivHeadImg, 1);

            // Alias is "user_" plus the user id, so user id 42 becomes "user_42"; a failed
            // registration is silently ignored.
            pushService.addAlias("user_"+BaseApp.getModel().getUser_id(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("MyMessageReceiver", "阿里云推送别名设置成功:" + s);
                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
        }

        // Passing this as the callback routes location results back to onCallLocationSuccess.
        helper = new MapLocationHelper(getApplicationContext(), this);
        helper.startMapLocation();
        initData();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isNew) {
            // Only the top-bar avatar opens the drawer; the drawer's own avatar (iv_head) is
            // handled in onViewClicked.
            ivHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            });
        }else {
            ToolsUtils.showToastSuccess(MainActivity.this,"请更新到最新版本再使用");
        }

    }

    /**
     * Logs the whole user model as JSON, then shows either the avatar and name or the "未登录"
     * placeholder in the drawer header.
     */
    public void initLeftMenuData() {
        ToolsUtils.print("LoginData", new Gson().toJson(BaseApp.getModel()));

        if (BaseApp.getModel().isLogin()) {
            TextUtil.getImagePath(MainActivity.this, BaseApp.getModel().getUser_head(), ivHead,1);
            tvUserName.setText(BaseApp.getModel().getUser_name());
        }
        else {
            tvUserName.setText("未登录");
        }



    }


    /**
     * Delivered on the main thread, so the label can be set directly; events whose reLocation flag
     * is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressConditionBean bean) {
        if (bean.isReLocation()) {
            cityName = bean.getCityName();
            tvPosition.setText(bean.getCityName());
        }
    }
    //加载Fragment
    public void initData() {
        // Each tab gets a title and zero for both icon resources.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // mFragments is never cleared, so initData must run only once per instance or tabs and
        // fragments would fall out of step.
        mFragments.add(new KuaicheFragment());
        mFragments.add(new ChengjichengxiangFragment());
        mFragments.add(new ChuzucheFragment());
        mFragments.add(new DaijiaFragment());
        mFragments.add(new HuoyunFragment());

        // The tab layout adds and switches these fragments inside fl_content itself.
        tablayout.setTabData(tabEntities, this, R.id.fl_content, mFragments);
        tablayout.setTabSpaceEqual(false);
        // index must lie in 0..4 to match the five tabs.
        tablayout.setCurrentTab(index);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code passed to CustomCaptureActivity.start for the scan button.
        if (requestCode == 101) {
            handleScanResult(data);
        }

    }

    /**
     * 扫码结果处理
     */
    private void handleScanResult(Intent data) {
        // The scanner reports result_type 1 with the text in result_data on success and
        // result_type 2 on failure; a null intent or missing extras ends here without feedback.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            int type = bundle.getInt("result_type");
            if (type == 1) {
                String ret = bundle.getString("result_data");
                ToolsUtils.print("qrcode", "解析结果:" + ret);
                try {
                    // The scanned text must be JSON for SaoBean; malformed JSON, a null result or
                    // a missing car_type all throw and land in the catch below.
                    SaoBean saoBean = new Gson().fromJson(ret, SaoBean.class);

                    // car_type "1" and "2" send the same request and differ only in the detail
                    // screen opened; "3" skips the network entirely.
                    if (saoBean.getCar_type().equals("1")) {
                        // Driver, app name and car type come from the QR code, and the member id
                        // comes from the logged-in user; the map is run through JiamiUtil.jiami
                        // before sending.
                        Map<String, Object> params = new HashMap<>();

                        params.put("driverId", saoBean.getDriverId());
                        params.put("app_name", saoBean.getApp_name());
                        params.put("car_type", saoBean.getCar_type());
                        params.put("memberId", BaseApp.getModel().getUser_id());
                        HttpUtils.user_kuai_chuzu_sao(new SubscriberRes<KuaicheChuzucheSaoBean>() {
                            @Override
                            public void onSuccess(KuaicheChuzucheSaoBean kuaicheChuzucheSaoBean) {


                                // Opens the order the server created for this scan, using the
                                // orderId field from the response.
                                startActivity(new Intent(getBaseContext(), ChuzucheOrderDetailActivity.class).putExtra("orderId",kuaicheChuzucheSaoBean.orderId));
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }
                        }, JiamiUtil.jiami(params));

                    }else if (saoBean.getCar_type().equals("2")) {
                        Map<String, Object> params = new HashMap<>();

                        params.put("driverId", saoBean.getDriverId());
                        params.put("app_name", saoBean.getApp_name());
                        params.put("car_type", saoBean.getCar_type());
                        params.put("memberId", BaseApp.getModel().getUser_id());
                        HttpUtils.user_kuai_chuzu_sao(new SubscriberRes<KuaicheChuzucheSaoBean>() {
                            @Override
                            public void onSuccess(KuaicheChuzucheSaoBean kuaicheChuzucheSaoBean) {

                                // Same request as car_type "1", but the resulting order opens in
                                // KuaicheOrderDetailActivity.
                                startActivity(new Intent(getBaseContext(), KuaicheOrderDetailActivity.class).putExtra("orderId",kuaicheChuzucheSaoBean.orderId));
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }
                        }, JiamiUtil.jiami(params));

                    }else if (saoBean.getCar_type().equals("3")) {
                        // Forwards the driver and app name without a request; note that the extra
                        // key is "appName", not the JSON's "app_name".
                        startActivity(new Intent(MainActivity.this,ChengjiSaoBanciActivity.class)
                                .putExtra("driverId",saoBean.getDriverId())
                                .putExtra("appName",saoBean.getApp_name()));
                    }else if (saoBean.getCar_type().equals("4")) {

                    }
                }catch (Exception e){
                    // Any exception in parsing or dispatch is reported as a scan of the wrong kind
                    // of QR code.
                    ToolsUtils.showToastSuccess(getBaseContext(),"您扫的不是快达用车的二维码，请核对后进行扫码");
                }



            } else if (type == 2) {
                ToolsUtils.print("qrcode", "解析二维码失败");
            }
        }
    }

    /**
     * Besides the label, the city, province, city code and coordinates go into static Const
     * fields, with coordinates stored as strings, for other screens and the picker's locate step.
     */
    @Override
    public void onCallLocationSuccess(AMapLocation location) {
        ToolsUtils.print("定位城市", location.getCity());
        cityName = location.getCity();
        province = location.getProvince();
        code = location.getCityCode();
        Const.cityName = cityName;
        Const.cityProvince = province;
        Const.cityCode = code;
        Const.currentLat = String.valueOf(location.getLatitude());
        Const.currentLng = String.valueOf(location.getLongitude());
        tvPosition.setText(location.getCity());
    }

    /**
     * Relocation results are not used on this screen.
     */
    @Override
    public void onCallReLocationSuccess(AMapLocation location) {

    }

    /**
     * Created in onCreate and released in onDestroy.
     */
    MapLocationHelper helper;//地图定位帮助类

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance cannot null out a
        // newer one.
        if (mMainActivity == this) {
            mMainActivity = null;
        }
        if (helper != null) {
            helper.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Number of recent back presses; each press adds one and a delayed handler message removes it
     * two seconds later.
     */
    int isExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // super.onKeyDown is skipped for back, so the press only feeds the double-press
            // counter.
            case KeyEvent.KEYCODE_BACK:
                isExit++;
                exit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 点击两次退出应用
     */
    private void exit() {
        // Example: the first press makes isExit 1 and shows the toast; a second press within two
        // seconds makes it 2 and finishes; if none comes, the delayed message returns it to 0.
        if (isExit < 2) {
            ToolsUtils.toast(this, "再按一次退出快达出行");
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            super.onBackPressed();
        }
    }
    /**
     * Bound to the main thread's looper; each message undoes one press counted in onKeyDown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit--;
        }
    };

    /**
     * Every listed view is routed through the same login and isNew checks before its own action.
     */
    @OnClick({R.id.ll_dingdan, R.id.ll_qianbao, R.id.ll_paihang, R.id.iv_head,
            R.id.ll_fapiao, R.id.ll_kaquan, R.id.ll_jifen_mall, R.id.ll_sijizhaomu, R.id.ll_tuijian,
            R.id.ll_baoxian, R.id.ll_jijia, R.id.ll_anquan, R.id.ll_guanyuwomen, R.id.ll_fankui, R.id.ll_shezhi,
            R.id.ll_position, R.id.ll_tongzhi, R.id.ll_lianxikefu, R.id.iv_sao, R.id.iv_tuijian})
    public void onViewClicked(View view) {
        // Any tap while logged out goes to LoginActivity and closes this screen.
        if (!BaseApp.getModel().isLogin()) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }else if (isNew){
            switch (view.getId()) {
                case R.id.iv_sao:
                    // The scan result comes back through onActivityResult under request code 101.
                    CustomCaptureActivity.start(this, 101, R.style.ViewfinderView);
                    break;

                case R.id.iv_tuijian:
                    startActivity(new Intent(MainActivity.this, TuijianyoujiangActivity.class));
                    break;
                case R.id.ll_tuijian:
                    startActivity(new Intent(MainActivity.this, TuijianyoujiangActivity.class));
                    break;
                case R.id.ll_baoxian:
                    // Insurance has no screen yet; it only shows a notice toast.
                    ToolsUtils.showToastSuccess(getApplication(), "正在加快开发中");
                    break;
                case R.id.ll_jijia:
                    startActivity(new Intent(MainActivity.this, JijiaguizeActivity.class));

                    break;
                case R.id.ll_lianxikefu:
                    startActivity(new Intent(MainActivity.this, LianxikefuActivity.class));
                    break;
                case R.id.ll_shezhi:
                    startActivity(new Intent(MainActivity.this, SetCenterActivity.class));

                    break;
                case R.id.ll_fankui:
                    startActivity(new Intent(MainActivity.this, FankuiActivity.class));

                    break;
                case R.id.ll_guanyuwomen:
                    // flag 13 selects which page WebViewActivity shows for the about-us item.
                    startActivity(new Intent(MainActivity.this, WebViewActivity.class).putExtra("flag", 13));

                    break;
                case R.id.ll_anquan:
                    startActivity(new Intent(MainActivity.this, SecurityActivity.class));

                    break;
                case R.id.ll_sijizhaomu:
                    startActivity(new Intent(MainActivity.this, SijiZhaomuActivity.class));

                    break;
                case R.id.ll_jifen_mall:
                    startActivity(new Intent(MainActivity.this, GoodIndexActivity.class));

                    break;
                case R.id.ll_kaquan:
                    startActivity(new Intent(MainActivity.this, PersonKaquanActivity.class));

                    break;
                case R.id.ll_paihang:
                    startActivity(new Intent(MainActivity.this, BangdanActivity.class));
                    break;
                case R.id.ll_qianbao:
                    startActivity(new Intent(MainActivity.this, MyWalletActivity.class));
                    break;

                case R.id.ll_dingdan:
                    startActivity(new Intent(MainActivity.this, MyOrderActivity.class));
                    break;
                case R.id.iv_head:
                    startActivity(new Intent(MainActivity.this, PersonInfoActivity.class));
                    break;
                case R.id.ll_tongzhi:
                    startActivity(new Intent(MainActivity.this, TongzhiActivity.class));
                    break;
                case R.id.ll_fapiao:
                    startActivity(new Intent(MainActivity.this, KaijuFapiaoActivity.class));
                    break;
                case R.id.ll_position:
                    // Fixed hot-city list shown at the top of the picker.
                    List<HotCity> hotCities = new ArrayList<>();
                    hotCities.add(new HotCity("昆明", "云南", "101010100"));
                    hotCities.add(new HotCity("楚雄", "云南", "101020100"));
                    hotCities.add(new HotCity("丽江", "云南", "101020100"));
                    hotCities.add(new HotCity("大理", "云南", "101020100"));
                    CityPicker.from(MainActivity.this)
                            .enableAnimation(true)
                            .setAnimationStyle(R.style.CityPickerAnimation)
                            .setLocatedCity(null)
                            .setHotCities(hotCities)
                            .setOnPickListener(new OnPickListener() {
                                @Override
                                public void onPick(int position, City city) {
                                    // The picked city replaces cityName and the label, but the
                                    // province, code and Const fields keep their last location
                                    // values.
                                    cityName = city.getName();
                                    tvPosition.setText(city.getName());
                                    // Tells other subscribers the city changed; this activity is
                                    // also subscribed, but onEvent acts only when the bean's
                                    // reLocation flag is set.
                                    EventBus.getDefault().post(new AddressConditionBean(cityName));

                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onLocate(final OnLocationListener locationListener) {
                                    //开始定位，这里模拟一下定位
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            locationListener.onLocationChanged(new LocatedCity(Const.cityName, Const.cityProvince, Const.cityCode), 132);//定位完成之后更新数据
                                        }
                                    }, 3000);
                                }
                            }).show();
                    break;
            }
        }else {
            ToolsUtils.showToastSuccess(MainActivity.this,"请更新到最新版本再使用");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApp.getModel().isLogin()) {
            TextUtil.getImagePath(MainActivity.this, BaseApp.getModel().getUser_head(), ivHeadImg,1);
            TextUtil.getImagePath(MainActivity.this, BaseApp.getModel().getUser_head(), ivHead,1);
            tvUserName.setText(BaseApp.getModel().getUser_name());
        }
    }
}
