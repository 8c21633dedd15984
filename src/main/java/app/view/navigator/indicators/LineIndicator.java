package app.view.navigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.view.navigator.base.IndicatorView;
import app.view.navigator.base.PagerTitleView;

/**
 * A line along the bottom under the selected title. While the pager scrolls it slides and
 * stretches from the current title to the next. In MODE_MATCH_EDGE it spans the whole title,
 * in MODE_WRAP_CONTENT only the title's text.
 */
public class LineIndicator extends View implements IndicatorView {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    public int mode = MODE_MATCH_EDGE;
    public int[] colors = {Color.WHITE};
    public final float lineHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<PagerTitleView> titleViews = new ArrayList<>();
    public int position;
    public float positionOffset;

    public LineIndicator(Context context) {
        super(context);
        // The line is 3 dp tall, e.g. 9 px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * One colour per page, repeated when there are fewer colours than pages.
     */
    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void setTitleViews(List<PagerTitleView> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titleViews.size();
        // After setTitleViews with fewer titles, position can lie past the end until the next
        // scroll; nothing is drawn then.
        if (count == 0 || position >= count) {
            return;
        }
        PagerTitleView current = titleViews.get(position);
        // On the last title next is current itself, so the line does not move.
        PagerTitleView next = titleViews.get(Math.min(position + 1, count - 1));
        // Slides linearly with the scroll: left 0 on the current title, 200 on the next and offset
        // 0.25 give 50.
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        // The colour follows position only, switching at the page change rather than blending;
        // colors must hold at least one entry.
        paint.setColor(colors[position % colors.length]);
        float bottom = getHeight();
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(left, bottom - lineHeight, right, bottom, lineHeight / 2, lineHeight / 2, paint);
    }

    public final int left(PagerTitleView title) {
        // MODE_MATCH_EDGE casts to View, so every title must be a View.
        return mode == MODE_WRAP_CONTENT ? title.getContentLeft() : ((View) title).getLeft();
    }

    public final int right(PagerTitleView title) {
        return mode == MODE_WRAP_CONTENT ? title.getContentRight() : ((View) title).getRight();
    }
}
