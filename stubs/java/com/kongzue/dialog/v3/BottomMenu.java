// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project because no registry
// serves it. Only what the app's code uses, written from its callers.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * Menu that slides up from the bottom of the screen: one row per item, then a "取消" row. Tapping an
 * item closes the menu and calls back with the item's text and index; "取消", the back key or a tap
 * outside close it without a call.
 */
public class BottomMenu {

    private BottomMenu() {
    }

    public static void show(AppCompatActivity context, List<String> menuTextList,
                            OnMenuItemClickListener onMenuItemClickListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFF2F2F2);
        for (int i = 0; i < menuTextList.size(); i++) {
            final int index = i;
            final String text = menuTextList.get(i);
            TextView row = row(context, text, 0xFF333333);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(text, index);
                }
            });
            LinearLayout.LayoutParams params = rowParams(density);
            if (i > 0) {
                // The gap shows the sheet's grey as a divider.
                params.topMargin = Math.max(1, Math.round(0.5f * density));
            }
            sheet.addView(row, params);
        }
        TextView cancel = row(context, "取消", 0xFF666666);
        cancel.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams cancelParams = rowParams(density);
        cancelParams.topMargin = Math.round(8 * density);
        sheet.addView(cancel, cancelParams);

        dialog.setContentView(sheet);
        dialog.show();
    }

    public static void show(AppCompatActivity context, String[] menuTexts,
                            OnMenuItemClickListener onMenuItemClickListener) {
        show(context, Arrays.asList(menuTexts), onMenuItemClickListener);
    }

    private static TextView row(Context context, String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private static LinearLayout.LayoutParams rowParams(float density) {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(52 * density));
    }
}
