package com.velvefen.area;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: starts activities as Android would, lets the main looper and
 * the app's network threads run, and follows each screen that the app opens by itself. The tests
 * go through the screens with the helpers at the end: the program's start, dialogs, texts.
 */
public final class Screens {

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private Screens() {
    }

    /** Delivers an intent to a running activity, as Android does for a singleTask activity. */
    public static void newIntent(Activity activity, Intent intent) {
        controllers.get(activity).newIntent(intent);
        idle();
    }

    /** Creates, starts and resumes the activity for this intent, as the launcher would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        grantPermissions();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity start(Class<? extends Activity> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The device's user has granted every permission that the manifest asks for. */
    private static void grantPermissions() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the activity and creates it again from its saved state, as a rotation does. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = controllers.remove(activity).recreate();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The activity that the app has asked to start since the last call, started; null if none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return start(intent);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for delays and countdowns. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper while the app's network calls finish, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    public static void returnResult(Activity caller, Activity callee) {
        if (!waitFor(callee::isFinishing)) {
            throw new AssertionError(callee + " did not finish");
        }
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** The text of the latest toast (the app's own toast layout), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return String.join(" ", texts(toast.getView()));
    }

    /** The texts that the screen shows, in view order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG file (needs Robolectric's native graphics). */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts the app from its launcher screen and returns the screen it goes on to. */
    public static Activity launch() {
        start(SplashActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Agrees to the first-run consent dialog once its countdown has run out. */
    public static void agree(FragmentActivity login) {
        assertTrue(waitFor(() -> dialog(login, "AgreementDialog") != null));
        DialogFragment consent = dialog(login, "AgreementDialog");
        TextView agree = consent.getDialog().findViewById(R.id.tv_agree);
        agree.performClick();
        idle();
        assertNotNull("the dialog waits for its countdown", dialog(login, "AgreementDialog"));
        idleFor(6000);
        agree.performClick();
        idle();
        assertNull(dialog(login, "AgreementDialog"));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs in from the login screen with a password and returns Main. */
    public static MainActivity login(Activity login, String tel, String password) {
        type(login, R.id.et_tel, tel);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return (MainActivity) next();
    }

    /** The program's start as a user goes through it: Splash, the consent, a password login; Main with its coupon dialog closed. */
    public static MainActivity main(String tel, String password) {
        Activity login = launch();
        agree((FragmentActivity) login);
        MainActivity main = login(login, tel, password);
        if (waitFor(() -> dialog(main, "CouponDialog") != null)) {
            dialog(main, "CouponDialog").dismiss();
        }
        idle();
        return main;
    }

    /** The showing dialog fragment with the tag in the activity's fragment manager, or null. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        return dialog(activity, tag, false);
    }

    /** As dialog(activity, tag); nested also looks in the fragments' own managers, where a fragment shows its dialogs. */
    public static DialogFragment dialog(FragmentActivity activity, String tag, boolean nested) {
        Fragment fragment = byTag(activity.getSupportFragmentManager(), tag, nested);
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing() ? (DialogFragment) fragment : null;
    }

    private static Fragment byTag(FragmentManager manager, String tag, boolean nested) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment child : manager.getFragments()) {
            if (nested && found == null && child.isAdded()) {
                found = byTag(child.getChildFragmentManager(), tag, true);
            }
        }
        return found;
    }

    /**
     * How a text is looked for: EXACT, the text as it stands, shown or not; TRIMMED, without its
     * outer spaces, under views visible from the root down; SHOWN, trimmed and shown on screen;
     * CONTAINS, within a text under views visible from the root down.
     */
    public enum Match { EXACT, TRIMMED, SHOWN, CONTAINS }

    /** The first TextView, the root or under it, whose text matches; null if none. */
    public static TextView find(View view, String text, Match match) {
        if (view.getVisibility() != View.VISIBLE && (match == Match.TRIMMED || match == Match.CONTAINS)) {
            return null;
        }
        if (view instanceof TextView && matches((TextView) view, text, match)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean matches(TextView view, String text, Match match) {
        String shown = view.getText().toString();
        switch (match) {
            case EXACT:
                return text.equals(shown);
            case SHOWN:
                return text.equals(shown.trim()) && view.isShown();
            case CONTAINS:
                return shown.contains(text);
            default:
                return text.equals(shown.trim());
        }
    }

    /** Taps the nearest clickable view that holds the text, as a finger on it would. */
    public static void tap(View root, String text, Match match) {
        View view = find(root, text, match);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue("nothing to tap at " + text, view.isClickable());
        view.performClick();
        idle();
    }

    /** Clicks the nearest view holding the text that listens for clicks, or the text's own view if none does. */
    public static void press(View root, String text, Match match) {
        View view = find(root, text, match);
        assertNotNull("no view shows " + text, view);
        View listening = view;
        while (!listening.hasOnClickListeners() && listening.getParent() instanceof View) {
            listening = (View) listening.getParent();
        }
        (listening.hasOnClickListeners() ? listening : view).performClick();
        idle();
    }

    /** The text of the TextView with the id, under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The phone's contacts as the context reads them: one contact, whatever is asked (the permission check reads them too). */
    public static void contact(Context context, String number, String name) {
        shadowOf(context.getContentResolver()).setCursor(new BaseCursor() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getType(int column) {
                return FIELD_TYPE_STRING;
            }

            @Override
            public int getColumnIndex(String column) {
                return column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? 0 : 1;
            }

            @Override
            public String getString(int column) {
                return column == 0 ? number : name;
            }

            @Override
            public void close() {
            }
        });
    }
}
