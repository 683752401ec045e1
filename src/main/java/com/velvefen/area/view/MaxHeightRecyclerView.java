/*
 * Caps the height spec given to RecyclerView's own measuring at 300dp and keeps the parent's mode.
 */
package com.velvefen.area.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its items up to 300dp and scrolls beyond that.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private final int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = Math.round(300 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // An unbounded spec, such as one inside a scroll container, becomes AT_MOST the cap so the
        // list wraps its items; a larger bound is cut to the cap, for example AT_MOST 800px at
        // density 2 becomes AT_MOST 600px.
        if (mode == MeasureSpec.UNSPECIFIED) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else if (size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
