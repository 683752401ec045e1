package com.velvefen.area.merchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.Screens;
import com.velvefen.area.model.LogEvent;

import org.litepal.LitePalDatabase;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** This area's helpers: its accounts, the screens the app asks for, dialog texts, the log and drop-down lists. */
final class Start {

    static final String MERCHANT_TEL = "13800000001";
    static final String MERCHANT_PASSWORD = "merchant123";
    static final String CUSTOMER_TEL = "13800000002";
    static final String CUSTOMER_PASSWORD = "customer123";

    private Start() {
    }

    /** Waits for the screen the app asks for next, and starts it. */
    static Activity follow() {
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return Screens.next();
    }

    /** The next screen the app asked for, without starting it. */
    static Intent asked() {
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String askedFor() {
        Intent intent = asked();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    /** Whether the dialog fragment with the tag shows the text. */
    static boolean dialogShows(FragmentActivity activity, String tag, String text) {
        DialogFragment dialog = Screens.dialog(activity, tag);
        return dialog != null && Screens.texts(dialog.getDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    static boolean shows(Activity activity, String text) {
        return Screens.texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    /** The events of the LogEvent rows, oldest first, with their dates after a tab. */
    static List<String> logEvents() {
        List<String> events = new ArrayList<>();
        try (Cursor cursor = LitePalDatabase.get(LogEvent.class).rawQuery(
                "SELECT event, date FROM logevent ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                events.add(cursor.getString(0) + "\t" + cursor.getString(1));
            }
        }
        return events;
    }

    /** Chooses the item of the drop-down list that the view has just opened. */
    static void choose(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView() instanceof ListView ? (ListView) popup.getContentView()
                : (ListView) popup.getContentView().findViewById(android.R.id.list);
        list.performItemClick(null, position, position);
        Screens.idle();
    }
}
