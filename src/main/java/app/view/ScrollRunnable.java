package app.view;

import com.jalrolor.core.view.VerticalViewPager;

public class ScrollRunnable implements Runnable {
    public final VerticalViewPager pager;

    public ScrollRunnable(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // Sets the scroll state to idle before the page move, so the move starts from rest.
        VerticalViewPager.setScrollState(pager, VerticalViewPager.SCROLL_STATE_IDLE);
        if (VerticalViewPager.isReverse(pager)) {
            pager.scrollReverse();
        } else {
            pager.scrollForward();
        }
    }
}
