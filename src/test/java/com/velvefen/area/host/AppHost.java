package com.velvefen.area.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.velvefen.area.Screens;
import com.velvefen.area.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.StubServer;

/**
 * The program's start here (README): Robolectric is the app's host. Starts the stub server, then
 * SplashActivity as the launcher would, and follows each screen that the app opens by itself,
 * printing its visible texts and saving a picture of it under target/screens/. Not a test: surefire
 * runs it only when named (mvn test -Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        try {
            Activity screen = Screens.start(SplashActivity.class);
            for (int n = 1; screen != null && n <= 10; n++) {
                Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                show(n, screen);
                screen = Screens.next();
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int n, Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== screen " + n + ": " + name);
        System.out.println("   " + String.join(" | ", Screens.texts(screen)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) {
            System.out.println("   dialog: " + String.join(" | ", Screens.texts(dialog.getWindow().getDecorView())));
        }
        File file = new File("target/screens/" + n + "-" + name + ".png");
        Screens.png(screen, file);
        System.out.println("   picture: " + file.getPath());
    }
}
