/*
 * Drives the screens reached from Settings against a stub server that each test starts before it
 * runs and stops after it. Each test logs in through main, opens Settings with setting, and
 * confirms SimpleDialog questions with confirmDialog. Values sent to the server, such as SMS codes
 * and captchas, are read back from the server object so the test can type them in. Saved settings
 * are checked by opening a screen a second time and reading what it loads.
 */
package com.velvefen.area;

import static com.velvefen.area.Screens.Match.SHOWN;
import static com.velvefen.area.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.ui.agreement.AgreementActivity;
import com.velvefen.area.ui.agreement.AgreementListActivity;
import com.velvefen.area.ui.changePassword.ChangePasswordActivity;
import com.velvefen.area.ui.changePhoneNumber.ChangePhoneNumberActivity;
import com.velvefen.area.ui.commonAddress.CommonAddressActivity;
import com.velvefen.area.ui.courierManagement.CourierManagementActivity;
import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.msgRingSetting.MsgRingSettingActivity;
import com.velvefen.area.ui.print.PrintSettingActivity;
import com.velvefen.area.ui.pushSetting.PushSettingActivity;
import com.velvefen.area.ui.setting.SettingActivity;
import com.velvefen.area.ui.thirdOrder.ThirdOrderActivity;
import com.velvefen.area.ui.thirdOrder.ThirdOrderSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Setting's rows, password and phone changes, message settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Also queried mid-test for the SMS codes and captchas it issued.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server on DEFAULT_PORT.
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static MainActivity main(String tel, String password) {
        MainActivity main = Screens.login(AccountJobsTest.loginScreen(), tel, password);
        // Waits until Main shows "同城急送", so callers get a Main that has loaded its content.
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(main, "同城急送")));
        return main;
    }

    /** Main, then the mine tab's settings row. */
    static Activity setting(MainActivity main) {
        main.findViewById(R.id.ll_nav_mine).performClick();
        // Runs the tab switch so the settings row is in place before it is clicked.
        Screens.idle();
        main.findViewById(R.id.ll_setting).performClick();
        Activity setting = AccountJobsTest.nextScreen();
        assertTrue(setting instanceof SettingActivity);
        return setting;
    }

    /** Presses the positive button of the SimpleDialog on the screen. */
    static void confirmDialog(Activity screen, String title) {
        // The dialog may appear only after a network answer, so it is waited for through
        // Screens.dialog, which returns a fragment only while its dialog is showing.
        assertTrue(Screens.waitFor(() -> Screens.dialog((FragmentActivity) screen, "SimpleDialog") != null));
        View dialog = Screens.dialog((FragmentActivity) screen, "SimpleDialog").getDialog().getWindow().getDecorView();
        // The title must be among the visible texts, which tells apart dialogs that share the
        // SimpleDialog tag.
        assertTrue(Screens.texts(dialog).contains(title));
        dialog.findViewById(R.id.tv_positive).performClick();
        Screens.idle();
    }

    @Test
    public void theAgreementRowListsTheMerchantAgreementsAndOpensOne() {
        Activity setting = setting(main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD));
        // SHOWN matches the trimmed text only on a view that is on screen, and tap climbs to the
        // nearest clickable ancestor, the row.
        tap(setting.getWindow().getDecorView(), "商户协议", SHOWN);
        Activity list = AccountJobsTest.nextScreen();
        assertTrue(list instanceof AgreementListActivity);
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(list, "隐私政策")));
        tap(list.getWindow().getDecorView(), "隐私政策", SHOWN);
        Activity agreement = AccountJobsTest.nextScreen();
        assertTrue(agreement instanceof AgreementActivity);
        assertTrue(StartPathTest.shows(agreement, "隐私政策") && StartPathTest.shows(agreement, "位置信息用于展示附近配送员"));
    }

    @Test
    public void aCustomerSeesTheUserAgreementAndNoMerchantRows() {
        Activity setting = setting(main("13800000002", "customer123"));
        assertTrue(StartPathTest.shows(setting, "用户协议"));
        // Neither merchant-only row is shown to a customer.
        assertFalse(StartPathTest.shows(setting, "打印设置") || StartPathTest.shows(setting, "第三方平台设置"));
        tap(setting.getWindow().getDecorView(), "用户协议", SHOWN);
        Activity list = AccountJobsTest.nextScreen();
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(list, "用户服务协议")));
        assertTrue(StartPathTest.shows(list, "用户协议"));
    }

    @Test
    public void changePasswordTakesTheSmsCodeThenTheNewPasswordAndLogsOut() {
        Activity setting = setting(main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD));
        tap(setting.getWindow().getDecorView(), "修改密码", SHOWN);
        Activity change = AccountJobsTest.nextScreen();
        assertTrue(change instanceof ChangePasswordActivity);
        // The screen shows the account's number masked.
        assertTrue(StartPathTest.shows(change, "138****0001"));
        change.findViewById(R.id.btn_send_code).performClick();
        // The countdown view appearing means the code request was made.
        assertTrue(Screens.waitFor(() -> change.findViewById(R.id.tv_countdown_timer) != null));
        // The code the stub server issued for this number, used to build a wrong one and later the
        // right one.
        String code = server.lastSmsCode(StartPathTest.MERCHANT_TEL);

        View pin = change.findViewById(R.id.et_code);
        // Always types a wrong code: a real code of "123456" gives "654321", and any other gives
        // "123456".
        Screens.type(change, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        change.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(change, "验证码错误或已过期")));
        // The code field's private linePaint is read by reflection; after the error its color must
        // be 0xFFFF4106.
        assertEquals(0xFFFF4106, ((android.graphics.Paint) ReflectionHelpers.getField(pin, "linePaint")).getColor());

        // Resending is hidden while the countdown runs; idleFor advances the looper clock 60
        // seconds so it ends.
        assertEquals(View.GONE, change.findViewById(R.id.tv_re_send_code).getVisibility());
        Screens.idleFor(60_000);
        change.findViewById(R.id.tv_re_send_code).performClick();
        assertTrue(Screens.waitFor(() -> AccountJobsTest.toastHas("短信发送成功")));
        // The resend issued a new code, and only this one is used.
        String second = server.lastSmsCode(StartPathTest.MERCHANT_TEL);
        Screens.type(change, R.id.et_code, second);
        change.findViewById(R.id.btn_confirm).performClick();
        // The password field appears only after the code is accepted.
        assertTrue(Screens.waitFor(() -> change.findViewById(R.id.et_password) != null));
        Screens.type(change, R.id.et_password, "changed66");
        change.findViewById(R.id.btn_confirm).performClick();
        confirmDialog(change, "修改成功");
        Activity login = AccountJobsTest.nextScreen();
        assertTrue(login instanceof LoginActivity);

        Screens.type(login, R.id.et_password, StartPathTest.MERCHANT_PASSWORD);
        Screens.type(login, R.id.et_tel, StartPathTest.MERCHANT_TEL);
        login.findViewById(R.id.btn_login).performClick();
        // The old password no longer logs in.
        assertTrue(Screens.waitFor(() -> AccountJobsTest.toastHas("账号或密码错误")));
        // Screens.login returns the Main that the login started, so non-null means the new
        // password works.
        assertNotNull(Screens.login(login, StartPathTest.MERCHANT_TEL, "changed66"));
    }

    @Test
    public void changePhoneNeedsTheCaptchaAndTheOldPhonesCodeThenTheNewPhoneLogsIn() {
        Activity setting = setting(main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD));
        tap(setting.getWindow().getDecorView(), "修改手机号", SHOWN);
        Activity change = AccountJobsTest.nextScreen();
        assertTrue(change instanceof ChangePhoneNumberActivity);
        ImageView captcha = change.findViewById(R.id.iv_image_code);
        assertTrue(Screens.waitFor(() -> captcha.getDrawable() != null));
        android.graphics.drawable.Drawable first = captcha.getDrawable();
        captcha.performClick();
        // Compared by identity: a new load must set a new Drawable object.
        assertTrue("a tap loads a new captcha", Screens.waitFor(() -> captcha.getDrawable() != first));

        android.graphics.drawable.Drawable shown = captcha.getDrawable();
        // "0000" is used as a wrong captcha so the send is refused.
        Screens.type(change, R.id.et_image_code, "0000");
        change.findViewById(R.id.tv_send_code).performClick();
        assertTrue(Screens.waitFor(() -> AccountJobsTest.toastHas("图形验证码错误")));
        assertTrue("a failure loads a new captcha", Screens.waitFor(() -> captcha.getDrawable() != shown));
        // The captcha id is read from the activity's private vid field, and the server is asked
        // for the answer it issued for that id.
        Screens.type(change, R.id.et_image_code, server.lastCaptcha(ReflectionHelpers.getField(change, "vid")));
        change.findViewById(R.id.tv_send_code).performClick();
        assertTrue(Screens.waitFor(() -> AccountJobsTest.toastHas("短信发送成功")));

        String tel = "13900009999";
        // The SMS code goes to the old number, which must prove ownership.
        Screens.type(change, R.id.et_code, server.lastSmsCode(StartPathTest.MERCHANT_TEL));
        Screens.type(change, R.id.et_tel, tel);
        // The repeated number differs in its last digit, so the confirm is refused.
        Screens.type(change, R.id.et_re_tel, "13900009998");
        change.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> AccountJobsTest.toastHas("两次输入的手机号不一致")));
        Screens.type(change, R.id.et_re_tel, tel);
        change.findViewById(R.id.btn_confirm).performClick();
        confirmDialog(change, "修改成功");
        Activity login = AccountJobsTest.nextScreen();
        assertTrue(login instanceof LoginActivity);
        // The new number logs in with the unchanged password.
        assertNotNull(Screens.login(login, tel, StartPathTest.MERCHANT_PASSWORD));
    }

    @Test
    public void settingsOtherRowsOpenTheirScreensAndLogoutClearsTheSession() {
        Activity setting = setting(main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD));
        String[] rows = {"常用地址", "配送员管理", "消息与铃声设置", "打印设置", "第三方平台设置"};
        // Parallel to rows by index: each row must open the screen class at the same index.
        Class<?>[] screens = {CommonAddressActivity.class, CourierManagementActivity.class,
                MsgRingSettingActivity.class, PrintSettingActivity.class, ThirdOrderActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(setting.getWindow().getDecorView(), rows[i], SHOWN);
            Activity screen = AccountJobsTest.nextScreen();
            assertTrue(rows[i], screens[i].isInstance(screen));
            // Finishing and idling brings Settings back to the front for the next row's tap.
            screen.finish();
            Screens.idle();
        }

        // A rotation closes the question instead of crashing; the row asks again.
        tap(setting.getWindow().getDecorView(), "退出登录", SHOWN);
        // recreate destroys Settings and builds it again from its saved state, returning the new
        // activity.
        setting = Screens.recreate(setting);
        assertNull(Screens.dialog((FragmentActivity) setting, "SimpleDialog"));
        tap(setting.getWindow().getDecorView(), "退出登录", SHOWN);
        confirmDialog(setting, "确认退出登录？");
        assertTrue(AccountJobsTest.nextScreen() instanceof LoginActivity);
        // Logging out leaves the stored token empty.
        assertEquals("", com.velvefen.area.storage.SharedPreferenceUtil.getString("token"));
        // A fresh launch from Splash goes to Login, since no session is left.
        Activity next = Screens.launch();
        assertTrue("a new start goes to Login", next instanceof LoginActivity);
    }

    @Test
    public void printAndThirdPartyOrderSettingsAreSavedOnTheServer() {
        Activity setting = setting(main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD));
        tap(setting.getWindow().getDecorView(), "打印设置", SHOWN);
        Activity print = AccountJobsTest.nextScreen();
        ViewGroup choices = print.findViewById(R.id.ll_auto_print_obj);
        // The three print choices are built after the settings load.
        assertTrue(Screens.waitFor(() -> choices.getChildCount() == 3));
        CompoundButton auto = print.findViewById(R.id.switch_auto_print);
        assertFalse(auto.isChecked());
        // Loaded defaults: auto print off, the first choice checked and the second not.
        assertTrue(((CheckBox) choices.getChildAt(0)).isChecked());
        assertFalse(((CheckBox) choices.getChildAt(1)).isChecked());
        auto.setChecked(true);
        ((CheckBox) choices.getChildAt(1)).setChecked(true);
        print.findViewById(R.id.btn_submit).performClick();
        // Submitting saves to the server and finishes the print screen.
        assertTrue(Screens.waitFor(print::isFinishing));
        tap(setting.getWindow().getDecorView(), "打印设置", SHOWN);
        Activity again = AccountJobsTest.nextScreen();
        ViewGroup saved = again.findViewById(R.id.ll_auto_print_obj);
        // The reopened screen reads back what was saved: auto print on and the second choice
        // checked.
        assertTrue(Screens.waitFor(() -> saved.getChildCount() == 3));
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_auto_print)).isChecked());
        assertTrue(((CheckBox) saved.getChildAt(1)).isChecked());
        again.finish();

        tap(setting.getWindow().getDecorView(), "第三方平台设置", SHOWN);
        Activity third = AccountJobsTest.nextScreen();
        tap(third.getWindow().getDecorView(), "发单设置", SHOWN);
        Activity send = AccountJobsTest.nextScreen();
        assertTrue(send instanceof ThirdOrderSettingActivity);
        CompoundButton manual = send.findViewById(R.id.rb_manual_send_order);
        // Manual sending is the loaded default.
        assertTrue(Screens.waitFor(manual::isChecked));
        send.findViewById(R.id.rb_auto_send_order).performClick();
        send.findViewById(R.id.btn_submit).performClick();
        assertTrue(Screens.waitFor(() -> AccountJobsTest.toastHas("设置成功")));
        send.finish();
        tap(third.getWindow().getDecorView(), "发单设置", SHOWN);
        Activity reopened = AccountJobsTest.nextScreen();
        CompoundButton autoSend = reopened.findViewById(R.id.rb_auto_send_order);
        // The reopened screen loads automatic sending from the server.
        assertTrue(Screens.waitFor(autoSend::isChecked));
    }

    @Test
    public void messageSwitchesAreSavedOnTheServerAndThePushRowOpensOnceTheAliasAnswers() {
        MainActivity main = main(StartPathTest.MERCHANT_TEL, StartPathTest.MERCHANT_PASSWORD);
        // Advances the main looper's clock 11 seconds so delayed work queued after login has run
        // before Settings opens.
        Screens.idleFor(11_000);
        Activity setting = setting(main);
        tap(setting.getWindow().getDecorView(), "消息与铃声设置", SHOWN);
        Activity msg = AccountJobsTest.nextScreen();
        CompoundButton m1 = msg.findViewById(R.id.switch_m1);
        CompoundButton m2 = msg.findViewById(R.id.switch_m2m3m4);
        assertTrue(Screens.waitFor(() -> m1.isChecked() && m2.isChecked()));
        // "正常" is waited for before the switch is used.
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(msg, "正常")));
        m1.performClick();
        // Advances the clock 800 ms so any delayed work queued by the switch click runs before the
        // toast is awaited.
        Screens.idleFor(800);
        assertTrue(Screens.waitFor(() -> AccountJobsTest.toastHas("修改成功")));
        msg.finish();

        tap(setting.getWindow().getDecorView(), "消息与铃声设置", SHOWN);
        Activity reopened = AccountJobsTest.nextScreen();
        CompoundButton m1Again = reopened.findViewById(R.id.switch_m1);
        CompoundButton m2Again = reopened.findViewById(R.id.switch_m2m3m4);
        assertTrue(Screens.waitFor(() -> m2Again.isChecked()));
        // After reopening, m1 stays off as saved while m2 stays on.
        assertFalse(m1Again.isChecked());
        assertTrue(Screens.waitFor(() -> StartPathTest.shows(reopened, "正常")));
        reopened.findViewById(R.id.cl_push_setting).performClick();
        assertTrue(AccountJobsTest.nextScreen() instanceof PushSettingActivity);
    }
}
