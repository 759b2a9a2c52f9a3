package com.dalnerex.original.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText for a short code (OTP, scratch code) that draws a line under each character slot. The
 * slot count is the field's android:maxLength; without one, a single line runs under the whole
 * field. Lines start in the text colour until setLineColor changes them.
 */
public class PinView extends AppCompatEditText {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(getCurrentTextColor());
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int slots = 1;
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                slots = Math.max(1, ((InputFilter.LengthFilter) filter).getMax());
            }
        }

        // Drawn in content coordinates, so the lines stay put if the text scrolls.
        float left = getScrollX() + getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float slotWidth = width / slots;
        float gap = slots > 1 ? slotWidth / 5 : 0;
        float y = getScrollY() + getHeight() - linePaint.getStrokeWidth();
        for (int i = 0; i < slots; i++) {
            float start = left + i * slotWidth + gap / 2;
            canvas.drawLine(start, y, start + slotWidth - gap, y, linePaint);
        }
    }
}
