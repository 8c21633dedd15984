package app.view;

import com.jalrolor.core.view.VerticalViewPager;

public class ScrollRunnable implements Runnable {
    public final VerticalViewPager pager;

    public ScrollRunnable(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // Sets the scroll state to 0 before the page move, so the move runs from the idle state.
        VerticalViewPager.setScrollState(pager, 0);
        if (VerticalViewPager.isReverse(pager)) {
            pager.scrollReverse();
        } else {
            pager.scrollForward();
        }
    }
}
