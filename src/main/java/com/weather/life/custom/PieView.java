/*
 * Draws a wheel of equal sectors, one per entry of mItems, turned by mAngle, with a pointer fixed
 * at the top. rotate drives mAngle through a ValueAnimator, and each frame stores the new angle
 * and invalidates so that onDraw repaints the wheel. mAngle is the only state shared by the
 * animation and the drawing. It persists between spins, so each spin starts where the last one
 * stopped.
 */
package com.weather.life.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.weather.life.R;

/**
 * 抽签转盘：等分的扇形，顶部固定指针。rotate(index) 转几圈后停在第 index 个扇形，
 * 停下时把该扇形的签回调给 RotateListener。
 */
public class PieView extends View {
    // 签：1 号签、2 号签
    private final String[] mItems = {"1", "2"};
    /**
     * These are colour resource ids, not colour values. onDraw resolves them on every draw and
     * gives sector i the colour at i modulo the array length, so a shorter array just repeats.
     */
    private final int[] mColors = {R.color.c_5AD486, R.color.c_2E89FF};

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private Path mPointer = new Path();
    // 转盘当前角度（顺时针，度）
    private float mAngle = 0f;
    private RotateListener mListener;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(RotateListener listener) {
        mListener = listener;
    }

    /**
     * Spins five whole turns plus what is needed to bring sector index under the pointer.
     */
    public void rotate(int index) {
        // For non-negative input this wraps the index onto a sector: with two items, index 3 gives
        // target 1.
        final int target = index % mItems.length;
        float sweep = 360f / mItems.length;
        // 扇形 target 的中线转到顶部时的角度
        float stop = -(target + 0.5f) * sweep;
        // This is the forward turn from the current angle to stop, kept in [0, 360). Java's %
        // keeps the sign of the dividend, so 360 is added before the second %. With two items and
        // target 1, sweep is 180 and stop is -270. From mAngle 0 this gives (-270 % 360 + 360) %
        // 360 = 90, and turning 90° brings that sector's centre from 180° to 270°, which is the
        // top.
        float delta = ((stop - mAngle) % 360f + 360f) % 360f;
        final float start = mAngle;
        // Five full turns are added on top of delta, and only delta decides where the wheel stops.
        final float end = mAngle + 360f * 5 + delta;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reducing the final angle modulo 360 leaves the picture unchanged but keeps
                // mAngle small over many spins.
                mAngle = end % 360f;
                invalidate();
                if (mListener != null) {
                    mListener.value(mItems[target]);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 90% of half the smaller side, which leaves room for the pointer. Before
        // layout the size is 0, so nothing is drawn.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        if (radius <= 0) {
            return;
        }
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / mItems.length;
        mTextPaint.setTextSize(radius / 4);
        canvas.save();
        // Sectors and labels are drawn in the turned frame. The canvas is restored before the
        // pointer is drawn, so the pointer stays still.
        canvas.rotate(mAngle, cx, cy);
        for (int i = 0; i < mItems.length; i++) {
            // Canvas angles run clockwise from 3 o'clock, so -90 puts the start of sector 0 at 12
            // o'clock when mAngle is 0.
            float startAngle = -90f + i * sweep;
            mPaint.setColor(getResources().getColor(mColors[i % mColors.length]));
            canvas.drawArc(mRect, startAngle, sweep, true, mPaint);
            // 签文写在扇形中线上，半径一半处
            double mid = Math.toRadians(startAngle + sweep / 2);
            float tx = (float) (cx + radius / 2 * Math.cos(mid));
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on the midline point.
            float ty = (float) (cy + radius / 2 * Math.sin(mid)) - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            canvas.drawText(mItems[i], tx, ty, mTextPaint);
        }
        canvas.restore();
        // 顶部指针，不随转盘转
        float w = radius / 8;
        mPointer.reset();
        // This is a downward triangle with its base w above the wheel's top edge and its tip w
        // inside it.
        mPointer.moveTo(cx - w, cy - radius - w);
        mPointer.lineTo(cx + w, cy - radius - w);
        mPointer.lineTo(cx, cy - radius + w);
        mPointer.close();
        mPaint.setColor(getResources().getColor(R.color.c_FF2C2C));
        canvas.drawPath(mPointer, mPaint);
    }

    /**
     * 转盘停下时回调所中的签
     */
    public interface RotateListener {
        void value(String value);
    }
}
