// Stand-in for SHSegmentControl (com.sevenheaven.segmentcontrol), written for this project because no
// registry serves it. Only what the app's code uses, written from its callers.
package com.sevenheaven.segmentcontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Row of equal segments in a rounded outline, the selected one filled. The segments' texts come
 * from the layout's android:text, separated by '|' (for example "今天|近7天|近30天|自定义"); the first
 * is selected at first. Every tap on a segment selects it and tells the listener, also when it was
 * already selected.
 */
public class SegmentControl extends View {

    /**
     * This stub fixes the colour here, and the 5dp corner radius and 14sp text size below, reading
     * none of them from the layout, while SHSegmentControl lets its layout attributes set the
     * colours and the corner radius.
     */
    private static final int COLOR = 0xFF0099CC;

    private final String[] texts;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF selectedBounds = new RectF();
    private final Path selectedPath = new Path();
    private final float radius;
    private final float density;
    private final int touchSlop;
    private int currentIndex;
    private float downX;
    private float downY;
    private boolean inTapRegion;
    private OnSegmentControlClickListener listener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        texts = text == null ? new String[0] : text.toString().split("\\|");

        radius = 5 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(COLOR);
        fillPaint.setColor(COLOR);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String text : texts) {
            widest = Math.max(widest, textPaint.measureText(text));
        }
        int width = Math.round((widest + 24 * density) * texts.length) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = Math.round(metrics.descent - metrics.ascent + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        float half = strokePaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float segmentWidth = bounds.width() / texts.length;

        // The selected segment, rounded only on the outline's corners.
        float left = bounds.left + currentIndex * segmentWidth;
        float leftRadius = currentIndex == 0 ? radius : 0;
        float rightRadius = currentIndex == texts.length - 1 ? radius : 0;
        selectedPath.reset();
        selectedBounds.set(left, bounds.top, left + segmentWidth, bounds.bottom);
        selectedPath.addRoundRect(selectedBounds,
                new float[]{leftRadius, leftRadius, rightRadius, rightRadius, rightRadius, rightRadius, leftRadius, leftRadius},
                Path.Direction.CW);
        canvas.drawPath(selectedPath, fillPaint);

        canvas.drawRoundRect(bounds, radius, radius, strokePaint);
        for (int i = 1; i < texts.length; i++) {
            float x = bounds.left + i * segmentWidth;
            canvas.drawLine(x, bounds.top, x, bounds.bottom, strokePaint);
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = bounds.centerY() - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < texts.length; i++) {
            textPaint.setColor(i == currentIndex ? Color.WHITE : COLOR);
            canvas.drawText(texts[i], bounds.left + (i + 0.5f) * segmentWidth, baseline, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                inTapRegion = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    inTapRegion = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (inTapRegion && texts.length > 0 && width > 0) {
                    int index = (int) ((downX - getPaddingLeft()) / (width / texts.length));
                    index = Math.max(0, Math.min(index, texts.length - 1));
                    currentIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSegmentControlClick(index);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Told the index of every tapped segment. */
    public interface OnSegmentControlClickListener {

        void onSegmentControlClick(int index);
    }
}
