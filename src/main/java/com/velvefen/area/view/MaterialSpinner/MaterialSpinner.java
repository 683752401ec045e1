/*
 * A text view that works as a drop-down: it shows the selected item's text with a drawn arrow at
 * its end, and a click builds a ListPopupWindow anchored to itself that lists every item's text.
 * The items list and selectedIndex are the shared state. setItems and setSelectedIndex change them
 * without calling the listener, while picking a different position in the popup updates them first
 * and then calls the listener with the raw item.
 */
package com.velvefen.area.view.MaterialSpinner;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drop-down chooser: shows the selected item's text with a down arrow; a tap opens the list of
 * items under it, and choosing another item selects it and tells the OnItemSelectedListener.
 */
public class MaterialSpinner extends AppCompatTextView {

    /**
     * Kept as plain objects; their String.valueOf text is what the view and the popup show, so a
     * null item reads as "null".
     */
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    @SuppressWarnings("rawtypes")
    private OnItemSelectedListener onItemSelectedListener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();

        // A downward triangle in a 10 by 6 unit box; PathShape scales it to the drawable's bounds,
        // which are 10dp by 6dp here.
        Path arrowPath = new Path();
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(10, 0);
        arrowPath.lineTo(5, 6);
        arrowPath.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(arrowPath, 10, 6));
        // The colour is read once from the text colour at construction, so a later text colour
        // change does not recolour the arrow.
        arrow.getPaint().setColor(getCurrentTextColor());
        arrow.setIntrinsicWidth(Math.round(10 * density));
        arrow.setIntrinsicHeight(Math.round(6 * density));
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        setCompoundDrawablePadding(Math.round(6 * density));

        setOnClickListener(v -> showDropDown());
    }

    /** Replaces the items and selects the first one, without telling the listener. */
    @SafeVarargs
    public final <T> void setItems(T... items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        // With an empty array setSelectedIndex returns at once, so the old text and index stay as
        // they were.
        setSelectedIndex(0);
    }

    /** Selects the item at position without telling the listener. */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
    }

    @SuppressWarnings("rawtypes")
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(String.valueOf(item));
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        // The popup is as wide as the spinner, but at least 160dp.
        popup.setWidth(Math.max(getWidth(), Math.round(160 * getResources().getDisplayMetrics().density)));
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // Picking the already selected position only closes the popup. ArrayAdapter's id
            // equals the position, so the listener gets the same number twice.
            if (position != selectedIndex) {
                setSelectedIndex(position);
                notifySelected(position, id);
            }
        });
        popup.show();
    }

    @SuppressWarnings("unchecked")
    private void notifySelected(int position, long id) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, position, id, items.get(position));
        }
    }

    /** Told when the user chooses an item other than the selected one. */
    public interface OnItemSelectedListener<T> {

        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
