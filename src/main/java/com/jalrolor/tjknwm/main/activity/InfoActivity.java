package com.jalrolor.tjknwm.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolor.core.CoreApplication;
import com.jalrolor.jpkwt.R;

import app.text.LayoutHelper;

public class InfoActivity extends BaseActivity {
	public ImageView mBack;
	public ImageView mIcon;
	public TextView mVersion;
	public TextView mTitle;
	public TextView mPhone;
	public TextView mBeian;

	@Override
	public int getLayoutId() {
		return R.layout.activity_info;
	}

	@Override
	public void initDimens() {
		super.initDimens();
	}

	@Override
	public void initData() {
		// With iconSize 90: back button 90 px square with 30 px padding, icon 135 px square.
		int padding = iconSize / 3;
		RelativeLayout.LayoutParams backLayout = new RelativeLayout.LayoutParams(iconSize, iconSize);
		mBack.setLayoutParams(backLayout);
		mBack.setPadding(padding, padding, padding, padding);
		LinearLayout.LayoutParams iconLayout = new LinearLayout.LayoutParams(iconSize * 3 / 2, iconSize * 3 / 2);
		mIcon.setLayoutParams(iconLayout);
		StringBuilder builder = LayoutHelper.createBuilder("Ver:");
		String versionName;
		try {
			Context context = CoreApplication.appContext;
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "";
		}
		mVersion.setText(builder.append(versionName).toString());
		mTitle.setText(getString(R.string.abt_title));
		mPhone.setText(getString(R.string.abt_phone));
		mBeian.setText(getString(R.string.abt_copyright));
	}

	@Override
	public void checkClipboard() { }

	/**
	 * Closes the screen; InfoActivity_ViewBinding attaches the back view's click handler.
	 */
	public void onClick(View v){
		finish();
	}
}
