package app.view.navigator.base;

import android.content.Context;

/**
 * Supplies a MagicNavigator with its tabs: how many, the title view of each and the indicator
 * drawn under the selected one.
 */
public abstract class IndicatorAdapter {

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    /**
     * One indicator serves all tabs, unlike titles, which are requested per index.
     */
    public abstract IndicatorView getIndicator(Context context);
}
