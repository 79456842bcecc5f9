// Stand-in for the AnimatedCircleLoadingView library, which no registry here serves: a plain
// view that draws a green arc for its percent, with only the members the app calls.
package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedCircleLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2E7D32);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24);
    }

    /**
     * Only resets the percent in this stub; the library's view starts its animation instead.
     */
    public void startDeterminate() {
        setPercent(0);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void resetLoading() {
        setPercent(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) / 2f - 24;
        RectF oval = new RectF(getWidth() / 2f - size, getHeight() / 2f - size, getWidth() / 2f + size, getHeight() / 2f + size);
        canvas.drawArc(oval, -90, percent * 3.6f, false, paint);
    }
}
