package com.selralia.kd.base;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter of the older screens: the rows are the items of mDatas (the caller's own list, so
 * its changes show after notifyDataSetChanged); subclasses make the row views.
 */
public abstract class BaseObjectAdapter extends BaseAdapter {

    protected BaseApplication mApplication;

    protected Context mContext;

    protected List<? extends Object> mDatas;

    public BaseObjectAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        mApplication = application;
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Animation of a screen just started from a row.
     */
    public void startSlideRightInAnim() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
