/*
 * Lets the user enter or choose a friend's name and phone number, then returns them to the caller
 * as name and tel extras. Input comes from two text fields, from tapping a saved contact tag
 * fetched from the server, or from the system phone picker once the contacts permission is
 * granted. Text watchers copy each field into the name and tel fields and enable the confirm
 * button only when both are non-empty. Confirming sets the result, asks the server to save the
 * pair as a contact, and finishes. Tapping a tag's cross deletes that contact on the server and
 * locally.
 */
package com.velvefen.area.ui.friendContactDetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import co.lujun.androidtagview.TagView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.FriendContactDetailActivityBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.DriveHelpContact;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class FriendContactDetailActivity extends
        BaseActivity<FriendContactDetailActivityBinding> implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the phone picker's reply.
     */
    private final int REQUEST_SELECT_PHONE_NUMBER = 1;
    private String name = "";
    private String tel = "";
    /**
     * Saved contacts in the same order as the tags, so a tag position indexes this list directly.
     */
    private List<DriveHelpContact> contacts = new ArrayList<>();

    @Override
    protected FriendContactDetailActivityBinding getViewBinding() {
        return FriendContactDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("替朋友叫代驾");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.llReadContact.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Values prefilled by the caller. addListener runs before setInfo so the watchers copy
        // them into name and tel and enable the confirm button.
        name = getIntent().getStringExtra("name");
        tel = getIntent().getStringExtra("tel");
        addListener();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(tel)) {
            setInfo(name, tel);
        }
    }

    @Override
    protected void fetchData() {
        getMerchantHelpContact();
    }

    /**
     * Fetches the saved contacts and redraws the tags from them on the main thread.
     */
    private void getMerchantHelpContact() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getMerchantHelpContact()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<DriveHelpContact>>() {
                    @Override
                    protected void onSuccess(List<DriveHelpContact> driveHelpContacts) {
                        // Cleared before refilling so a repeated fetch does not append duplicates.
                        contacts.clear();
                        contacts.addAll(driveHelpContacts);
                        loadContact();
                    }
                });
        composite.add(disposable);
    }

    private void addListener() {
        binding.etName.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                name = s.toString();
                checkButtonState();
            }
        });
        binding.etTel.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                tel = s.toString();
                checkButtonState();
            }
        });
        binding.tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Setting the fields fires the text watchers, which update name, tel and the
                // confirm button.
                binding.etName.setText(contacts.get(position).getName());
                binding.etTel.setText(contacts.get(position).getTel());
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
                // The id is read before the removal, because after it this position points to a
                // different contact or none. The list is changed and redrawn at once, without
                // waiting for the delete request.
                delMerchantHelpContact(contacts.get(position).getId());
                contacts.remove(position);
                loadContact();
            }
        });
    }

    /**
     * Whitespace-only text counts as non-empty here, so it still enables the button.
     */
    private void checkButtonState() {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(tel)) {
            binding.btnConfirm.setEnabled(true);
        } else {
            binding.btnConfirm.setEnabled(false);
        }
    }

    private void setInfo(String name, String tel) {
        binding.etName.setText(name);
        binding.etTel.setText(tel);
    }

    /**
     * Tags are rebuilt from the whole list on each call, each labelled name, tab, phone; an empty
     * list hides the tag area. Lists.transform returns a view that applies the function as items
     * are read.
     */
    private void loadContact() {
        if (!contacts.isEmpty()) {
            binding.tagLayout.setVisibility(View.VISIBLE);
            binding.tagLayout.setTags(Lists.transform(contacts, new Function<DriveHelpContact, String>() {
                @NullableDecl
                @Override
                public String apply(@NullableDecl DriveHelpContact contact) {
                    return contact.getName() + "\t" + contact.getTel();
                }
            }));
        } else {
            binding.tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the delete and ignores both success and failure. It observes on IO because the
     * callbacks touch no views.
     */
    private void delMerchantHelpContact(String id) {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .delMerchantHelpContact(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onSuccess(List<EmptyData> emptyData) {

                    }

                    @Override
                    protected void onFail(NetErrorException error) {

                    }
                });
        composite.add(disposable);
    }

    /**
     * Saves the pair and ignores the outcome. It is not added to composite, so it is not disposed
     * with this screen's other requests and can complete after confirm closes the screen.
     */
    private void addMerchantHelpContact(String name, String tel) {
        RetrofitWrap.getInstance().getApi()
                .addMerchantHelpContact(name, tel)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onSuccess(List<EmptyData> emptyData) {

                    }

                    @Override
                    protected void onFail(NetErrorException error) {

                    }
                });
    }

    /**
     * Requests READ_CONTACTS at runtime and, only if granted, opens a phone-number picker. If no
     * installed app handles the pick intent, nothing happens.
     */
    private void getContact() {
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_CONTACTS)
                .onGranted(data -> {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
                    }
                })
                .start();
    }

    /**
     * The result is set before finish so the caller receives name and tel. The save request is
     * sent alongside.
     */
    private void confirm() {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("tel", tel);
        setResult(RESULT_OK, intent);
        addMerchantHelpContact(name, tel);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PHONE_NUMBER) {
                Uri contactUri = data.getData();
                // Asks only for the number and display name of the picked phone row.
                String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                Cursor cursor = getContentResolver()
                        .query(contactUri, projection, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        int numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // Dashes and spaces are stripped, so "12-34 56" becomes "123456". setInfo
                        // then fires the watchers, which enable the button.
                        setInfo(cursor.getString(nameColumn), cursor.getString(numberColumn).replace("-", "").replace(" ", ""));
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a column throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the back, read-contact and confirm clicks by view id; other views are ignored.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.ll_read_contact) {
            getContact();
        } else if (id == R.id.btn_confirm) {
            confirm();
        }
    }

}
