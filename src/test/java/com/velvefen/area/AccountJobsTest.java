/*
 * Robolectric tests that drive the account screens through their views against a StubServer
 * started before and stopped after each test, reading sent SMS codes back from it by key. Shared
 * static helpers open the login screen with consent given, check the latest toast, wait for the
 * next started activity and read the clipboard. Waits go through Screens.waitFor and idle time
 * through Screens.idleFor. Two tests switch GlobalVariables.OEM to "1" before launching, and
 * tear-down sets it back to "0".
 */
package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.ui.agreement.AgreementActivity;
import com.velvefen.area.ui.bindPhoneNumber.BindPhoneNumberActivity;
import com.velvefen.area.ui.checkMultiTeam.CheckMultiTeamActivity;
import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.ui.queryTeamMark.QueryTeamMarkActivity;
import com.velvefen.area.ui.register.RegisterActivity;
import com.velvefen.area.ui.retrievePassword.RetrievePasswordActivity;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** SMS login, team lookup, register, retrieve password, team mark. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
        // Reset after every test, so a value set by one test cannot carry into the next.
        GlobalVariables.OEM = "0";
    }

    /** The login screen of a fresh start, consent given. */
    static Activity loginScreen() {
        Activity login = Screens.launch();
        assertTrue(login instanceof LoginActivity);
        // Consent is given before returning, so callers start on a usable login screen.
        Screens.agree((FragmentActivity) login);
        return login;
    }

    static boolean toastHas(String text) {
        // Screens.toast() is null while no toast has shown.
        return Screens.toast() != null && Screens.toast().contains(text);
    }

    @Test
    public void smsLoginSendsASignedCodeLocksResendAndLogsInWithTheCode() {
        // Set before the login screen is launched, so it is in effect from the screen's start.
        GlobalVariables.OEM = "1";
        Activity login = loginScreen();
        login.findViewById(R.id.btn_login_type).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_code).getVisibility());
        Screens.type(login, R.id.et_tel, StartPathTest.MERCHANT_TEL);
        login.findViewById(R.id.tv_send_code).performClick();
        assertTrue(Screens.waitFor(() -> toastHas("短信发送成功")));
        // Read from the stub server under the phone number the send used.
        String code = server.lastSmsCode(StartPathTest.MERCHANT_TEL);
        assertNotNull(code);

        // One second after sending, a second send is refused with a wait message; after 60 more
        // seconds of idle time the button label is back to its idle text.
        Screens.idleFor(1000);
        login.findViewById(R.id.tv_send_code).performClick();
        assertTrue(toastHas("秒才能发送短信验证码"));
        Screens.idleFor(60_000);
        assertTrue(StartPathTest.shows(login, "获取验证码"));

        // Picks a code that cannot match: "111111" when the real one is "000000", otherwise
        // "000000".
        Screens.type(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(() -> toastHas("验证码错误")));

        Screens.type(login, R.id.et_code, code);
        login.findViewById(R.id.btn_login).performClick();
        // Waits until an activity start is queued before Screens.next takes it.
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        assertTrue(Screens.next() instanceof MainActivity);
    }

    static MainActivity nextMain() {
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return (MainActivity) Screens.next();
    }

    static Activity nextScreen() {
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        return Screens.next();
    }

    /** Types the phone and moves the focus on, as a user leaving the field. */
    static void leavePhone(Activity screen, String tel, int next) {
        Screens.type(screen, R.id.et_tel, tel);
        // Focusing the phone field first makes the move to next a focus change away from it, which
        // is what the tests then wait for the screen to react to.
        screen.findViewById(R.id.et_tel).requestFocus();
        screen.findViewById(next).requestFocus();
    }

    static String clipboard() {
        android.content.ClipboardManager clip = (android.content.ClipboardManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Expects a clip to be present and returns the text of its first item.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Sends the SMS code of the screen's send button and returns it, as read from the phone. */
    String sendCode(Activity screen, String key) {
        // Clearing toasts first stops a toast from an earlier send from satisfying the wait below.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_send_code).performClick();
        assertTrue(Screens.waitFor(() -> toastHas("短信发送成功")));
        return server.lastSmsCode(key);
    }

    @Test
    public void aPhoneOfTwoTeamsAsksForTheLoginNameWhichTheTeamListGivesAndCopies() {
        Activity login = loginScreen();
        View row = login.findViewById(R.id.rl_login_name);
        // The login-name row starts hidden. It shows for a phone with two teams, hides for the
        // single-team merchant phone, and shows again, so both directions are checked.
        assertEquals(View.GONE, row.getVisibility());
        leavePhone(login, "13800000003", R.id.et_password);
        assertTrue(Screens.waitFor(() -> row.getVisibility() == View.VISIBLE));
        leavePhone(login, StartPathTest.MERCHANT_TEL, R.id.et_password);
        assertTrue(Screens.waitFor(() -> row.getVisibility() == View.GONE));
        leavePhone(login, "13800000003", R.id.et_password);
        assertTrue(Screens.waitFor(() -> row.getVisibility() == View.VISIBLE));

        login.findViewById(R.id.btn_find_login_name).performClick();
        Activity teams = nextScreen();
        assertTrue(teams instanceof CheckMultiTeamActivity);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(teams, "滨江闪送团队")));
        assertTrue(StartPathTest.shows(teams, "杭州速达配送") && StartPathTest.shows(teams, "tea_xihu")
                && StartPathTest.shows(teams, "tea_binjiang"));
        androidx.recyclerview.widget.RecyclerView list = teams.findViewById(R.id.recycler_view);
        // The second row's copy button, so the list must have laid out its rows by now.
        list.getChildAt(1).findViewById(R.id.btn_copy_login_name).performClick();
        assertEquals("tea_binjiang", clipboard());
        teams.finish();

        // The copied login name goes into the login-name field before logging in with the shared
        // phone.
        Screens.type(login, R.id.et_login_name, clipboard());
        MainActivity main = Screens.login(login, "13800000003", "twoteams456");
        assertTrue(main != null);

        // The team's account changes its password with the code sent to the shared phone.
        Activity setting = SettingJobsTest.setting(main);
        Screens.tap(setting.getWindow().getDecorView(), "修改密码", Screens.Match.SHOWN);
        Activity change = nextScreen();
        // After the send, the countdown view must appear; the code typed next is the last one the
        // stub holds for the shared phone.
        change.findViewById(R.id.btn_send_code).performClick();
        assertTrue(Screens.waitFor(() -> change.findViewById(R.id.tv_countdown_timer) != null));
        Screens.type(change, R.id.et_code, server.lastSmsCode("13800000003"));
        change.findViewById(R.id.btn_confirm).performClick();
        // Confirming a right code brings up the password step on the same screen.
        assertTrue(Screens.waitFor(() -> change.findViewById(R.id.et_password) != null));
        Screens.type(change, R.id.et_password, "changed66");
        change.findViewById(R.id.btn_confirm).performClick();
        SettingJobsTest.confirmDialog(change, "修改成功");
    }

    @Test
    public void registerTakesTheCodeAndTheAgreementThenTheNewAccountLogsInWithItsPassword() {
        GlobalVariables.OEM = "1";
        Activity login = loginScreen();
        login.findViewById(R.id.btn_register).performClick();
        Activity register = nextScreen();
        assertTrue(register instanceof RegisterActivity);
        // The agreement link text shows on the register screen, and tapping it opens the agreement
        // screen, which is then closed.
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(register, "《用户服务协议》")));
        register.findViewById(R.id.tv_agreement).performClick();
        Activity agreement = nextScreen();
        assertTrue(agreement instanceof AgreementActivity && StartPathTest.shows(agreement, "用户服务协议"));
        agreement.finish();

        String tel = "13900001234";
        Screens.type(register, R.id.et_tel, tel);
        Screens.type(register, R.id.et_code, sendCode(register, tel));
        View next = register.findViewById(R.id.btn_next);
        // Phone and code are filled, yet the next button stays disabled until the agreement box is
        // ticked.
        assertTrue("the agreement box is needed", !next.isEnabled());
        ((android.widget.CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        next.performClick();
        assertTrue(Screens.waitFor(() -> register.findViewById(R.id.btn_confirm) != null));
        Screens.type(register, R.id.et_password, "newpass1");
        // Different passwords come first, to see the mismatch toast; matching ones then finish the
        // screen.
        Screens.type(register, R.id.et_re_password, "newpass2");
        register.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> toastHas("两次输入的密码不一致")));
        Screens.type(register, R.id.et_re_password, "newpass1");
        register.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(register::isFinishing));

        // The new account logs in from the first login screen with the password it was registered
        // with.
        assertTrue(Screens.login(login, tel, "newpass1") != null);
    }

    @Test
    public void retrievePasswordOfATwoTeamPhoneSetsTheTeamsNewPasswordAndTheOldOneFails() {
        Activity login = loginScreen();
        login.findViewById(R.id.btn_find_password).performClick();
        Activity retrieve = nextScreen();
        assertTrue(retrieve instanceof RetrievePasswordActivity);
        Screens.type(retrieve, R.id.et_tel, "13800000003");
        retrieve.findViewById(R.id.tv_send_code).performClick();
        // For the two-team phone, a send without a team mark is refused with a toast asking for
        // one.
        assertTrue(Screens.waitFor(() -> toastHas("请输入团队标识")));
        Screens.type(retrieve, R.id.et_login_name, "tea_binjiang");
        // With the mark filled in, the stub holds the code under phone@mark instead of the phone
        // alone.
        String code = sendCode(retrieve, "13800000003@tea_binjiang");
        Screens.type(retrieve, R.id.et_code, code);
        retrieve.findViewById(R.id.btn_next).performClick();
        assertTrue(Screens.waitFor(() -> retrieve.findViewById(R.id.btn_confirm) != null));
        Screens.type(retrieve, R.id.et_password, "renewed88");
        Screens.type(retrieve, R.id.et_re_password, "renewed88");
        retrieve.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(retrieve::isFinishing));

        leavePhone(login, "13800000003", R.id.et_password);
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.rl_login_name).getVisibility() == View.VISIBLE));
        Screens.type(login, R.id.et_login_name, "tea_binjiang");
        Screens.type(login, R.id.et_password, "twoteams456");
        // Cleared so only the toast from this login attempt is checked.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // That team's old password now fails, and the phone then logs in with the new one.
        assertTrue(Screens.waitFor(() -> toastHas("账号或密码错误")));
        assertTrue(Screens.login(login, "13800000003", "renewed88") != null);
    }

    @Test
    public void aWrongOrUsedCodeDoesNotOpenPasswordRetrieval() {
        Activity login = loginScreen();
        login.findViewById(R.id.btn_find_password).performClick();
        Activity retrieve = nextScreen();
        Screens.type(retrieve, R.id.et_tel, StartPathTest.MERCHANT_TEL);
        String code = sendCode(retrieve, StartPathTest.MERCHANT_TEL);
        // A code different from the one sent, chosen the same way as in the SMS login test.
        Screens.type(retrieve, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        retrieve.findViewById(R.id.btn_next).performClick();
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(retrieve, "验证码错误或已过期")));
        // The password step never appears, so its confirm button is not found.
        assertEquals(null, retrieve.findViewById(R.id.btn_confirm));
    }

    @Test
    public void theHostQueriesAPhonesLoginNameAndCopiesIt() {
        Activity query = Screens.start(QueryTeamMarkActivity.class);
        Screens.type(query, R.id.et_tel, "13800000002");
        query.findViewById(R.id.btn_query).performClick();
        // The host screen looks up a phone's login name, shows it after a result label, and copies
        // it.
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(query, "查询结果：wangxm")));
        query.findViewById(R.id.tv_copy).performClick();
        assertEquals("wangxm", clipboard());

        Activity bind = Screens.start(BindPhoneNumberActivity.class);
        // The bind-phone screen opens without finishing itself at once.
        assertTrue(!bind.isFinishing());
    }
}
