/*
 * Shows payment choices, each with an icon, title, description and checkbox image, and lets the
 * user tick one of them. getView reuses a row's ViewHolder when a recycled view is given.
 * setValues reads the PayClass at that position, sets the icon from the resource id in
 * getImageView and picks the checkbox image from the selection flag. Tapping the checkbox updates
 * the flags in the list passed to the constructor and redraws all rows through
 * notifyDataSetChanged.
 */
package com.selralia.kd.ridemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.ridemodule.entity.PayClass;

import java.util.List;

public class PayAdapter extends BaseObjectAdapter {

    /**
     * Same list object as passed to the constructor, typed as PayClass so the listener can read
     * and set selection flags.
     */
    private List<PayClass> mDatas;

    public PayAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
        mDatas = (List<PayClass>) datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_payment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setValues(position);
        return convertView;
    }


    private class ViewHolder {
        TextView complaints_content;
        ImageView img_select;
        ImageView iv;
        TextView title;

        public ViewHolder(View view) {
            // complaints_content holds the pay_content view here.
            complaints_content = (TextView) view.findViewById(R.id.pay_content);
            img_select = (ImageView) view.findViewById(R.id.img_select);
            iv = (ImageView) view.findViewById(R.id.title_iv);
            title = (TextView) view.findViewById(R.id.pay_title);
        }

        public void setValues(final int position) {
            PayClass payClass = (PayClass) getItem(position);
            complaints_content.setText(payClass.getContent());
            // getImageView supplies a drawable resource id, which is used as the icon's
            // background.
            iv.setBackgroundResource(payClass.getImageView());
            title.setText(payClass.getTitle());
            // Unselected rows get iv_checkbox_off; selected rows get iv_checkbox_no.
            if (!payClass.getIsSelect()) {
                img_select.setBackgroundResource(R.mipmap.iv_checkbox_off);
            } else {
                img_select.setBackgroundResource(R.mipmap.iv_checkbox_no);
            }
            // Rebuilt on each bind so that the captured position follows the row when it is
            // recycled.
            img_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // single choice: selecting an item clears all others, clicking a selected item clears it
                    if (!mDatas.get(position).getIsSelect()) {
                        mDatas.get(position).setIsSelect(true);
                        // Example: with options 0, 1 and 2 and option 0 ticked, tapping 1 sets it
                        // and the loop clears 0 and 2; tapping 1 again leaves nothing ticked.
                        for (int i = 0; i < getCount(); i++) {
                            if (i != position) {
                                mDatas.get(i).setIsSelect(false);
                            }
                        }
                    } else {
                        mDatas.get(position).setIsSelect(false);
                    }
                    // Redraws every row, not just the tapped one, so the cleared checkboxes in
                    // other rows update too.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
