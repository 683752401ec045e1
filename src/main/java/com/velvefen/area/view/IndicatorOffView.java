package com.velvefen.area.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * Page-indicator mark for a page that is not shown: a half-transparent white dot, with its spacing
 * included so it can be added to a row without layout params.
 */
public class IndicatorOffView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;

    public IndicatorOffView(Context context) {
        super(context);
        paint.setColor(0x80FFFFFF);
        gap = dp(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Math.round(dp(6) + 2 * gap), Math.round(dp(6)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawCircle(getWidth() / 2f, radius, radius, paint);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
