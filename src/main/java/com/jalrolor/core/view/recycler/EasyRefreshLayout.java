package com.jalrolor.core.view.recycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.view.LoadMoreMode;

/**
 * 下拉刷新/上拉加载布局: 包住一个列表(第一个子View).
 * 列表在顶部时向下拖动, 超过头部高度后松手显示"正在刷新"并回调onRefresh, refreshComplete收起头部;
 * 加载模式为COMMON_MODEL时列表滑到底部回调onLoadMore, loadMoreComplete之后才会再次回调.
 * 加载更多默认关闭(NONE), 由setLoadMoreModel打开.
 */
public class EasyRefreshLayout extends FrameLayout {

    /** 刷新和加载更多的回调 */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header moves half as far as the finger. At 56 dp it needs 112 dp of pull past the slop.
     */
    private static final float DRAG_RATE = 0.5f;

    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;

    private View contentView;
    private RecyclerView listView;
    private OnRefreshListener listener;
    private boolean enablePullToRefresh = true;
    private LoadMoreMode loadMoreModel = LoadMoreMode.NONE;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downX, downY;
    private float offset;
    private ValueAnimator animator;

    private final RecyclerView.OnScrollListener loadMoreWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Fires on every downward scroll at the end. startLoadMore lets only one load run at a
            // time.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
        }
    };

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.GRAY);
        headerView.setTextSize(13);
        headerView.setText("下拉刷新");
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        // Starts hidden just above the top.
        headerView.setTranslationY(-headerHeight);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The header is added in the constructor, so the first other child becomes the content.
        if (child != headerView && contentView == null) contentView = child;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Checked again on attach so content added in code is also found. The list is looked up
        // only once.
        findList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findList();
    }

    /** The list inside the content (the content itself or its first RecyclerView) is watched for load-more. */
    private void findList() {
        if (listView != null || contentView == null) return;
        listView = findRecyclerView(contentView);
        // Added only once, since a found list stops further lookups.
        if (listView != null) listView.addOnScrollListener(loadMoreWatcher);
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setEnablePullToRefresh(boolean enable) {
        this.enablePullToRefresh = enable;
    }

    public void setLoadMoreModel(LoadMoreMode mode) {
        this.loadMoreModel = mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh and hides the header. */
    public void refreshComplete() {
        refreshing = false;
        headerView.setText("下拉刷新");
        animateOffset(0);
    }

    /** Ends a load-more, so the next time the list reaches its end onLoadMore is called again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    private void startLoadMore() {
        // There is no load-more during a refresh or while one is running, and none unless the mode
        // is COMMON_MODEL.
        if (loadMoreModel != LoadMoreMode.COMMON_MODEL || loadingMore || refreshing || listener == null) return;
        loadingMore = true;
        listener.onLoadMore();
    }

    private boolean canPull() {
        View target = listView != null ? listView : contentView;
        // Pull starts only when the list, or the content if there is no list, is already at its
        // top.
        return enablePullToRefresh && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The drag must pass the slop downward and move more vertically than sideways.
                if (!dragging && dy > touchSlop && dy > Math.abs(ev.getX() - downX) && canPull()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once true, the rest of the gesture comes here and the child gets a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The gesture is kept only when a pull can start.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && canPull()) dragging = true;
                if (dragging) {
                    // Slop is subtracted so the header starts at 0. For example, dy 216 with slop
                    // 16 gives offset 100.
                    setOffset(Math.max(0, (dy - touchSlop) * DRAG_RATE));
                    headerView.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel springs back even past the threshold.
                    if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateOffset(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Shows the refreshing header and tells the listener to refresh. */
    private void startRefresh() {
        refreshing = true;
        headerView.setText("正在刷新...");
        // The header stays fully open until refreshComplete.
        animateOffset(headerHeight);
        if (listener != null) listener.onRefresh();
    }

    private void setOffset(float value) {
        offset = value;
        // The header sits right above the content. It is hidden at 0 and fully shown at
        // headerHeight.
        headerView.setTranslationY(value - headerHeight);
        if (contentView != null) contentView.setTranslationY(value);
    }

    private void animateOffset(float target) {
        // A running animation is stopped so two never fight, and the new one starts from where it
        // stopped.
        if (animator != null) animator.cancel();
        // Already there, so no animation starts.
        if (offset == target) return;
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }
}
