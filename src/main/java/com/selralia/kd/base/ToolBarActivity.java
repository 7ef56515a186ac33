/*
 * Provides an abstract base activity that sets up the status bar, the device orientation sensor
 * and a shared toolbar, plus static helpers used by its screens. initAllMembersView runs in a
 * fixed order: it styles the status bar, replaces the single static SensorEventHelper, then wires
 * toolbar views only if the layout contains R.id.toolbar. The static helpers fetch the current
 * user's or driver's info through HttpUtils and hand the result to a callback, animate a car
 * marker along an AMap route, and resolve a content Uri to a file path through MediaStore.
 */
package com.selralia.kd.base;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.selralia.kd.R;
import com.selralia.kd.beans.DriverBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.gaode.SensorEventHelper;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.ToolsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Note: Activity解决了Toolbar设置文字,  状态栏颜色,  返回键的统一
 */
public abstract class ToolBarActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * These view fields are assigned only when the layout has R.id.toolbar; without it
     * initAllMembersView returns early and they all stay null, so subclasses must check before
     * using them.
     */
    protected Toolbar toolBar;

    protected AppBarLayout appBar;

    protected ImageView iv_back;

    protected TextView tv_head;

    protected ImageView iv_col;

    protected TextView tv_edit;

    private boolean mIsHidden = false;

    /**
     * Static, so one helper is shared by every instance of every subclass; each initAllMembersView
     * unregisters the previous helper's listener before creating a new one, leaving at most one
     * listener registered from here.
     */
    public static SensorEventHelper sensorEventHelper;

    /**
     * Created lazily on the first initAllMembersView call and reused on later calls of the same
     * instance.
     */
    ImmersionBar immersionBar;

    /**
     * Receives the UserBean delivered by getUserInfo's onSuccess.
     */
    public interface CallBack {
        void callBack(UserBean userBean);
    }

    CallBack callBack;

    public void setCallDriverBack(CallDriverBack callDriverBack) {
        this.callDriverBack = callDriverBack;
    }

    CallDriverBack callDriverBack;


    /**
     * Receives the DriverBean delivered by getDriverInfo's onSuccess.
     */
    public interface CallDriverBack {
        void callBack(DriverBean userBean);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        //沉浸式状态栏, 深色状态栏字体
        if (immersionBar == null) {
            // Calling initAllMembersView again reuses this builder instead of creating a second
            // one.
            immersionBar = ImmersionBar.with(this);
        }
        // fitsSystemWindows(true) keeps content out from under the status bar, and a white bar
        // needs dark icons and text to stay readable.
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        //注册方向传感器
        if (sensorEventHelper != null) {
            // The previous helper may belong to another activity; unregistering it first keeps its
            // sensor listener from staying registered once the static field is overwritten.
            sensorEventHelper.unRegisterSensorListener();
        }
        sensorEventHelper = new SensorEventHelper(getContext());
        if (sensorEventHelper != null) {
            sensorEventHelper.registerSensorListener();
        }
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without a toolbar stop here, after the status bar and sensor are already set up.
        if (toolBar == null) {
            return;
        } else {
            setSupportActionBar(toolBar);
        }

        // A layout that has R.id.toolbar must also contain iv_back, tv_head and tv_edit, because
        // the calls below use them without null checks.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        iv_col = (ImageView) findViewById(R.id.iv_col);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        appBar = (AppBarLayout) findViewById(R.id.app_bar_layout);

        //设置toolbar
        tv_head.setText(provideTitle());

        //显示Toolbar右边按钮
        if (provideButton() != null) {
            // The right-hand button is shown only when the subclass supplies text; otherwise
            // tv_edit keeps the visibility set in the layout.
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setText(provideButton());
        }

        tv_edit.setText(provideButton());

        //监听点击事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow simply closes this activity.
                finish();
            }
        });
    }

    /**
     * Sends the logged-in user's id as memberId, passes the map through JiamiUtil.jiami, and
     * requests it through HttpUtils.getUserInfo. callBack must be non-null, because onSuccess
     * calls it without a check, and it is invoked only on success.
     */
    public static void getUserInfo(CallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getUser_id());
        HttpUtils.getUserInfo(new SubscriberRes<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                callBack.callBack(userBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));

    }

    /**
     * Sends the logged-in user's id under the key driverId through the same HttpUtils.getUserInfo
     * request, typed to DriverBean, and passes the result to callDriverBack on success only.
     */
    public static void getDriverInfo(String order_id, CallDriverBack callDriverBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("driverId", BaseApp.getModel().getUser_id());
        HttpUtils.getUserInfo(new SubscriberRes<DriverBean>() {
            @Override
            public void onSuccess(DriverBean userBean) {
                callDriverBack.callBack(userBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));


    }


    //移动而过的LatLng来查找平滑移动需要的LatLng,
    public static void smoothKuaiMove(Context context, AMap aMap, List<LatLng> latLngs, String driver_angle) {
        //放大地图
        ToolsUtils.print("平滑移动", "出现平滑移动");
        // Padding, in pixels, kept between the fitted bounds and the map edges.
        int margin = 500;
        // The bounds include only the first and last points, so intermediate route points can fall
        // outside the view. latLngs must hold at least one point, or get(0) throws.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngs.get(0)).include(latLngs.get(latLngs.size() - 1)).build(), margin));
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        //设置平滑移动的图标
        BitmapDescriptor mBitmapDescriptorClick = BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_car4), 50, 80));
        smoothMarker.setDescriptor(mBitmapDescriptorClick);
        // The heading string is parsed and reversed, so "90" gives a rotation of 270. A null or
        // non-numeric string throws before the marker moves.
        smoothMarker.setRotate(360 - Float.valueOf(driver_angle));
        //最短路径的查询
        LatLng drivePoint = latLngs.get(0);
        // pair.first is the index in latLngs where the route point nearest drivePoint lies. The
        // animation later starts from that index.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        // This writes into the caller's list, so the caller sees latLngs changed after the call.
        latLngs.set(pair.first, drivePoint);
        // subList is a view backed by latLngs, not a copy, so structural changes to latLngs while
        // the marker runs would invalidate it.
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMarker.setPoints(subList);
        // The whole sublist is covered in 40 seconds regardless of its length. The marker is local
        // and not returned, so nothing here can stop or remove it later.
        smoothMarker.setTotalDuration(40);
        smoothMarker.startSmoothMove();
    }

    /**
     * Same route animation as smoothKuaiMove, but with only 10 px of camera padding and the
     * home_car3 icon instead of home_car4.
     */
    public static void smoothChuzuMove(Context context, AMap aMap, List<LatLng> latLngs, String driver_angle) {
        //放大地图
        ToolsUtils.print("平滑移动", "出现平滑移动");
        int margin = 10;
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngs.get(0)).include(latLngs.get(latLngs.size() - 1)).build(), margin));
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        //设置平滑移动的图标
        BitmapDescriptor mBitmapDescriptorClick = BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_car3), 50, 80));
        smoothMarker.setDescriptor(mBitmapDescriptorClick);
        smoothMarker.setRotate(360 - Float.valueOf(driver_angle));
        //拿到移动点,最短路径的查询
        LatLng drivePoint = latLngs.get(0);//拿到第一个点
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);//拿到第一个点最短距离的点
        latLngs.set(pair.first, drivePoint);//把第一个最短点换成第一个点
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(40);
        // 开始滑动
        smoothMarker.startSmoothMove();
    }

    /**
     * Returns the DATA column of the first row the resolver returns for contentUri. A null cursor
     * or a missing column throws, and an empty result makes getString throw because moveToFirst
     * leaves no valid row.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            // The cursor is closed on both the return path and any exception, so a failed lookup
            // leaves no cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}
