/*
 * Draws a light grey ring, then a red arc over it whose sweep is _current/_max of a full turn
 * starting at nine o'clock. A 60-pixel icon is drawn scaled into the centre in place of any text.
 * Geometry comes only from the measured width, so the view is expected to be square. SetCurrent
 * triggers a redraw; SetMax only stores the value until the next draw.
 */
package com.priderio.music.module.ui.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.priderio.music.module.ui.R;

public class CircleProgress extends View {
    private static final String TAG = "MyProgress";
    private Paint _paint;
    /** 圆弧宽度 */
    private float _arcWidth = 10;
    /** 当前值 */
    private int _current = 20;
    /** 最大值 */
    private int _max = 100;
    private RectF _rectF;
    private Rect _rect;
    private float _width;

    private Context mContext;
    private int alpha = 0;

    /**
     * 设置当前值
     *
     * @param current
     * */

    public void SetCurrent(int current) {
        // Nothing clamps the value. A current above max makes the sweep exceed 360 degrees, which
        // still draws a full circle.
        Log.i(TAG,"当前值："+current+"，最大值："+_max);
        _current = current;
        invalidate();
    }

    /**
     * 设置最大值
     *
     * @param max
     */
    public void SetMax(int max) {
        // This does not invalidate the view. A max of 0 makes the integer divisions in onDraw
        // throw ArithmeticException.
        _max = max;
    }

    public CircleProgress(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        _paint = new Paint(); //initialize the paint
        _paint.setAntiAlias(true);
        _rectF = new RectF();
        _rect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, and every coordinate in onDraw derives from it.
        _width = this.getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(_arcWidth); //set the arc width
        _paint.setColor(Color.rgb(227, 227, 227));//灰色 //set the empty part color
        _paint.setStrokeCap(Paint.Cap.ROUND);
        // For example, width 200 and arc width 10 give centre 100 and radius 90. The 10-pixel
        // stroke then spans 85 to 95 from the centre and stays inside the view.
        float center = _width / 2; //get the half of the width
        float radius = center - _arcWidth; //get the radius
        canvas.drawCircle(center, center, radius, _paint); //draw a empty arc

        // 2.画上层圆弧
        _paint.setColor(Color.parseColor("#FC3B1F")); //set the filled arc
        _rectF.set(_arcWidth, _arcWidth, _width - _arcWidth, _width - _arcWidth );
        // The sweep uses integer math: current 20 and max 100 give 20*360/100 = 72 degrees,
        // running clockwise from 180 (nine o'clock).
        canvas.drawArc(_rectF, 180, (_current * 360 / _max), false, _paint);
        int percent = (_current * 100 / _max);
        int wh = 60;
        //设置不显示文字 ，只显示一个图片
        //读取图片
        Bitmap head = resizeImage(((BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.ic_bj_play_center)).getBitmap(), wh,wh);
        // This offset centres the icon: width 200 gives (200-60)/2 = 70, so dst spans 70 to 130 on
        // both axes.
        int headPaddingright = (int) ((_width - wh) / 2);
        //坐标转换
        Rect src = new Rect(headPaddingright,headPaddingright,head.getWidth() + headPaddingright,head.getHeight()+headPaddingright);
        RectF dst = new RectF(headPaddingright,headPaddingright,headPaddingright+wh,headPaddingright+wh);
        //图片放大显示
        canvas.drawBitmap(head,null,dst,null);
    }
    /**
     * Scales by w/width and h/height through a Matrix, so the result is about w by h. For example,
     * a 120x90 source resized to 60x60 scales by 0.5 and about 0.667.
     */
    public Bitmap resizeImage(Bitmap bitmap, int w, int h)
    {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,height, matrix, true);
        return resizedBitmap;
    }
}
