/*
 * Opens the friend-contact form from the drive page, in both the one-driver and the multi-driver
 * form, and checks what the form sends back. Saved contacts appear as tags holding a name, a tab
 * and a number. Tapping a tag fills the form, a touch at its right edge deletes it, and a contact
 * picked through a registered picker fills the number with its separators removed. returnResult
 * hands the form's result to Main, whose drive page then shows the friend's name; reopening the
 * form shows the list the server kept.
 */
package com.velvefen.area.drive;

import static com.velvefen.area.Screens.Match.TRIMMED;
import static com.velvefen.area.Screens.find;
import static com.velvefen.area.Screens.returnResult;
import static com.velvefen.area.Screens.tap;
import static com.velvefen.area.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.drive.DriveFragment;
import com.velvefen.area.ui.friendContactDetail.FriendContactDetailActivity;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ordering for a friend: saved contacts, the phone's contacts, the name back on the order. */
@RunWith(RobolectricTestRunner.class)
public class FriendContactTest extends DriveTestBase {

    @Test
    public void aSavedContactsTagFillsTheFormWhoseConfirmNamesTheFriendOnTheQuote() {
        MainActivity main = main();
        DriveFragment drive = drive(main);
        quote(main, drive, "杭州大剧院");
        // The friend row is opened from the quoted one-driver form.
        drive.getView().findViewById(R.id.ll_normal_input_friend_contact_detail).performClick();
        Activity friend = Screens.next();
        assertTrue(friend instanceof FriendContactDetailActivity);
        View form = friend.getWindow().getDecorView();
        // Waits for the saved contacts to load; each tag's text is a name and a number joined by a
        // tab.
        assertTrue(until(() -> find(form, "李女士\t13700000032", TRIMMED) != null));

        tap(form, "张先生\t13700000031", TRIMMED);
        // Tapping a tag fills the number field with that tag's number.
        assertEquals("13700000031", text(form, R.id.et_tel));
        friend.findViewById(R.id.btn_confirm).performClick();
        // The confirmed form's result is delivered to Main, and the drive page then shows the
        // friend's name.
        returnResult(main, friend);
        assertEquals("张先生", text(drive.getView(), R.id.tv_normal_input_friend_contact_detail));
    }

    @Test
    public void aTagsCrossDeletesTheContactAndAPhoneContactIsTakenWithoutSeparatorsAndSaved() throws Exception {
        MainActivity main = main();
        View page = drive(main).getView();
        tap(page, "叫多名", TRIMMED);
        page.findViewById(R.id.ll_multi_select_driver_num).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        page.findViewById(R.id.ll_multi_button_state_input_friend_contact_detail).performClick();
        Activity friend = Screens.next();
        View form = friend.getWindow().getDecorView();
        assertTrue(until(() -> find(form, "张先生\t13700000031", TRIMMED) != null));
        // Measuring the form gives the tag a size, so a touch point near its right edge can be
        // worked out.
        layout(form);
        TextView tag = find(form, "张先生\t13700000031", TRIMMED);
        // A down and an up event, two pixels inside the right edge and at half the height, land on
        // the tag's delete cross rather than on its text.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tag.getWidth() - 2, tag.getHeight() / 2f, 0));
        }
        Screens.idle();
        assertNull(find(form, "张先生\t13700000031", TRIMMED));

        // The phone's contacts app answers the pick with a number written with separators.
        ComponentName contactsApp = new ComponentName("com.android.contacts", "com.android.contacts.Picker");
        // Registers a picker activity with a filter for picking phone numbers, so the app's pick
        // intent resolves to an installed app.
        IntentFilter picks = new IntentFilter(Intent.ACTION_PICK);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(contactsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(contactsApp, picks);
        // The picker answers with this data URI, and the contact seeded next supplies the number
        // and name that the form shows.
        Uri picked = Uri.parse("content://com.android.contacts/data/7");
        Screens.contact(RuntimeEnvironment.getApplication(), "138-0000 1234", "王五");
        friend.findViewById(R.id.ll_read_contact).performClick();
        // The permission is checked off the main thread before the picker opens.
        assertTrue(until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // The result is handed straight to the form, as if the picker had returned it.
        shadowOf(friend).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        // The separators are removed: 138-0000 1234 becomes 13800001234.
        assertEquals("13800001234", text(form, R.id.et_tel));
        friend.findViewById(R.id.btn_confirm).performClick();
        returnResult(main, friend);
        // The picked contact's name now stands on the multi-driver form.
        assertEquals("王五", text(page, R.id.tv_multi_button_state_input_friend_contact_detail));

        // The server kept both: the deleted contact is gone and the picked one saved.
        page.findViewById(R.id.ll_multi_button_state_input_friend_contact_detail).performClick();
        View again = Screens.next().getWindow().getDecorView();
        // When reopened, the form loads the list from the server again: the picked contact is
        // there and the deleted one is not.
        assertTrue(until(() -> find(again, "王五\t13800001234", TRIMMED) != null));
        assertNull(find(again, "张先生\t13700000031", TRIMMED));
    }
}
