package app.view.navigator.base;

/**
 * A tab title of a MagicNavigator (a View). It is told when its page is selected or left, and
 * gives the horizontal extent of its content for an indicator that wraps the text.
 */
public interface PagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * Must use the same coordinates as the view's getLeft, since LineIndicator uses either one.
     */
    int getContentLeft();

    int getContentRight();
}
