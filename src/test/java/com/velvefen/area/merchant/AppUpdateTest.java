/*
 * Tests of the version check that SplashActivity runs at start, each against a fresh stub server
 * started before and stopped after it. A test tells the server which version and notes to offer,
 * waits for the SimpleDialog that shows those notes, taps one of its buttons and checks what
 * follows: the downloaded file and the installer intent, the next screen, the failure dialog with
 * its browser link, or the app closing. The last test checks that a start keeps only today's log
 * rows.
 */
package com.velvefen.area.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.model.LogEvent;
import com.velvefen.area.ui.login.LoginActivity;
import com.velvefen.area.ui.splash.SplashActivity;
import com.velvefen.area.uitls.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.StubServer;

/** The version check at start, the upgrade dialog, the download and the hand-over to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Used twice: as the notes the server sends with version 200, and as the text the upgrade
     * dialog must then show, with 退出应用 as its only way out.
     */
    private static final String FORCED = "您当前使用的版本过低，已停止维护，请更新到最新应用。";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test on the fixed port; the @After stop frees that port for the
        // next test's start.
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
        // aFailedDownloadOffersTheBrowser sets OEM to "1"; this puts it back to "0" whatever the
        // test did.
        GlobalVariables.OEM = "0";
    }

    static FragmentActivity splashWithUpgrade(String message) {
        FragmentActivity splash = (FragmentActivity) Screens.start(SplashActivity.class);
        // Fails the test if the dialog carrying these notes never shows within waitFor's wait.
        assertTrue(Screens.waitFor(() -> Start.dialogShows(splash, "SimpleDialog", message)));
        return splash;
    }

    static View upgradeDialog(FragmentActivity splash) {
        // The root view of the dialog's window, which Screens.tap searches for the button text.
        return Screens.dialog(splash, "SimpleDialog").getDialog().getWindow().getDecorView();
    }

    @Test
    public void anUpgradeDownloadsTheNewVersionAndHandsItToTheInstaller() {
        server.setLatestVersion(190, "1. 新增储备金明细筛选");
        // Makes the shadow package manager report that install requests are allowed, so the tap
        // can go on to the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        FragmentActivity splash = splashWithUpgrade("1. 新增储备金明细筛选");

        Screens.tap(upgradeDialog(splash), "升级", Screens.Match.TRIMMED);
        Intent install = Start.asked();
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "velvefenArea.apk");
        // A length above zero shows that the download actually wrote bytes into the app's files
        // directory.
        assertTrue(apk.length() > 0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The literal is exactly 43 characters, the scheme and authority, so only that prefix is
        // checked and the file path after it may be anything.
        assertEquals("content://com.velvefen.area.file.path.share", install.getData().toString().substring(0, 43));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelGoesOnToLoginAndTheForcedMessageOnlyLetsTheUserLeave() {
        server.setLatestVersion(190, "1. 优化下单体验");
        FragmentActivity splash = splashWithUpgrade("1. 优化下单体验");
        Screens.tap(upgradeDialog(splash), "取消", Screens.Match.TRIMMED);
        // Cancelling an optional upgrade goes on to the login screen.
        assertTrue(Start.follow() instanceof LoginActivity);

        // A second splash in the same test, now offered version 200 with the forced notes.
        server.setLatestVersion(200, FORCED);
        FragmentActivity forced = splashWithUpgrade(FORCED);
        assertTrue(Start.dialogShows(forced, "SimpleDialog", "退出应用"));
        assertFalse(Start.dialogShows(forced, "SimpleDialog", "取消"));
        Screens.tap(upgradeDialog(forced), "退出应用", Screens.Match.TRIMMED);
        assertTrue(forced.isFinishing());
        // Leaving through the forced dialog starts no further screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadOffersTheBrowser() {
        // Another brand, which reads the version from the top of the answer.
        GlobalVariables.OEM = "1";
        server.setLatestVersion(190, "1. 优化下单体验");
        FragmentActivity splash = splashWithUpgrade("1. 优化下单体验");
        // With the server down, the tap's download fails, and the app answers with the 应用下载失败
        // dialog checked below.
        server.stop();
        Screens.tap(upgradeDialog(splash), "升级", Screens.Match.TRIMMED);
        assertTrue(Screens.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains("应用下载失败");
        }));
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认", Screens.Match.TRIMMED);
        Intent browser = Start.asked();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser gets the download address at the stub server's host and port.
        assertEquals("http://127.0.0.1:18080/update/download/velvefenArea.apk", browser.getDataString());
    }

    @Test
    public void eachStartDeletesTheLogRowsOfOtherDays() {
        Screens.launch().finish();
        LogEvent old = new LogEvent();
        old.setEvent("old");
        // A date far in the past, next to a row dated CommonUtils.getDate(); after a new start
        // only the row with today's date may remain.
        old.setDate("2000-01-01");
        old.save();
        LogEvent today = new LogEvent();
        today.setEvent("today");
        today.setDate(CommonUtils.getDate());
        today.save();
        Activity splash = Screens.start(SplashActivity.class);
        // Start.logEvents() rows read as event, a tab, then the date.
        assertTrue(Start.logEvents().contains("today\t" + CommonUtils.getDate()));
        assertFalse(Start.logEvents().contains("old\t2000-01-01"));
        splash.finish();
    }
}
