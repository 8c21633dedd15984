/*
 * Tabbed order list, with a ViewPager of four OrderListFragment pages and a TabLayout that shows
 * their titles. initDimens reads the starting page from the intent's "type" extra and builds the
 * tab titles. initData then attaches the adapter, selects that page and links the tabs. Page
 * position n shows the fragment for orderTypes[n] under titles[n], so the two lists must stay in
 * the same order and length.
 */
package com.jalrolor.tjknwm.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import app.text.LayoutHelper;

public class OrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    public int type;
    /**
     * Maps page position to the order type passed to the fragment: position 0 gives 10 and
     * position 3 gives -1.
     */
    public static int[] orderTypes = new int[]{
            10,
            0,
            1,
            -1};
    public List<String> titles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void checkClipboard() {

    }

    @Override
    public void initDimens() {
        super.initDimens();
        Intent intent = getIntent();
        // type is a page index, not an orderTypes value; with no extra it stays 0, and e.g. type 2
        // opens the third tab, whose fragment gets orderTypes[2] = 1.
        if (null != intent && intent.hasExtra("type"))
            type = intent.getIntExtra("type", 0);
        titles = new ArrayList<>();
        titles.add(getString(R.string.center_order_all));
        titles.add(getString(R.string.center_order_coming));
        titles.add(getString(R.string.center_order_complete));
        titles.add(getString(R.string.center_order_lose));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        int padding = iconSize / 3;
        RelativeLayout.LayoutParams rlp = LayoutHelper.relativeParams(iconSize, iconSize, RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(rlp);
        back.setPadding(padding, padding, padding, padding);

        // The adapter must be set before setCurrentItem, and ViewPager clamps an out-of-range type
        // into 0..count-1.
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(type);
        viewPager.addOnPageChangeListener(this);
        // Linked after the adapter is set, so the tabs take their labels from getPageTitle.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Finishes on any click; only the back icon is wired to this.
     */
    public void onClick(View view) {
        finish();
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager has no fragment yet for this position, and
            // indexes orderTypes directly by position.
            return OrderListFragment.newInstance(orderTypes[position]);
        }

        @Override
        public int getCount() {
            // The page count follows titles, so orderTypes must have at least as many entries.
            return null == titles ? 0 : titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return null == titles ? "" : titles.get(position);
        }
    }

    public ImageView back;
    public TabLayout tab;
    public ViewPager viewPager;
}
