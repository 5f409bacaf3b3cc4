/*
 * Draws a ripple of filled circles centred in the view. wave() posts the nextFrame runnable. On
 * each run it adds a zero-radius circle every 50th frame, grows all radii by 2 px, drops those
 * past half the smaller side, invalidates and reposts itself every 16 ms. onDraw fades each circle
 * by its radius. Detaching clears isWaving and removes the posted runnable, so wave() can start
 * the ripple again.
 */
package com.priderio.music.module.spp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * "Searching" ripple: after {@link #wave()} circles grow from the centre and fade out at the edge,
 * a new one starting at fixed intervals.
 */
public class WaveView extends View {
    private static final long FRAME_DELAY_MS = 16;
    private static final int NEW_CIRCLE_EVERY_FRAMES = 50;
    private static final float GROWTH_PER_FRAME = 2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> radii = new ArrayList<>();
    private boolean isWaving = false;
    private int frame = 0;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!isWaving) return;
            if (frame % NEW_CIRCLE_EVERY_FRAMES == 0) {
                radii.add(0f);
            }
            frame++;
            // Before layout this is 0, so each new circle is dropped at its first growth to radius
            // 2. In a 200x300 view the limit is 100: a circle is kept through 50 growths and
            // dropped when it reaches 102.
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            List<Float> grown = new ArrayList<>();
            for (float radius : radii) {
                radius += GROWTH_PER_FRAME;
                if (radius <= maxRadius) grown.add(radius);
            }
            radii.clear();
            radii.addAll(grown);
            invalidate();
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FC3B1F"));
    }

    /**
     * Starts the ripple; calling it again while it runs changes nothing.
     */
    public void wave() {
        if (isWaving) return;
        isWaving = true;
        // Restarting the count at 0 makes the first run add a circle at once.
        frame = 0;
        post(nextFrame);
    }

    @Override
    protected void onDetachedFromWindow() {
        isWaving = false;
        removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        if (maxRadius <= 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (float radius : radii) {
            // Fully visible at the centre, transparent at the edge.
            int alpha = (int) (255 * (1f - radius / maxRadius) * 0.6f);
            // The clamp covers a radius beyond a limit that has shrunk since the last frame. A
            // radius of 50 with a limit of 100 gives 255 × 0.5 × 0.6 = 76.
            paint.setAlpha(Math.max(alpha, 0));
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
