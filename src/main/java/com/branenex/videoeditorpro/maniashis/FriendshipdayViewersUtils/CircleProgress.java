/*
 * Draws a quarter-circle arc that advances 8 degrees per frame while running, by asking for
 * another frame from onDraw.
 */
package com.branenex.videoeditorpro.maniashis.FriendshipdayViewersUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner: an arc that turns while started.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;
    private boolean running;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Half the stroke fits in the 8 px inset used in onDraw, so the arc is not clipped.
        paint.setStrokeWidth(8);
        paint.setColor(0xFF3F51B5);
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        // A frame already requested is still drawn, then no more are requested and the arc stays
        // where it stopped.
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(8, 8, getWidth() - 8, getHeight() - 8);
        canvas.drawArc(oval, angle, 90, false, paint);
        if (running) {
            // 360 / 8 = 45 frames per full turn.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
