/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry serves: a RecyclerView adapter that binds one item layout per data row through
 * convert(), with item and item-child click listeners, an empty view, a footer view, a load-more
 * row and item load animations. Own code, built on androidx RecyclerView; only the members the
 * app's adapters and screens call.
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Load animation: items fade in. */
    public static final int ALPHAIN = 1;
    /** Load animation: items slide in from the right edge. */
    public static final int SLIDEIN_RIGHT = 5;

    static final int EMPTY_VIEW = 0x00000555;
    static final int FOOTER_VIEW = 0x00000333;
    static final int LOADING_VIEW = 0x00000222;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    protected int mLayoutResId;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;
    private boolean headerAndEmpty;

    private boolean loadMoreEnable;
    private LoadMoreView loadMoreView;
    private View loadMoreContent;

    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    /** Binds one data row to its holder. */
    protected abstract void convert(K helper, T item);

    /** Replaces the rows with the given list (kept, not copied); null means no rows. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (onItemChildClickListener == null || position == RecyclerView.NO_POSITION) return;
        onItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
    }

    /** No header views are added through this adapter, so data rows start at position 0. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    /** Shows the view as the footer row below the data, replacing an earlier footer view. */
    public void setFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        footerLayout.removeAllViews();
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** The view shown in place of the rows while there is no data. */
    public void setEmptyView(View emptyView) {
        if (emptyView == null) return;
        if (emptyLayout == null) emptyLayout = new FrameLayout(emptyView.getContext());
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the footer still shows while the empty view does. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        this.headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    /** Sets the row shown below the data while load-more is enabled. */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
        this.loadMoreContent = null;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        this.loadMoreEnable = enable;
        if (before != getLoadMoreViewCount()) notifyDataSetChanged();
    }

    /** Turns load-more off once the list is laid out, when all of its rows fit on screen. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        recyclerView.post(() -> {
            if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                setEnableLoadMore(false);
            }
        });
    }

    private int getLoadMoreViewCount() {
        // The library also needs a load-more listener and gives a default load-more view; in this
        // stub there is no listener, and the row shows only after setLoadMoreView.
        return loadMoreEnable && loadMoreView != null && !mData.isEmpty() ? 1 : 0;
    }

    /** Picks the animation items run the first time they come on screen (ALPHAIN, SLIDEIN_RIGHT). */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /** Whether each row animates only the first time it is shown. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    private boolean showsEmpty() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // In this stub the flag keeps the footer beside the empty view; in the library,
        // setHeaderAndEmpty keeps only header views and leaves the footer hidden.
        if (showsEmpty()) return 1 + (headerAndEmpty ? getFooterLayoutCount() : 0);
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return position == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        int index = position - getHeaderLayoutCount();
        if (index < mData.size()) return 0;
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW || viewType == FOOTER_VIEW || viewType == LOADING_VIEW) {
            // A plain frame; the empty, footer or load-more content is moved into it on bind.
            FrameLayout frame = new FrameLayout(mContext);
            int height = viewType == EMPTY_VIEW ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return createBaseViewHolder(frame);
        }
        K holder = createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                moveInto((ViewGroup) holder.itemView, emptyLayout);
                break;
            case FOOTER_VIEW:
                moveInto((ViewGroup) holder.itemView, footerLayout);
                break;
            case LOADING_VIEW:
                if (loadMoreContent == null) loadMoreContent = loadMoreView.createView((ViewGroup) holder.itemView);
                moveInto((ViewGroup) holder.itemView, loadMoreContent);
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /** In a grid the empty, footer and load-more rows take the whole width. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() != 0 || animationType == 0) return;
        int position = holder.getLayoutPosition();
        if (firstOnly && position <= lastAnimatedPosition) return;
        Animator animator;
        if (animationType == ALPHAIN) {
            animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
        } else if (animationType == SLIDEIN_RIGHT) {
            View root = holder.itemView.getRootView();
            animator = ObjectAnimator.ofFloat(holder.itemView, "translationX", root.getWidth(), 0f);
        } else {
            return;
        }
        animator.setDuration(300).start();
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
    }

    private static void moveInto(ViewGroup frame, View content) {
        if (content == null || content.getParent() == frame) return;
        frame.removeAllViews();
        detach(content);
        frame.addView(content);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** Creates the holder type K that the subclass names, through its (View) constructor. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass(getClass());
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            K holder = (K) constructor.newInstance(view);
            holder.adapter = this;
            return holder;
        } catch (ReflectiveOperationException e) {
            // Here a holder class without a usable (View) constructor throws; the library instead
            // falls back to a plain BaseViewHolder.
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    private static Class<?> holderClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return BaseViewHolder.class;
    }
}
