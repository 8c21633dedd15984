package com.jalrolor.core.view.adsorbent;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 父RecyclerView: 头部先滑出, 滑到底后由里面的ChildRecyclerView接着滑动.
 * setEnableConflict(true) 时落在可滑动的子列表上的拖动交给子列表, 子列表通过嵌套滑动把向上的滑动先交给父列表,
 * 向下的滑动在子列表到顶后再交给父列表;
 * setEnableChildChain(true) 父列表惯性滑到底时剩余速度交给可见的子列表;
 * setEnableParentChain(true) 子列表惯性滑到顶时剩余速度交给父列表.
 */
public class ParentRecyclerView extends FlingTrackingRecyclerView implements NestedScrollingParent3 {

    /**
     * Gates both the touch routing in onInterceptTouchEvent and acceptance of nested scrolls from
     * child lists.
     */
    private boolean enableConflict;
    private boolean enableParentChain;
    private boolean enableChildChain;

    /**
     * Reset on every ACTION_DOWN. It stays true for the whole gesture when that gesture started on
     * a child list that can scroll.
     */
    private boolean touchOnChild;
    /** What the last scrollBy moved, as reported to onScrolled. */
    private int scrolledY;

    public ParentRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableConflict(boolean enable) {
        this.enableConflict = enable;
    }

    public void setEnableParentChain(boolean enable) {
        this.enableParentChain = enable;
    }

    public void setEnableChildChain(boolean enable) {
        this.enableChildChain = enable;
    }

    /**
     * Read by a child list when its fling reaches the child's top.
     */
    boolean isParentChainEnabled() {
        return enableParentChain;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are checked against each view's global visible rect.
            ChildRecyclerView child = enableConflict ? childUnder(this, e.getRawX(), e.getRawY()) : null;
            // A child with nested scrolling off, or one that cannot scroll either way, does not
            // take the drag, so this list drags itself.
            touchOnChild = child != null && child.isNestedScrollingEnabled()
                    && (child.canScrollVertically(1) || child.canScrollVertically(-1));
            // Stops this list's own fling so it does not keep moving while the child takes the
            // drag.
            if (touchOnChild) stopScroll();
        }
        if (touchOnChild) {
            // The child list takes the drag and shares it back through nested scrolling; this
            // list only sees the start and end of the gesture, so it never starts dragging itself.
            if (e.getActionMasked() != MotionEvent.ACTION_MOVE) super.onInterceptTouchEvent(e);
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // This adds up. scrollSelf zeroes it first, so after its scrollBy it holds only what that
        // call moved.
        scrolledY += dy;
        // Only while this list is flinging towards its end and can go no further.
        if (enableChildChain && dy > 0 && getScrollState() == SCROLL_STATE_SETTLING && !canScrollVertically(1)) {
            int velocity = takeFlingVelocity();
            ChildRecyclerView child = visibleChild(this);
            // With no child list on screen, the remaining speed is dropped.
            if (child != null && velocity > 0) child.fling(0, velocity);
        }
    }

    /** Scrolls this list by dy and returns how much of it was taken. */
    private int scrollSelf(int dy) {
        // scrollBy reports synchronously through onScrolled. For example, asking for 40 with 15
        // left to scroll returns 15.
        scrolledY = 0;
        scrollBy(0, dy);
        return scrolledY;
    }

    // Nested scrolling from the child lists.

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only touch scrolls on the vertical axis from a ChildRecyclerView are joined. A child's
        // own fling is handled through onNestedPreFling and the fling chains.
        return enableConflict && type == ViewCompat.TYPE_TOUCH && target instanceof ChildRecyclerView
                && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Calls through the older API are treated as touch scrolls.
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling up moves the header away first.
        if (dy > 0 && canScrollVertically(1)) consumed[1] = scrollSelf(dy);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Pulling down past the child's top brings the header back.
        if (dyUnconsumed < 0) consumed[1] += scrollSelf(dyUnconsumed);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        // This older API has no consumed array, so a throwaway one is passed.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH, new int[2]);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // An upward fling on the child moves the header away first.
        if (velocityY > 0 && canScrollVertically(1)) {
            // Returning true keeps the child from flinging. With the child chain on, the speed
            // left when this list hits its end flows back to the child.
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Flings the child has left over are never taken.
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    /** The child list under the given screen point, if any. */
    private static ChildRecyclerView childUnder(ViewGroup group, float rawX, float rawY) {
        Rect rect = new Rect();
        // Scans from the last-drawn child back, so where views overlap, the one on top wins.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View view = group.getChildAt(i);
            // A hidden view, or one not under the point, is skipped together with everything
            // inside it.
            if (!view.isShown() || !view.getGlobalVisibleRect(rect) || !rect.contains((int) rawX, (int) rawY)) continue;
            if (view instanceof ChildRecyclerView) return (ChildRecyclerView) view;
            if (view instanceof ViewGroup) {
                ChildRecyclerView found = childUnder((ViewGroup) view, rawX, rawY);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The child list that is on screen, if any. */
    private static ChildRecyclerView visibleChild(ViewGroup group) {
        Rect rect = new Rect();
        // Returns the first child list found depth-first that is at least partly visible.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (!view.isShown() || !view.getGlobalVisibleRect(rect)) continue;
            if (view instanceof ChildRecyclerView) return (ChildRecyclerView) view;
            if (view instanceof ViewGroup) {
                ChildRecyclerView found = visibleChild((ViewGroup) view);
                if (found != null) return found;
            }
        }
        return null;
    }
}
