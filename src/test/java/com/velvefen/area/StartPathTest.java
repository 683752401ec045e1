/*
 * Robolectric tests that walk the app's start against a stub server that is started on the default
 * port before each test and stopped after it. The flows run from the splash screen to login to
 * Main and its tabs, through wrong-password tries until the captcha appears, and from a saved
 * login straight back into Main. Each step acts on the screen and then polls with Screens.waitFor,
 * because the screens fill in only after the server answers.
 */
package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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

    /**
     * The merchant account every test here logs in with; the second test gets its captcha by
     * failing with this phone number.
     */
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

    /**
     * Matches a substring of any text on the screen, so a label such as "余额 ¥268.5" still counts
     * as showing "¥268.5".
     */
    public static boolean shows(Activity activity, String text) {
        return Screens.texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void firstStartGoesThroughLoginToMainWithItsThreeTabs() {
        Activity splash = Screens.start(SplashActivity.class);
        // The splash title stands centred under the icon.
        TextView title = Screens.find(splash.getWindow().getDecorView(), "同城配送", Screens.Match.EXACT);
        // The mask keeps only the horizontal bits, so a gravity of CENTER (horizontal and
        // vertical) still compares equal to CENTER_HORIZONTAL.
        assertEquals(Gravity.CENTER_HORIZONTAL, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The splash finishes itself, and waitFor polls until it has, before the next started
        // activity is taken as the login screen.
        assertTrue(Screens.waitFor(splash::isFinishing));
        Activity login = Screens.next();
        assertTrue(login instanceof LoginActivity);
        Screens.agree((FragmentActivity) login);

        // Screens.login hands back the MainActivity that a successful login starts; null would
        // mean no Main was started.
        MainActivity main = Screens.login(login, MERCHANT_TEL, MERCHANT_PASSWORD);
        assertNotNull(main);
        assertTrue(login.isFinishing());
        // getInfo, then the new coupons of the account in the coupon dialog.
        assertTrue(Screens.waitFor(() -> Screens.dialog(main, "CouponDialog") != null));
        Screens.dialog(main, "CouponDialog").dismiss();
        // Business tab: the pages of the area the device is in.
        assertTrue(Screens.waitFor(() -> shows(main, "同城急送") && shows(main, "同城代驾")));

        // The orders tab is reached by clicking its nav item, and its list text "待接单" shows that
        // it loaded.
        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(Screens.waitFor(() -> shows(main, "待接单")));

        main.findViewById(R.id.ll_nav_mine).performClick();
        assertTrue(Screens.waitFor(() -> shows(main, "知味小馆") && shows(main, "¥268.5")));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndRepeatedFailuresAskForTheCaptcha() {
        Activity login = Screens.launch();
        Screens.agree((FragmentActivity) login);
        View captchaRow = login.findViewById(R.id.rl_image_code);

        // Two wrong passwords each bring the server's message about the password in a toast, and
        // the captcha row stays hidden after both.
        for (int i = 0; i < 2; i++) {
            Screens.type(login, R.id.et_tel, MERCHANT_TEL);
            Screens.type(login, R.id.et_password, "wrong");
            login.findViewById(R.id.btn_login).performClick();
            int tries = i;
            assertTrue(Screens.waitFor(() -> Screens.toast() != null && Screens.toast().contains("密码")));
            assertEquals("no captcha before the lock, try " + tries, View.GONE, captchaRow.getVisibility());
            // Clears the last toast, so the next try's waitFor cannot pass on the previous
            // message.
            org.robolectric.shadows.ShadowToast.reset();
        }
        // The phone number is still filled in, so only the password is typed for this third
        // failure, which is the one that brings up the captcha.
        Screens.type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        android.widget.ImageView captcha = login.findViewById(R.id.iv_verify_image);
        // Waits both for the row to show and for its image to load, since the row can appear
        // before the picture arrives.
        assertTrue(Screens.waitFor(() -> captchaRow.getVisibility() == View.VISIBLE && captcha.getDrawable() != null));

        // The code the server last issued, so the next login passes the captcha check.
        Screens.type(login, R.id.et_image_code, server.lastCaptcha());
        MainActivity main = Screens.login(login, MERCHANT_TEL, MERCHANT_PASSWORD);
        assertNotNull(main);
    }

    @Test
    public void aSavedTokenStartsStraightAtMainWhoseTabCanBeChosenByExtra() {
        Activity login = Screens.launch();
        Screens.agree((FragmentActivity) login);
        // Logs in, closes Main and idles so that it really finishes before the fresh launch.
        Screens.login(login, MERCHANT_TEL, MERCHANT_PASSWORD).finish();
        Screens.idle();

        Activity next = Screens.launch();
        // With the login kept from before, the launch lands on Main instead of Login.
        assertTrue(next instanceof MainActivity);
        assertTrue(Screens.waitFor(() -> shows(next, "同城急送")));
        // MainActivity is singleTask: a later start reaches it through onNewIntent.
        Screens.newIntent(next, new Intent(next, MainActivity.class).putExtra("selected_tab", "2"));
        assertTrue(Screens.waitFor(() -> shows(next, "知味小馆")));
    }
}
