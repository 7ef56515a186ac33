/*
 * Loads a two-level place list for a three-slot view: provinces go to modelOne, and the child list
 * for a given id goes to modelTwo or modelThree depending on which method asked. getCity and
 * getReCity hit the same endpoint with the same id field, so they differ only in the receiving
 * slot, which lets the view keep two independent lists.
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

public class CityPresenter extends BasePresenter<EntityThreeView<ArrayList<ProvinceBean>, ArrayList<CityBean>, ArrayList<CityBean>>> {
    public void getProvince() {
        // The province request sends an empty map; it still passes through JiamiUtil.jiami like
        // every other request.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getCityOne(new SubscriberRes<ArrayList<ProvinceBean>>() {
            @Override
            public void onSuccess(ArrayList<ProvinceBean> provinceBeen) {
                view.modelOne(provinceBeen);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void getCity(int idd) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", idd);
        HttpUtils.getCityTwo(new SubscriberRes<ArrayList<CityBean>>() {
            @Override
            public void onSuccess(ArrayList<CityBean> cityBeen) {
                view.modelTwo(cityBeen);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void getReCity(int idd) {
        Map<String, Object> map = new HashMap<>();
        // If getCity and getReCity are both in flight, each result still reaches its own slot,
        // because the target method is fixed inside each subscriber.
        map.put("id", idd);
        HttpUtils.getCityTwo(new SubscriberRes<ArrayList<CityBean>>() {
            @Override
            public void onSuccess(ArrayList<CityBean> cityBeen) {
                view.modelThree(cityBeen);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
