/*
 * Shows a list of image URL strings, one per row. Each is loaded as a bitmap by Glide into an
 * ImageView as wide as the screen, with its height left to wrap the content.
 */
package com.jalrolor.tjknwm.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, RecyclerViewHolder> implements Serializable {

    /*获取屏幕宽度*/
    public int
            screenWidth = CoreApplication.screenWidth;

    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(RecyclerViewHolder helper, String item) {
        // The width is CoreApplication.screenWidth as read when the adapter was constructed, so
        // rows do not follow later changes to that value.
        RelativeLayout.LayoutParams
                layoutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView mImageView = helper.getView(R.id.detail_info_image_item_img);
        mImageView.setLayoutParams(layoutParams);

        RequestOptions options = CoreApplication.getImageOptions().resize(-2, -2).build();
        Glide
                .with(CoreApplication.appContext)
                .asBitmap()
                .load(item)
                .apply(options)
                .into(mImageView);
    }
}
