/*
 * Loads three levels of regions for a cascading chooser. getProvince fills modelOne, getCity fills
 * modelTwo and getReCity fills modelThree on the EntityThreeView. getCity and getReCity hit the
 * same HttpUtils.getCityTwo endpoint and differ only in their parameters and their view callback,
 * so the view tells the second and third levels apart by which callback fires. The calls do not
 * depend on each other internally; the caller supplies ids taken from earlier results.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.CityBean;
import com.selralia.kd.beans.ProvinceBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityThreeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChengjiCityChoosePresenter extends BasePresenter<EntityThreeView<ArrayList<ProvinceBean>, ArrayList<CityBean>, ArrayList<CityBean>>> {
    public void getProvince() {
        // The province request takes no parameters, so an empty map is what goes through
        // JiamiUtil.jiami.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getCityOne(new SubscriberRes<ArrayList<ProvinceBean>>() {
            @Override
            public void onSuccess(ArrayList<ProvinceBean> model) {
                view.modelOne(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void getCity(int id, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // name is sent alongside the id here, while getReCity sends the id alone.
        map.put("name", name);
        HttpUtils.getCityTwo(new SubscriberRes<ArrayList<CityBean>>() {
            @Override
            public void onSuccess(ArrayList<CityBean> model) {
                view.modelTwo(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * 获取第三级城市
     */
    public void getReCity(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Uses the same endpoint as getCity, but the result is routed to modelThree instead of
        // modelTwo.
        HttpUtils.getCityTwo(new SubscriberRes<ArrayList<CityBean>>() {
            @Override
            public void onSuccess(ArrayList<CityBean> model) {
                view.modelThree(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
