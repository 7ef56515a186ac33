/*
 * Subclasses give a layout id and an onBind that fills one row. onCreateViewHolder inflates that
 * layout into a ViewHolder, and onBindViewHolder passes the position, the item and the holder to
 * onBind and then attaches the tap handler. The adapter keeps the caller's list itself, so later
 * changes to that list appear after a notify call.
 */
package com.selralia.kd.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.base.util.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter of the older screens: one row of layoutId per item of the caller's list,
 * filled by onBind; a tap on a row reaches the OnItemClickListener with the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;

    protected List<T> mData;

    private int layoutId;

    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(List<T> mData, int layoutId) {
        this.mData = mData;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext stays null until the first row is created, so subclasses can rely on it only
        // from onBind onward.
        mContext = parent.getContext();
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        onBind(position, mData.get(position), holder);
        // The listener is set again on each bind and replaces the previous one, so a recycled row
        // never keeps an older handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens rather than taken from the
                    // bind-time position, so a row that has moved since binding reports where it
                    // is now.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return mData == null ? 0 : mData.size();
    }

    public abstract void onBind(int position, T data, ViewHolder holder);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
