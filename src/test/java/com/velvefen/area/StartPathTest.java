package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The program's start: Splash, Login, Main with its tabs, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    public static final String MERCHANT_TEL = "13800000001";
    public static final String MERCHANT_PASSWORD = "merchant123";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher screen and returns the screen it goes on to. */
    public static Activity launch() {
        Screens.start(SplashActivity.class);
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return Screens.next();
    }

    /** Agrees to the first-run consent dialog once its countdown has run out. */
    public static void agree(FragmentActivity login) {
        assertTrue(Screens.waitFor(() -> dialog(login, "AgreementDialog") != null));
        DialogFragment consent = dialog(login, "AgreementDialog");
        TextView agree = consent.getDialog().findViewById(R.id.tv_agree);
        agree.performClick();
        Screens.idle();
        assertNotNull("the dialog waits for its countdown", dialog(login, "AgreementDialog"));
        Screens.idleFor(6000);
        agree.performClick();
        Screens.idle();
        assertNull(dialog(login, "AgreementDialog"));
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing() ? (DialogFragment) fragment : null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs in from the login screen with a password and returns Main. */
    public static MainActivity login(Activity login, String tel, String password) {
        type(login, R.id.et_tel, tel);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return (MainActivity) Screens.next();
    }

    /** The program's start as a user goes through it: Splash, the consent, a password login; Main with its coupon dialog closed. */
    public static MainActivity main(String tel, String password) {
        Activity login = launch();
        agree((FragmentActivity) login);
        MainActivity main = login(login, tel, password);
        if (Screens.waitFor(() -> dialog(main, "CouponDialog") != null)) {
            dialog(main, "CouponDialog").dismiss();
        }
        Screens.idle();
        return main;
    }

    public static boolean shows(Activity activity, String text) {
        return Screens.texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void firstStartGoesThroughLoginToMainWithItsThreeTabs() {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        agree((FragmentActivity) login);

        MainActivity main = login(login, MERCHANT_TEL, MERCHANT_PASSWORD);
        assertNotNull(main);
        assertTrue(login.isFinishing());
        // getInfo, then the new coupons of the account in the coupon dialog.
        assertTrue(Screens.waitFor(() -> dialog(main, "CouponDialog") != null));
        dialog(main, "CouponDialog").dismiss();
        // Business tab: the pages of the area the device is in.
        assertTrue(Screens.waitFor(() -> shows(main, "同城急送") && shows(main, "同城代驾")));

        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(Screens.waitFor(() -> shows(main, "待接单")));

        main.findViewById(R.id.ll_nav_mine).performClick();
        assertTrue(Screens.waitFor(() -> shows(main, "知味小馆") && shows(main, "¥268.5")));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndRepeatedFailuresAskForTheCaptcha() {
        Activity login = launch();
        agree((FragmentActivity) login);
        View captchaRow = login.findViewById(R.id.rl_image_code);

        for (int i = 0; i < 2; i++) {
            type(login, R.id.et_tel, MERCHANT_TEL);
            type(login, R.id.et_password, "wrong");
            login.findViewById(R.id.btn_login).performClick();
            int tries = i;
            assertTrue(Screens.waitFor(() -> Screens.toast() != null && Screens.toast().contains("密码")));
            assertEquals("no captcha before the lock, try " + tries, View.GONE, captchaRow.getVisibility());
            org.robolectric.shadows.ShadowToast.reset();
        }
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        android.widget.ImageView captcha = login.findViewById(R.id.iv_verify_image);
        assertTrue(Screens.waitFor(() -> captchaRow.getVisibility() == View.VISIBLE && captcha.getDrawable() != null));

        type(login, R.id.et_image_code, server.lastCaptcha());
        MainActivity main = login(login, MERCHANT_TEL, MERCHANT_PASSWORD);
        assertNotNull(main);
    }

    @Test
    public void aSavedTokenStartsStraightAtMainWhoseTabCanBeChosenByExtra() {
        Activity login = launch();
        agree((FragmentActivity) login);
        login(login, MERCHANT_TEL, MERCHANT_PASSWORD).finish();
        Screens.idle();

        Activity next = launch();
        assertTrue(next instanceof MainActivity);
        assertTrue(Screens.waitFor(() -> shows(next, "同城急送")));
        // MainActivity is singleTask: a later start reaches it through onNewIntent.
        Screens.newIntent(next, new Intent(next, MainActivity.class).putExtra("selected_tab", "2"));
        assertTrue(Screens.waitFor(() -> shows(next, "知味小馆")));
    }
}
