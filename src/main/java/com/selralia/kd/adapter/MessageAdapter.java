/*
 * Renders system message rows from the Message objects in mDatas, inflating a row only when the
 * list has none to reuse.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.Message;
import com.selralia.kd.util.TimeUtils;

import java.util.List;

/**
 * 系统消息 rows: title, time and content.
 */
public class MessageAdapter extends BaseObjectAdapter {

    public MessageAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is filled anew on each call; title, time and content are all overwritten,
        // so nothing from the earlier message stays.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_message_list, null);
        }
        // The cast requires mDatas to contain Message objects; the time text is TimeUtils applied
        // to getAddTime().
        Message message = (Message) mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.getCurrentTimeMillisecond(message.getAddTime()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(message.getContent());
        return convertView;
    }
}
