package com.jalrolor.core.view.adsorbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uis.groupadapter.GroupAdapter;

import java.util.List;

/**
 * 父RecyclerView的适配器: 每一项就是列表中的一个现成的View(头部、悬浮区、子列表等), 按列表顺序显示.
 * 列表按引用保存, 之后加入的View在notifyDataSetChanged后显示.
 */
public class BaseRecyclerAdapter extends GroupAdapter {

    private final List<View> views;

    public BaseRecyclerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getGroupItemCount() {
        // A null list shows nothing.
        return views == null ? 0 : views.size();
    }

    /** Every view is its own type, so a holder is never bound to another page's view. */
    @Override
    public int getGroupItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type equals the position, so it indexes the list directly.
        View view = views.get(viewType);
        // A page scrolled out and back comes back in a new holder; it must leave the old one first.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // A page inflated without a parent has no layout params; it spans the list's width.
        if (view.getLayoutParams() == null) view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder only wraps the page's view, which was made before it.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) { };
        // The pages keep their own state, so their holders are not pooled for reuse.
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * Nothing to bind: each holder already holds its own view, and views are never swapped between
     * holders.
     */
    @Override
    public void onBindGroupViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
