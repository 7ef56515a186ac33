/*
 * Provides an abstract base fragment that wires a shared toolbar and offers network and map
 * helpers to its subclasses. initAllMembersView looks up the toolbar views in the fragment's root
 * view only when R.id.toolbar exists, hides the back arrow and sets the title. Two static methods
 * animate a car marker along an AMap route by the same steps as in ToolBarActivity. getUserInfo
 * and getRunningOrder each send the logged-in user's id, passed through JiamiUtil.jiami, to
 * HttpUtils and hand the result to a callback on success.
 */
package com.selralia.kd.base;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.selralia.kd.R;
import com.selralia.kd.beans.RunningOrderBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.ToolsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ToolBarFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * Each of these stays null when the fragment's layout has no R.id.toolbar.
     */
    protected Toolbar toolBar;
    protected AppBarLayout appBar;
    protected ImageView iv_back;
    protected TextView tv_head;
    protected ImageView iv_col;
    protected TextView tv_edit;


    @Override
    protected void initAllMembersView(View view) {

        // Views are looked up in the fragment's root view, not the activity, so each fragment
        // wires its own toolbar.
        toolBar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolBar != null) {
            iv_back = (ImageView) view.findViewById(R.id.iv_back);
            // INVISIBLE rather than GONE keeps the arrow's space, so the title stays where the
            // layout places it, while there is no back action in a fragment.
            iv_back.setVisibility(View.INVISIBLE);
            tv_head = (TextView) view.findViewById(R.id.tv_head);
            iv_col = (ImageView) view.findViewById(R.id.iv_col);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            appBar = (AppBarLayout) view.findViewById(R.id.app_bar_layout);

            // Assumes the toolbar layout also contains tv_head; a missing view would throw here.
            tv_head.setText(provideTitle());
        }
    }

    /**
     * Set through setRuningCallback. Inside getRunningOrder a parameter of the same name shadows
     * this field, so the callback passed to that method is the one invoked.
     */
    RuningCallback runingCallback;

    public interface RuningCallback {
        void callBack(RunningOrderBean runningOrderBean);

    }

    public void setRuningCallback(RuningCallback runingCallback) {
        this.runingCallback = runingCallback;
    }

    //移动而过的LatLng来查找平滑移动需要的LatLng,
    public static void smoothKuaiMove(Context context, AMap aMap, List<LatLng> latLngs, String driver_angle) {
        //放大地图
        ToolsUtils.print("平滑移动", "出现平滑移动");
        // Pixels of padding between the route's fitted bounds and the map edges.
        int margin = 500;
        // Only the first and last points define the bounds, and latLngs must hold at least one
        // point, or get(0) throws.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(latLngs.get(0)).include(latLngs.get(latLngs.size() - 1)).build(), margin));
        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        //设置平滑移动的图标
        BitmapDescriptor mBitmapDescriptorClick = BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_car4), 50, 80));
        smoothMarker.setDescriptor(mBitmapDescriptorClick);
        // Parses the heading and reverses it, so "30" gives a rotation of 330. A null or
        // non-numeric string throws.
        smoothMarker.setRotate(360 - Float.valueOf(driver_angle));
        //最短路径的查询
        LatLng drivePoint = latLngs.get(0);
        // Looks up the index in latLngs of the route point nearest the first point. The animation
        // starts from there.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        // The caller's list is modified in place at that index.
        latLngs.set(pair.first, drivePoint);
        // The sublist is backed by latLngs, so latLngs must not change structurally while the
        // marker uses it.
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMarker.setPoints(subList);
        // The whole remaining route is covered in 40 seconds, whatever its length.
        smoothMarker.setTotalDuration(40);
        smoothMarker.startSmoothMove();
    }

    /**
     * Matches smoothKuaiMove except for a 10 px camera padding and the home_car3 icon.
     */
    public static void smoothChuzuMove(Context context, AMap aMap, List<LatLng> latLngs, String driver_angle) {
        //放大地图
        ToolsUtils.print("平滑移动", "出现平滑移动");
        int margin = 10;
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(latLngs.get(0)).include(latLngs.get(latLngs.size() - 1)).build(), margin));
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
     * Makes the same request as ToolBarActivity.getUserInfo and reuses its callback type. callBack
     * must be non-null and is called only on success.
     */
    public static void getUserInfo(ToolBarActivity.CallBack callBack) {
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
     * Sends the logged-in user's id as memberId, passes the map through JiamiUtil.jiami, and
     * requests it through HttpUtils.getRunningOrder. The parameter, not the field, is called on
     * success, and it must be non-null.
     */
    public void getRunningOrder(RuningCallback runingCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getUser_id());
        HttpUtils.getRunningOrder(new SubscriberRes<RunningOrderBean>() {
            @Override
            public void onSuccess(RunningOrderBean runningOrderBean) {
                runingCallback.callBack(runningOrderBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));

    }
}
