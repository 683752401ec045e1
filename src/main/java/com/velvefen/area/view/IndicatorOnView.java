package com.velvefen.area.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

/**
 * Page-indicator mark for the current page: a white bar, wider than IndicatorOffView's dot, with
 * its spacing included so it can be added to a row without layout params.
 */
public class IndicatorOnView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float gap;

    public IndicatorOnView(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        gap = dp(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Math.round(dp(14) + 2 * gap), Math.round(dp(6)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bar.set(gap, 0, getWidth() - gap, getHeight());
        canvas.drawRoundRect(bar, getHeight() / 2f, getHeight() / 2f, paint);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
