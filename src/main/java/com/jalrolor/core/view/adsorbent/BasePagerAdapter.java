package com.jalrolor.core.view.adsorbent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页适配器: 每页一个Fragment, 标题供TabLayout显示
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    public List<String> titles;
    public List<Fragment> fragments;

    public BasePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With this behaviour every page fragment is resumed as it is created, and only the
        // user-visible hint tells which page is on screen.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles may be fewer than the fragments; a page without a title gets null.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
