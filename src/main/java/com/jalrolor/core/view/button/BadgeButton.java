package com.jalrolor.core.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.jalrolor.core.R;

/**
 * 描述: 带未读数角标的底部菜单按钮，未读数大于0时在文字右上方画角标，100条以上显示99+
 *
 */

public class BadgeButton extends AppCompatRadioButton {
    public int unreadCount;
    public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF badgeRect = new RectF();

    public BadgeButton(Context context) {
        this(context, null);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(getResources().getColor(R.color.themecolor));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 更新未读条数
     */
    public void setUnreadMessage(int count) {
        unreadCount = count;
        invalidate();
    }

    public String getBadgeText() {
        // 100 and above shows "99+". For example, 250 gives "99+" and 99 gives "99".
        return unreadCount >= 100 ? "99+" : String.valueOf(unreadCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative counts draw no badge.
        if (unreadCount <= 0) {
            return;
        }
        // The badge text is three quarters of the label size. For example, 16 px gives 12 px.
        textPaint.setTextSize(getTextSize() * 0.75f);
        String text = getBadgeText();
        float height = textPaint.getTextSize() * 1.4f;
        // Height is 1.4 times the text size, for example 12 px gives 16.8. The width is never
        // under the height, so one digit gives a circle.
        float width = Math.max(height, textPaint.measureText(text) + height / 2);
        // Starts where the centred label text ends.
        float left = getWidth() / 2f + getPaint().measureText(getText().toString()) / 2f;
        float top = getPaddingTop();
        badgeRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, badgePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the glyphs sit centred in the pill.
        canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
