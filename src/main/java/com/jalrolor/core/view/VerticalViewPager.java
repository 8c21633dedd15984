package com.jalrolor.core.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.os.ParcelableCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.view.InsetsListener;
import app.view.PositionComparator;
import app.view.SavedStateCreator;
import app.view.ScrollRunnable;

/**
 * 描述: 竖直方向的ViewPager，页面上下排列，上下拖动翻页；可自动翻页，翻到最后一页后反向翻回
 *
 */

public class VerticalViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    // 当前页上下各保留的页数
    public static final int OFFSCREEN_PAGES = 1;
    /**
     * Upper bound in milliseconds for a settle animation; see smoothScrollTo.
     */
    public static final int MAX_SETTLE_DURATION = 600;

    /**
     * items is re-sorted with it after populate and after dataSetChanged.
     */
    public static final PositionComparator COMPARATOR = new PositionComparator();

    /**
     * 适配器生成的一页及其位置
     */
    public static class ItemInfo {
        public Object object;
        public int position;
    }

    public static class SavedState extends AbsSavedState {
        public int position;
        public Parcelable adapterState;
        public ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // A null loader falls back to this class's loader so adapterState can still be read.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }

    public final ArrayList<ItemInfo> items = new ArrayList<>();
    public PagerAdapter adapter;
    public int curItem;
    /**
     * -1 means no saved state is waiting for setAdapter.
     */
    public int restoredCurItem = -1;
    public Parcelable restoredAdapterState;
    public ClassLoader restoredClassLoader;
    public int scrollState = SCROLL_STATE_IDLE;
    // 自动翻页方向: true 时向前一页翻
    public boolean reverse;
    /**
     * Milliseconds between automatic page turns; 0 or less means off.
     */
    public int autoScrollInterval;
    public final Runnable autoScroller = new ScrollRunnable(this);

    public final Scroller scroller;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public VelocityTracker velocityTracker;
    public float initialX;
    public float initialY;
    public float lastY;
    public boolean beingDragged;

    /**
     * Registered only while an adapter is set, so dataSetChanged can use adapter without a null
     * check.
     */
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging slop, larger than the plain touch slop, so small vertical wobbles do not
        // start a drag.
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListener(this));
    }

    // 以下静态方法是 ScrollRunnable 访问的名字
    public static void setScrollState(VerticalViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static boolean isReverse(VerticalViewPager pager) {
        return pager.reverse;
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            // Unregister first so the teardown below cannot trigger dataSetChanged on the old
            // adapter.
            adapter.unregisterDataSetObserver(observer);
            // destroyItem calls are bracketed by startUpdate and finishUpdate, as PagerAdapter
            // requires.
            adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            if (restoredCurItem >= 0) {
                // Adapter state is restored before setCurrentItem so the pages are built from it;
                // the pending fields are then cleared so it is applied only once.
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                setCurrentItem(restoredCurItem, false);
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            } else {
                populate();
            }
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        // Animates only after the first layout; before that the height is 0 and the page is set at
        // once.
        setCurrentItem(item, getHeight() > 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // No adapter or no pages: the call is ignored and curItem keeps its value.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int count = adapter.getCount();
        // Clamped: with 5 pages, 7 becomes 4 and -2 becomes 0.
        item = Math.max(0, Math.min(item, count - 1));
        // 到达两端后自动翻页换向
        if (item == count - 1) {
            // With a single page, item 0 is also the last, so reverse is set to true.
            reverse = true;
        } else if (item == 0) {
            reverse = false;
        }
        curItem = item;
        populate();
        // Page 2 with 800 px pages scrolls to 1600; the padding stays outside the scroll range.
        int y = item * getPageHeight();
        if (smoothScroll && getPageHeight() > 0) {
            smoothScrollTo(y);
        } else {
            // Stops any running settle so computeScroll cannot move away from y.
            scroller.abortAnimation();
            scrollTo(0, y);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * 翻到下一页
     */
    public void scrollForward() {
        // At the last page the clamp keeps it there; rescheduling restarts the interval.
        setCurrentItem(curItem + 1, true);
        scheduleAutoScroll();
    }

    /**
     * 翻到上一页
     */
    public void scrollReverse() {
        setCurrentItem(curItem - 1, true);
        scheduleAutoScroll();
    }

    /**
     * 每隔 interval 毫秒自动翻一页
     */
    public void startAutoScroll(int interval) {
        // An interval of 0 or less only cancels the pending turn.
        autoScrollInterval = interval;
        scheduleAutoScroll();
    }

    public void stopAutoScroll() {
        autoScrollInterval = 0;
        removeCallbacks(autoScroller);
    }

    private void scheduleAutoScroll() {
        // Removing first keeps at most one pending autoScroller.
        removeCallbacks(autoScroller);
        if (autoScrollInterval > 0) {
            postDelayed(autoScroller, autoScrollInterval);
        }
    }

    public int getPageHeight() {
        // Zero or negative before layout, or when the padding fills the view.
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 保留当前页上下 OFFSCREEN_PAGES 页，销毁其余页
     */
    public void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // curItem 5 keeps pages 4 to 6, and curItem 0 keeps 0 and 1. With no pages last is -1 and
        // every page is destroyed.
        int first = Math.max(0, curItem - OFFSCREEN_PAGES);
        int last = Math.min(count - 1, curItem + OFFSCREEN_PAGES);
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < first || ii.position > last) {
                // Removed through the iterator, which keeps the loop valid, then destroyed at its
                // old position.
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = first; position <= last; position++) {
            if (infoForPosition(position) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.object = adapter.instantiateItem(this, position);
                items.add(ii);
            }
        }
        Collections.sort(items, COMPARATOR);
        ItemInfo current = infoForPosition(curItem);
        // current is null when curItem lies outside the adapter's range.
        if (current != null) {
            adapter.setPrimaryItem(this, curItem, current.object);
        }
        adapter.finishUpdate(this);
    }

    public void dataSetChanged() {
        int count = adapter.getCount();
        int newCurItem = curItem;
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int newPosition = adapter.getItemPosition(ii.object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                it.remove();
                // destroyItem gets the old position, since the page no longer has one.
                adapter.destroyItem(this, ii.position, ii.object);
                continue;
            }
            // The current page's new position becomes curItem, so the view stays on it after a
            // reorder.
            if (ii.position == curItem) {
                newCurItem = newPosition;
            }
            ii.position = newPosition;
        }
        adapter.finishUpdate(this);
        Collections.sort(items, COMPARATOR);
        // Clamps to the last page when pages were removed; with no pages left setCurrentItem
        // returns early and curItem keeps its old value.
        setCurrentItem(Math.min(newCurItem, count - 1), false);
        requestLayout();
    }

    public ItemInfo infoForPosition(int position) {
        // Linear scan; items holds at most three entries, the current page and one on each side.
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    public ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST or EXACTLY spec gives its own size and UNSPECIFIED gives 0, so wrap_content
        // fills the space offered.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Every page gets exactly the inner area, whatever its own layout params ask for.
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageHeight = getPageHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii != null && child.getVisibility() != GONE) {
                // Padding top 10, page height 800, position 2: top is 1610. Children with no
                // ItemInfo are not laid out.
                int top = getPaddingTop() + pageHeight * ii.position;
                child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + pageHeight);
            }
        }
        if (scroller.isFinished() && !beingDragged) {
            // Snaps to curItem after a size change, but not during an animation or a drag.
            scrollTo(0, curItem * pageHeight);
        }
    }

    public void smoothScrollTo(int y) {
        int dy = y - getScrollY();
        if (dy == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // With 800 px pages, dy 400 takes 400 ms; dy 800 would take 700 ms and is capped at 600.
        // Math.max(1, …) avoids dividing by zero.
        int duration = Math.min(MAX_SETTLE_DURATION, Math.abs(dy) * MAX_SETTLE_DURATION / Math.max(1, getPageHeight()) + 100);
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        // Starts the frame loop that runs through computeScroll.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            // Settling ends here; DRAGGING is left alone.
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Ending a gesture never intercepts, and the velocity tracker is released.
            endDrag();
            return false;
        }
        trackVelocity(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            initialX = ev.getX();
            initialY = lastY = ev.getY();
            // 正在归位时按下，直接接住页面
            if (scrollState == SCROLL_STATE_SETTLING) {
                scroller.abortAnimation();
                startDrag();
            }
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged) {
            float dy = Math.abs(ev.getY() - initialY);
            // Vertical movement must pass the slop and exceed twice the horizontal: dy 40 with dx
            // 15 intercepts, with dx 25 it does not.
            if (dy > touchSlop && dy * 0.5f > Math.abs(ev.getX() - initialX)) {
                // lastY restarts here so the page does not jump by the slop.
                lastY = ev.getY();
                startDrag();
            }
        }
        // Once true, the rest of the gesture goes to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false lets the parent handle touches when there is nothing to scroll.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                initialX = ev.getX();
                initialY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Unlike onInterceptTouchEvent, there is no horizontal check here.
                if (!beingDragged && Math.abs(y - initialY) > touchSlop) {
                    startDrag();
                }
                if (beingDragged) {
                    // On the first drag step lastY is still the press point, so the page also
                    // moves by the slop and stays under the finger. A finger moving up gives a
                    // positive dy and scrolls toward the next page.
                    dragBy(lastY - y);
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    // Pixels per second, capped at the maximum fling speed; positive means the
                    // finger moved down.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    float offset = (float) getScrollY() / Math.max(1, getPageHeight());
                    int page = (int) Math.floor(offset);
                    // 快速滑动按方向翻页，否则翻到离得近的一页
                    int target = Math.abs(velocity) > minFlingVelocity ? (velocity > 0 ? page : page + 1) : Math.round(offset);
                    // At offset 2.3, a fling up gives 3, a fling down gives 2, and a slow release
                    // rounds to 2.
                    setCurrentItem(target, true);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    // A cancelled drag settles back on the current page.
                    setCurrentItem(curItem, true);
                }
                endDrag();
                break;
        }
        // Consumes every event once the adapter has pages.
        return true;
    }

    private void startDrag() {
        beingDragged = true;
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            // Keeps parents from taking the gesture away mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 拖动范围限制在当前页的上一页和下一页之间
     */
    private void dragBy(float dy) {
        int pageHeight = getPageHeight();
        // Dragging is clamped to one page on either side: curItem 0 with 800 px pages allows 0 to
        // 800.
        int min = Math.max(0, curItem - 1) * pageHeight;
        int max = Math.min(adapter.getCount() - 1, curItem + 1) * pageHeight;
        scrollTo(0, (int) Math.max(min, Math.min(max, getScrollY() + dy)));
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            // Created lazily; endDrag recycles it and the next gesture obtains a new one.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void endDrag() {
        beingDragged = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = curItem;
        if (adapter != null) {
            state.adapterState = adapter.saveState();
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not written by this view goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Without an adapter the state waits until setAdapter applies it.
        if (adapter != null) {
            adapter.restoreState(saved.adapterState, saved.loader);
            setCurrentItem(saved.position, false);
        } else {
            restoredCurItem = saved.position;
            restoredAdapterState = saved.adapterState;
            restoredClassLoader = saved.loader;
        }
    }
}
