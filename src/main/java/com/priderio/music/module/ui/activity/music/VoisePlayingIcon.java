/*
 * Animates a row of vertical dashed bars. onLayout gives each bar a random height and works out
 * the spacing. A background PlayRunnable thread then rewrites every height as content height ×
 * |sin(phase + index)| every mPointSpeed ms. While mIsPlaying is set, the thread sends a message
 * to myHandler, whose invalidate makes onDraw run on the UI thread. onLayout and the thread both
 * lock mPoints while writing it. start and stop toggle the flag and the visibility; attaching and
 * detaching start and interrupt the thread.
 */
package com.priderio.music.module.ui.activity.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.priderio.music.module.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoisePlayingIcon extends View {
    private List<Pointer> mPoints;
    /**
     * Set only by the attribute constructors, with a default of 10. The one-argument constructor
     * leaves it at 0, so no bars are made.
     */
    private int mPointNum;
    private Paint mPaint;
    private int mPointColor = Color.RED;
    private float mBasePointX, mBasePointY;
    private float mPointWidth;
    private float mPointSpace;
    /**
     * Sleep in ms between height updates (default 40).
     */
    private int mPointSpeed;
    private Thread mPlayThread;
    private boolean mIsPlaying = false;

    public VoisePlayingIcon(Context context) {
        super(context);
        init();
    }

    public VoisePlayingIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.voisePlayingIconAttr);
        mPointNum = typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_num, 10);
        mPointWidth = dp2px(getContext(), typedArray.getFloat(R.styleable.voisePlayingIconAttr_pointer_width, 5f));
        mPointColor = typedArray.getColor(R.styleable.voisePlayingIconAttr_pointer_color, Color.RED);
        mPointSpeed = typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_speed, 40);
        typedArray.recycle();
        init();
    }

    public VoisePlayingIcon(Context context, AttributeSet attributeSet, int styleid) {
        super(context, attributeSet, styleid);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.voisePlayingIconAttr);
        mPointNum = typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_num, 10);
        mPointWidth = dp2px(getContext(), typedArray.getFloat(R.styleable.voisePlayingIconAttr_pointer_width, 5f));
        mPointColor = typedArray.getColor(R.styleable.voisePlayingIconAttr_pointer_color, Color.RED);
        mPointSpeed = typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_speed, 40);
        typedArray.recycle();
        init();
    }

    /**
     * 初始化相关参数
     */
    private void init() {
        mPoints = new ArrayList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // init runs after the attributes are read, so the paint picks up the chosen colour and
        // width. The stroke width is the bar thickness.
        mPaint.setColor(mPointColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mPointWidth);
        mPaint.setPathEffect(new DashPathEffect(new float[]{25f, 15f}, 0));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mBasePointY = getHeight() - getPaddingBottom();
        Random random = new Random();
        synchronized (mPoints) {
            if (mPoints != null) {
                // Every layout pass, changed or not, replaces all bars with fresh random heights.
                // A running thread overwrites them on its next tick.
                mPoints.clear();
            }
            for (int i = 0; i < mPointNum; i++) {
                //产生0.1到1.0的随机数
                double ratio = (random.nextInt(10) + 1) * 0.1;
                // The height is ratio × content height. A 100 px view with 10 px of top and bottom
                // padding and a ratio of 0.3 gives 0.3 × 80 = 24 px.
                Pointer pointer = new Pointer((float) (ratio * (getHeight() - getPaddingBottom() - getPaddingTop())));
                mPoints.add(pointer);
            }
        }
        //每一个点的间隔
        mPointSpace = (getWidth() - getPaddingLeft() - getPaddingRight() - mPointWidth * mPointNum) / (mPointNum - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //竖线的起点x
        mBasePointX = 0 + getPaddingLeft() + mPointWidth / 2;
        //绘制我们的点【每一根竖线】
        for (int i = 0; i < mPoints.size(); i++) {
            // Drawn from the view's bottom edge, not the padded baseline, and dashed 25 on and 15
            // off.
            canvas.drawLines(new float[]{mBasePointX, getHeight(), mBasePointX, mBasePointY - mPoints.get(i).getHeight()}, mPaint);
            // Each step moves one gap plus one bar width, so the bar centres are evenly spaced.
            mBasePointX = mBasePointX + mPointSpace + mPointWidth;
        }
    }

    /**
     * Bound to the constructing thread's looper, so invalidate runs on the UI thread while
     * PlayRunnable posts from its own thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    /**
     * Only one PlayRunnable thread runs while attached. stop() just clears mIsPlaying, so a later
     * start() resumes that thread.
     */
    public void start() {
        setVisibility(View.VISIBLE);
        if (!mIsPlaying) {
            // If start() runs before attachment, the thread begins here, and onAttachedToWindow
            // then finds it set and adds none.
            if (mPlayThread == null) {
                mPlayThread = new Thread(new PlayRunnable());
                mPlayThread.start();
            }
            mIsPlaying = true;
        }
    }

    public void stop() {
        setVisibility(View.INVISIBLE);
        mIsPlaying = false;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching nulls mPlayThread, so reattaching while still playing starts a fresh thread.
        if (mIsPlaying && mPlayThread == null) {
            mPlayThread = new Thread(new PlayRunnable());
            mPlayThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlayThread != null) {
            // The interrupt wakes Thread.sleep with InterruptedException. If it lands during the
            // height loop, the flag stays set and the next sleep throws at once.
            mPlayThread.interrupt();
            mPlayThread = null;
        }
    }


    public class PlayRunnable implements Runnable {

        @Override
        public void run() {
            float i = 0;
            // Heights are recomputed every mPointSpeed ms even while stopped. Only the phase and
            // the redraw wait for mIsPlaying.
            while (i < 2.1474836E09F) {
                try {
                    synchronized (mPoints) {
                        // Neighbouring bars are 1 radian apart in phase. At phase 0, bars 0, 1 and
                        // 2 get scales of 0, 0.84 and 0.91 of the content height.
                        for (int j = 0; j < mPoints.size(); j++) {
                            //可以用绝对值其实就是正弦里面加一个Math.abs函数
                            float scale = (float) Math.abs(Math.sin(i + j));
                            // mBasePointY stays 0 until the first onLayout.
                            mPoints.get(j).setHeight((mBasePointY - getPaddingTop()) * scale);
                        }
                    }
                    Thread.sleep(mPointSpeed);
                    // the wave phase only advances while playing
                    if (mIsPlaying) {
                        myHandler.sendEmptyMessage(0);
                        // The phase moves 0.1 rad per tick. |sin| repeats every π, about 31 ticks,
                        // or roughly 1.26 s at the 40 ms default.
                        i += 0.1;
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the loop.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }


    /**
     * 每一个点
     */
    public class Pointer {
        private float height; //具体就是竖线的长度

        public Pointer(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    /**
     * The cast truncates. For example, 5 dp at density 2.75 is 13.75, which becomes 13 px.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
}
