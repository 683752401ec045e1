/*
 * Robolectric tests of the address screens reached from Main's 同城急送 tab after a merchant login.
 * They cover the map pick of a recipient's point and the contact form, filled from a phone contact
 * or from parsed text. They also cover the address book's add, edit and multi-delete, and the
 * older address picker started on its own. A stub server is started before each test and stopped
 * after it. Each screen is taken as the next started activity and driven by clicks and typed text.
 * Its result is handed back to the screen that started it with returnResult, which is how a pick
 * reaches the form.
 */
package com.velvefen.area.sendorder;

import static com.velvefen.area.Screens.returnResult;
import static com.velvefen.area.sendorder.SendOrderTest.sendTab;
import static com.velvefen.area.sendorder.SendOrderTest.settle;
import static com.velvefen.area.sendorder.SendOrderTest.shows;
import static com.velvefen.area.Screens.Match.CONTAINS;
import static com.velvefen.area.Screens.press;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.commonAddress.CommonAddressActivity;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.main.MainActivity;
import com.velvefen.area.ui.pickCity.PickCityActivity;
import com.velvefen.area.ui.selectAddress.SelectAddressActivity;
import com.velvefen.area.ui.selectCommonAddress.SelectCommonAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The contact form's map pick and the address book, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * One stub server per test, always on the default port.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // Stopped after each test, so the next test's start finds the port free.
        server.stop();
    }

    /** The recipient form of Main's 同城急送 tab. */
    static Activity recipientForm(MainActivity main) {
        // The ll_customer row of the send tab opens the recipient form.
        sendTab(main).getView().findViewById(R.id.ll_customer).performClick();
        Activity info = Screens.next();
        assertTrue(info instanceof GetCustomerInfoActivity);
        return info;
    }

    // ---- picking a point on the map ----

    @Test
    public void theMapPickListsNearbyPlacesSearchesTheCityAndReturnsACheckedPointOfThePickedCity() {
        // Logs in as the merchant and opens the recipient form; the form's address row starts the
        // map pick.
        Activity info = recipientForm(Screens.main("13800000001", "merchant123"));
        info.findViewById(R.id.ll_address).performClick();
        Activity pick = Screens.next();
        assertTrue(pick instanceof SelectAddressActivity);
        View screen = pick.getWindow().getDecorView();
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        // Confirm is kept so the test can check when the screen lets a point be returned.
        View confirm = pick.findViewById(R.id.btn_confirm);
        // Around the device's fix in 杭州市: the places near the pin, the nearest chosen.
        assertTrue(settle(() -> list.getAdapter().getItemCount() > 0 && "杭州市".equals(text(screen, R.id.tv_location_city))));
        // The nearest place is the first row and is chosen at start, so confirm is enabled at
        // once.
        assertEquals("杭州市中医院", text(list.getChildAt(0), R.id.tv_name));
        assertTrue(confirm.isEnabled());

        // A keyword lists the input tips of the city only; confirm waits for a row to be chosen.
        ((TextView) pick.findViewById(R.id.et_search)).setText("人民政府");
        assertTrue(settle(() -> shows(list, "杭州市人民政府") && shows(list, "浙江省人民政府")));
        assertFalse(shows(list, "温州") || shows(list, "绍兴"));
        // Typing drops the chosen row, so confirm stays disabled until a tip is pressed.
        assertFalse(confirm.isEnabled());
        // Pressing a tip moves the pin there: the list turns into the places around it with the
        // tip first, and confirm is enabled again.
        press(list, "杭州市人民政府", CONTAINS);
        assertTrue(settle(() -> shows(list, "杭州市民中心")));
        assertEquals("杭州市人民政府", text(list.getChildAt(0), R.id.tv_name));
        assertTrue(confirm.isEnabled());

        // Dragged outside every area: the pin warns, and confirm keeps the screen.
        SendOrderTest.moveMap(pick.findViewById(R.id.map_view), 29.9959, 120.5857);
        // The warning is drawn on the map view itself.
        MapView map = pick.findViewById(R.id.map_view);
        assertTrue(settle(() -> shows(list, "绍兴市人民政府") && shows(map, "该地址暂未开通服务")));
        // Confirming outside every area brings up a dialog that must close again; the pick screen
        // stays open with the warning.
        confirm.performClick();
        assertTrue(Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(shows(map, "该地址暂未开通服务"));
        assertFalse(pick.isFinishing());

        // Another open city: the map goes to its government and the point there is returned.
        pick.findViewById(R.id.tv_location_city).performClick();
        Activity cities = Screens.next();
        assertTrue(cities instanceof PickCityActivity);
        assertTrue(Screens.waitFor(() -> shows(cities.findViewById(R.id.rv_city), "温州市")
                && shows(cities.findViewById(R.id.rv_city), "杭州市")));
        // Both open cities must be listed; 温州市 is pressed and handed back to the pick screen.
        press(cities.findViewById(R.id.rv_city), "温州市", CONTAINS);
        returnResult(pick, cities);
        assertTrue(settle(() -> "温州市".equals(text(screen, R.id.tv_location_city)) && shows(list, "温州市人民政府")));
        // Confirm now finishes the screen, and the form shows the picked place as its tag address.
        confirm.performClick();
        assertTrue(Screens.waitFor(pick::isFinishing));
        returnResult(info, pick);
        assertEquals("温州市人民政府", text(info.getWindow().getDecorView(), R.id.tv_tag_address));
    }

    // ---- a phone contact in the contact form ----

    @Test
    public void theContactFormTakesAPhoneContactAndTheParsedPlaceTheUserPicks() throws Exception {
        Activity info = recipientForm(Screens.main("13800000001", "merchant123"));
        View form = info.getWindow().getDecorView();
        // The device's contacts app answers the pick with a number written with separators.
        ComponentName picker = new ComponentName("com.android.contacts", "com.android.contacts.PhonePicker");
        IntentFilter phones = new IntentFilter(Intent.ACTION_PICK);
        phones.addCategory(Intent.CATEGORY_DEFAULT);
        phones.addDataType("vnd.android.cursor.dir/phone_v2");
        // Registers a picker that answers ACTION_PICK for phone rows, so the form's intent finds
        // an activity to start.
        shadowOf(info.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(info.getPackageManager()).addIntentFilterForActivity(picker, phones);
        Uri chosen = Uri.parse("content://com.android.contacts/data/7");
        // Seeds the contact that the form reads: 137-0000 0020 for 钱女士.
        Screens.contact(info, "137-0000 0020", "钱女士");
        info.findViewById(R.id.ll_read_contact).performClick();
        // The form starts the pick; its intent is taken from the started activities and answered
        // as the picker would, with RESULT_OK and the row's uri.
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(chosen));
        Screens.idle();
        assertEquals("钱女士", text(form, R.id.et_name));
        // The separators are dropped: "137-0000 0020" becomes 13700000020.
        assertEquals("13700000020", text(form, R.id.et_tel));

        // Pasted text naming two places: the user picks the second among the candidates.
        ((TextView) info.findViewById(R.id.et_translate)).setText("孙小姐 13700000013 杭州剧院 浙江展览馆 2号门");
        // tv_start parses the pasted text, and the name 孙小姐 must be filled in.
        info.findViewById(R.id.tv_start).performClick();
        assertTrue(Screens.waitFor(() -> "孙小姐".equals(text(form, R.id.et_name))));
        // 600 ms pass before the candidate popup is read.
        Screens.idleFor(600);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView candidates = popup.getContentView().findViewById(R.id.recycler_view);
        // Laid out by hand, like the lists above, so that the candidate rows are child views.
        candidates.measure(0, 0);
        candidates.layout(0, 0, 1080, 800);
        assertTrue(shows(candidates, "浙江展览馆") && shows(candidates, "杭州剧院"));
        press(candidates, "杭州剧院", CONTAINS);
        // The pressed candidate becomes the form's tag address.
        assertEquals("杭州剧院", text(form, R.id.tv_tag_address));
        info.findViewById(R.id.btn_confirm).performClick();
        assertTrue(info.isFinishing());
        // The tag extra gives the point as longitude,latitude: 120.1646 comes before 30.2724.
        assertEquals("120.1646,30.2724", shadowOf(info).getResultIntent().getStringExtra("tag"));
    }

    // ---- the address book ----

    /** The address book that the tab's common-address button opens at once. */
    static Activity addressBook(MainActivity main) {
        // The common-address button starts two activities in turn; the first is skipped and the
        // second must be the address book.
        sendTab(main).getView().findViewById(R.id.btn_customer_common).performClick();
        Screens.next();
        Activity book = Screens.next();
        assertTrue(book instanceof CommonAddressActivity);
        return book;
    }

    static void edit(View list, String row) {
        // Climbs from the view showing the row's text to the first ancestor that holds an ll_edit
        // view, then clicks that view.
        View view = Screens.find(list, row, CONTAINS);
        while (view.findViewById(R.id.ll_edit) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(R.id.ll_edit).performClick();
    }

    @Test
    public void theAddressBookAddsAPointFromTheMapEditsItAndDeletesSeveralAtOnce() {
        MainActivity main = Screens.main("13800000001", "merchant123");
        Activity book = addressBook(main);
        View list = book.findViewById(R.id.rv_address);
        // 陈女士 is in the server's address book from the start.
        assertTrue(Screens.waitFor(() -> shows(list, "陈女士 13700000011")));

        // Added: the form is refused until complete; the point comes from the map, unchecked.
        book.findViewById(R.id.btn_2).performClick();
        Activity editor = Screens.next();
        assertEquals("添加地址", text(editor.getWindow().getDecorView(), R.id.tv_title));
        // Saving an empty form is refused with the 请将信息填写完整 toast.
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("请将信息填写完整", Screens.toast());
        editor.findViewById(R.id.ll_address).performClick();
        Activity map = Screens.next();
        RecyclerView places = map.findViewById(R.id.recycler_view);
        assertTrue(settle(() -> places.getAdapter().getItemCount() > 0));
        // Confirms the nearby place chosen at start, 杭州市中医院.
        map.findViewById(R.id.btn_confirm).performClick();
        returnResult(editor, map);
        assertEquals("杭州市中医院", text(editor.getWindow().getDecorView(), R.id.tv_address));
        Screens.type(editor, R.id.et_name, "吴先生");
        Screens.type(editor, R.id.et_tel, "13700000017");
        Screens.type(editor, R.id.et_address_detail, "2楼");
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.waitFor(editor::isFinishing));
        returnResult(book, editor);
        // A saved entry shows the name and phone, then the address joined with its detail: 杭州市中医院
        // plus 2楼 reads 杭州市中医院2楼.
        assertTrue(Screens.waitFor(() -> shows(list, "吴先生 13700000017") && shows(list, "杭州市中医院2楼")));

        // Edited: the same entry under its id, no new one.
        edit(list, "吴先生 13700000017");
        Activity change = Screens.next();
        assertEquals("编辑地址", text(change.getWindow().getDecorView(), R.id.tv_title));
        // The editor opens already filled in from the entry.
        assertEquals("13700000017", text(change.getWindow().getDecorView(), R.id.et_tel));
        Screens.type(change, R.id.et_name, "吴女士");
        change.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.waitFor(change::isFinishing));
        returnResult(book, change);
        assertTrue(Screens.waitFor(() -> shows(list, "吴女士 13700000017")));
        // The old name is gone, so the entry was changed and not added.
        assertFalse(shows(list, "吴先生"));

        // Several deleted at once after the confirm; the server forgets them too.
        book.findViewById(R.id.btn_1).performClick();
        Screens.idle();
        press(list, "吴女士 13700000017", CONTAINS);
        press(list, "刘先生 13700000012", CONTAINS);
        book.findViewById(R.id.btn_2).performClick();
        Screens.idle();
        ((TextView) Screens.dialog((FragmentActivity) book, "SimpleDialog").getDialog().findViewById(R.id.tv_positive)).performClick();
        assertTrue(Screens.waitFor(() -> !shows(list, "吴女士") && !shows(list, "刘先生")));
        assertTrue(shows(list, "陈女士 13700000011"));
        // The book is closed and opened again so the list is loaded afresh; the deleted entries
        // must stay gone.
        book.findViewById(R.id.btn_back).performClick();
        Activity again = addressBook(main);
        View listAgain = again.findViewById(R.id.rv_address);
        assertTrue(Screens.waitFor(() -> shows(listAgain, "陈女士 13700000011")));
        assertFalse(shows(listAgain, "吴女士") || shows(listAgain, "刘先生"));
    }

    @Test
    public void theOlderAddressPickerStartedFromOutsideListsTheBookOnceAndReturnsACheckedAddress() {
        Screens.main("13800000001", "merchant123");
        // Started straight from the application with from = 1, not from a send tab.
        Activity picker = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SelectCommonAddressActivity.class)
                .putExtra("from", 1));
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // This screen joins the name and the phone with a tab.
        assertTrue(Screens.waitFor(() -> shows(list, "陈女士\t13700000011")));
        // The one answer is the whole book: no more to load.
        assertTrue(shows(list, "没有更多了"));
        // 周先生's address is refused with 地址不可用, and the picker stays open for another press.
        press(list, "周先生", CONTAINS);
        assertTrue(Screens.waitFor(() -> "地址不可用".equals(Screens.toast())));
        press(list, "刘先生", CONTAINS);
        assertTrue(Screens.waitFor(picker::isFinishing));
        Intent result = shadowOf(picker).getResultIntent();
        // tel holds the phone and 8021, joined by a comma.
        assertEquals("13700000012,8021", result.getStringExtra("tel"));
        assertEquals("浙江大学西溪校区", result.getStringExtra("tag_address"));
        // agent_id only has to be non-empty.
        assertTrue(result.getStringExtra("agent_id").length() > 0);
    }
}
