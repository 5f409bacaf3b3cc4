/*
 * Draws a list of integers as a smoothed red curve spanning the full width, with a gradient fill
 * beneath it. updateTime stores the list and redraws when it is non-empty. Each onDraw recomputes
 * the vertical scale, turns the values into points, builds a cubic Bézier path and strokes it,
 * then closes that same path down to the bottom edge and fills it. The steps share state through
 * fields (maxTime, oneHeight, xyList, baseLinePath), so they must run in that order.
 */
package com.priderio.music.module.ui.customui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private Paint linePaint;//文字paint
    private Paint shadowPaint;
    private Paint mPaint;//曲线paint
    private float sumWidth;//view总宽度
    private float sumHeight;//view总高度
    private float maxTime;//最大值
    private float oneHeight;//每单位数值对应的高度
    private float oneWidth;//每列所占的宽度

    /**
     * The control-point offset is this fraction of half the distance between neighbouring points.
     */
    private float smoothness = 0.3f; //平滑度 0-1，0为直线，1为平滑过渡
    private Path baseLinePath;
    private Paint baseShadow;
    private float buttomHeiht;

    private List<Integer> pointList;
    public LineChart(Context context) {
        super(context);
        initPaint();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FC3B1F"));
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dp2px(getContext(),12));
        linePaint.setStrokeWidth(dp2px(getContext(),2));

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#FC3B1F"));
        shadowPaint.setAntiAlias(true);


        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setStyle(Paint.Style.FILL);

        buttomHeiht = dp2px(0);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#FC3B1F"));
        mPaint.setStrokeWidth(dp2px(getContext(),5));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cached sizes are what measure, toGetXy and drawArea use for coordinates.
        sumHeight = getMeasuredHeight();
        sumWidth = getMeasuredWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void measure() {
        // maxTime is recomputed here with a floor of 120: it is the larger of 120 and the biggest
        // value. The empty Rect has height 0, so oneHeight is sumHeight/maxTime. For example,
        // values up to 90 on a 240-pixel view give maxTime 120 and oneHeight 2, so 90 is drawn 180
        // pixels up.
        maxTime = 2 * 60;
        for (int i = 0; i < pointList.size(); i++) {
            if (maxTime <= pointList.get(i)) {
                maxTime = pointList.get(i);
            }
        }
        Rect rect = new Rect();
        oneHeight = (sumHeight - buttomHeiht - rect.height() * 2) / maxTime;
        oneWidth = sumWidth / 28;
    }

    public void updateTime(List<Integer> timeList) {
        // Only the reference is stored. A null or empty list skips the immediate redraw. A stored
        // null makes later draws return early, and an empty list yields no points, so nothing is
        // drawn.
        this.pointList = timeList;
        if(timeList != null && timeList.size() > 0){
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointList == null) {
            return;
        }
        //1.获取坐标集合
        maxTime = getMaxTime(pointList);//计算最大的时间
        measure();
        toGetXy();
        toDrawLine(canvas);
    }

    private ArrayList<PointF> xyList;

    private void toGetXy() {
        int textHeightY = dp2px(13);//y轴时间文字需要预留出的高度
        xyList = new ArrayList<>();
        // Points are spread evenly from x=0 to x=sumWidth: 5 values on 400 pixels give a step of
        // 100. A finite step needs at least two values.
        float stepWidth = (float) (sumWidth / (pointList.size() - 1) * 1.0);
        for (int i = 0; i < pointList.size(); i++) {
            float time = pointList.get(i);
            // Values are measured upward from the bottom edge, so larger values sit higher.
            float y = sumHeight - time * oneHeight;
            xyList.add(new PointF(i * stepWidth,y - buttomHeiht));
        }
    }

    private void toDrawLine(Canvas canvas) {
        if (xyList == null || xyList.size() == 0) {
            return;
        }
        //path路径记录下所有的点，然后调用drawPath()绘制出来
        List<PointF> path = new ArrayList<PointF>();
        path.addAll(xyList);
        baseLinePath = new Path();//贝塞尔曲线的path
        baseLinePath.moveTo(path.get(0).x, path.get(0).y);

        PointF endp;
        float c1X, c1Y, c2X, c2Y;//两个辅助控制点
        float offsetX = 0f, offsetY = 0f;//控制点相对于坐标点的偏移
        for (int i = 1; i < path.size(); i++) {
            PointF cp = path.get(i);//当前点
            PointF pp = path.get(i - 1);//上一个点
            //控制点1：上一个点加上之前算出的偏移
            c1X = pp.x + offsetX;
            c1Y = pp.y + offsetY;

            if (i + 1 < path.size()) {
                endp = path.get(i + 1);
            } else {
                endp = cp;
            }
            offsetX = (endp.x - pp.x) / 2 * smoothness;
            offsetY = (endp.y - pp.y) / 2 * smoothness;
            //控制点2：当前点减去偏移，使曲线通过该点
            c2X = cp.x - offsetX;
            c2Y = cp.y - offsetY;
            // When the first control point is already at the current point's height, the second is
            // pulled to that height so the segment arrives level.
            if (c1Y == cp.y) {
                c2Y = c1Y;
            }
            baseLinePath.cubicTo(c1X, c1Y, c2X, c2Y, cp.x, cp.y);//画贝塞尔曲线
        }
        canvas.drawPath(baseLinePath, mPaint);

        for (int i = 0; i < path.size(); i++) {
            float timeX = path.get(i).x;
            float timeY = path.get(i).y;
            String timeText = String.valueOf(pointList.get(i));
            Rect rectText = new Rect();
            linePaint.getTextBounds(timeText, 0, timeText.length(), rectText);
            Rect rectpoint = new Rect();
        }
        // drawArea reuses baseLinePath, so it must run after the stroke has been drawn.
        drawArea(canvas, path);
    }

    /**
     * 画阴影区域
     *
     * @param canvas
     * @param path
     */
    private void drawArea(Canvas canvas, List<PointF> path) {
        //创建一个线性渐变
        LinearGradient mShader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                Color.parseColor("#CCFC3B1F"), Color.parseColor("#00FFBEBE"), Shader.TileMode.CLAMP);
        // The gradient runs between the two given colours over the view's full height, independent
        // of where the curve lies.
        baseShadow.setShader(mShader);
        if (path.size() > 0 && xyList != null && xyList.size() > 0) {
            // This extends the curve down to the bottom at the last x, back along the bottom to
            // the first x, and closes the shape. The stroked curve becomes the fill region, which
            // is why this runs after drawPath.
            baseLinePath.lineTo(xyList.get(path.size() - 1).x, sumHeight - buttomHeiht);
            baseLinePath.lineTo(xyList.get(0).x, sumHeight - buttomHeiht);
            baseLinePath.close();
            canvas.drawPath(baseLinePath, baseShadow);
        }

    }

    public int dp2px(float dpVal){
        return (int) (getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    public float getMaxTime(List<Integer> list) {
        // Returns the largest value, raised to at least 10, times 1.2: values {3, 50} give 60. It
        // loops over pointList's size but reads list, so both must be the same list.
        maxTime = 0;
        for (int i = 0; i < pointList.size(); i++) {
            if (maxTime < list.get(i)) {
                maxTime = list.get(i);
            }
        }
        if (maxTime <= 10) {
            maxTime = 10;
        }
        maxTime *= 1.2;
        return maxTime;
    }

    public int dp2px(Context context,float dpVal){
        return  (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    public  float dp2px(Resources resources,float dpVal){
        //density 为当前设备的 densityDpi/160
        return  resources.getDisplayMetrics().density * dpVal + 0.5f;
    }

    /**
     * scaledDensity also reflects the user's font size setting, so sp sizes follow it.
     */
    public  float sp2px(Resources resources,float spVal){
        //scaledDensity 为字体的缩放密度
        return  resources.getDisplayMetrics().scaledDensity * spVal;
    }

}
