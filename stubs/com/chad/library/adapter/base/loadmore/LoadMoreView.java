/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's load-more row (no registry serves the
 * library): the view a BaseQuickAdapter shows below its rows while load-more is enabled.
 * Own code; subclasses build the row.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses build the row here, while the library's LoadMoreView takes layout and view ids
 * instead.
 */
public abstract class LoadMoreView {

    /** Builds the row's view; it is added to the given parent by the adapter. */
    public abstract View createView(ViewGroup parent);
}
