package com.dalnerex.original.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Transparent overlay for the QR scanner that marks the points the decoder found, one small
 * circle each. The points are in this view's coordinates.
 */
public class PointsOverlayView extends View {

    private PointF[] points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public PointsOverlayView(Context context) {
        this(context, null);
    }

    public PointsOverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        radius = 5 * getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces the drawn points; null clears them.
     */
    public void setPoints(PointF[] points) {
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) return;
        for (PointF point : points) {
            if (point != null) {
                canvas.drawCircle(point.x, point.y, radius, paint);
            }
        }
    }
}
