/*
 * Shows each banner entry as a clickable tile of fixed height, with its image loaded from
 * getBicon. The height is computed once in the constructor as 1.7 times the icon size. convert
 * only applies that height, registers the click and starts the load.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class SectionAdapter extends BaseQuickAdapter<BannerBean, RecyclerViewHolder> implements Serializable {

    public Context context;
    /**
     * Fixed tile height in px. With an icon size of 100 it is 170; the cast drops any fraction.
     */
    public int itemHeight = 0;

    public SectionAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
        context = CoreApplication.appContext;
        itemHeight = (int) (AppUtils.getIconSize(context) * 1.7);
    }

    @Override
    public void convert(RecyclerViewHolder helper, BannerBean item) {
        RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
        View sectionItem = helper.getView(R.id.home_section_item_layout);
        sectionItem.setLayoutParams(itemLayoutParams);
        // The click listener is on the tile layout, so a tap anywhere on it reaches the adapter's
        // child click listener.
        helper.addOnClickListener(R.id.home_section_item_layout);

        ImageView picImg = helper.getView(R.id.home_header_section_item_img);
        ApiClient.loadImage(context, item.getBicon(), picImg);
    }
}
