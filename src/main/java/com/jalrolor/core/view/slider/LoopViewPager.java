package com.jalrolor.core.view.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import view.slider.indicator.LoopPageChangeListener;

/**
 * 描述: 无限轮播ViewPager，对外的位置都是真实位置；滑到首尾多出的页面时无动画跳回对应的真实页，可自动轮播
 *
 */

public class LoopViewPager extends ViewPager {
    // 自动轮播间隔
    public static final int AUTO_SCROLL_INTERVAL = 3000;

    public LoopPagerAdapter loopAdapter;
    public List<OnPageChangeListener> pageListeners;
    public boolean boundaryCaching;
    public boolean boundaryLooping = true;
    public boolean autoScroll;
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScroll && loopAdapter != null && loopAdapter.getRealCount() > 1) {
                int next = LoopViewPager.super.getCurrentItem() + 1;
                LoopViewPager.super.setCurrentItem(next < loopAdapter.getCount() ? next : 0, true);
                postDelayed(this, AUTO_SCROLL_INTERVAL);
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public int getInnerItem() {
        return super.getCurrentItem();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.detach();
        }
        loopAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
        if (loopAdapter != null) {
            loopAdapter.boundaryCaching = boundaryCaching;
            loopAdapter.boundaryLooping = boundaryLooping;
        }
        super.setAdapter(loopAdapter);
        setCurrentItem(0, false);
    }

    /**
     * 返回真实适配器
     */
    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.adapter;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter == null ? 0 : loopAdapter.toRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInnerPosition(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInnerPosition(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }
        pageListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (pageListeners != null) {
            pageListeners.remove(listener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        if (pageListeners != null) {
            pageListeners.clear();
        }
    }

    /**
     * 是否缓存首尾页面，跳回真实页时不必重新加载
     */
    public void setBoundaryCaching(boolean caching) {
        boundaryCaching = caching;
        if (loopAdapter != null) {
            loopAdapter.boundaryCaching = caching;
        }
    }

    /**
     * 首尾是否循环；关闭后只有真实页面
     */
    public void setBoundaryLooping(boolean looping) {
        if (boundaryLooping == looping) {
            return;
        }
        boundaryLooping = looping;
        if (loopAdapter != null) {
            int current = getCurrentItem();
            loopAdapter.boundaryLooping = looping;
            loopAdapter.observer.onChanged();
            setCurrentItem(current, false);
        }
    }

    /**
     * 开启首尾循环
     */
    public void startLooping() {
        setBoundaryLooping(true);
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(autoScrollTask);
    }

    /**
     * 手指按住时暂停自动轮播，松开后重新计时
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoScrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoScrollTask);
                postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
