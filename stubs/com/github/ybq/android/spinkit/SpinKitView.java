/*
 * Stand-in for com.github.ybq.android.spinkit.SpinKitView (the SpinKit loading-animation library,
 * which no registry serves): a ProgressBar that spins a ring of dots in SpinKit_Color. The
 * SpinKit_Style shapes are not told apart; every style shows the same ring.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jalrolor.theme.R$attr;
import com.jalrolor.theme.R$style;
import com.jalrolor.theme.R$styleable;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, R$attr.SpinKitViewStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R$style.SpinKitView);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.SpinKitView, defStyleAttr, defStyleRes);
        int color = a.getColor(R$styleable.SpinKitView_SpinKit_Color, Color.WHITE);
        a.recycle();
        setIndeterminateDrawable(new DotRing(color));
        setIndeterminate(true);
    }

    /**
     * Eight dots on a circle; the ProgressBar's indeterminate animation moves the level from 0 to
     * 10000, and the brightest dot goes round once per cycle with the others fading behind it.
     */
    static class DotRing extends Drawable {
        static final int DOTS = 8;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int color;

        DotRing(int color) {
            this.color = color;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height()) / 2f;
            float dot = size / 5;
            int head = getLevel() * DOTS / 10001;
            for (int i = 0; i < DOTS; i++) {
                double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
                int age = (head - i + DOTS) % DOTS;
                paint.setColor(color);
                paint.setAlpha(255 - age * 255 / DOTS);
                canvas.drawCircle(b.exactCenterX() + (float) Math.cos(angle) * (size - dot),
                        b.exactCenterY() + (float) Math.sin(angle) * (size - dot), dot, paint);
            }
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
