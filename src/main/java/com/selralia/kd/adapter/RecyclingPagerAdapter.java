package com.selralia.kd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selralia.kd.base.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the caller's list: one page of layoutId per item, filled by onBind; pages that leave
 * the pager are kept and reused for the next ones.
 */
public abstract class RecyclingPagerAdapter<T> extends PagerAdapter {

    private Activity activity;

    private List<T> datas;

    private int layoutId;

    private final List<View> recycled = new ArrayList<>();

    public RecyclingPagerAdapter(Activity activity, List<T> datas, int layoutId) {
        this.activity = activity;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        ViewHolder holder;
        if (recycled.isEmpty()) {
            page = LayoutInflater.from(activity).inflate(layoutId, container, false);
            holder = new ViewHolder(page);
            page.setTag(holder);
        } else {
            page = recycled.remove(recycled.size() - 1);
            holder = (ViewHolder) page.getTag();
        }
        onBind(position, datas.get(position), holder);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        container.removeView(page);
        recycled.add(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is made again after notifyDataSetChanged, so it shows the list as it is now.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    protected abstract void onBind(int position, T data, ViewHolder holder);
}
