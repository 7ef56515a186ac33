/*
 * Shows the announcement rows from the Notice objects in mDatas, storing each notice's id and
 * content address as view tags so code holding the row's views can recover them.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.Notice;
import com.selralia.kd.util.TimeUtils;

import java.util.List;

/**
 * 公告 rows: title (its tag the notice's id), time, summary (its tag the page's address) and the
 * unread mark.
 */
public class NoticeAdapter extends BaseObjectAdapter {

    public NoticeAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_notice_list, null);
        }
        Notice notice = (Notice) mDatas.get(position);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        tv_title.setText(notice.getTitle());
        // Tags are set on every bind, so a recycled row carries the current notice's id and
        // address, not the previous one's.
        tv_title.setTag(notice.getId());
        tv_time.setText(TimeUtils.getCurrentTimeMillisecond(notice.getAddTime()));
        tv_content.setText(notice.getMark());
        tv_content.setTag(notice.getContenturl());
        // The unread dot shows only when getIsRead() is 0; any other value hides it with GONE, so
        // it takes no space in the row.
        convertView.findViewById(R.id.iv_unread).setVisibility(notice.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
