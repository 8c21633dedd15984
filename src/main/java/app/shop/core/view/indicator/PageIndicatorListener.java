package app.shop.core.view.indicator;

import androidx.viewpager.widget.ViewPager;

import com.jalrolor.core.view.indicator.MagicIndicator;

/**
 * Added to a ViewPager, moves the MagicIndicator along with the pages.
 */
public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public PageIndicatorListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a drag or settle, so the indicator can follow the pages
        // smoothly.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Called once a new page is selected, which may be before the scroll settles.
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The titles follow the scroll offsets and the selection; the scroll state adds nothing.
    }
}
