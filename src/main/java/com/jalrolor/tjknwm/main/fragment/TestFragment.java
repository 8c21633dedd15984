/*
 * Shows one text line reading "Page" followed by the page number passed in its arguments.
 */
package com.jalrolor.tjknwm.main.fragment;

import android.widget.TextView;

import com.jalrolor.jpkwt.R;

public class TestFragment extends BaseFragment {

    public TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_test;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        // Requires an arguments Bundle to be set; if it has no "page" key, the text reads Page -1.
        textView.setText("Page " + getArguments().getInt("page", -1));
    }
}
