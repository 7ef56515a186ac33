// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.help.Inputtips:
// suggestions for the text typed so far, answered from the stand-in's place list (core.PlaceList)
// instead of AMap's web service. Answers reach the listener on the main thread, after the call
// returns.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /** At most this many suggestions are given. */
    private static final int MAX_TIPS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Looks the query up; the listener set by then gets onGetInputtips. */
    public void requestInputtipsAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null) {
                    listener.onGetInputtips(new ArrayList<Tip>(), PlaceList.CODE_INVALID_PARAMS);
                    return;
                }
                listener.onGetInputtips(tips(query), PlaceList.CODE_SUCCESS);
            }
        });
    }

    private static List<Tip> tips(InputtipsQuery query) {
        List<PlaceList.Place> places = PlaceList.find(query.keyword, 4);
        if (query.location != null) {
            PlaceList.sortByDistance(places, query.location);
        }
        if (!PlaceList.knowsCity(query.city)) {
            // No city, or one the list doesn't hold: suggestions from everywhere.
            return toTips(places);
        }
        List<PlaceList.Place> ordered = PlaceList.filterCity(places, query.city);
        if (!query.cityLimit) {
            // Places in the city first, then the others.
            for (PlaceList.Place place : places) {
                if (!ordered.contains(place)) {
                    ordered.add(place);
                }
            }
        }
        return toTips(ordered);
    }

    private static List<Tip> toTips(List<PlaceList.Place> places) {
        List<Tip> tips = new ArrayList<>();
        for (PlaceList.Place place : places) {
            if (tips.size() == MAX_TIPS) {
                break;
            }
            Tip tip = new Tip();
            tip.setName(place.name);
            tip.setDistrict(place.region());
            tip.setPostion(place.point);
            tips.add(tip);
        }
        return tips;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
