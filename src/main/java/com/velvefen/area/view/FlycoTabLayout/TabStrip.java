package com.velvefen.area.view.FlycoTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.color.MaterialColors;

import java.util.List;

/**
 * The horizontal tab strip behind SlidingTabLayout and SlidingTabLayoutNoVP: one text tab per
 * title, sharing the width when they fit and scrolling when they do not. The selected title takes
 * the theme's primary colour, with a line under it that can follow a pager between two tabs.
 */
abstract class TabStrip extends HorizontalScrollView {

    private static final int NORMAL_TEXT_COLOR = 0xFF666666;
    private static final int FALLBACK_COLOR = 0xFF1E88E5;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private int currentTab;
    // The indicator sits under tab indicatorPosition, indicatorOffset of the way to the next one.
    private int indicatorPosition;
    private float indicatorOffset;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        // Badges may reach past their tab's edge.
        tabsContainer.setClipChildren(false);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        selectedColor = themeColor(context);
        indicatorPaint.setColor(selectedColor);
    }

    /** The theme's primary colour, which the tab layouts use for the selected tab. */
    static int themeColor(Context context) {
        return MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, FALLBACK_COLOR);
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Replaces the tabs with one per title. The caller selects one afterwards. */
    void setTitles(List<? extends CharSequence> titles) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            Tab tab = new Tab(getContext(), titles.get(i));
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        indicatorPosition = 0;
        indicatorOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Called when the user taps the tab at position. */
    abstract void onTabClick(int position);

    int tabCount() {
        return tabsContainer.getChildCount();
    }

    int currentTab() {
        return currentTab;
    }

    Tab tabAt(int position) {
        return (Tab) tabsContainer.getChildAt(position);
    }

    /** Marks position as the selected tab and moves the indicator under it. */
    void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabCount(); i++) {
            TextView title = tabAt(i).title;
            boolean selected = i == position;
            title.setTextColor(selected ? selectedColor : NORMAL_TEXT_COLOR);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        indicatorPosition = position;
        indicatorOffset = 0;
        invalidate();
        post(() -> smoothScrollTo(scrollXFor(position, 0), 0));
    }

    /** Moves the indicator with a pager that is offset of the way from page position to the next. */
    void followPage(int position, float offset) {
        indicatorPosition = position;
        indicatorOffset = offset;
        invalidate();
        scrollTo(scrollXFor(position, offset), 0);
    }

    /** The scroll that centres the point offset of the way from tab position's centre to the next tab's. */
    private int scrollXFor(int position, float offset) {
        if (position < 0 || position >= tabCount()) {
            return getScrollX();
        }
        View tab = tabAt(position);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (offset > 0 && position + 1 < tabCount()) {
            View next = tabAt(position + 1);
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        return Math.round(tabsContainer.getLeft() + center - getWidth() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorPosition < 0 || indicatorPosition >= tabCount()) {
            return;
        }
        Tab tab = tabAt(indicatorPosition);
        float left = tab.getLeft() + tab.title.getLeft();
        float right = tab.getLeft() + tab.title.getRight();
        if (indicatorOffset > 0 && indicatorPosition + 1 < tabCount()) {
            Tab next = tabAt(indicatorPosition + 1);
            left += (next.getLeft() + next.title.getLeft() - left) * indicatorOffset;
            right += (next.getLeft() + next.title.getRight() - right) * indicatorOffset;
        }
        float offsetX = tabsContainer.getLeft();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(offsetX + left, bottom - dp(getContext(), 2), offsetX + right, bottom, indicatorPaint);
    }

    /**
     * One tab: its title centred, and a count badge that, once shown, sits past the title's top
     * right corner without changing the tab's size.
     */
    static final class Tab extends ViewGroup {

        final TextView title;
        private TextView badge;
        private int badgeLeft;
        private int badgeRaise;

        Tab(Context context, CharSequence text) {
            super(context);
            setPadding(dp(context, 14), 0, dp(context, 14), 0);
            title = new TextView(context);
            title.setText(text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setSingleLine();
            title.setGravity(Gravity.CENTER);
            addView(title);
        }

        /** The badge, created hidden on first use. */
        TextView badge() {
            if (badge == null) {
                Context context = getContext();
                badge = new TextView(context);
                badge.setTextColor(Color.WHITE);
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                badge.setGravity(Gravity.CENTER);
                badge.setIncludeFontPadding(false);
                badge.setSingleLine();
                badge.setMinWidth(dp(context, 16));
                badge.setMinHeight(dp(context, 16));
                badge.setPadding(dp(context, 4), 0, dp(context, 4), 0);
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xFFF43530);
                background.setCornerRadius(dp(context, 8));
                badge.setBackground(background);
                badge.setVisibility(GONE);
                addView(badge);
            }
            return badge;
        }

        /** Places the badge left px right of the title's right edge and raise px above its top. */
        void setBadgeMargin(int left, int raise) {
            badgeLeft = left;
            badgeRaise = raise;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            title.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (badge != null) {
                badge.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int width = title.getMeasuredWidth() + horizontalPadding;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            int height = title.getMeasuredHeight() + dp(getContext(), 24);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode == MeasureSpec.EXACTLY) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            } else if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int titleWidth = title.getMeasuredWidth();
            int titleHeight = title.getMeasuredHeight();
            int left = (r - l - titleWidth) / 2;
            int top = (b - t - titleHeight) / 2;
            title.layout(left, top, left + titleWidth, top + titleHeight);
            if (badge != null) {
                int badgeX = left + titleWidth + badgeLeft;
                int badgeY = top - badgeRaise;
                badge.layout(badgeX, badgeY, badgeX + badge.getMeasuredWidth(),
                        badgeY + badge.getMeasuredHeight());
            }
        }
    }
}
