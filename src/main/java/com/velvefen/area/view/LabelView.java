/*
 * Sets everything up in the constructor: 12sp white centred single-line text, padding scaled by
 * the display density, and a GradientDrawable with rounded corners filled with the theme's
 * colorPrimary as the background.
 */
package com.velvefen.area.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.color.MaterialColors;

/**
 * Small label such as "1/5单": white text on a rounded patch of the theme's primary colour.
 */
public class LabelView extends AppCompatTextView {

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // 8dp on the sides and 2dp above and below, rounded to whole pixels; at density 3 that is
        // 24px and 6px.
        setPadding(Math.round(8 * density), Math.round(2 * density), Math.round(8 * density), Math.round(2 * density));
        GradientDrawable background = new GradientDrawable();
        // MaterialColors returns the given blue when the theme does not resolve colorPrimary.
        background.setColor(MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, 0xFF1E88E5));
        background.setCornerRadius(4 * density);
        setBackground(background);
    }
}
