/*
 * Stand-in for the GroupAdapter library (com.uis.groupadapter), which no registry serves: a
 * RecyclerView adapter over a group of items that can end with a blank footer space. Own code,
 * built on androidx RecyclerView; only what the app calls (the footer space) and what its
 * subclass BaseRecyclerAdapter fills in.
 */
package com.uis.groupadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the blank footer row. */
    protected static final int TYPE_FOOTER_SPACE = -1;

    private int footerSpace;

    /** Ends the list with a blank row of the given height in pixels (0 removes it). */
    public void addFooterSpace(int height) {
        this.footerSpace = height;
        notifyDataSetChanged();
    }

    public abstract int getGroupItemCount();

    public abstract int getGroupItemViewType(int position);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getGroupItemCount() + (footerSpace > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getGroupItemCount() ? getGroupItemViewType(position) : TYPE_FOOTER_SPACE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_SPACE) {
            View space = new View(parent.getContext());
            space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerSpace));
            return new RecyclerView.ViewHolder(space) { };
        }
        return onCreateGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER_SPACE) {
            holder.itemView.getLayoutParams().height = footerSpace;
        } else {
            onBindGroupViewHolder(holder, position);
        }
    }
}
