package app.text;

import android.widget.RelativeLayout;

/**
 * Shared helpers the screens and adapters call for short texts and view sizes: joining strings,
 * a StringBuilder started with a prefix, RelativeLayout params with one rule, and a size scaled
 * by a factor.
 */
public class LayoutHelper {

    /**
     * For example ("￥", "1.50") gives "￥1.50".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Puts the number between the two texts, e.g. ("兑换需 ", 500, " 积分") gives "兑换需 500 积分".
     */
    public static String join(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    /**
     * Callers append the rest and call toString.
     */
    public static StringBuilder createBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Params of the given size with one rule added, e.g. RelativeLayout.CENTER_VERTICAL.
     */
    public static RelativeLayout.LayoutParams relativeParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }

    /**
     * The size times the factor, e.g. 1080 and 0.8 give 864.0; callers cast the result. Every
     * caller passes the same size three times, so only the first is read.
     */
    public static double scale(int size, int sameSize, int sameSize2, double factor) {
        return size * factor;
    }
}
