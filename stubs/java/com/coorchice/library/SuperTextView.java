// Stand-in for SuperTextView (com.coorchice.library, not the real library).
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView：文字下先画 setSolid 的底色，再画 setStrokeColor/setStrokeWidth 的描边
 */
public class SuperTextView extends AppCompatTextView {
    private final Paint mSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSolid;
    private int mStrokeColor;
    private float mStrokeWidth;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSolidPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns void here, while the library's setters return the view so that calls can be chained.
     */
    public void setSolid(int color) {
        mSolid = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        invalidate();
    }

    public int getSolid() {
        return mSolid;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSolid != 0) {
            mSolidPaint.setColor(mSolid);
            // Fills a plain rectangle, where the library rounds the background and stroke by a
            // corner radius that this stub does not have.
            canvas.drawRect(0, 0, getWidth(), getHeight(), mSolidPaint);
        }
        if (mStrokeWidth > 0 && mStrokeColor != 0) {
            mStrokePaint.setColor(mStrokeColor);
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            float half = mStrokeWidth / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mStrokePaint);
        }
        super.onDraw(canvas);
    }
}
