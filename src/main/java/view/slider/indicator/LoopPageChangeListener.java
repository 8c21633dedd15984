/*
 * Sits between a LoopViewPager and its registered page listeners, converting the adapter's inner
 * positions with toRealPosition before forwarding them. When scrolling settles on inner index 0 or
 * the last inner index, it calls setCurrentItem with the converted position and no animation.
 * State and scroll events go to every non-null listener in pageListeners, while a selection is
 * forwarded only when the real position changes.
 */
package view.slider.indicator;

import androidx.viewpager.widget.ViewPager;

import com.jalrolor.core.view.slider.LoopViewPager;

/**
 * 描述: 无限轮播页面切换监听器
 *
 */

public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    public final LoopViewPager pager;

    /**
     * lastOffset is the previous scroll offset; the jump in onPageScrolled needs both it and the
     * current offset to be 0. lastPosition holds the last real position forwarded as selected.
     */
    public float lastOffset;
    public float lastPosition;

    public LoopPageChangeListener(LoopViewPager loopViewPager) {
        this.pager = loopViewPager;

        // Starting both at -1 makes the first offset and the first real position received differ
        // from the stored values.
        lastOffset = -1;
        lastPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (pager.loopAdapter != null) {

            int position = pager.getInnerItem();
            int realPosition = pager.loopAdapter.toRealPosition(position);

            // Only when the pager is idle on inner index 0 or the last inner index, for example
            // index 5 when the adapter count is 6.
            if (state == ViewPager.SCROLL_STATE_IDLE
                && (position == 0 || position == pager.loopAdapter.getCount() - 1)) {
                pager.setCurrentItem(realPosition, false);

            }
        }

        if (pager.pageListeners != null) {
            for (int i = 0; i < pager.pageListeners.size(); i++) {

                ViewPager.OnPageChangeListener listener = pager.pageListeners.get(i);

                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (pager.loopAdapter != null) {

            int realPosition = pager.loopAdapter.toRealPosition(position);

            if (positionOffset == 0
                    && lastOffset == 0
                    && (position == 0 || position == pager.loopAdapter.getCount() - 1)) {
                pager.setCurrentItem(realPosition, false);
            }

            position = realPosition;

        }

        lastOffset = positionOffset;

        if (pager.pageListeners != null) {
            for (int i = 0; i < pager.pageListeners.size(); i++) {

                ViewPager.OnPageChangeListener listener = pager.pageListeners.get(i);

                if (listener != null) {

                    // On the last real page, listeners see a zero offset. Past halfway they get
                    // page 0, so an offset of 0.7 reports (0, 0, 0); otherwise they get the last
                    // page itself. This makes the wrap to the first page arrive as a page change
                    // rather than a partial scroll.
                    if (position != pager.loopAdapter.getRealCount() - 1) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    } else {

                        if (positionOffset > .5) {
                            listener.onPageScrolled(0, 0, 0);

                        } else {
                            listener.onPageScrolled(position, 0, 0);
                        }
                    }

                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {

        int realPosition = pager.loopAdapter.toRealPosition(position);

        // Only a change of real position is forwarded, so repeated selections of the same real
        // page are dropped.
        if (lastPosition != realPosition) {
            lastPosition = realPosition;

            if (pager.pageListeners != null) {
                for (int i = 0; i < pager.pageListeners.size(); i++) {

                    ViewPager.OnPageChangeListener listener = pager.pageListeners.get(i);

                    if (listener != null) {
                        listener.onPageSelected(realPosition);
                    }

                }
            }
        }

    }
}
