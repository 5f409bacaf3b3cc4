/*
 * Turns the vertical touch position into a whole-number band value, repaints a track, a filled
 * part and a knob for it, and reports it to one optional listener. Touch handling writes value and
 * onDraw reads it, so each touch invalidates before it notifies.
 */
package com.priderio.music.module.ui.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider for one EQ band, valued 0 (bottom) to 120 (top) in whole steps; 60, the middle,
 * is flat. The listener hears each value while the finger moves and the last one on release.
 */
public class EqualizerProgressBar extends View {

    public interface OnEqualizerProgressBarListener {
        void onValueChang(View v, float value);

        void onValueChanged(View v, float value);
    }

    private static final float MAX = 120f;
    private float value = MAX / 2;
    private OnEqualizerProgressBarListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EqualizerProgressBar(Context context) {
        super(context);
    }

    public EqualizerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEqualizerProgressBarListener(OnEqualizerProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no height yet the y ratio has no meaning, so the event is left unconsumed.
        if (getHeight() == 0) return false;
        // Maps the top edge to 120 and the bottom to 0, clamps drags outside the view, then
        // rounds; e.g. height 240 and y 60 give 120 × 0.75 = 90.
        value = Math.round(Math.max(0f, Math.min(MAX, MAX * (1 - event.getY() / getHeight()))));
        invalidate();
        if (listener != null) {
            int action = event.getActionMasked();
            // Release or cancel ends the gesture and goes to onValueChanged; down and move events
            // go to onValueChang.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onValueChanged(this, value);
            } else {
                listener.onValueChang(this, value);
            }
        }
        // Consuming the down event is what lets the following move and up events reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() * (1 - value / MAX);
        paint.setColor(Color.parseColor("#E3E3E3"));
        paint.setStrokeWidth(getWidth() / 6f);
        canvas.drawLine(x, 0, x, getHeight(), paint);
        paint.setColor(Color.parseColor("#FC3B1F"));
        canvas.drawLine(x, getHeight(), x, y, paint);
        canvas.drawCircle(x, y, getWidth() / 3f, paint);
    }
}
