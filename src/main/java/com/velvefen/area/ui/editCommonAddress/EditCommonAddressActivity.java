/*
 * Lets the user create or edit a saved address. In edit mode (intent extra "from" equal to 1) the
 * form is prefilled from a passed CommonAddress; otherwise it starts empty. Text watchers copy
 * each input field into a string field, and the save and parse code reads those fields rather than
 * the views. The region text and its customer_tag come from the existing record, from the address
 * picker activity, or from a popup of server-parsed candidates, and the system contact picker can
 * fill name and phone. Saving joins phone and extension as "number,extension" and finishes with
 * RESULT_OK on success.
 */
package com.velvefen.area.ui.editCommonAddress;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.EditCommonAddressActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.CommonAddress;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.getCustomerInfo.ParseInfosPopup;
import com.velvefen.area.ui.selectAddress.SelectAddressActivity;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class EditCommonAddressActivity extends BaseActivity<EditCommonAddressActivityBinding> implements View.OnClickListener {

    /**
     * The two request codes let onActivityResult tell the contact pick apart from the address
     * pick.
     */
    private final int REQUEST_SELECT_PHONE_NUMBER = 1;
    private final int SELECT_ADDRESS = 2;
    /**
     * 1 means edit mode; any other value, including the default 0, means add mode.
     */
    private int from = 0;
    private CommonAddress address;
    private ParseInfosPopup parseInfosPopup;

    /**
     * Stays empty in add mode and takes the passed record's id in edit mode; it is sent unchanged
     * to addHistoryAddress either way.
     */
    private String id = "";
    /**
     * These fields are written only by the watchers in addListener, so each stays null until its
     * view's text first changes.
     */
    private String tag_address;
    private String customer_address;
    /**
     * Has no view of its own: it is set from the edited record, the address picker's "tag" extra,
     * or the parse popup's "location".
     */
    private String customer_tag;
    private String customer_name;
    private String tel;
    private String extNumber;
    private String parseInfo = "";

    @Override
    protected EditCommonAddressActivityBinding getViewBinding() {
        return EditCommonAddressActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.btnBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
        binding.llReadContact.setOnClickListener(this);
        binding.tvStart.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Must run before the edit-mode setText calls below, so that prefilling the views also
        // fills the copied fields; in the other order they would stay null and saving would fail
        // validation unless every field were retyped.
        addListener();

        // The extension row is shown only when the logged-in user's is_customer value is "0".
        if (GlobalVariables.INSTANCE.getUser().getIs_customer().equals("0")) {
            binding.llExtNumber.setVisibility(View.VISIBLE);
        } else {
            binding.llExtNumber.setVisibility(View.GONE);
        }

        from = getIntent().getIntExtra("from", 0);

        if (from == 1) {
            address = (CommonAddress) getIntent().getSerializableExtra("address");
            id = address.getId();
            binding.tvAddress.setText(address.getTag_address());
            binding.etAddressDetail.setText(address.getCustomer_address());
            binding.etName.setText(address.getCustomer_name());
            customer_tag = address.getCustomer_tag();
            // Stored phones use "number,extension": "12345,67" puts "12345" in the phone field and
            // "67" in the extension field, and only the first two parts are used.
            if (address.getCustomer_tel().contains(",")) {
                String[] temp = address.getCustomer_tel().split(",");
                binding.etTel.setText(temp[0]);
                binding.etExtNumber.setText(temp[1]);
            } else {
                binding.etTel.setText(address.getCustomer_tel());
                binding.etExtNumber.setText("");
            }
            binding.tvTitle.setText("编辑地址");
        } else {
            binding.tvTitle.setText("添加地址");
        }

        // One popup is created here, anchored below the address view, and reused by every parse.
        parseInfosPopup = new ParseInfosPopup(this);
        parseInfosPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    private void addListener() {
        binding.tvAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                tag_address = s.toString();
            }
        });

        binding.etAddressDetail.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                customer_address = s.toString();
            }
        });

        binding.etName.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                customer_name = s.toString();
            }
        });

        binding.etTel.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                tel = s.toString();
            }
        });

        binding.etExtNumber.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                extNumber = s.toString();
            }
        });

        binding.etTranslate.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                parseInfo = s.toString();
                // The parse button's text colour shows whether there is any text to parse.
                if (TextUtils.isEmpty(parseInfo)) {
                    binding.tvStart.setTextColor(getResources().getColor(R.color.grey_light_text_light));
                } else {
                    binding.tvStart.setTextColor(getResources().getColor(R.color.blue_text));

                }
            }
        });
    }

    /**
     * Asks for READ_CONTACTS at runtime; only once it is granted does it open the phone-number
     * picker, and only if some activity can handle the pick intent, so otherwise the tap does
     * nothing.
     */
    private void getContact() {
        AndPermission.with(this)
                .runtime()
                .permission(android.Manifest.permission.READ_CONTACTS)
                .onGranted(data -> {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    // 限定查询数据类型
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // 携带请求码开启系统通讯录
                        startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
                    }
                }).start();
    }

    /**
     * Sends the pasted free text to the server and spreads the parsed name, phone, extension and
     * detail address over the form; empty input only shows a toast.
     */
    private void parseInfo() {
        if (TextUtils.isEmpty(parseInfo)) {
            toast("请输入信息");
            return;
        }

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .parseCustomerInfos(parseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject result) {
                        binding.etName.setText(result.getString("customer_name"));
                        // This uses the same "number,extension" split as edit mode. Without a
                        // comma, the extension field is cleared.
                        if (result.getString("customer_tel").contains(",")) {
                            String[] temp = result.getString("customer_tel").split(",");
                            binding.etTel.setText(temp[0]);
                            binding.etExtNumber.setText(temp[1]);
                        } else {
                            binding.etTel.setText(result.getString("customer_tel"));
                            binding.etExtNumber.setText("");
                        }
                        binding.etAddressDetail.setText(result.getString("customer_detail_address"));
                        JSONArray infos = result.getJSONArray("customer_tag");
                        // Candidate regions are offered in the popup; choosing one sets both the
                        // visible region text and the customer_tag that saving needs, so with an
                        // empty list the region is left as it was.
                        if (!infos.isEmpty()) {
                            parseInfosPopup.setInfos(infos);
                            parseInfosPopup.setIParseInfo(info -> {
                                binding.tvAddress.setText(info.getString("name"));
                                customer_tag = info.getString("location");
                            });
                            parseInfosPopup.showPopupWindow(binding.tvAddress);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * Region text, name, customer_tag and phone are required, while the detail address and
     * extension may be empty.
     */
    private void setCommonAddress() {
        if (TextUtils.isEmpty(tag_address) || TextUtils.isEmpty(customer_name) || TextUtils.isEmpty(customer_tag) || TextUtils.isEmpty(tel)) {
            toast("请将信息填写完整");
            return;
        }

        // With tel "12345" and extNumber "67" this sends "12345,67"; with no extension it sends
        // "12345", the same format that edit mode splits.
        String customerTel = tel;
        if (!TextUtils.isEmpty(extNumber)) {
            customerTel += "," + extNumber;
        }

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .addHistoryAddress(id, tag_address, customer_address, customer_tag, customer_name, customerTel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> result) {
                        // RESULT_OK tells the calling screen that the address was saved.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, so both cases below can rely on data being present.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PHONE_NUMBER:
                    Uri contactData = data.getData();
                    String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                    // Queries the picked row for its number and display name; the finally block
                    // closes the cursor even if reading throws.
                    Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            int columnNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            String userName = cursor.getString(columnIndex);
                            String userNumber = cursor.getString(columnNumberIndex);
                            binding.etName.setText(userName);
                            // Dashes and spaces are stripped, so "123-456 789" becomes
                            // "123456789"; the extension field is left untouched.
                            userNumber = userNumber.replace("-", "").replace(" ", "");
                            binding.etTel.setText(userNumber);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;

                // The picker returns "name" for display and "tag", which is kept as customer_tag.
                case SELECT_ADDRESS:
                    binding.tvAddress.setText(data.getStringExtra("name"));
                    customer_tag = data.getStringExtra("tag");
                    break;
            }
        }
    }

    private void selectAddress() {
        Intent intent = new Intent(EditCommonAddressActivity.this, SelectAddressActivity.class);
        startActivityForResult(intent, SELECT_ADDRESS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_address:
                selectAddress();
                break;
            case R.id.ll_read_contact:
                getContact();
                break;
            case R.id.tv_save:
                setCommonAddress();
                break;
            case R.id.tv_start:
                parseInfo();
                break;
        }
    }

    /**
     * Nothing is loaded at start, since edit-mode data comes from the intent.
     */
    @Override
    protected void fetchData() {

    }
}
