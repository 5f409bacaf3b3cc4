/*
 * A square ring progress view: a grey full ring with a coloured arc for mCurrent on a 0 to 100
 * scale, drawn counterclockwise from twelve o'clock. Stroke width and colour come from XML
 * attributes. setCurrent sets the value and redraws. startAnimProgress feeds setCurrent linearly
 * from 0 to a target over a duration and reports each new integer to the listener. destroy stops a
 * running animation.
 */
package com.priderio.music.module.ui.customui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.priderio.music.module.ui.R;

public class CircleProgressView extends View {

    private Paint mBgPaint;
    private Paint mProgressPaint;
    RectF rectF;
    //进度条宽度
    private float mProgressWidth;
    //进度条颜色
    private int mProgressColor = Color.RED;
    //当前进度
    private float mCurrent;

    public CircleProgressView(Context context) {
        this(context,null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Attributes are read before the paints are built because both paints copy mProgressWidth. The
     * defaults are 4dp and Color.RED. The TypedArray is recycled once read.
     */
    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        mProgressWidth = typedArray.getDimension(R.styleable.CircleProgressView_progress_width,dp2px(context,4));
        mProgressColor = typedArray.getColor(R.styleable.CircleProgressView_progress_color,mProgressColor);
        typedArray.recycle();

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(mProgressWidth);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(Color.parseColor("#E3E3E3"));
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides take the smaller spec size, so 300x200 becomes 200x200. The spec mode is
        // ignored, so wrap_content fills the available size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //取宽高中较小的一边，保持正方形
        if (width < height){
            height = width;
        }else {
            width = height;
        }
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //内部，内部与外部mProgressWidth/2的空白
        rectF = new RectF(mProgressWidth/2,mProgressWidth/2,getWidth() - mProgressWidth/2,getHeight() - mProgressWidth/2);
        //背景的圆圈
        canvas.drawArc(rectF,0,360,false,mBgPaint);
        //当前进度
        float sweepAngle = (360 * mCurrent )/100;
        canvas.drawArc(rectF,-90,-sweepAngle,false,mProgressPaint);
    }

    public float getCurrent(){
        return mCurrent;
    }

    /**
     * 设置当前进度（0-100）
     * @param current
     */
    public void setCurrent(float current){
        mCurrent = current;
        invalidate();
    }

    private ValueAnimator mAnimator;

    /**
     * Holds the last integer delivered, so repeated frames with the same animated value neither
     * redraw nor notify. Starting at -1 lets the first 0 through.
     */
    private int tCurrent = -1;

    /**
     * 动态开启进度
     * @param duration 动态的时间
     */
    public void startAnimProgress(int maxValue,final int duration){
        // Cancelling first means only one animator ever drives mCurrent.
        if (mAnimator != null){
            mAnimator.cancel();
        }
        // ofInt yields Integer values, which the listener unboxes. maxValue uses the same 0 to 100
        // units as setCurrent; for example, 75 over 1500 ms advances about one unit every 20 ms.
        mAnimator = ValueAnimator.ofInt(0,maxValue);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int t = (int) animation.getAnimatedValue();
                if (tCurrent != t){
                    tCurrent = t;
                    setCurrent(t);
                    if (mOnAnimProgressListener != null){
                        mOnAnimProgressListener.valueUpdate(t);
                    }
                }
            }
        });
        mAnimator.start();
    }

    private OnAnimProgressListener mOnAnimProgressListener;

    public void setOnAnimProgressListener(OnAnimProgressListener onAnimProgressListener) {
        mOnAnimProgressListener = onAnimProgressListener;
    }

    public interface OnAnimProgressListener{
        void valueUpdate(int value);
    }

    /**
     * Call this when the view is torn down so the animator stops calling setCurrent and the
     * listener.
     */
    public void destroy(){
        if (mAnimator != null){
            mAnimator.cancel();
        }
    }

    /**
     * Converts dp to pixels rounding to nearest: 4dp at density 2.75 is 11, plus 0.5 is 11.5,
     * truncated to 11.
     */
    public static int dp2px(Context context,float dpVal){
        return  (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }
}
