package com.jalrolor.core.view.recycler;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表项的ViewHolder: 在BaseViewHolder之上加了圆角背景和布局参数的设置
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }

    /**
     * Rounds the view's background to the given radius in pixels. A shape background, or each
     * shape of a pressed-state selector, keeps its colours; a plain colour (white when there is
     * none) becomes a rounded shape of that colour.
     */
    public RecyclerViewHolder setBackgroundCorner(int viewId, float radius) {
        View view = getView(viewId);
        Drawable background = view.getBackground();
        if (background == null || background instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(background == null ? Color.WHITE : ((ColorDrawable) background).getColor());
            shape.setCornerRadius(radius);
            view.setBackground(shape);
        } else {
            round(background.mutate(), radius);
            view.invalidate();
        }
        return this;
    }

    private static void round(Drawable drawable, float radius) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setCornerRadius(radius);
        } else if (drawable instanceof DrawableContainer) {
            DrawableContainer.DrawableContainerState state =
                    (DrawableContainer.DrawableContainerState) drawable.getConstantState();
            Drawable[] children = state.getChildren();
            for (int i = 0; i < state.getChildCount(); i++) round(children[i], radius);
        }
    }

    public RecyclerViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }
}
