/*
 * Plots a sequence of integers as a line chart on a fixed grid of 9 columns by 7 rows. X labels
 * sit under the grid columns, and each value becomes a point in the matching column, joined to the
 * next point by a line and drawn as a filled oval showing the value in white. setData stores the
 * lists and sets mMax to twice the largest value, or 300 when no value is above zero, so the
 * highest point lands at half the grid height. onDraw rebuilds all point positions from the view
 * size on each pass.
 */
package com.weather.life.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.Point;
import com.weather.life.util.DpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends View {

    private Paint mPaint = new Paint();

    // 折线图横坐标
    private List<String> mXAxis=new ArrayList<>();
    // 折线图纵坐标
    private List<Integer> mYAxis=new ArrayList<>();
    //最大值
    private int mMax;

    public CustomLineChart(Context context) {
        this(context, null);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int edgeMargin = DpUtil.dp2px(16);
        int xLength=width-edgeMargin*2;
        int yLength=height-edgeMargin*2;
        // The grid size does not depend on the data. Point i is placed at i columns from the left,
        // so only 10 points fit within the grid, and later ones fall past its right edge.
        int xCount=9;
        int xDistance=xLength/xCount;
        int yCount=7;
        int yDistance=yLength/yCount;
        // The ovals are 24dp wide and 18dp tall, leaving horizontal room for multi-digit values
        // inside them.
        int pointRadiusHorizontal = DpUtil.dp2px(12);
        int pointRadiusVertical = DpUtil.dp2px(9);

        //绘制网格线
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DpUtil.dp2px(1));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getContext().getResources().getColor(R.color.c_CCCCCC));
        //绘制纵坐标
        for (int i=0;i<xCount+1;i++ ){
            float xstart = i*xDistance+edgeMargin;
            canvas.drawLine(xstart,edgeMargin,xstart,edgeMargin+yLength,mPaint);
        }
        //绘制横坐标
        for (int i=0;i<yCount+1;i++ ){
            float ystart = i*yDistance+edgeMargin;
            canvas.drawLine(edgeMargin,ystart,edgeMargin+xLength,ystart,mPaint);
        }

        //绘制横坐标值
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(DpUtil.dp2px(8));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getContext().getResources().getColor(R.color.black));
        for(int i = 0; i< mXAxis.size(); i++ ){
            int start = edgeMargin+i*xDistance;
            // Labels use the bottom edge of the view as their baseline, inside the 16dp margin
            // under the grid, centred on the column lines.
            canvas.drawText(mXAxis.get(i), start,height, mPaint);
        }


        List<Point> pointList = new ArrayList<>();
        //计算纵坐标点值
        for(int i = 0; i< mYAxis.size(); i++ ){
            int yValue = mYAxis.get(i);
            // The value is a fraction of mMax, rounded HALF_UP to two decimals. mMax is only 0
            // before setData, when the list is still empty and this loop does not run.
            float yHeight = new BigDecimal(yValue).divide(new BigDecimal(mMax),2, RoundingMode.HALF_UP).floatValue();
            float yAxis = new BigDecimal(yLength).multiply(new BigDecimal(yHeight)).setScale(2,RoundingMode.HALF_UP).floatValue();
            // Screen y grows downward, so the scaled height is subtracted from the grid bottom.
            // For example, values with a highest of 40 give mMax 80, so 40 maps to 0.5, which is
            // 280px up on a 560px grid.
            Point bean = new Point(yValue,i * xDistance + edgeMargin,yLength-yAxis+edgeMargin);
            pointList.add(bean);
        }
        //绘制点
        for (int i = 0; i< pointList.size(); i++ ){
            Point point = pointList.get(i);
            //绘制线
            if (i<pointList.size()-1){
                Point point1 = pointList.get(i+1);

                mPaint.reset();
                mPaint.setAntiAlias(true);
                mPaint.setStrokeWidth(DpUtil.dp2px(1));
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(getContext().getResources().getColor(R.color.c_5AD486));
                canvas.drawLine(point.getX(),point.getY(),point1.getX(),point1.getY(),mPaint);
            }

            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getContext().getResources().getColor(R.color.c_5AD486));
            canvas.drawOval(new RectF(point.getX()-pointRadiusHorizontal,point.getY()-pointRadiusVertical,point.getX()+pointRadiusHorizontal,point.getY()+pointRadiusVertical), mPaint);
            //绘制圆点值
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(DpUtil.dp2px(10));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(getContext().getResources().getColor(R.color.white));
            Rect rect = new Rect();
            mPaint.getTextBounds(String.valueOf(point.getValue()), 0, String.valueOf(point.getValue()).length(), rect);
            // The baseline is lowered by half the text height to centre the value inside its oval.
            canvas.drawText(String.valueOf(point.getValue()), point.getX(),point.getY()+rect.height()/2, mPaint);
        }
    }


    public List<String> getXAxis() {
        return mXAxis;
    }

    /**
     * Returns the field itself, not a copy, so it reflects the list last passed to setData.
     */
    public List<Integer> getYAxis() {
        return mYAxis;
    }

    /**
     * 设置绘制数值
     * @param X 横坐标标识
     * @param Y 纵坐标数据
     */
    public void setData(List<String> X,List<Integer> Y) {
        // If either list is null the previous data is kept and nothing is redrawn.
        if (X!=null&&Y!=null){
            this.mXAxis = X;
            this.mYAxis = Y;
            mMax = 0;
            for(int i = 0; i< Y.size(); i++ ){
                // mMax starts at 0, so negative values never become the maximum.
                if (Y.get(i)>mMax){
                    mMax = Y.get(i);
                }
            }
            // A fallback scale of 300 when every value is zero or negative. Otherwise doubling the
            // highest value leaves the upper half of the grid as headroom.
            if (mMax==0){
                mMax = 300;
            }else {
                mMax = mMax*2;
            }
            invalidate();
        }
    }
}
