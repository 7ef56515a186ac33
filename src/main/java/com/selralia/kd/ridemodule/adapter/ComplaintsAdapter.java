/*
 * Shows a list of complaint options, each with its text and a selection icon, and lets the user
 * select one option at a time by tapping the icon. getView inflates or reuses a row and hands it
 * to a ViewHolder. The holder reads the ComplaintsClass at that position, draws the choose or
 * no_choose icon from its selection flag, and installs a click listener. The listener changes the
 * flags in the shared list, then calls notifyDataSetChanged so every visible row is redrawn from
 * the new flags.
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
import com.selralia.kd.ridemodule.entity.ComplaintsClass;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsAdapter extends BaseObjectAdapter {

    /**
     * Typed reference to the very list given to the constructor; the click listener reads and
     * writes selection flags through it.
     */
    private List<ComplaintsClass> mDatas = new ArrayList<>();

    public ComplaintsAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
        mDatas = (List<ComplaintsClass>) datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when there is no recycled view; the holder stored as the
        // tag lets a reused row skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_complaints, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setValues(position);
        return convertView;
    }

    private class ViewHolder{
        TextView complaints_content;
        ImageView img_select;
        public ViewHolder(View view){
            complaints_content = (TextView)view.findViewById(R.id.complaints_content);
            img_select = (ImageView)view.findViewById(R.id.img_select);
        }
        public void setValues(final int position){
            ComplaintsClass complaintsClass = (ComplaintsClass) getItem(position);
            complaints_content.setText(complaintsClass.getContent());
            if(!complaintsClass.getIsSelect()){
                img_select.setBackgroundResource(R.mipmap.no_choose);
            }else{
                img_select.setBackgroundResource(R.mipmap.choose);
            }
            // The listener is replaced on every bind because a recycled row may now show another
            // position, and the captured position must match the row being drawn.
            img_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // single choice: selecting an item clears all others, clicking a selected item clears it
                    if(!mDatas.get(position).getIsSelect()){
                        mDatas.get(position).setIsSelect(true);
                        // Example: with three items and item 1 selected, tapping item 2 sets 2 and
                        // the loop clears 0 and 1, leaving only 2; tapping 2 again clears it,
                        // leaving none.
                        for(int i = 0;i<getCount();i++){
                            if(i!=position){
                                mDatas.get(i).setIsSelect(false);
                            }
                        }

                    }else{
                        mDatas.get(position).setIsSelect(false);
                    }
                    // Only the tapped row's holder is at hand, so a full redraw is what makes the
                    // other rows show their cleared icons.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
