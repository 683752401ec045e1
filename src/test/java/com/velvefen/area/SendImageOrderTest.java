/*
 * Drives the batch photo order screen against a stub server that each test starts before it runs
 * and stops after it. The first test enters from the merchant's main page and walks the cards in
 * the ll_content container. It takes, crops and deletes photos, adds and closes cards, and returns
 * a note from another screen. It then checks the send validation and the reset after a successful
 * send. The second test enters as a customer and checks that confirming the SimpleDialog finishes
 * the screen.
 */
package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.ui.merchantMainPage.MerchantMainPageActivity;
import com.velvefen.area.ui.sendImageOrder.ImageOrderView;
import com.velvefen.area.ui.sendImageOrder.SendImageOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Batch photo orders from the merchant's main page. */
@RunWith(RobolectricTestRunner.class)
public class SendImageOrderTest {

    /**
     * Set in startServer and stopped in stopServer, so each test runs against a server of its own
     * on DEFAULT_PORT.
     */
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
     * The card at child index i of ll_content; indices shift down when an earlier card is closed.
     */
    static ImageOrderView card(SendImageOrderActivity screen, int i) {
        return (ImageOrderView) ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildAt(i);
    }

    static int cards(SendImageOrderActivity screen) {
        return ((ViewGroup) screen.findViewById(R.id.ll_content)).getChildCount();
    }

    /**
     * The card's "order_photo" value; the test expects it to be "" when the card has no photo.
     */
    static String photos(ImageOrderView card) {
        return card.getData().getString("order_photo");
    }

    /** The photo cell of the card at the index, laid out. */
    static View photo(ImageOrderView card, int index) {
        // Laid out first because a RecyclerView only attaches cells for its items during layout,
        // and getChildAt sees only attached cells.
        RecyclerView list = card.findViewById(R.id.rv_pic);
        UniversalHelpTest.layout(list);
        return list.getChildAt(index);
    }

    @Test
    public void cardsTakePhotosAreCroppedAndDeletedAndAllAreSentTogether() throws java.io.IOException {
        HelpBuyTest.main();
        // The merchant's main page is a launcher entry of its own.
        Activity page = Screens.start(MerchantMainPageActivity.class);
        // waitFor idles the main looper for up to 30 seconds until the button is shown, and only
        // then is it clicked.
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.btn_send_img_order).isShown()));
        page.findViewById(R.id.btn_send_img_order).performClick();
        // Screens.next starts the activity that the click asked for.
        Activity next = Screens.next();
        assertTrue(next instanceof SendImageOrderActivity);
        SendImageOrderActivity screen = (SendImageOrderActivity) next;
        assertTrue("the first card comes with the config", Screens.waitFor(() -> cards(screen) == 1));
        // The first card's label carries its number, 1, before the "/5" limit.
        assertEquals("1/5单", ((TextView) card(screen, 0).findViewById(R.id.label_view)).getText().toString());

        // A camera photo keeps its file: cropping uploads the cut, deleting removes it.
        ImageOrderView first = card(screen, 0);
        first.findViewById(R.id.ll_take_photo).performClick();
        assertTrue(Screens.waitFor(() -> !photos(first).isEmpty()));
        String taken = photos(first);
        // The upload is served back from its URL.
        try (java.io.InputStream in = new java.net.URL(taken).openStream()) {
            // The uploaded file must decode as a real image, not just answer with bytes.
            assertTrue(android.graphics.BitmapFactory.decodeStream(in) != null);
        }
        photo(first, 0).findViewById(R.id.iv_photo).performClick();
        // Cropping replaces the value with a different, non-empty photo URL.
        assertTrue(Screens.waitFor(() -> !photos(first).equals(taken) && !photos(first).isEmpty()));
        photo(first, 0).findViewById(R.id.btn_delete).performClick();
        Screens.idle();
        // Deleting the only photo leaves the value empty.
        assertEquals("", photos(first));
        first.findViewById(R.id.ll_take_photo).performClick();
        assertTrue(Screens.waitFor(() -> !photos(first).isEmpty()));

        screen.findViewById(R.id.tv_more).performClick();
        Screens.idle();
        assertEquals(2, cards(screen));
        ImageOrderView second = card(screen, 1);
        assertEquals("2/5单", ((TextView) second.findViewById(R.id.label_view)).getText().toString());
        // The second card gets its photo from the album instead of the camera.
        second.findViewById(R.id.ll_album).performClick();
        assertTrue(Screens.waitFor(() -> !photos(second).isEmpty()));
        // Closing the first card renumbers the second; the last card stays.
        first.findViewById(R.id.iv_close).performClick();
        Screens.idle();
        assertEquals(1, cards(screen));
        // The same view object is now labelled as card 1.
        assertEquals("1/5单", ((TextView) second.findViewById(R.id.label_view)).getText().toString());
        // The card's note comes back through the screen to the card of its new number; its tip.
        second.findViewById(R.id.ll_note).performClick();
        Activity note = Screens.next();
        Screens.type(note, R.id.et_note, "放门口");
        note.findViewById(R.id.tv_confirm).performClick();
        // returnResult waits for the note screen to finish, then hands its result code and intent
        // back to the batch screen.
        Screens.returnResult(screen, note);
        assertEquals("放门口", second.getData().getString("order_note"));
        second.findViewById(R.id.ll_tip).performClick();
        HelpBuyTest.pick("3元");
        assertEquals("3", second.getData().getString("tip"));
        second.findViewById(R.id.iv_close).performClick();
        Screens.idle();
        // Closing the last remaining card is refused with this toast.
        assertEquals("无法删除", Screens.toast());
        // The new card has no photo, so sending is refused below.
        screen.findViewById(R.id.tv_more).performClick();
        Screens.idle();
        screen.findViewById(R.id.tv_send_order).performClick();
        Screens.idle();
        assertEquals("every card needs a photo", "请完善图片信息", Screens.toast());
        card(screen, 1).findViewById(R.id.ll_take_photo).performClick();
        assertTrue(Screens.waitFor(() -> !photos(card(screen, 1)).isEmpty()));

        // Screens.toast reads the latest toast, so clearing first means the wait below can only
        // pass on a toast from this send.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_send_order).performClick();
        assertTrue(Screens.waitFor(() -> "发单成功".equals(Screens.toast())));
        // After a successful send the screen is back to one card, a new object with no photo.
        assertTrue(Screens.waitFor(() -> cards(screen) == 1));
        assertNotEquals(second, card(screen, 0));
        assertEquals("", photos(card(screen, 0)));
    }

    @Test
    public void anAbnormalOrderToPayClosesThePhotoOrdersWithItsDialog() {
        HelpBuyTest.main("13800000002", "customer123");
        Activity page = Screens.start(com.velvefen.area.ui.customerMainPage.CustomerMainPageActivity.class);
        // Clears the started-activity queue so Screens.next below returns the activity started by
        // this click, not one queued before it.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.btn_image_order).performClick();
        androidx.fragment.app.FragmentActivity screen = (SendImageOrderActivity) Screens.next();
        assertTrue(Screens.waitFor(() -> Screens.dialog(screen, "SimpleDialog") != null));
        // press clicks the nearest view holding "确定" that has a click listener.
        Screens.press(Screens.dialog(screen, "SimpleDialog").getDialog().getWindow().getDecorView(), "确定", Screens.Match.EXACT);
        assertTrue(screen.isFinishing());
    }
}
