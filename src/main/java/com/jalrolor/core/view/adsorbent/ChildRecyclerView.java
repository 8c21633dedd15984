package com.jalrolor.core.view.adsorbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 子RecyclerView: 放在ParentRecyclerView的某一项里, 拖动通过嵌套滑动与父列表配合;
 * 惯性滑到顶部时, 父列表开启了ParentChain则剩余速度交给父列表.
 */
public class ChildRecyclerView extends FlingTrackingRecyclerView {

    public ChildRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // This runs only during a fling moving up that has reached this list's top. A drag
        // reaching the top is passed on through nested scrolling instead.
        if (dy < 0 && getScrollState() == SCROLL_STATE_SETTLING && !canScrollVertically(-1)) {
            ParentRecyclerView parent = findParentList();
            if (parent != null && parent.isParentChainEnabled()) {
                int velocity = takeFlingVelocity();
                // The tracked speed has no sign. Negating it keeps the parent moving the same way,
                // towards its own top.
                if (velocity > 0) parent.fling(0, -velocity);
            }
        }
    }

    /**
     * The nearest ancestor of that type, or null when this list is not inside one.
     */
    private ParentRecyclerView findParentList() {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof ParentRecyclerView) return (ParentRecyclerView) p;
        }
        return null;
    }
}
