/*
 * Holds indicator styling as public fields. Size and margin default to -1 and both animators to 0,
 * the layout defaults to horizontal and centered with a default drawable style, and
 * selectedDrawable starts at 0.
 */
package view.slider.indicator;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;

import com.jalrolor.core.R;

/**
 * 描述: 指示器样式配置
 *
 */

public class IndicatorConfig {
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    public int indicatorMargin = -1;
    @AnimatorRes
    public int animatorIn = 0;
    @AnimatorRes
    public int animatorOut = 0;
    @DrawableRes
    public int indicatorStyle = R.drawable.slider_indicator_style;
    public int orientation = LinearLayout.HORIZONTAL;
    public int gravity = Gravity.CENTER;
    @DrawableRes
    public int selectedDrawable;
}
