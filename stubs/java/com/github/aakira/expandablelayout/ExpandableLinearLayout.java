// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), written for this project because
// no registry serves it. Only what the app's code uses, written from its callers.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * LinearLayout that is either open, as tall as its children, or closed, zero tall. It starts
 * closed; toggle() animates between the two and tells the listener, setExpanded jumps without
 * telling it. The children's height is measured on every layout pass, so content that changes, as
 * in a recycled list row, opens to its current height.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION = 300;

    private boolean expanded;
    private ExpandableLayoutListener listener;
    private ValueAnimator animator;
    // While animating: the visible fraction of the full height, 0 closed to 1 open.
    private float fraction;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It opens downwards, so its children stack vertically unless the layout says otherwise.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    /**
     * Kept for the callers that say whether the layout is a list row. It changes nothing here,
     * since the full height is measured again on every pass anyway.
     */
    public void setInRecyclerView(boolean isInRecyclerView) {
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Opens or closes at once, without animation and without telling the listener. */
    public void setExpanded(boolean expanded) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.expanded = expanded;
        requestLayout();
    }

    /** Animates to the other state; ignored while an animation runs. */
    public void toggle() {
        if (animator != null) {
            return;
        }
        final boolean opening = !expanded;
        animator = ValueAnimator.ofFloat(opening ? 0f : 1f, opening ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                fraction = opening ? 0f : 1f;
                if (listener != null) {
                    listener.onAnimationStart();
                    if (opening) {
                        listener.onPreOpen();
                    } else {
                        listener.onPreClose();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                animator = null;
                expanded = opening;
                requestLayout();
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (opening) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured at their full height; this layout shows all, none or part.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int fullHeight = getMeasuredHeight();
        int height;
        if (animator != null) {
            height = Math.round(fullHeight * fraction);
        } else {
            height = expanded ? fullHeight : 0;
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
