/*
 * Stand-in for com.zhy.view.flowlayout.TagAdapter (the flowlayout library, which no registry
 * serves): holds the tag data, makes one view per tag, and tells its TagFlowLayout when the data
 * changed.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * The library's selection support, such as setSelectedList, is absent here.
 */
public abstract class TagAdapter<T> {
    final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }
}
