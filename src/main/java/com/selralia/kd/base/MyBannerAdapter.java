/*
 * Banner adapter that shows each string in its list as an image. Every page is a full-size
 * ImageView cropped to fill, and binding passes the page's string to TextUtil.getImagePath to load
 * into that view.
 */
package com.selralia.kd.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.utils.TextUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<String, MyBannerAdapter.BannerViewHolder> {
    Context ctx;
    public MyBannerAdapter(List<String> datas, Context context ) {
        super(datas);
        ctx = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP scales the image to cover the whole page and crops any overflow, so images
        // of any aspect ratio leave no gaps.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Every bind loads the image again, so a recycled holder shows the new page's picture
        // instead of an old one.
        TextUtil.getImagePath(ctx, data, holder.imageView, 2);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
