package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Issue 6, jobs 1-4 and 6: SMS login, team lookup, register, retrieve password, team mark. */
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
        GlobalVariables.OEM = "0";
    }

    /** The login screen of a fresh start, consent given. */
    static Activity loginScreen() {
        Activity login = StartPathTest.launch();
        assertTrue(login instanceof LoginActivity);
        StartPathTest.agree((FragmentActivity) login);
        return login;
    }

    static boolean toastHas(String text) {
        return Screens.toast() != null && Screens.toast().contains(text);
    }

    @Test
    public void smsLoginSendsASignedCodeLocksResendAndLogsInWithTheCode() {
        GlobalVariables.OEM = "1";
        Activity login = loginScreen();
        login.findViewById(R.id.btn_login_type).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_code).getVisibility());
        StartPathTest.type(login, R.id.et_tel, StartPathTest.MERCHANT_TEL);
        login.findViewById(R.id.tv_send_code).performClick();
        assertTrue(Screens.waitFor(() -> toastHas("短信发送成功")));
        String code = server.lastSmsCode(StartPathTest.MERCHANT_TEL);
        assertNotNull(code);

        Screens.idleFor(1000);
        login.findViewById(R.id.tv_send_code).performClick();
        assertTrue(toastHas("秒才能发送短信验证码"));
        Screens.idleFor(60_000);
        assertTrue(StartPathTest.shows(login, "获取验证码"));

        StartPathTest.type(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(() -> toastHas("验证码错误")));

        StartPathTest.type(login, R.id.et_code, code);
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        assertTrue(Screens.next() instanceof MainActivity);
    }
}
