package com.velvefen.area.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.velvefen.area.R;
import com.velvefen.area.Screens;
import com.velvefen.area.ui.drive.DriveFragment;
import com.velvefen.area.ui.friendContactDetail.FriendContactDetailActivity;
import com.velvefen.area.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8, and job 1's ordering for a friend: a saved contact fills the form and comes back to the quote. */
@RunWith(RobolectricTestRunner.class)
public class FriendContactTest extends DriveTestBase {

    @Test
    public void aSavedContactsTagFillsTheFormWhoseConfirmNamesTheFriendOnTheQuote() {
        MainActivity main = main();
        DriveFragment drive = drive(main);
        quote(main, drive, "杭州大剧院");
        drive.getView().findViewById(R.id.ll_normal_input_friend_contact_detail).performClick();
        Activity friend = Screens.next();
        assertTrue(friend instanceof FriendContactDetailActivity);
        View form = friend.getWindow().getDecorView();
        assertTrue(until(() -> find(form, "李女士\t13700000032") != null));

        click(form, "张先生\t13700000031");
        assertEquals("13700000031", text(form, R.id.et_tel));
        friend.findViewById(R.id.btn_confirm).performClick();
        returnResult(main, friend);
        assertEquals("张先生", text(drive.getView(), R.id.tv_normal_input_friend_contact_detail));
    }
}
