package com.jalrolor.core.view.adsorbent;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 单个吸附(悬浮)视图的滑动监听, 加在父RecyclerView上:
 * 吸附视图平时放在第getAdsorbentPosition()项的容器getAdsorbentParent()里随列表滑动;
 * 这一项的顶部滑出列表顶部超过getOffset()后, 吸附视图移到列表上方的悬浮层里固定显示, 滑回来时再放回容器.
 * getAdsorbentType() 为0时吸附视图按getAdsorbentWidth()/getAdsorbentHeight()设置大小, 为1时保持它自己的布局大小.
 * 悬浮层加在列表的父布局里(FrameLayout或RelativeLayout, 如EasyRefreshLayout), 其他父布局时视图只留在容器里.
 */
public abstract class SingleAdsorbentListener extends RecyclerView.OnScrollListener {

    /** Null until the first scroll event places the view. */
    private Boolean pinned;
    /**
     * Made once in the list's parent and reused for every later pin.
     */
    private FrameLayout pinLayer;

    /** 吸附视图 */
    public abstract View getAdsorbentView();

    /** 平时放吸附视图的容器 */
    public abstract ViewGroup getAdsorbentParent();

    /** 容器所在项在父列表中的位置 */
    public abstract int getAdsorbentPosition();

    /** 类型0按宽高设置大小, 类型1保持视图自己的大小 */
    public int getAdsorbentType() {
        return 0;
    }

    public int getAdsorbentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getAdsorbentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** 容器所在项的顶部滑出列表顶部多少像素后开始悬浮 */
    public int getOffset() {
        return 0;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Without a usable host layout the view never pins and stays in its container.
        boolean pin = shouldPin(recyclerView) && pinLayer(recyclerView) != null;
        // Acts only when the state changes. The first event always acts because pinned is still
        // null.
        if (pinned != null && pinned == pin) return;
        ViewGroup target = pin ? pinLayer : getAdsorbentParent();
        // Leaves pinned unset so the next scroll tries again.
        if (target == null) return;
        pinned = pin;
        View view = getAdsorbentView();
        if (view == null) return;
        if (view.getParent() != target) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // Type 1 keeps the view's own layout params only if it has some. Otherwise the width
            // and height are used.
            if (getAdsorbentType() == 1 && view.getLayoutParams() != null) {
                target.addView(view);
            } else {
                target.addView(view, new ViewGroup.LayoutParams(getAdsorbentWidth(), getAdsorbentHeight()));
            }
        }
        // A GONE layer takes no space and gets no touches while unpinned.
        if (pinLayer != null) pinLayer.setVisibility(pin ? View.VISIBLE : View.GONE);
    }

    private boolean shouldPin(RecyclerView recyclerView) {
        // Other layout managers never pin.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return false;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = getAdsorbentPosition();
        int first = manager.findFirstVisibleItemPosition();
        // An empty list, or the item still below the top, means no pin.
        if (first == RecyclerView.NO_POSITION || first < position) return false;
        // The item has scrolled fully out, so pin.
        if (first > position) return true;
        View item = manager.findViewByPosition(position);
        // For example, with an offset of 20 this pins once the item's top is above -20 px.
        return item != null && item.getTop() < -getOffset();
    }

    /** The layer above the list that holds the pinned view, made on first use. */
    private ViewGroup pinLayer(RecyclerView recyclerView) {
        if (pinLayer != null) return pinLayer;
        // Any other host returns null. Since the layer stays null, this check runs again on every
        // scroll.
        if (!(recyclerView.getParent() instanceof FrameLayout || recyclerView.getParent() instanceof RelativeLayout)) {
            return null;
        }
        ViewGroup host = (ViewGroup) recyclerView.getParent();
        pinLayer = new FrameLayout(recyclerView.getContext()) {
            @Override
            public void onViewAdded(View child) {
                super.onViewAdded(child);
                // The pinned view sits centred at the top, as in its container.
                ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            }
        };
        if (host instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            // The list's top is read once, when the layer is made.
            params.topMargin = recyclerView.getTop();
            // Added after the list, so the layer is drawn over it.
            host.addView(pinLayer, params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With an id, the layer follows the list's top. Without one it falls back to the top
            // read now.
            params.addRule(RelativeLayout.ALIGN_TOP, recyclerView.getId());
            if (recyclerView.getId() == View.NO_ID) params.topMargin = recyclerView.getTop();
            host.addView(pinLayer, params);
        }
        return pinLayer;
    }
}
