package app.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws a drawable in place of the placeholder characters it is set on. The drawable must have
 * its bounds set. Built with an alignment (ALIGN_BOTTOM 0 or ALIGN_BASELINE 1) it is aligned as an
 * ImageSpan; built without one it is centred on the middle of the text, for icons beside a label.
 */
public class DrawableSpan extends ImageSpan {

    public final boolean centred;

    /**
     * Centred mode: draw ignores ImageSpan's vertical alignment.
     */
    public DrawableSpan(Drawable drawable) {
        super(drawable);
        centred = true;
    }

    public DrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        centred = false;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        if (!centred) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; (ascent + descent) / 2 is the middle of the text relative to it.
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        // With ascent -40, descent 10 and a 30 px tall drawable, the top lands at y - 30 and the
        // centre at y - 15, the text's middle.
        canvas.save();
        canvas.translate(x, transY);
        // The drawable draws at its bounds from here, so bounds that do not start at 0,0 shift it.
        drawable.draw(canvas);
        // restore undoes the translation before the next span draws.
        canvas.restore();
    }
}
