/*
 * Stand-in for com.zhy.view.flowlayout.TagFlowLayout (the flowlayout library, which no registry
 * serves): a FlowLayout that shows one view per tag of its TagAdapter and reports tag clicks.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        // tags that bring no layout params are spaced 5dp apart
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.datas.get(i));
            MarginLayoutParams lp = (MarginLayoutParams) generateDefaultLayoutParams();
            lp.setMargins(margin, margin, margin, margin);
            final int position = i;
            // The library also toggles the tag's selection on a click; here only the listener
            // runs.
            tag.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag, tag.getLayoutParams() != null ? tag.getLayoutParams() : lp);
        }
    }
}
