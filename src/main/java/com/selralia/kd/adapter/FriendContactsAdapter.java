/*
 * Shows contacts grouped by initial: a row shows its catalog header only when it is the first row
 * whose topc starts with the same uppercased character. Every row then shows the remark name and
 * the phone.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.FriendBean;

public class FriendContactsAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    public FriendContactsAdapter() {
        super(R.layout.ui_item_friends_contacts);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendBean liaoListBean) {
        int position = baseViewHolder.getAdapterPosition();
        int section = getSectionForPosition(position);

        // Example: topc values "b", "B", "C" give sections 66, 66 and 67. Rows 0 and 2 show a
        // header and row 1 hides it. A letter gets a single header only if the data is sorted by
        // topc.
        if (position == getPositionForSection(section)) {
            baseViewHolder.getView(R.id.tv_item_indexview_catalog).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_item_indexview_catalog,
                    liaoListBean.topc);
            baseViewHolder.getView(R.id.lay_item_indexview_catalog).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.lay_item_indexview_catalog).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.ai_username,liaoListBean.RemarkName);
        baseViewHolder.setText(R.id.ai_usernumber,liaoListBean.Tel);
    }


    /**
     * The section is topc's uppercased first char as an int, for example "A" or "a" gives 65. An empty topc throws.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).topc.toUpperCase().charAt(0);
    }

    /**
     * Scans from the start for the first row with that section and returns its index, or -1 if
     * there is none. Each call is linear, so binding n rows costs up to n squared comparisons.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).topc.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

}
