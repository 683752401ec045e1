/*
 * An EditText that draws its own content. It limits input to ITEM_COUNT digits and measures a row
 * of fixed-size cells. In onDraw it paints one underline per cell and the typed digits centred
 * above them, and it never calls super.onDraw for the text. onSelectionChanged keeps the caret at
 * the end, so the count of typed characters is the index of the next cell.
 */
package com.velvefen.area.view.PinView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit code: six cells side by side, each showing one digit over a line. The lines
 * take the colour given to setLineColor (dark grey at first); the cell waiting for the next digit
 * has a thicker line while the view has focus.
 */
public class PinView extends AppCompatEditText {

    private static final int ITEM_COUNT = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Background, cursor and long-press selection are turned off because the drawn cells are
        // the only visual and the caret is pinned to the end.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        linePaint.setColor(0xFF333333);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is six 40dp cells with five 12dp gaps, which is 300dp, plus padding;
        // resolveSize lets the parent's spec override both sizes.
        int width = Math.round(ITEM_COUNT * 40 * density + (ITEM_COUNT - 1) * 12 * density)
                + getPaddingLeft() + getPaddingRight();
        int height = Math.round(48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float spacing = 12 * density;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Cells fill the width actually given: at density 1 with no padding and a width of 300px,
        // (300 - 60) / 6 = 40px each.
        float itemWidth = (available - spacing * (ITEM_COUNT - 1)) / ITEM_COUNT;
        float bottom = getHeight() - getPaddingBottom();
        float top = getPaddingTop();

        Editable text = getText();
        int length = text == null ? 0 : text.length();
        // Copying the view's text paint on each draw keeps the text size and typeface in step with
        // setTextSize.
        digitPaint.set(getPaint());
        digitPaint.setColor(getCurrentTextColor());
        digitPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();
        // ascent is negative, so subtracting the midpoint of ascent and descent centres the glyphs
        // vertically between top and bottom.
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;

        for (int i = 0; i < ITEM_COUNT; i++) {
            float x = left + i * (itemWidth + spacing);
            // The cell at index length is the next one to fill; once six digits are typed, no cell
            // gets the thick line.
            float lineHeight = (i == length && isFocused() ? 2 : 1) * density;
            canvas.drawRect(x, bottom - lineHeight, x + itemWidth, bottom, linePaint);
            if (i < length) {
                canvas.drawText(text, i, i + 1, x + itemWidth / 2, baseline, digitPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only added or removed at the end.
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            // setSelection calls back into this method, but then both ends equal the length, so
            // the recursion stops.
            setSelection(text.length());
        }
    }
}
