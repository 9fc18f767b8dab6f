/*
 * Draws a horizontal bar chart. Each string in mXAxis becomes a row label on the left, and each
 * row holds a small vertical stack of thin bars from mValueMap. Bar lengths are scaled against
 * mMax across the grid width, while the strings in mYAxis are only text labels under evenly spaced
 * vertical grid lines. Optional LineValue entries add coloured vertical reference lines, with a
 * legend centred above the grid. setData swaps in all of this state and invalidates the view, and
 * onDraw recomputes the whole layout from the current view size on every pass.
 */
package com.weather.life.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weather.life.R;
import com.weather.life.model.BarValue;
import com.weather.life.model.LineValue;
import com.weather.life.util.DpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomHorizontalBarTwoChart extends View {

    /**
     * One Paint is shared by every drawing step, so each step resets it and sets its own style
     * before drawing.
     */
    private Paint mPaint = new Paint();

    // 柱状图横坐标
    private List<String> mXAxis=new ArrayList<>();
    // 柱状图纵坐标
    private List<String> mYAxis=new ArrayList<>();
    //绘制坐标内容
    private Map<String, List<BarValue>> mValueMap = new HashMap<>();
    //标线内容
    private List<LineValue> lineValues = new ArrayList<>();
    //最大值
    private float mMax;


    //横坐标单位
    private String mXMark;
    //纵坐标单位
    private String mYMark;


    public CustomHorizontalBarTwoChart(Context context) {
        this(context, null);
    }

    public CustomHorizontalBarTwoChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalBarTwoChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Default tick labels 0 to 350 in steps of 50: eight labels, which give seven grid intervals.
     * They do not affect bar length, which comes from mMax, and setData replaces them.
     */
    private void init() {
        mYAxis.add("0");
        mYAxis.add("50");
        mYAxis.add("100");
        mYAxis.add("150");
        mYAxis.add("200");
        mYAxis.add("250");
        mYAxis.add("300");
        mYAxis.add("350");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // leftMargin (45dp) holds the row labels to the left of the axis, and the mXMark text
        // drawn at 35dp.
        int leftMargin = DpUtil.dp2px(45);
        int topMargin = DpUtil.dp2px(30);
        int edgeMargin = DpUtil.dp2px(16);

        // topMargin leaves 30dp above the grid for the legend and the reference line values.
        // edgeMargin is the space left below the grid for the tick labels.
        int xLength=width-edgeMargin-leftMargin;
        int yLength=height-edgeMargin-topMargin;

        // The number of intervals is one less than the number of tick labels, so at least two
        // labels are needed before xLength is divided by it.
        int xCount = mYAxis.size()-1;
        // Integer division, for example 700px / 7 = 100px per column. Any remainder is left as
        // blank space before xend.
        int xLineDistance = xLength/xCount;

        // Each bar is 7dp thick, and bars in the same row are separated by a 1dp gap.
        int valueItemHeight = DpUtil.dp2px(7);
        int valueItemDistance = DpUtil.dp2px(1);

        // Row band height. With no rows yet the grid is split into 6 bands. For example, yLength
        // 600px with 4 row labels gives 150px per row.
        int yLineDistance= mXAxis.size()==0? yLength/6: yLength/mXAxis.size();

        //绘制网格线
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DpUtil.dp2px(1));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getContext().getResources().getColor(R.color.c_CCCCCC));

        int yend = topMargin+yLength;
        int xend = leftMargin+xLength;
        //绘制横坐标底部线
        canvas.drawLine(leftMargin,yend,xend-DpUtil.dp2px(1),yend,mPaint);
        //绘制纵坐标
        for (int i=0;i < mYAxis.size();i++ ){
            // One vertical grid line per tick label, at leftMargin plus i columns, so the tick
            // text drawn later centres on these same x positions.
            float xstart = i*xLineDistance+leftMargin;
            canvas.drawLine(xstart,topMargin,xstart,yend,mPaint);
        }


        //标线
        if (lineValues!=null&&lineValues.size()>0){
            if (lineValues!=null&&lineValues.size()>0){

               // Total legend width used to centre it: each entry takes 16dp (an 8dp swatch plus
               // an 8dp gap), there are 20dp between entries, and each measured text width is
               // added.
               int labelLength = 0;
                labelLength += DpUtil.dp2px(16) * lineValues.size();
                labelLength += DpUtil.dp2px(20) * (lineValues.size()-1);
                mPaint.reset();
                mPaint.setAntiAlias(true);
                // The 8dp text size must match the size used when drawing the legend text, or the
                // measured widths would not match the drawn ones.
                mPaint.setTextSize(DpUtil.dp2px(8));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setColor(getContext().getResources().getColor(R.color.c_999999));

                for(int i=0;i<lineValues.size();i++){
                    Rect rect = new Rect();
                    mPaint.getTextBounds(lineValues.get(i).getText(), 0, lineValues.get(i).getText().length(), rect);
                    labelLength+=rect.width();
                }

                int tempDistance = 0;
                for(int i=0;i<lineValues.size();i++){


                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setStyle(Paint.Style.FILL);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so each LineValue colour must be a form such as "#RRGGBB".
                    mPaint.setColor(Color.parseColor(lineValues.get(i).getColor()));

                    int left =(width-labelLength)/2;
                    // Colour swatch 8dp wide, from 9dp to 12dp below the top of the view.
                    canvas.drawRect(left+tempDistance,DpUtil.dp2px(9),left+tempDistance+DpUtil.dp2px(8),DpUtil.dp2px(9)+DpUtil.dp2px(3), mPaint);

                    //绘制图标文字
                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setTextSize(DpUtil.dp2px(8));
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    mPaint.setColor(getContext().getResources().getColor(R.color.c_999999));
                    Rect rect = new Rect();
                    mPaint.getTextBounds(lineValues.get(i).getText(), 0, lineValues.get(i).getText().length(), rect);
                    // The text starts 16dp after the entry start, just past the swatch, and its
                    // baseline at 10dp plus half the text height roughly centres it on the swatch.
                    canvas.drawText(lineValues.get(i).getText(),left+DpUtil.dp2px(16)+tempDistance,DpUtil.dp2px(10)+rect.height()/2, mPaint);

                    // Advance by the same 16dp + text width + 20dp counted in labelLength, so the
                    // last entry ends exactly at the centred right edge.
                    tempDistance += DpUtil.dp2px(16);
                    tempDistance += rect.width();
                    tempDistance += DpUtil.dp2px(20);
                }


                for(int i=0;i<lineValues.size();i++){
                    LineValue lineValue = lineValues.get(i);

                    //标线距离x轴距离
                    float rate = lineValue.getValue()>mMax?1: mMax==0?0: new BigDecimal(lineValue.getValue()).divide(new BigDecimal(mMax),2, RoundingMode.HALF_UP).floatValue();
                    //实际占位距离
                    int distance =new BigDecimal(xLength).multiply(new BigDecimal(rate)).setScale(2,RoundingMode.HALF_UP).intValue();

                    // Reaching here, rate is value / mMax rounded HALF_UP to two decimals: 1 when
                    // the value exceeds mMax, and 0 when mMax is 0. The distance is xLength times
                    // that rate. For example, value 75 with mMax 300 gives 0.25, and with xLength
                    // 700px the line sits 175px right of leftMargin.
                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setTextSize(DpUtil.dp2px(8));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setColor(Color.parseColor(lineValue.getColor()));
                    // Each value label is raised a further 5dp per index (5dp for the first, 10dp
                    // for the second), so labels of nearby lines are staggered.
                    canvas.drawText(String.valueOf(lineValue.getValue()),distance+leftMargin,topMargin-DpUtil.dp2px(5)*(i+1), mPaint);

                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setStrokeWidth(DpUtil.dp2px(1));
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(Color.parseColor(lineValue.getColor()));
                    canvas.drawLine(distance+leftMargin,topMargin,distance+leftMargin,topMargin+yLength,mPaint);

                }
            }
        }



        //绘制横坐标
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(DpUtil.dp2px(8));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getContext().getResources().getColor(R.color.black));
        // Tick labels use the bottom edge of the view as their baseline, so they sit in the 16dp
        // band below the grid, centred on each grid line.
        for(int i = 0; i< mYAxis.size(); i++ ){
            int start = leftMargin+i*xLineDistance;
            canvas.drawText(mYAxis.get(i), start,height, mPaint);
        }
        //绘制纵坐标
        mPaint.setTextAlign(Paint.Align.RIGHT);
        // Still uses the 8dp black paint from the tick labels, now right-aligned so the mark ends
        // 35dp from the left, level with the grid top.
        if (!TextUtils.isEmpty(mXMark)) {
            canvas.drawText(mXMark, DpUtil.dp2px(35),topMargin, mPaint);
        }
        //绘制横坐标
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Left-aligned from the grid's right edge on the bottom grid line, so the mark reads just
        // after the last column.
        if (!TextUtils.isEmpty(mYMark)) {
            canvas.drawText(mYMark, xend,yend, mPaint);
        }

        //绘制纵坐标值
        for(int i = 0; i< mXAxis.size(); i++ ){
            // The paint is reset on every row because the bar and value drawing below leave it in
            // a different state.
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(DpUtil.dp2px(12));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(getContext().getResources().getColor(R.color.c_B3000000));
            String text = mXAxis.get(i);
            Rect rect = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), rect);
            // The label is right-aligned 8dp left of the axis, with its baseline placed to centre
            // the text vertically in its row band.
            canvas.drawText(text, leftMargin-DpUtil.dp2px(8),topMargin+i*yLineDistance+yLineDistance/2+rect.height()/2, mPaint);

            //绘制数据柱状图
            List<BarValue> barValues = mValueMap.get(text);
            // Bars are looked up by the row label text, so duplicate labels share one list. Rows
            // with no entry or an empty list get only their label.
            if(!(barValues==null||barValues.size()==0)){
                // Height of the whole bar stack, used to centre it in the row. For example, 3 bars
                // take 3×7dp + 2×1dp = 23dp.
                int barHeight = barValues.size()*valueItemHeight+(barValues.size()-1)*valueItemDistance;

                for(int j=0;j<barValues.size();j++){
                    BarValue valueBean = barValues.get(j);

                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.parseColor(valueBean.getColor()));

                    // Starting 1dp right of the axis line keeps the bar off it. The same 1dp is
                    // subtracted from right, so the bar ends at leftMargin plus the scaled
                    // length.
                    int left = leftMargin+valueItemDistance;
                    // The stack top is the row centre minus half the stack height, and bar j is
                    // pushed down by j × (7dp + 1dp).
                    int top = topMargin+i*yLineDistance+yLineDistance/2-barHeight/2+j*(valueItemHeight+valueItemDistance);
                    int bottom = top+valueItemHeight;
                    // Same scaling as the reference lines: value / mMax to two decimals, clamped
                    // to 1 above mMax and 0 when mMax is 0, so bars and reference lines share one
                    // scale.
                    float rate = valueBean.getValue()>mMax?1: mMax==0?0: new BigDecimal(valueBean.getValue()).divide(new BigDecimal(mMax),2, RoundingMode.HALF_UP).floatValue();
                    // Subtracting the 1dp offset that was added to left makes the bar end at
                    // leftMargin plus the scaled length, the same x where a reference line of
                    // equal value is drawn.
                    int right =new BigDecimal(xLength).multiply(new BigDecimal(rate)).setScale(2,RoundingMode.HALF_UP).intValue()+left-valueItemDistance;
                    canvas.drawRect(left,top,right, bottom, mPaint);

                    //绘制右侧文字
                    mPaint.reset();
                    mPaint.setAntiAlias(true);
                    mPaint.setTextSize(DpUtil.dp2px(7));
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    mPaint.setColor(getContext().getResources().getColor(R.color.black));
                    Rect rect2 = new Rect();
                    mPaint.getTextBounds(String.valueOf(valueBean.getValue()), 0, String.valueOf(valueBean.getValue()).length(), rect2);
                    // The value text starts 4dp past the bar end, with its baseline one text
                    // height below the bar top so the text's top lines up with the bar.
                    canvas.drawText(String.valueOf(valueBean.getValue()), right+DpUtil.dp2px(4),rect2.height()+top, mPaint);

                }
            }
        }
    }

    /**
     * Returns the field itself, not a copy. After setData this is the caller's own list.
     */
    public List<String> getXAxis() {
        return mXAxis;
    }

    public List<String> getYAxis() {
        return mYAxis;
    }

    public Map<String, List<BarValue>> getValueMap() {
        return mValueMap;
    }

    public float getMax() {
        return mMax;
    }

    public List<LineValue> getLineValues() {
        return lineValues;
    }

    /**
     * All fields are replaced only when X and valueBeans are non-null; otherwise the call does
     * nothing. Y is stored as given and onDraw reads its size, so it must not be null. A null
     * lineValues just skips the reference lines. Values above max are drawn at full width.
     */
    public void setData(List<String> X, List<String> Y, Map<String, List<BarValue>> valueBeans,float max,String mXMark,String mYMark,List<LineValue> lineValues) {
        if (X!=null&&valueBeans!=null){
            this.mXAxis = X;
            this.mYAxis = Y;
            this.mValueMap = valueBeans;
            this.mMax = max;
            this.mXMark=mXMark;
            this.mYMark=mYMark;
            this.lineValues=lineValues;
            invalidate();
        }
    }
}
