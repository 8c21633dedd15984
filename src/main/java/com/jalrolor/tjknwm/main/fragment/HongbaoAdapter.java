/*
 * Renders each gift as a cash red-packet card. For every card it sets the size, loads the
 * background image, shows the amount and the points needed, and adds a gradient redeem button
 * whose clicks go to the adapter's item-child listener. Card sizes come from the screen width read
 * once in the constructor; the text and button sizes come from an icon size looked up on every
 * bind.
 */
package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.GiftBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;

import app.util.AppUtils;

import java.util.List;

//提现红包项适配器
public class HongbaoAdapter extends BaseQuickAdapter<GiftBean, RecyclerViewHolder> {

    public Context context;

    public int itemWidth;
    public int itemHeight;

    public HongbaoAdapter(int layoutResId, @Nullable List<GiftBean> data) {
        super(layoutResId, data);
        this.context = CoreApplication.appContext;
        // The card is 40% of the screen wide and 4/3 of that tall. For example, a 1080-pixel
        // screen gives 432 by 576.
        itemWidth = (int)((double) CoreApplication.screenWidth * 0.4);
        itemHeight = itemWidth * 4 / 3;
    }

    @Override
    public void convert(RecyclerViewHolder helper, GiftBean item) {
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        //item容器
        helper.getView(R.id.tixian_hongbao_layout).setLayoutParams(params);
        //背景图片
        ImageView bg = helper.getView(R.id.tixian_hongbao_bg);
        // The same params object sizes both the card and its background, so they match exactly;
        // new params are created before any other view is changed.
        bg.setLayoutParams(params);
        ApiClient.loadImage(context, item.getRicon(), bg);
        int iconSize = AppUtils.getIconSize(context);
        //文字 " 元红包 "
        TextView type = helper.getView(R.id.tixian_hongbao_type);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,iconSize / 3, 0, 0);
        type.setLayoutParams(params);
        // rcode must be a plain integer string, or parseInt throws. It is read as points, and the
        // yuan label divides it by 100 with integer division, so 1050 shows 10.
        int point = Integer.parseInt(item.getRcode());
        type.setText(point / 100 + "元红包");
        //文字 " 兑换需 xxx 积分 "
        TextView info = helper.getView(R.id.tixian_hongbao_info);
        String infoStr = LayoutHelper.join("兑换需 ", point, " 积分");
        SpannableString spanStr = new SpannableString(infoStr);
        // 设置积分数字的字号和颜色
        int si = 3;
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), si, spanStr.length() - 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)),
                si, spanStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        info.setText(spanStr);
        //红包按钮
        double scale = (double) itemWidth * 0.7;
        double height = (double) iconSize * 0.6;
        TextView btn = helper.getView(R.id.tixian_hongbao_btn);
        params = new RelativeLayout.LayoutParams((int)scale, (int)height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0,0,0, iconSize / 3);
        btn.setLayoutParams(params);
        int color1 = context.getResources().getColor(R.color.golden);
        int color2 = context.getResources().getColor(R.color.darkyellow);
        GradientDrawable gdBtn =
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color1, color2});
        // Half the icon size is used as the corner radius; it is worked out in integer math before
        // it becomes a float.
        gdBtn.setCornerRadius(iconSize / 2);
        btn.setBackground(gdBtn);
        btn.setText("立即兑换");
        // Button clicks reach whichever OnItemChildClickListener is set on this adapter.
        helper.addOnClickListener(R.id.tixian_hongbao_btn);
    }
}
