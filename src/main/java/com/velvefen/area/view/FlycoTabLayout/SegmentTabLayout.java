package com.velvefen.area.view.FlycoTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvefen.area.view.FlycoTabLayout.listener.OnTabSelectListener;

/**
 * Segmented control: equal-width segments in a rounded outline of the theme's primary colour, the
 * selected one filled with it. A tap selects the segment and tells the OnTabSelectListener.
 */
public class SegmentTabLayout extends LinearLayout {

    private final int color;
    private final float radius;
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Segments of a wrap_content layout all take the widest one's width.
        setMeasureWithLargestChildEnabled(true);
        color = TabStrip.themeColor(context);
        radius = TabStrip.dp(context, 4);
        int stroke = TabStrip.dp(context, 1);
        if (getBackground() == null) {
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(radius);
            outline.setStroke(stroke, color);
            outline.setColor(Color.TRANSPARENT);
            setBackground(outline);
        }
        setPadding(stroke, stroke, stroke, stroke);
    }

    /** Replaces the segments with one per title; the selected position is kept when it still exists. */
    public void setTabData(String[] titles) {
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView segment = new TextView(context);
            segment.setText(titles[i]);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            segment.setGravity(Gravity.CENTER);
            segment.setSingleLine();
            segment.setPadding(TabStrip.dp(context, 14), TabStrip.dp(context, 5),
                    TabStrip.dp(context, 14), TabStrip.dp(context, 5));
            segment.setOnClickListener(v -> onSegmentClick(position));
            addView(segment, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateSegments();
    }

    /** Selects the segment without telling the listener. */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateSegments();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onSegmentClick(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateSegments() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView segment = (TextView) getChildAt(i);
            if (i == currentTab) {
                // Only the outer corners of the end segments are rounded.
                float left = i == 0 ? radius : 0;
                float right = i == count - 1 ? radius : 0;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(color);
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                segment.setBackground(fill);
                segment.setTextColor(Color.WHITE);
            } else {
                segment.setBackground(null);
                segment.setTextColor(color);
            }
        }
    }
}
