/*
 * Fills each order row with the product icon, title, order number, deal amount, a status badge, a
 * points badge, the creation time and a settlement time. The dstatus switch sets three strings
 * (badge text, points label and time label) plus one colour, and every later step reads them, so a
 * status's whole look is decided in one place. The icon size is read from AppUtils again on every
 * bind rather than cached.
 */
package com.jalrolor.tjknwm.main.adapter;

import app.api.ApiClient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.OrderBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.util.AppUtils;

import java.util.List;

public class OrderLinearAdapter extends BaseQuickAdapter<OrderBean, RecyclerViewHolder> {
    /**
     * Application context taken from CoreApplication in the constructor, used to resolve colours.
     */
    public Context context;

    public OrderLinearAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
        context = CoreApplication.appContext;
    }


    @Override
    public void convert(RecyclerViewHolder helper, OrderBean item) {
        // Only position 0 gets a top margin of 10. The params are new on each bind, so the other
        // rows get 0.
        int pos = helper.getLayoutPosition();
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (pos == 0) {
            itemLayoutParams.topMargin = 10;
        }

        itemLayoutParams.bottomMargin = 10;

        View itemLayout = helper.getView(R.id.order_list_item_layout);
        itemLayout.setLayoutParams(itemLayoutParams);
        // Padding is set in px on every bind, giving a 20 px inner gap on all sides.
        itemLayout.setPadding(20, 20, 20, 20);

        int iconSize = AppUtils.getIconSize(context);
        // With iconSize 80, iconW is 120: the icon is 120 by 120, the status badge 120 by 40 and
        // the points badge 240 by 40.
        int iconW = (int) (iconSize * 1.5);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconW, iconW);
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        ImageView iconImg = helper.getView(R.id.order_list_item_img);
        iconImg.setLayoutParams(iconLayoutParams);
        ApiClient.loadImage(CoreApplication.appContext, item.getSicon(), iconImg);

        helper.setText(R.id.order_list_item_title, item.getSname());

        String oid = item.getOid();
        // An empty id, or the literal text null, is shown as a dash placeholder after the label.
        if (TextUtils.isEmpty(oid) || oid.equals("null")) {
            oid = "  - -  ";
        }
        StringBuilder oidBuilder = new StringBuilder("订单编号:");
        oidBuilder.append(oid);

        helper.setText(R.id.order_list_item_oid, oidBuilder.toString());

        // The deal amount is appended exactly as getFmoney returns it, with no price formatting.
        helper.setText(R.id.order_list_item_price, "成交金额:" + item.getFmoney());

        // Statuses other than -1, 0 and 1 keep the grey of an invalid order, with no text.
        int stateColor = R.color.grey;
        String stateText = "";
        String yuCejifen = "";
        String yuCejiTime = "";
        switch (item.getDstatus()) {
            // -1 leaves both labels empty, so the points badge and the time line below are
            // cleared.
            case -1:
                stateText = "订单失效";
                yuCejifen = "";
                stateColor = R.color.grey;
                break;
            case 0:
                stateText = "即将到账";
                yuCejifen = "预计到账";
                yuCejiTime = "预计到账时间";
                stateColor = R.color.darkyellow;
                break;
            case 1:
                stateText = "已到账";
                yuCejifen = "已到账";
                yuCejiTime = "到账时间";
                stateColor = R.color.greenb;
                break;
            default:
                break;
        }

        // The badge fill is the status colour, so an unknown status shows an empty grey pill.
        TextView stateText1 = helper.getView(R.id.order_list_item_state);
        stateText1.setText(stateText);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(15f);
        drawable.setColor(context.getResources().getColor(stateColor));
        stateText1.setBackground(drawable);
        RelativeLayout.LayoutParams stateLayoutParams = new RelativeLayout.LayoutParams(iconW, iconSize / 2);
        stateLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        stateLayoutParams.setMargins(0, 10, 0, 10);
        stateText1.setLayoutParams(stateLayoutParams);

        TextView jifenText = helper.getView(R.id.order_list_item_jifen);
        // An empty label clears the text and the bordered background a recycled view may hold.
        if (TextUtils.isEmpty(yuCejifen)) {
            jifenText.setText("");
            jifenText.setBackground(null);
        } else {
            // For example, status 1 with scode 30 gives the label, a colon, 30 and the points
            // unit, in greenb text inside a 2 px greenb outline.
            StringBuilder jifenBuilder = new StringBuilder(yuCejifen);
            jifenBuilder.append(":");
            jifenBuilder.append(item.getScode()).append("积分");

            jifenText.setText(jifenBuilder.toString());
            jifenText.setTextColor(context.getResources().getColor(stateColor));
            GradientDrawable jifenDrawable = new GradientDrawable();
            jifenDrawable.setCornerRadius(15f);
            jifenDrawable.setStroke(2, context.getResources().getColor(stateColor));
            jifenText.setBackground(jifenDrawable);

            RelativeLayout.LayoutParams jifenLayoutParams = new RelativeLayout.LayoutParams(iconW * 2, iconSize / 2);
            jifenLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            jifenLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            jifenLayoutParams.setMargins(0, 10, 0, 10);
            jifenText.setLayoutParams(jifenLayoutParams);
        }

        // The creation time is shown for every status, unlike the settlement time below.
        StringBuilder ctimeBuilder = new StringBuilder("创建时间:").append(item.getCtime());
        helper.setText(R.id.order_list_item_ctime, ctimeBuilder.toString());

        // The settlement-time line is only written for statuses 0 and 1; for other statuses it is
        // cleared, so a recycled view shows no other order's time.
        if (!TextUtils.isEmpty(yuCejiTime)) {
            helper.setText(R.id.order_list_item_jtime, yuCejiTime + ":" + item.getJtime());
        } else {
            helper.setText(R.id.order_list_item_jtime, "");
        }

    }
}
