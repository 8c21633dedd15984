/*
 * Shows one tab per baby stage from HomeType.getBabyStages, and each page is a MaterielFragment
 * created with that stage's code. It reuses the activity_type layout but reveals the scroll view
 * and pager. A PageIndicatorListener links the MagicIndicator tab strip to the ViewPager, and
 * TypeSectionPagerAdapter supplies the tab views. setStatusBarStyle reads "materiel_name" from the
 * Intent, so it must run before setupTitleBar in initData for the title text to be set; the colour
 * is fixed at lightpurple.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrolor.core.view.indicator.MagicIndicator;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.fragment.MaterielFragment;

import app.text.LayoutHelper;

import app.home.type.HomeType;
import app.view.span.DrawableSpan;
import app.shop.core.view.indicator.MagicNavigator;
import app.shop.core.view.indicator.PageIndicatorListener;
import app.view.navigator.base.IndicatorAdapter;
import app.ui.listener.TypeSectionPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class TypeSectionActivity extends BaseActivity {
    public LinearLayout mTitleLayout;

    public TextView mBack;

    public ImageView mTitleImg;

    public TextView mTitleText;

    public ScrollView mScrollView;

    public MagicIndicator mIndicator;

    public ViewPager mPager;

    public int themeColorRes = R.color.lightpurple;
    public String materielName;
    /**
     * Arrays.asList gives a fixed-size list backed by the stage array; tab position i and page
     * position i both refer to element i.
     */
    public List<HomeType> sections = Arrays.asList(HomeType.getBabyStages());

    /**
     * Created with this activity while the activity is being constructed, before any view is
     * bound.
     */
    public IndicatorAdapter navigatorAdapter = new TypeSectionPagerAdapter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void checkClipboard() {}

    @Override
    public void initDimens() {
        super.initDimens();
    }

    @Override
    public void initData() {
        setupTitleBar();
        // The shared layout holds both the list views and the section views; only the scroll view
        // and pager are made visible here.
        mScrollView.setVisibility(View.VISIBLE);
        mPager.setVisibility(View.VISIBLE);
        mPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        mIndicator.setBackgroundColor(getResources().getColor(themeColorRes));
        MagicNavigator navigator = new MagicNavigator(this);
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        // Page changes are forwarded to the indicator so the highlighted tab follows swipes.
        mPager.addOnPageChangeListener(new PageIndicatorListener(mIndicator));
    }

    @Override
    public void setStatusBarStyle() {
        if (getIntent() != null) {
            materielName = getIntent().getStringExtra("materiel_name");
        }

        ApiClient.setStatusBarLightMode(this, true);
        ApiClient.setStatusBarColor(this, getResources().getColor(themeColorRes));
    }

    /**
     * Finishes on any click; the binding attaches this handler only to the back view.
     */
    public void onClick(View view) {
        finish();
    }

    public void setupTitleBar() {
        mTitleLayout.setBackgroundColor(getResources().getColor(themeColorRes));

        // The title bar is built the same way as TypeActivity's: an arrow span at one third of
        // iconSize over a translucent black backing rounded on the right.
        int iSize = iconSize / 3;
        SpannableString iconSpan = new SpannableString("[icon]");
        Drawable icon_back = getResources().getDrawable(R.mipmap.ic_type_list_back);
        icon_back.setBounds(0, 0, iSize, iSize);
        iconSpan.setSpan(new DrawableSpan(icon_back), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBack.setText(iconSpan);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.BLACK);
        drawable.setAlpha(100);
        drawable.setCornerRadii(new float[]{0f, 0f, iSize, iSize, iSize, iSize, 0f, 0f});
        mBack.setBackground(drawable);
        mBack.setPadding((int) (iSize * 1.1), iSize / 4, iSize / 2, iSize / 4);

        RelativeLayout.LayoutParams params = LayoutHelper.relativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, iconSize / 2, 0, iconSize / 2);
        mTitleImg.setLayoutParams(params);
        mTitleText.setText(materielName);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the manager, so getItem runs for a
     * position only when no fragment for it exists there yet.
     */
    private class SectionPagerAdapter extends FragmentPagerAdapter {
        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields a fragment for the first stage's code.
            return MaterielFragment.newInstance(sections.get(position).code);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return sections == null ? 0 : sections.size();
        }
    }
}
