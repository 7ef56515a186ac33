package com.selralia.kd.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Pages over a list of views; the paging itself is GuideMyPageAdapter's.
 */
public class BasePagerAdapter extends GuideMyPageAdapter {

    public BasePagerAdapter(ArrayList<View> views) {
        super(views);
    }
}
