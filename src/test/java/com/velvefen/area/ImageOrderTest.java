/*
 * Robolectric tests open the photo order screen from Main's business tab against a stub server
 * that is started before and stopped after each test. Photos come from the camera and the album;
 * galleryWithWaybill writes a photo into a temporary folder and points the gallery.dir system
 * property at it, and stopServer clears the property again. The tests check the recipient read
 * from the photos, the choices that go with an order, the form being reset after sending, and an
 * abnormal order closing the screen through its dialog.
 */
package com.velvefen.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvefen.area.ui.imageOrder.ImageOrderActivity;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/** Photo orders: the business tab's photo order screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageOrderTest {

    /**
     * JUnit deletes the folder and the photo in it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared after each test so a later test does not pick up a gallery whose folder has
        // already been deleted.
        System.clearProperty("gallery.dir");
    }

    /** A gallery holding one photo of a waybill whose colour the seed knows (赵先生's red). */
    void galleryWithWaybill() throws IOException {
        File photo = folder.newFile("waybill.jpg");
        // A 320 by 240 image filled with a single colour and written as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0xe5, 0x39, 0x35));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Only the folder is named; the photo in it is found from there.
        System.setProperty("gallery.dir", folder.getRoot().getAbsolutePath());
    }

    static int photos(Activity screen, int list) {
        RecyclerView photos = screen.findViewById(list);
        // A hidden list counts as 0, so a form that is cleared by hiding its list reads the same
        // as one with no photos.
        return photos.getVisibility() == View.VISIBLE ? photos.getAdapter().getItemCount() : 0;
    }

    @Test
    public void photosFromCameraAndAlbumAreReadForTheRecipientAndTheOrderIsSent() throws IOException {
        galleryWithWaybill();
        MainActivity main = HelpBuyTest.main();
        main.findViewById(R.id.btn_image_order).performClick();
        Activity next = Screens.next();
        assertTrue(next instanceof ImageOrderActivity);
        ImageOrderActivity form = (ImageOrderActivity) next;
        // The get address appearing shows that the form has loaded the merchant's data.
        assertTrue(Screens.waitFor(() -> Screens.text(form, R.id.tv_get_address).contains("延安路100号")));
        assertEquals("扣储备金", Screens.text(form, R.id.tv_pay_type));

        // A plain photo names no one.
        form.findViewById(R.id.ll_take_photo).performClick();
        assertTrue(Screens.waitFor(() -> Screens.text(form, R.id.tv_customer_name_tel).contains("未识别到姓名")));
        // The plain camera photo is still added to the list even though it names no recipient.
        assertEquals(1, photos(form, R.id.rv_pic));
        // The waybill's photo names the recipient.
        form.findViewById(R.id.ll_album).performClick();
        assertTrue(Screens.waitFor(() -> "赵先生\t13700000021".equals(Screens.text(form, R.id.tv_customer_name_tel))));
        assertEquals(2, photos(form, R.id.rv_pic));
        // Cropping the camera photo uploads the cut of its own file in its place, read again.
        RecyclerView pictures = form.findViewById(R.id.rv_pic);
        UniversalHelpTest.layout(pictures);
        pictures.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        assertTrue(Screens.waitFor(() -> Screens.text(form, R.id.tv_customer_name_tel).startsWith("未识别到姓名")));
        // The count stays at 2, so the cropped photo replaces the camera photo instead of being
        // added.
        assertEquals(2, photos(form, R.id.rv_pic));

        form.findViewById(R.id.btn_send_order).performClick();
        assertTrue(Screens.waitFor(() -> "发单成功".equals(Screens.toast())));
        assertEquals("the form is cleared", 0, photos(form, R.id.rv_pic));
        assertEquals("", Screens.text(form, R.id.tv_customer_name_tel));
    }

    @Test
    public void goodsTipTransportTimeAndNoteGoWithAPhotoOrderPaidOnDelivery() {
        MainActivity main = HelpBuyTest.main();
        main.findViewById(R.id.btn_image_order).performClick();
        ImageOrderActivity form = (ImageOrderActivity) Screens.next();
        // The default goods info, type and weight joined by a tab, appearing shows that the form
        // has loaded.
        assertTrue(Screens.waitFor(() -> "餐饮\t1kg".equals(Screens.text(form, R.id.tv_goods_info))));
        form.findViewById(R.id.ll_take_photo).performClick();
        assertTrue(Screens.waitFor(() -> photos(form, R.id.rv_pic) == 1));
        form.findViewById(R.id.ll_goods_info).performClick();
        // Two items turn the goods-type wheel and then the weight wheel.
        HelpBuyTest.pick("文件", "2kg");
        assertEquals("文件\t2kg", Screens.text(form, R.id.tv_goods_info));
        form.findViewById(R.id.ll_tip).performClick();
        HelpBuyTest.pick("3元");
        form.findViewById(R.id.ll_special_transport).performClick();
        Screens.idle();
        android.app.Dialog transport = Screens.dialog(form, "SpecialTransportDialog").getDialog();
        // The dialog's list is laid out first so its rows exist before the text 保温箱 is pressed
        // anywhere in the window.
        UniversalHelpTest.layout(transport.findViewById(R.id.recycler_view));
        Screens.press(transport.getWindow().getDecorView(), "保温箱", Screens.Match.EXACT);
        transport.findViewById(R.id.btn_confirm).performClick();
        Screens.idle();
        assertEquals("保温箱", Screens.text(form, R.id.tv_special_transport));
        form.findViewById(R.id.ll_send_time).performClick();
        HelpBuyTest.pick("明天");
        form.findViewById(R.id.ll_note).performClick();
        Activity note = Screens.next();
        Screens.type(note, R.id.et_note, "放门口");
        note.findViewById(R.id.tv_confirm).performClick();
        // The note screen's result is delivered to the form by hand, and the form shows the typed
        // note.
        Screens.returnResult(form, note);
        assertEquals("放门口", Screens.text(form, R.id.tv_notes));
        form.findViewById(R.id.ll_pay_type).performClick();
        HelpBuyTest.menu("配送费到付");

        form.findViewById(R.id.btn_send_order).performClick();
        assertTrue(Screens.waitFor(() -> "发单成功".equals(Screens.toast())));
        // After sending, the special transport is emptied and the pay type returns to its default
        // 扣储备金.
        assertEquals("the order's choices are reset", "", Screens.text(form, R.id.tv_special_transport));
        assertEquals("扣储备金", Screens.text(form, R.id.tv_pay_type));
        // In the merchant's orders: the base fee 6 and the tip, waiting for its time.
        form.finish();
        HelpBuyTest.orders(main, "同城急送", "待接单");
        // The order shows ¥9.00, the base fee 6 plus the 3元 tip picked above.
        assertTrue(Screens.waitFor(() -> HelpBuyTest.laidOutShows(main, "¥9.00") && HelpBuyTest.laidOutShows(main, "订单待调度")));
    }

    @Test
    public void anAbnormalOrderToPayClosesThePhotoOrderScreenWithItsDialog() {
        // This account's login shows a SimpleDialog on Main, which is confirmed first so the photo
        // order button can be tapped.
        MainActivity main = Screens.main("13800000006", "abnormal666");
        assertTrue(Screens.waitFor(() -> Screens.dialog(main, "SimpleDialog") != null));
        Screens.press(Screens.dialog(main, "SimpleDialog").getDialog().getWindow().getDecorView(), "确定", Screens.Match.EXACT);
        main.findViewById(R.id.btn_image_order).performClick();
        ImageOrderActivity screen = (ImageOrderActivity) Screens.next();
        assertTrue(Screens.waitFor(() -> Screens.dialog(screen, "SimpleDialog") != null));
        // Confirming the screen's own SimpleDialog finishes the photo order screen.
        Screens.press(Screens.dialog(screen, "SimpleDialog").getDialog().getWindow().getDecorView(), "确定", Screens.Match.EXACT);
        assertTrue(screen.isFinishing());
    }
}
