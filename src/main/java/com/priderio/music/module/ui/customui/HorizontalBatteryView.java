/*
 * Draws a battery gauge whose fill width follows the level stored by setBattery, which clamps it
 * to 0..100 and invalidates so onDraw repaints. The outline stroke is one density-independent
 * pixel, and the cap width, fill inset and corner radius are derived from that stroke and from the
 * view size.
 */
package com.priderio.music.module.ui.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal battery: a rounded outline with a small cap on the right, filled from the left to
 * the battery percentage (0..100); red at 20 % and below.
 */
public class HorizontalBatteryView extends View {
    private static final int LOW_BATTERY = 20;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int battery = 0;

    public HorizontalBatteryView(Context context) {
        this(context, null);
    }

    public HorizontalBatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(density);
        outlinePaint.setColor(Color.parseColor("#282828"));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setBattery(int battery) {
        this.battery = Math.max(0, Math.min(100, battery));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outlinePaint.getStrokeWidth();
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) return;
        // The cap takes 8 % of the width but is never narrower than two strokes; e.g. width 100 at
        // density 2 gives stroke 2, cap 8 and bodyRight 92.
        float capWidth = Math.max(stroke * 2, width * 0.08f);
        float bodyRight = width - capWidth;
        float radius = height * 0.2f;

        // Half-stroke insets keep the whole outline stroke inside the view bounds.
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, height - stroke / 2);
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);

        fillPaint.setColor(Color.parseColor("#282828"));
        rect.set(bodyRight, height * 0.3f, width, height * 0.7f);
        canvas.drawRect(rect, fillPaint);

        float inset = stroke * 2;
        // The fill spans the body less two strokes on each side; with the example above and
        // battery 50, (92 − 8) × 0.5 = 42, drawn from x 4 to 46.
        float fillWidth = (bodyRight - inset * 2) * battery / 100f;
        // At 0 % nothing is drawn, rather than a zero-width rectangle.
        if (fillWidth > 0) {
            fillPaint.setColor(battery <= LOW_BATTERY ? Color.parseColor("#FC3B1F") : Color.parseColor("#4CAF50"));
            rect.set(inset, inset, inset + fillWidth, height - inset);
            canvas.drawRoundRect(rect, radius / 2, radius / 2, fillPaint);
        }
    }
}
