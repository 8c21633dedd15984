/*
 * Binds each withdrawal history record to a list row: alternating background colors, time, amount,
 * status text, a code and a rounded copy button. The copy click is reported through the adapter's
 * child-click mechanism. Row height and button size both derive from AppUtils.getIconSize.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.user.ExchargeBean;
import com.jalrolor.core.view.recycler.RecyclerViewHolder;
import com.jalrolor.jpkwt.R;

import app.util.AppUtils;

import java.util.List;

public class HbtxAdapter extends BaseQuickAdapter<ExchargeBean, RecyclerViewHolder>{
	
	/**
	 * The application context from CoreApplication; it is used here only to resolve color
	 * resources.
	 */
	public Context context;
	
	public HbtxAdapter(int layoutResId, @Nullable List<ExchargeBean> data) {
		super(layoutResId, data);
		context = CoreApplication.appContext;
	}

	@Override
	public void convert(RecyclerViewHolder holder, ExchargeBean item) {
		// Recomputed on every bind. This one value sets the row height and the button width, and
		// from it the button height and corner radius.
		int height = AppUtils.getIconSize(CoreApplication.appContext);
		int color;
		// Even layout positions get bgcolor and odd ones white, so rows 0, 1 and 2 show bgcolor,
		// white, bgcolor.
		if (holder.getLayoutPosition() % 2 == 0) {
			color = R.color.bgcolor;
		}else {
			color = R.color.white;
		}
		holder.getView(R.id.tixian_his_item_layout).setBackgroundColor(context.getResources().getColor(color));
		holder.getView(R.id.tixian_his_item_layout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
		holder.setText(R.id.tixian_his_item_time, item.getCtime());
		holder.setText(R.id.tixian_his_item_money, item.getDmoney());
		String state = "";
		// Status -1 reads as not passed, 0 as under review and 1 as paid. Any other value keeps
		// the empty string, which leaves the state cell blank.
		switch (item.getDstatus()) {
		case -1:
			state = "未通过";
			break;
		case 0:
			state = "审核中";
			break;
		case 1:
			state = "已打款";
			break;

		default:
			break;
		}
		holder.setText(R.id.tixian_his_item_state, state);
		holder.setText(R.id.tixian_his_item_qcode, item.getQcode());
		TextView tv = holder.getView(R.id.tixian_his_item_qcode_copy);
		tv.setText("复制");
		// For a height of 100 the button is 100 wide and 40 tall, with 10px margins on each side.
		// Its corner radius is 100/2 = 50 by integer division, so 101 also gives 50.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height,(int)(0.4*height) );
		lp.setMargins(10, 0, 10, 0);
		tv.setLayoutParams(lp);
		GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius(height/2);
		gd.setColor(Color.LTGRAY);
		tv.setBackground(gd);
		// Registers the copy button for BaseQuickAdapter's child-click callback. The copy itself
		// is left to whichever item-child-click listener the host sets.
		holder.addOnClickListener(R.id.tixian_his_item_qcode_copy);
	}


	
}
