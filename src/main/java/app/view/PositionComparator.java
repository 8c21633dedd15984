/*
 * Orders pager items by ascending position by subtracting one position from the other. For
 * example, positions 2 and 5 give -3.
 */
package app.view;

import com.jalrolor.core.view.VerticalViewPager;

import java.util.Comparator;

public final class PositionComparator implements Comparator<VerticalViewPager.ItemInfo> {
    @Override
    public int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
