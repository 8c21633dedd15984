package app.view.navigator.base;

import java.util.List;

/**
 * The mark a MagicNavigator draws under its titles (a View laid over them). It gets the titles
 * once they are added, and the pager's scroll to move along with it.
 */
public interface IndicatorView {

    void setTitleViews(List<PagerTitleView> titleViews);

    /**
     * positionOffset runs from 0 toward 1 as position scrolls to the next page.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
