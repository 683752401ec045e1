/*
 * Swaps ProgressDialog's content for a view built in code once the dialog is created: a vertical,
 * centred panel holding a white indeterminate spinner above a short message. The panel paints its
 * own translucent dark rounded background, so the window background is made transparent and the
 * window is centred, leaving only the panel visible.
 */
package com.velvefen.area.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's "loading" dialog: a white spinner and "加载中..." on a dark rounded panel in the middle of
 * the screen, in place of ProgressDialog's own layout. The theme (R.style.loading_dialog) gives the
 * window's dim and frame.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so ProgressDialog has done its own setup before setContentView
        // below replaces the content.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = Math.round(20 * density);
        // 20dp on the top and sides but 16dp at the bottom, under the message.
        panel.setPadding(padding, padding, padding, Math.round(16 * density));
        panel.setMinimumWidth(Math.round(110 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC, so black at about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        // Tinting keeps the platform spinner drawable but paints it white so it shows on the dark
        // panel.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        int size = Math.round(36 * density);
        panel.addView(spinner, new LinearLayout.LayoutParams(size, size));

        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = Math.round(10 * density);
        panel.addView(message, messageParams);

        setContentView(panel);
        // getWindow() can be null for a dialog with no window, so the window calls are guarded; a
        // transparent window background lets the panel's rounded corners show instead of a
        // rectangle.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
        }
    }
}
