package app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.jalrolor.core.view.VerticalViewPager;

/**
 * Hands each pager page the same full insets, since a page consuming them must not shrink what its
 * siblings receive.
 */
public class InsetsListener implements OnApplyWindowInsetsListener {
    public final VerticalViewPager pager;
    public final Rect insets;

    public InsetsListener(VerticalViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        // First let the view itself try to consume the insets
        originalInsets = ViewCompat.onApplyWindowInsets(v, originalInsets);

        if (originalInsets.isConsumed()) {
            // If the insets have been consumed, return early
            return originalInsets;
        }

        // Keep the system window insets in a rect so that the same original copy
        // can be dispatched to all of the children
        final Rect res = this.insets;
        res.left = originalInsets.getSystemWindowInsetLeft();
        res.top = originalInsets.getSystemWindowInsetTop();
        res.right = originalInsets.getSystemWindowInsetRight();
        res.bottom = originalInsets.getSystemWindowInsetBottom();

        // Now dispatch to the pager's children
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            WindowInsetsCompat childInsets =
                    ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), originalInsets);
            // Now keep track of any consumed by tracking each dimension's min value
            res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
            res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
            res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
            res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
        }

        // Now return a new WindowInsets, using the consumed window insets
        return originalInsets.replaceSystemWindowInsets(
                res.left, res.top, res.right, res.bottom);
    }
}
