/*
 * Tests of the app's push receiver, called directly with NotificationMessage objects while Main
 * runs as a logged-in merchant. Before each test the standard output is copied into a buffer, so
 * the requests the stub server logs can be counted per path; the app's two raw sounds are
 * registered with Robolectric's MediaPlayer and the ring volume is raised so a Ringtone can play.
 * The tests compare request counts taken before and after an arrival, read the receiver's static
 * mRingtone by reflection to see which sound plays, and check the log rows and the intent from an
 * opened notification.
 */
package com.velvefen.area.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.push.jpush.PushMessageReceiver;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.local.PushState;
import stubserver.StubServer;

/** Push notifications handed to the app's receiver as JPush's SDK would, while Main runs. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private StubServer server;
    private PrintStream out;
    /**
     * StringBuffer's methods are synchronized, so appends from the server's writing and reads by
     * the test do not overlap.
     */
    private final StringBuffer requests = new StringBuffer();

    @Before
    public void startServer() throws Exception {
        out = System.out;
        // The stub server logs each request it answers; the test counts them.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Each byte becomes one char; fine for the ASCII paths counted, while multi-byte
                // text comes out as separate chars.
                requests.append((char) b);
                out.write(b);
            }
        }, true));
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // Robolectric's MediaPlayer opens only the data sources it is told of, as a device's decoder
        // would read the app's raw sounds (unknown ones leave RingtoneManager.getRingtone null), and
        // its streams start at volume 0, where Ringtone.play() stays silent; a device rings at 7.
        Context app = RuntimeEnvironment.getApplication();
        for (int sound : new int[] {R.raw.incoming_order, R.raw.update}) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + sound);
            // A 1500 ms duration with no preparation delay for each sound.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1500, 0));
        }
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 7, 0);
    }

    @After
    public void stopServer() {
        server.stop();
        // Undoes the redirection, or later tests would keep writing into this test's buffer.
        System.setOut(out);
    }

    private int requests(String path) {
        // The path is used as a regular expression, and a limit of -1 keeps trailing empty pieces,
        // so pieces minus one is the count. Example: "a/x b/x" split on "/x" gives a, " b" and "",
        // so 2.
        return requests.toString().split(path, -1).length - 1;
    }

    private static void arrive(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        // Called with the application context, as the SDK would; the idle afterwards runs what the
        // receiver posts to the main looper.
        new PushMessageReceiver().onNotifyMessageArrived(RuntimeEnvironment.getApplication(), message);
        Screens.idle();
    }

    private static String fresh(String event) {
        // expire is in seconds since the epoch, 600 seconds ahead. Example: at 1,700,000,000,000
        // ms it is 1700000600.
        return "{\"event\":\"" + event + "\",\"expire\":" + (System.currentTimeMillis() / 1000 + 600) + "}";
    }

    private static Ringtone ringtone() {
        // The receiver's private static ringtone, reached by reflection.
        return ReflectionHelpers.getStaticField(PushMessageReceiver.class, "mRingtone");
    }

    /** The raw resource id of the alert sound playing, or null. */
    private static String sound() {
        Ringtone ringtone = ringtone();
        if (ringtone == null || !ringtone.isPlaying()) {
            return null;
        }
        Uri uri = ReflectionHelpers.callInstanceMethod(ringtone, "getUri");
        return uri.getLastPathSegment();
    }

    private static void orderTab() {
        Activity main = Screens.main(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD);
        // The order tab must be showing before pushes arrive.
        main.findViewById(R.id.ll_nav_order).performClick();
        assertTrue(Screens.waitFor(() -> Start.shows(main, "待接单")));
    }

    @Test
    public void aNewOrderNotificationReloadsTheOrdersRingsIsLoggedAndOpensMain() {
        Context app = RuntimeEnvironment.getApplication();
        // Cleared so a ringtone left from an earlier test cannot count as playing.
        ReflectionHelpers.setStaticField(PushMessageReceiver.class, "mRingtone", null);
        orderTab();
        // Ten seconds after Main starts, the alias comes from the server's topics.
        Screens.idleFor(10000);
        // The alias is read from PushState, which the app sets once the topics are in.
        assertTrue(Screens.waitFor(() -> "merchant_m1".equals(PushState.alias(app))));
        // The count before the push; the wait below needs it to grow.
        int loads = requests("/merchant/order/getStatusOrders");
        arrive(fresh("M1"));
        assertTrue(Screens.waitFor(() -> requests("/merchant/order/getStatusOrders") > loads));
        assertEquals(String.valueOf(R.raw.incoming_order), sound());
        List<String> events = Start.logEvents();
        // The first 14 characters of the extras are the event part, with the comma; the expire
        // number after it changes by the second, so it is left out.
        assertTrue(events.get(events.size() - 1).startsWith("PushMessageReceiver.onNotifyMessageArrived:\t" + fresh("M1").substring(0, 14)));

        NotificationMessage opened = new NotificationMessage();
        // A message with no extras is enough to open Main.
        new PushMessageReceiver().onNotifyMessageOpened(app, opened);
        Intent intent = Start.asked();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masked to the two flags, so other flags the app adds do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Opening it cuts the sound off.
        assertNull(sound());
    }

    @Test
    public void expiredMessagesAreDroppedAndTheBellFollowsItsEvent() {
        // Cleared so a ringtone from an earlier test cannot count as playing.
        ReflectionHelpers.setStaticField(PushMessageReceiver.class, "mRingtone", null);
        orderTab();
        int loads = requests("/merchant/order/getStatusOrders");
        int rows = Start.logEvents().size();
        // Expired one second ago; the next arrival carries no expire at all.
        arrive("{\"event\":\"M1\",\"expire\":" + (System.currentTimeMillis() / 1000 - 1) + "}");
        arrive("{\"event\":\"M1\"}");
        Screens.idleFor(500);
        // Returns false every time, so it only lets pending work run for waitFor's full wait
        // before the checks; its result is ignored.
        Screens.waitFor(() -> false);
        assertEquals(loads, requests("/merchant/order/getStatusOrders"));
        assertNull(sound());
        // Each arrival is logged, dropped or not.
        assertEquals(rows + 2, Start.logEvents().size());

        // An update's sound cuts off the new order's; with notification_sound off the next one
        // reloads the orders in silence.
        arrive(fresh("M1"));
        // The ringtone of the new order, kept to check that the update's sound stopped it.
        Ringtone incoming = ringtone();
        arrive(fresh("M3"));
        assertTrue(Screens.waitFor(() -> requests("/merchant/order/getStatusOrders") > loads));
        assertEquals(String.valueOf(R.raw.update), sound());
        assertFalse(incoming.isPlaying());
        // Runs past the 1500 ms given to each sound before sound is turned off.
        Screens.idleFor(2000);
        // The setting the receiver reads before ringing.
        SharedPreferenceUtil.putBoolean("notification_sound", false);
        int updates = requests("/merchant/order/getStatusOrders");
        arrive(fresh("M4"));
        assertTrue(Screens.waitFor(() -> requests("/merchant/order/getStatusOrders") > updates));
        assertNull(sound());

        // M5 asks for the unread notice count instead.
        int bells = requests("/api/merchant/getNoReadNoticeCount");
        arrive(fresh("M5"));
        assertTrue(Screens.waitFor(() -> requests("/api/merchant/getNoReadNoticeCount") > bells));

        // A fresh message without an event only reloads the orders.
        int plain = requests("/merchant/order/getStatusOrders");
        // A fresh expire with no event key.
        arrive("{\"expire\":" + (System.currentTimeMillis() / 1000 + 600) + "}");
        assertTrue(Screens.waitFor(() -> requests("/merchant/order/getStatusOrders") > plain));
    }

    @Test
    public void logoutStopsPush() {
        Activity main = Screens.main(Start.MERCHANT_TEL, Start.MERCHANT_PASSWORD);
        main.findViewById(R.id.ll_nav_mine).performClick();
        Screens.idle();
        // On the mine tab the settings row opens the settings screen.
        main.findViewById(R.id.ll_setting).performClick();
        Activity setting = Start.follow();
        Screens.tap(setting.getWindow().getDecorView(), "退出登录", Screens.Match.TRIMMED);
        assertTrue(Screens.waitFor(() -> Screens.dialog((FragmentActivity) setting, "SimpleDialog") != null));
        // Confirming in the SimpleDialog logs out; push must then be stopped.
        Screens.tap(Screens.dialog((FragmentActivity) setting, "SimpleDialog").getDialog().getWindow().getDecorView(), "确认", Screens.Match.TRIMMED);
        assertTrue(PushState.isStopped(RuntimeEnvironment.getApplication()));
    }
}
