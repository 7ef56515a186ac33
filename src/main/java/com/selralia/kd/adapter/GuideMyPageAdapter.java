/*
 * Pages through a fixed list of prebuilt views. A page's view is added to the pager when the page
 * is instantiated and removed when it is destroyed. The page object is the view itself, so
 * isViewFromObject compares by identity, and a null list gives zero pages.
 */
package com.selralia.kd.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GuideMyPageAdapter extends PagerAdapter {


    ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
    public interface ItemOnClickListener {

        void click(int i);
    }
    List<View> views;

    public GuideMyPageAdapter(List<View> views) {
        this.views = views;
    }
    @Override
    public int getCount() {
        return views == null? 0:views.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
       return view == object;
    }
    /**
     * Adds the view at index 0 of the container. The list keeps owning the view, so it must not
     * already be attached to another parent when the page is created.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
       ((ViewPager)container).addView(views.get(position),0);
       return views.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }
}
