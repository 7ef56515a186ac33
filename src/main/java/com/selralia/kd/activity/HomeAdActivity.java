/*
 * Shows a full-window pager of promotional images loaded from the banner endpoint, with a row of
 * dot indicators and a close button. init sizes the pager, attaches an adapter over the shared
 * homeAds list and starts loading. getData refills that list, notifies the adapter and rebuilds
 * the dots through resetGroup, and page changes mark the matching dot selected. Tapping an image
 * opens a WebViewActivity whose address depends on the ad's url and type.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selralia.kd.R;
import com.selralia.kd.adapter.RecyclingPagerAdapter;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.base.util.ViewHolder;
import com.selralia.kd.bean.HomeAd;
import com.selralia.kd.custom.RoundedImageView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.Api;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.DensityUtil;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.MD5Util;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.ViewID;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页广告
 */
public class HomeAdActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @ViewID(id = R.id.mViewPager)
    private ViewPager mViewPager;
    @ViewID(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @ViewID(id = R.id.tv_close)
    private TextView tv_close;
    private RecyclingPagerAdapter<HomeAd> homeAdAdapter;
    /**
     * One dot per ad. resetGroup rebuilds the array and setImageBackground indexes it by page
     * position.
     */
    private ImageView[] indicatorViews;//页面指示圆点

    /**
     * The adapter and getData share this list. getData clears and refills it in place, so the
     * adapter keeps its reference.
     */
    private ArrayList<HomeAd> homeAds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, 0);
        setContentView(R.layout.activity_home_ad);
        // -1 is MATCH_PARENT, so the window fills the screen in both dimensions.
        getWindow().setLayout(-1, -1);
        initViews();
        init();
    }

    @Override
    protected void init() {
        super.init();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        // The pager is 80% of the device width, and its height is that width divided by 0.62. For
        // example, a 1080-pixel-wide device gives 864 by 1393.
        int w = (int) (DensityUtil.getDeviceWidth(this) * 0.8f);
        params.width = w;
        params.height = (int) (w / 0.62f);
        mViewPager.requestLayout();

        tv_close.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        initAdapter();
        // The dialog is closed in onResult of getData's callback.
        startProgressDialog("加载中...");
        getData();
    }

    void initAdapter() {
        homeAdAdapter = new RecyclingPagerAdapter<HomeAd>(this, homeAds, R.layout.item_home_ad) {

            @Override
            protected void onBind(int position, final HomeAd homeAd, ViewHolder holder) {
                RoundedImageView imageView = (RoundedImageView) holder.bind(R.id.image);
                ImgTools.getInstance().getImgFromNetByUrl(homeAd.getImg(), imageView, R.mipmap.default_img);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An exact match with the web domain plus "/index/initLottery" needs both
                        // a stored user id and a phone number. The url gets userid and an md5str
                        // taken from MD5Util.Bit32 of the user id followed by the phone. This
                        // screen then closes through onBackPressed; if either value is missing, a
                        // login toast is shown instead.
                        if((Api.getWebDomain() + "/index/initLottery").equals(homeAd.getUrl())){
                            String userid = GlobalData.getInstance().getUserId();
                            String phone = GlobalData.getInstance().getPhone();
                            if (!StringUtil.isEmpty(userid) && !StringUtil.isEmpty(phone)){
                                try {
                                    String md5 = MD5Util.Bit32(userid+phone);
                                    startActivity(new Intent(HomeAdActivity.this,WebViewActivity.class).putExtra("url",homeAd.getUrl()+"?userid="+userid+"&md5str="+md5));
                                    startSlideRightInAnim();
                                    onBackPressed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(HomeAdActivity.this,e.toString(),Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(HomeAdActivity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            // For other ads, type 2 wraps the url, encoded as a query parameter,
                            // in the domain's banner info endpoint. Types above 2 open the url
                            // directly. Type 1 or below, including the 0 that optInt gives for a
                            // missing key, does nothing on tap.
                            if (homeAd.getType() > 1) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                if (homeAd.getType() == 2) {
                                    String url = Api.getDomain() + "/rest/admin/" +
                                            "banner/gerBannnerInfo?url=" + Uri.encode(homeAd.getUrl());
                                    intent.putExtra("url", url);
                                } else {
                                    intent.putExtra("url", homeAd.getUrl());
                                }
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        };
        mViewPager.setAdapter(homeAdAdapter);
    }

    void getData() {
        RequestManager.getAppBanner(new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                // For missing keys optString gives "" and optInt gives 0, so incomplete entries
                // are still added with an empty image or url and no tap action. A null array
                // leaves the list empty and the dot row cleared.
                homeAds.clear();
                JSONArray array = resultData.getJsonArray();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        HomeAd homeAd = new HomeAd();
                        homeAd.setImg(obj.optString("img"));
                        homeAd.setUrl(obj.optString("url"));
                        homeAd.setType(obj.optInt("type"));
                        homeAds.add(homeAd);
                    }
                }
                homeAdAdapter.notifyDataSetChanged();
                // The dots are rebuilt after every load, so their count always matches the list.
                resetGroup();
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }
        });
    }

    void resetGroup() {
        //初始化圆点按钮
        ll_bottom.removeAllViews();
        // Each dot is a 5dp square with a 5dp right margin. The first starts selected to match
        // page 0, which the pager shows after loading.
        indicatorViews = new ImageView[homeAds.size()];
        for (int i = 0; i < homeAds.size(); i++) {
            ImageView imageView = new ImageView(this);
            indicatorViews[i] = imageView;
            int w = DensityUtil.dip2px(this, 5);//宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            params.rightMargin = w;//两个圆点之间的距离
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //设置图片背景的默认
            imageView.setBackgroundResource(R.drawable.page_indicator);
            //设置第一页为默认选中项目(圆点)
            if (i == 0) {
                imageView.setSelected(true);

            }
            ll_bottom.addView(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            // Detaches this activity as the page listener when it is destroyed.
            mViewPager.removeOnPageChangeListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void setImageBackground(int selectItems) {
        if (indicatorViews != null && indicatorViews.length > 0) {
            for (int i = 0; i < indicatorViews.length; i++) {
                // Only the dot at the selected index is selected; every other dot is cleared.
                if (i == selectItems) {
                    indicatorViews[i].setSelected(true);
                } else {
                    indicatorViews[i].setSelected(false);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Skips the update when the dot row is not bound.
        if (ll_bottom != null) {
            setImageBackground(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
