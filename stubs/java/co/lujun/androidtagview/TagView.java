// Stand-in for AndroidTagView (co.lujun.androidtagview), written for this project because no
// registry serves it. Only what the app's code uses, written from its callers.
package co.lujun.androidtagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tag of a TagContainerLayout: its text in a rounded frame, with a small cross at its end.
 * A tap on the cross reports onTagCrossClick, a tap elsewhere onTagClick, a long press
 * onTagLongClick.
 */
@SuppressLint("ViewConstructor")
public class TagView extends AppCompatTextView {

    private final int position;
    private final OnTagClickListener listener;
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float crossSize;
    private final float crossGap;
    private boolean downOnCross;

    TagView(Context context, String text, int position, OnTagClickListener listener) {
        super(context);
        this.position = position;
        this.listener = listener;
        float density = getResources().getDisplayMetrics().density;
        crossSize = 8 * density;
        crossGap = 8 * density;

        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(0xFF666666);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        int horizontal = Math.round(10 * density);
        int vertical = Math.round(5 * density);
        // The end padding leaves room for the cross.
        setPadding(horizontal, vertical, Math.round(horizontal + crossGap + crossSize), vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF5F5F5);
        background.setStroke(Math.max(1, Math.round(0.5f * density)), 0xFFDDDDDD);
        background.setCornerRadius(14 * density);
        setBackground(background);

        crossPaint.setColor(0xFF999999);
        crossPaint.setStrokeWidth(1.2f * density);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);

        setClickable(true);
        setOnLongClickListener(v -> {
            if (this.listener != null) {
                this.listener.onTagLongClick(this.position, getText().toString());
            }
            return true;
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() - getPaddingRight() + crossGap + crossSize;
        float left = right - crossSize;
        float top = (getHeight() - crossSize) / 2f;
        canvas.drawLine(left, top, right, top + crossSize, crossPaint);
        canvas.drawLine(left, top + crossSize, right, top, crossPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The cross answers taps across the end padding, slightly wider than the cross.
            downOnCross = event.getX() >= getWidth() - getPaddingRight();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && downOnCross) {
            if (listener != null) {
                listener.onTagCrossClick(position);
            }
            return true;
        }
        if (downOnCross) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onTagClick(position, getText().toString());
        }
        return handled;
    }

    /** Told about taps on the tags of a TagContainerLayout, by the tag's position and text. */
    public interface OnTagClickListener {

        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
