/*
 * Stand-in for the WheelView of the AndroidPicker library, which the registry does not serve.
 * A vertical wheel of text items: drag or fling it, it settles on the nearest item, and the
 * centred item is the selected one.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a fixed wheel of five rows with 18sp text and ignores the wheel's own XML attributes,
 * unlike the AndroidPicker WheelView, which reads its look from styled attributes and also offers
 * cyclic, curved, curtain and indicator modes; this stub's only setters are setData and
 * setOnWheelChangedListener, and it has no getter for the current position or item.
 */
public class WheelView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ITEM_COUNT = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final int itemHeight;
    private final float textSize;

    private OnWheelChangedListener listener;
    private VelocityTracker velocityTracker;
    private int currentPosition;
    /** Distance scrolled from the first item, in pixels; position * itemHeight when at rest. */
    private int offset;
    private float lastY;
    private int scrollState = SCROLL_STATE_IDLE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Shows the items' text and selects defaultPosition, clamped into the list. */
    public void setData(List<?> data, int defaultPosition) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        scroller.forceFinished(true);
        currentPosition = Math.max(0, Math.min(defaultPosition, this.data.size() - 1));
        offset = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        int nearest = Math.round(offset / (float) itemHeight);
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = Math.max(0, nearest - half); i <= Math.min(data.size() - 1, nearest + half); i++) {
            float distance = i * itemHeight - offset;
            // Items fade and shrink as they move away from the centre line.
            float ratio = Math.min(1f, Math.abs(distance) / (itemHeight * (VISIBLE_ITEM_COUNT / 2f)));
            paint.setTextSize(textSize * (1f - 0.2f * ratio));
            paint.setColor(i == nearest ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * (1f - 0.7f * ratio)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, centerY + distance + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(Math.round(lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minimumVelocity) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    // The fling ends on an item, not between two.
                    scroller.setFinalY(Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight);
                } else {
                    int target = Math.round(offset / (float) itemHeight) * itemHeight;
                    scroller.startScroll(0, offset, 0, target - offset);
                }
                setScrollState(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollBy(scroller.getCurrY() - offset);
            postInvalidateOnAnimation();
        } else {
            settle();
        }
    }

    private void scrollBy(int dy) {
        int next = Math.max(0, Math.min(maxOffset(), offset + dy));
        if (next == offset) {
            return;
        }
        offset = next;
        if (listener != null) {
            listener.onWheelScrolled(this, offset);
        }
        invalidate();
    }

    /** Snaps to the nearest item and reports it if it is a new one. */
    private void settle() {
        int position = Math.round(offset / (float) itemHeight);
        offset = position * itemHeight;
        setScrollState(SCROLL_STATE_IDLE);
        invalidate();
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onWheelSelected(this, position);
            }
        }
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (listener != null) {
            listener.onWheelScrollStateChanged(this, state);
        }
    }
}
