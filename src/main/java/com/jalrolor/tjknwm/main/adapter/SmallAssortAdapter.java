/*
 * Fills each category cell with a round-bordered icon and a name, marking the selected item by
 * border and text colour. The URL of the last load is kept in the image view's tag, so convert
 * only starts a new load when the bound URL differs. The icon size is read once in the constructor
 * and scaled to 0.9 per bind.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.SmallAssortBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class SmallAssortAdapter extends BaseQuickAdapter<SmallAssortBean, RecyclerViewHolder> implements Serializable {
    public Context context;
    public int iconSize = 0;

    public SmallAssortAdapter(int layoutResId, @Nullable List<SmallAssortBean> data) {
        super(layoutResId, data);
        context = CoreApplication.appContext;
        iconSize = AppUtils.getIconSize(context);

    }

    @Override
    public void convert(RecyclerViewHolder helper, SmallAssortBean item) {
        helper.addOnClickListener(R.id.type_section_item);
        // With iconSize 100 the icon is 90 by 90, with 10 px margins on every side.
        int iconW = (int) (iconSize * 0.9);
        ImageView iconImg = helper.getView(R.id.type_section_item_icon);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconW, iconW);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconLayoutParams.setMargins(10, 10, 10, 10);
        iconImg.setLayoutParams(iconLayoutParams);

        String iconStr = item.getIcon();

        // the tag holds the last loaded url so the same icon is not reloaded
        if (iconImg.getTag() == null) {
            ApiClient.loadSizedImage(context, iconStr, iconW, iconImg);
            iconImg.setTag(iconStr);
        } else if (!iconImg.getTag().toString().equals(iconStr)) {
            ApiClient.loadSizedImage(context, iconStr, iconW, iconImg);
            iconImg.setTag(iconStr);
        }


        int bcolor = R.color.bgcolor;
        // A selected item gets a lightgray outline. Otherwise the outline is bgcolor, the same as
        // the fill, so it does not show.
        if (item.isSelected()) {
            bcolor = R.color.lightgray;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(3, context.getResources().getColor(bcolor));
        // A radius of iconW is more than half the side, so the background is drawn as a full
        // circle.
        drawable.setCornerRadius(iconW);
        drawable.setColor(context.getResources().getColor(R.color.bgcolor));
        iconImg.setBackground(drawable);

        TextView nameText = helper.getView(R.id.type_section_item_name);

        nameText.setText(item.getValue());
        // Selected names use themecolor and others darkgray. The colour is set on each bind so
        // reused views do not keep a stale colour.
        nameText.setTextColor(item.isSelected() ? context.getResources().getColor(R.color.themecolor) : context.getResources().getColor(R.color.darkgray));
    }
}
