/*
 * Shows a category screen made of a coloured header with a search bar, a tab indicator, and a
 * ViewPager with one AssortFragment per category. The categories arrive as a JSON string in the
 * "assort" argument. When that argument is missing or empty, they are requested through
 * ApiClient.fetchAssortList with a TypeAssortCallback. refreshPages copies the list into
 * assortList, which the pager adapter reads. Selecting a page recolours the header gradient from
 * the two colour tables, and onClick opens SearchActivity.
 */
package com.jalrolor.tjknwm.main.fragment;

import app.api.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.jalrolor.core.bean.AssortBean;
import com.jalrolor.core.bean.BannerBean;
import com.jalrolor.core.bean.SmallAssortBean;
import com.jalrolor.core.view.indicator.MagicIndicator;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.activity.SearchActivity;

import app.util.AppUtils;
import app.shop.core.view.indicator.MagicNavigator;
import app.shop.core.view.indicator.PageIndicatorListener;
import app.view.navigator.base.IndicatorAdapter;
import app.view.span.DrawableSpan;
import app.listeners.fragment.TypeTabAdapter;
import app.listeners.fragment.TypeAssortCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类导航栏
 */
public class TypeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    public FrameLayout    headerLayout;
    public View           placeHolder;
    public TextView       mTitle;
    public ScrollView     mScrollView;
    public MagicIndicator mIndicator;
    /**
     * 内容区域
     */
    public ViewPager      mViewPager;

    /**
     * Set in initData to 70% of baseSize, and used as the height of both the scroll view and the
     * search bar.
     */
    public int headerHeight;
    public int statusBarHeight;

    public AssortPagerAdapter pagerAdapter;

    /**
     * Backing list for AssortPagerAdapter. refreshPages refills it in place, so the list object
     * the adapter reads never changes.
     */
    public List<AssortBean> assortList = new ArrayList<>();
    //tab适配器
    public IndicatorAdapter navigatorAdapter = new TypeTabAdapter(this);

    /**
     * Both tables hold 12 entries and are indexed by page position in onPageSelected. Entry i here
     * pairs with entry i of gradientEndColors to form one gradient.
     */
    public static int [] gradientStartColors = {
            R.color.bg_st_a,
            R.color.bg_st_c,
            R.color.bg_st_d,
            R.color.bg_st_i,
            R.color.bg_st_e,
            R.color.bg_st_b,
            R.color.bg_st_e,
            R.color.bg_st_h,
            R.color.bg_st_j,
            R.color.bg_st_d,
            R.color.bg_st_k,
            R.color.bg_st_i
    };

    public static int [] gradientEndColors = {
            R.color.bg_ed_a,
            R.color.bg_ed_c,
            R.color.bg_ed_d,
            R.color.bg_ed_i,
            R.color.bg_ed_e,
            R.color.bg_ed_b,
            R.color.bg_ed_e,
            R.color.bg_ed_h,
            R.color.bg_ed_j,
            R.color.bg_ed_d,
            R.color.bg_ed_k,
            R.color.bg_ed_i
    };

    /**
     * Parsed category list; it stays null when the argument is absent or empty.
     */
    public List<AssortBean> assorts;

    /**
     * The categories are passed as a JSON array string, which initData parses into AssortBean
     * objects.
     */
    public static TypeFragment newInstance(String assort) {
        Bundle args = new Bundle();
        args.putString("assort",assort);
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
        // Only the height changes, to headerHeight. The LinearLayout params type assumes the
        // ScrollView sits inside a LinearLayout.
        mScrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,headerHeight));

        // The child fragment manager ties the category pages to this fragment's lifecycle.
        pagerAdapter = new AssortPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        MagicNavigator navigator = new MagicNavigator(getContext());
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        // 在ViewPager和navigator之间绑定
        mViewPager.addOnPageChangeListener(new PageIndicatorListener(mIndicator));

        // Makes the pager pick up any categories that refreshPages copied in before the adapter
        // existed.
        pagerAdapter.notifyDataSetChanged();
        // This second listener recolours the header in onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        if(args != null)
        {
            String data = args.getString("assort","");
            if(!TextUtils.isEmpty(data))
            {
                // fastjson maps each element of the JSON array to an AssortBean.
                assorts = JSON.parseArray(data,AssortBean.class);
            }
        }

        // A missing or empty argument falls back to fetching the list through
        // ApiClient.fetchAssortList.
        if(assorts == null || assorts.size() <=0)
        {
            ApiClient.fetchAssortList(new TypeAssortCallback(this));
        }else {
            refreshPages();
        }

        // Example: a baseSize of 100 gives a header height of 70; the cast drops any fraction.
        headerHeight = (int)(baseSize * 0.7d);
        statusBarHeight = AppUtils.getStatusBarHeight(getContext());
    }

    @Override
    public void initViews() {
        // The header starts with the gradient for page 0, so it matches the first page before any
        // page is selected.
        GradientDrawable headerBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(gradientStartColors[0]),
                        getResources().getColor(gradientEndColors[0])
                 });
        headerLayout.setBackground(headerBg);

        // The placeholder is as tall as the status bar, which keeps the header content below it.
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,statusBarHeight));

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,headerHeight);
        // Example: a baseSize of 100 gives a margin of 10, so 20 on the left and right and 10 on
        // the top and bottom; integer division drops any remainder.
        int margin = baseSize / 10;
        titleParams.setMargins(2 * margin,margin,2 * margin,margin);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitle.setLayoutParams(titleParams);

        GradientDrawable titleBg = new GradientDrawable();
        // A radius of baseSize is more than half of the bar's height (0.7 × baseSize), so both
        // ends come out fully rounded.
        titleBg.setCornerRadius(baseSize);
        titleBg.setColor(Color.WHITE);
        mTitle.setBackground(titleBg);

        Context context = getContext();
        // Reads the stored hint from a preferences file named after the app package. An empty or
        // missing value falls back to the built-in hint.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String searchHint = "";
        if(sharedPreferences != null) {
            searchHint = sharedPreferences.getString("searchbar_hint","");
        }
        // There are two leading spaces: the icon span covers the first, and the second leaves a
        // gap before the text.
        String hint = "  " + (TextUtils.isEmpty(searchHint) ? "复制宝贝标题,先领券再购物" : searchHint);
        SpannableString s = new SpannableString(hint);
        Drawable d = getResources().getDrawable(R.mipmap.search_gray);
        // The icon is a square with sides of baseSize / 3, for example 33 when baseSize is 100.
        d.setBounds(0,0,baseSize / 3,baseSize / 3 );
        DrawableSpan span = new DrawableSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        // 用搜索图标替换提示文本开头的第一个字符
        s.setSpan(span, 0, 1 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTitle.setText(s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_type;
    }

    @Override
    public void setStatusBar() {
        ApiClient.setStatusBarLightMode(getActivity(), true);
    }

    public void refreshPages(){

        // Refills the existing assortList instead of replacing it, because the pager adapter reads
        // that field. assorts must be non-null here for the loop to run.
        assortList.clear();
        for(AssortBean assort : assorts){
            assortList.add(assort);
        }
        // The null check lets this method run before setupViews has created the adapter.
        if(pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
        // the tabs are built again for a list fetched after the view was made
        if(pagerAdapter != null && mIndicator.navigator != null) mIndicator.navigator.build();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions past the end of the tables fall back to entry 0, so position 12 uses the first
        // gradient. The bounds check for end uses the length of the start table, which holds
        // because both tables have 12 entries.
        int start = position < gradientStartColors.length ?
                gradientStartColors[position] : gradientStartColors[0];
        int end = position < gradientStartColors.length ?
                gradientEndColors[position] : gradientEndColors[0];
        GradientDrawable headerBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        getResources().getColor(start),
                        getResources().getColor(end)
                });
        headerLayout.setBackground(headerBg);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Opens SearchActivity. TypeFragment_ViewBinding is what attaches a click listener to the
     * title.
     */
    public void onClick(View v)
    {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    /***
     * 子页对象
     */
    private class AssortPagerAdapter extends FragmentPagerAdapter
    {
        public AssortPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            // Returns 0 until categories have been copied in, which leaves the pager empty.
            return assortList == null ? 0 : assortList.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            // FragmentPagerAdapter calls getItem only for a position whose fragment the fragment
            // manager does not already hold. Each call builds a new AssortFragment from that
            // category's key, banner, banner data and child list.
            int key = assortList.get(position).getKey();
            String banner = assortList.get(position).getBanner();
            BannerBean bdata = assortList.get(position).getBdata();
            List<SmallAssortBean> children = assortList.get(position).getChildren();

            return new AssortFragment(key,banner,bdata,children);
        }
    }

}
