package com.jalrolor.core.view.indicator.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.view.navigator.base.PagerTitleView;

/**
 * A text tab title, drawn in the selected colour while its page is selected and in the normal
 * colour otherwise.
 */
public class SimplePagerTitleView extends TextView implements PagerTitleView {

    public int normalColor;
    public int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp side padding, for example 30 px at density 3.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The normal colour shows at once. The selected colour is applied only on the next
        // onSelected.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    /**
     * The text is centred, so it starts half the spare width in from the left edge.
     */
    @Override
    public int getContentLeft() {
        // For example, width 200 and text 120 put the text 40 px in from this view's left.
        return getLeft() + (getWidth() - (int) getPaint().measureText(getText().toString())) / 2;
    }

    @Override
    public int getContentRight() {
        // The right edge is the content left plus the measured text width.
        return getContentLeft() + (int) getPaint().measureText(getText().toString());
    }
}
