/*
 * Collects a contact's tag address, detail address, name, phone with optional extension, and a
 * location tag, then returns them to the caller through setResult. Each input's text listener
 * copies its value into a field, so every source writes only to the views: launch extras, the
 * history list, phone-number suggestions, the contacts picker, server parsing of pasted text, and
 * the address and common-address screens. The flag canShowAddressInfoList skips one phone lookup
 * after the phone field is filled by code. confirm() checks the fields, optionally saves a common
 * address, and finishes with the result.
 */
package com.velvefen.area.ui.getCustomerInfo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.GetCustomerInfoActivityBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.listener.IRecyclerViewItemClick;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.HistoryAddress;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.commonAddress.CommonAddressActivity;
import com.velvefen.area.ui.selectAddress.SelectAddressActivity;
import com.velvefen.area.uitls.AnimUtils;
import com.velvefen.area.uitls.SoftKeyboardStateHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GetCustomerInfoActivity extends BaseActivity<GetCustomerInfoActivityBinding> implements View.OnClickListener, IRecyclerViewItemClick {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * which screen answered.
     */
    private final int REQUEST_SELECT_PHONE_NUMBER = 1;
    private final int SELECT_ADDRESS = 2;
    private final int SELECT_COMMON_ADDRESS = 3;
    /**
     * Mirrors of the input views, kept current by the listeners in addListener(); confirm() reads
     * these fields rather than the views.
     */
    private String tag_address = "";
    private String address = "";
    /**
     * Location value for the chosen tag address. It has no view of its own and is set only from
     * extras, parsed keywords, the address screens or setInfo.
     */
    private String tag = "";
    private String name = "";
    private String tel = "";
    //分机号
    private String extNumber = "";
    /**
     * Kept when a source gives an empty value, and put into the result only when from is 0.
     */
    private String agent_id = "";

    /**
     * 0-取货信息
     * 1、2-收货信息
     * 4-帮帮地址信息
     */
    private int from = 0;
    /**
     * When true, fetchData() opens the common-address screen at once.
     */
    private boolean isAutoCommon = false;
    /**
     * Pending phone-suggestion request. It is kept apart from composite so each new lookup can
     * cancel the one before it.
     */
    private Disposable searchByTel;
    /**
     * Shared with historyAddressAdapter, so onItemClick positions index straight into this list.
     */
    private List<HistoryAddress> addresses = new ArrayList<>();
    private HistoryAddressAdapter historyAddressAdapter;
    private boolean isAddCommonAddress = false;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * While true, a phone entry of at least 4 characters starts a suggestion lookup. Code sets it
     * to false just before filling the phone field, so that one change does not trigger a search.
     */
    private boolean canShowAddressInfoList = true;
    private String parseInfo = "";
    private ParseInfosPopup parseInfosPopup;


    @Override
    protected GetCustomerInfoActivityBinding getViewBinding() {
        return GetCustomerInfoActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.llCommonAddress.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
        binding.llReadContact.setOnClickListener(this);
        binding.tvStart.setOnClickListener(this);
        binding.llContent.setOnClickListener(this);
        binding.llCloseAddressByTel.setOnClickListener(this);

    }

    @Override
    protected void initVariables() {
        // Built before addListener(), which registers a keyboard listener on this helper.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.cl_root));
        // Listeners are attached before the extras below are put into the views, so those setText
        // calls also fill the mirror fields.
        addListener();
        historyAddressAdapter = new HistoryAddressAdapter(addresses);
        historyAddressAdapter.setIRecyclerViewItemClick(this);
        binding.recyclerView.setAdapter(historyAddressAdapter);
        from = getIntent().getIntExtra("from", 0);
        if (from == 0) {
            binding.tvTitle.setText("取货信息");
            binding.tvTitleBig.setText("取货信息");
        } else {
            if (from == 1 || from == 2) {
                binding.tvTitle.setText("收货信息");
                binding.tvTitleBig.setText("收货信息");
            } else if (from == 4) {
                binding.tvTitle.setText("帮帮地址信息");
                binding.tvTitleBig.setText("帮帮地址信息");
            }
        }
        // The common-address entry is hidden for from 0 and 1 and shown for every other value.
        if (from == 0 || from == 1) {
            binding.llCommonAddress.setVisibility(View.GONE);
        } else {
            binding.llCommonAddress.setVisibility(View.VISIBLE);
        }

        isAutoCommon = getIntent().getBooleanExtra("isAutoCommon", false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("agent_id"))) {
            this.agent_id = getIntent().getStringExtra("agent_id");
        }
        binding.tvTagAddress.setText(TextUtils.isEmpty(getIntent().getStringExtra("tag_address")) ? "" : getIntent().getStringExtra("tag_address"));
        binding.etAddressDetail.setText(TextUtils.isEmpty(getIntent().getStringExtra("address")) ? "" : getIntent().getStringExtra("address"));
        binding.etName.setText(TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name"));
        // May be null when the caller sends no tag; confirm() then rejects the form until a tag is
        // chosen.
        tag = getIntent().getStringExtra("tag");
        // A phone extra turns the next lookup off, so prefilling the field does not pop up
        // suggestions. For example, "13800000000,123" splits into phone "13800000000" and
        // extension "123".
        if (getIntent().getStringExtra("tel") != null) {
            canShowAddressInfoList = false;
            if (getIntent().getStringExtra("tel").contains(",")) {
                String[] ss = getIntent().getStringExtra("tel").split(",");
                binding.etTel.setText(ss[0]);
                binding.etExtNumber.setText(ss[1]);
            }else{
                binding.etTel.setText(getIntent().getStringExtra("tel"));
                binding.etExtNumber.setText("");
            }
        }
        // verticalOffset runs from 0 down to minus the total scroll range. With a range of 200 and
        // an offset of -100, the toolbar background alpha is 127 and the title alpha is 0.5.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // 根据verticalOffset改变透明度
            binding.toolbar.setBackgroundColor(AnimUtils.changeAlpha(Color.WHITE, (int) (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange() * 255)));
            binding.tvTitle.setAlpha(-verticalOffset * 1.0f / appBarLayout.getTotalScrollRange());
        });
        // Popup for picking among parsed address keywords. It is placed below its anchor view,
        // which parseInfo passes in as the tag-address view.
        parseInfosPopup = new ParseInfosPopup(this);
        parseInfosPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);

    }

    @Override
    protected void fetchData() {
        // Loads saved history addresses into the list while the optional common-address screen
        // opens on top.
        getHistoryAddress();
        if (isAutoCommon) {
            Intent intent = new Intent(GetCustomerInfoActivity.this, CommonAddressActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("isAutoCommon", isAutoCommon);
            startActivityForResult(intent, SELECT_COMMON_ADDRESS);
        }
    }

    private void addListener() {

        binding.tvTagAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                tag_address = s.toString();
            }
        });

        binding.etAddressDetail.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                address = s.toString();
            }
        });

        binding.etName.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                name = s.toString();
            }
        });

        // Any text of at least 4 characters reaches searchInfoByTel, unless the flag is false. In
        // that case this change only turns the flag back on, so later typing searches again.
        binding.etTel.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                tel = s.toString();
                if (tel.length() >= 4) {
                    if (canShowAddressInfoList) {
                        searchInfoByTel(tel);
                    } else {
                        canShowAddressInfoList = true;
                    }
                }
            }
        });

        // Losing focus hides the suggestion panel and stops lookups. Gaining focus turns them back
        // on.
        binding.etTel.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                binding.llAddressByTel.setVisibility(View.GONE);
            }
            canShowAddressInfoList = hasFocus;
        });

        binding.etExtNumber.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                extNumber = s.toString();
            }
        });

        // The start button text turns grey while the paste box is empty and blue once it holds
        // text.
        binding.etTranslate.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                parseInfo = s.toString();
                if (TextUtils.isEmpty(parseInfo)) {
                    binding.tvStart.setTextColor(getResources().getColor(R.color.grey_light_text_light));
                } else {
                    binding.tvStart.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });

        binding.cbAddCommonAddress.setOnCheckedChangeListener((buttonView, isChecked) -> isAddCommonAddress = isChecked);

        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                binding.llAddressByTel.setVisibility(View.GONE);
            }
        });

    }

    private void getHistoryAddress() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getHistoryAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<HistoryAddress>>() {
                    @Override
                    protected void onSuccess(List<HistoryAddress> historyAddresses) {
                        // Results are appended to the list without clearing it first; the adapter
                        // is then told to redraw.
                        addresses.addAll(historyAddresses);
                        historyAddressAdapter.notifyDataSetChanged();
                    }
                });
        composite.add(disposable);
    }

    /**
     * The contacts picker opens only after READ_CONTACTS is granted. Nothing happens on denial.
     */
    private void getContact() {
        AndPermission.with(GetCustomerInfoActivity.this)
                .runtime()
                .permission(Permission.READ_CONTACTS)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        // Without an activity that handles the pick intent, the call is skipped.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
                        }
                    }
                })
                .start();
    }

    /**
     * Sends the pasted text to the server to be parsed. On success it fills name, phone with
     * extension and detail address, and offers any returned tag keywords in the popup.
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
                    protected void onSuccess(JSONObject jsonObject) {
                        binding.etName.setText(jsonObject.getString("customer_name"));
                        // Keeps the phone setText below from starting a suggestion lookup.
                        canShowAddressInfoList=false;
                        //分机号
                        if (jsonObject.getString("customer_tel").contains(",")) {
                            String[] ss = jsonObject.getString("customer_tel").split(",");
                            binding.etTel.setText(ss[0]);
                            binding.etExtNumber.setText(ss[1]);
                        }else{
                            binding.etTel.setText(jsonObject.getString("customer_tel"));
                            binding.etExtNumber.setText("");
                        }
                        binding.etAddressDetail.setText(jsonObject.getString("customer_detail_address"));
                        JSONArray jsonArray = jsonObject.getJSONArray("customer_tag");
                        // The page is scrolled to the top and the app bar expanded before the
                        // popup shows, 500 ms later, anchored under the tag-address view. Picking
                        // a keyword sets the tag address text from "name" and tag from "location".
                        if (!jsonArray.isEmpty()) {
                            binding.scrollView.smoothScrollTo(0, 0);
                            binding.appBarLayout.setExpanded(true,true);
                            parseInfosPopup.setInfos(jsonArray);
                            parseInfosPopup.setIParseInfo(keyword -> {
                                binding.tvTagAddress.setText(keyword.getString("name"));
                                tag = keyword.getString("location");
                            });

                            new Handler().postDelayed(() -> parseInfosPopup.showPopupWindow(binding.tvTagAddress), 500);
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
     * Looks up earlier addresses for a phone number. The second argument is always "8"; line is
     * "1" when from is 0 and "2" otherwise.
     */
    private void searchInfoByTel(String tel) {
        if (searchByTel != null) {
            searchByTel.dispose();
        }
        String line = "2";
        if (from == 0) {
            line = "1";
        }
        searchByTel = RetrofitWrap.getInstance().getApi()
                .getHintByTel(tel, "8", line)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<HistoryAddress>>() {
                    @Override
                    protected void onSuccess(final List<HistoryAddress> addresses) {
                        // The flag is checked again when the response arrives: if the phone field
                        // lost focus in the meantime, the panel stays hidden.
                        if (canShowAddressInfoList) {
                            AddressByTelAdapter adapter = new AddressByTelAdapter();
                            adapter.setAddresses(addresses);
                            // Choosing a suggestion hides the keyboard, then loads that address
                            // through selectHistoryAddress and closes the panel. A failure while
                            // hiding the keyboard is caught so the selection still goes ahead.
                            adapter.setIAddressByTel(address -> {
                                try {
                                    InputMethodManager imm = (InputMethodManager) binding.clRoot.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                } catch (Exception e) {
                                }
                                selectHistoryAddress(address);
                                binding.llAddressByTel.setVisibility(View.GONE);
                            });
                            binding.rvAddressByTel.setAdapter(adapter);
                            // An empty result hides the panel rather than showing an empty list.
                            if (!addresses.isEmpty()) {
                                binding.llAddressByTel.setVisibility(View.VISIBLE);
                            } else {
                                binding.llAddressByTel.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        selectHistoryAddress(addresses.get(position));
    }

    /**
     * from 0 and 1 are both checked as type 1, and 2 and 4 keep their own value. Any other from,
     * such as 3, fills the form straight away without a server check.
     */
    private void selectHistoryAddress(HistoryAddress address) {
        switch (from) {
            case 0:
            case 1:
                checkAddress(address, 1);
                break;
            case 2:
                checkAddress(address, 2);
                break;
            case 4:
                checkAddress(address, 4);
                break;
            default:
                setInfo(address.getTag_address(), address.getCustomer_address(), address.getCustomer_name(), address.getCustomer_tel(), address.getCustomer_tag(), "");
        }
    }

    /**
     * The form is filled only when the server reports is_use as "1". The empty agent_id passed to
     * setInfo leaves the current agent_id as it is.
     */
    private void checkAddress(HistoryAddress address, int type) {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .checkAddress(address.getCustomer_tag(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        if ("1".equals(jsonObject.getString("is_use"))) {
                            setInfo(address.getTag_address(), address.getCustomer_address(), address.getCustomer_name(), address.getCustomer_tel(), address.getCustomer_tag(), "");
                        } else {
                            toast("地址不可用");
                        }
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
        // Cancelled results are ignored, and the form keeps its current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PHONE_NUMBER:
                    Uri contactData = data.getData();
                    // Reads number and display name from the picked row. The cursor is closed in
                    // finally even if reading fails.
                    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
                    Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                                int phoneColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                String name = cursor.getString(nameColumnIndex);
                                String number = cursor.getString(phoneColumnIndex);
                                binding.etName.setText(name);
                                canShowAddressInfoList=false;
                                // Dashes and spaces are removed, so "138-0000 0000" becomes the 11
                                // digits that confirm() accepts.
                                binding.etTel.setText(number.replace("-", "").replace(" ", ""));
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    break;
                case SELECT_ADDRESS:
                    // The address screen returns the tag address text, its tag, and an agent_id
                    // that replaces the current one only when non-empty.
                    binding.tvTagAddress.setText(data.getStringExtra("name"));
                    tag = data.getStringExtra("tag");
                    if (!TextUtils.isEmpty(data.getStringExtra("agent_id"))) {
                        this.agent_id = data.getStringExtra("agent_id");
                    }
                    break;
                case SELECT_COMMON_ADDRESS:
                    // A "finish" flag from the common-address screen closes this screen as well,
                    // without setting a result.
                    if (data.getBooleanExtra("finish", false)) {
                        finish();
                        return;
                    }
                    setInfo(data.getStringExtra("tag_address"),
                            data.getStringExtra("address"),
                            data.getStringExtra("name"),
                            data.getStringExtra("tel"),
                            data.getStringExtra("tag"),
                            data.getStringExtra("agent_id")
                    );
                    break;
            }
        }

    }

    private void selectAddress() {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        // The address screen receives from plus one: from 0 sends 1, and from 2 sends 3.
        intent.putExtra("from", from + 1);
        startActivityForResult(intent, SELECT_ADDRESS);
    }

    /**
     * Tag address, name, tag and phone must all be non-empty. Detail address is required only when
     * the user's team value must_fill_address is "1". The phone must be exactly 11 characters; the
     * extension is not checked.
     */
    private void confirm() {
        if (!TextUtils.isEmpty(tag_address) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tel)) {
            if (TextUtils.isEmpty(address) && Objects.equal(GlobalVariables.INSTANCE.getUser().getTeam().getMust_fill_address(), "1")) {
                toast("请完善详细地址");
                return;
            }
            if (tel.length() != 11) {
                toast("请填写正确的手机号");
                return;
            }
            // The save request is only started here; the result is returned without waiting for
            // it.
            if (isAddCommonAddress) {
                addCommonAddress();
            }
            Intent intent = new Intent();
            intent.putExtra("tag_address", tag_address);
            intent.putExtra("address", address);
            intent.putExtra("name", name);

            //分机号
            intent.putExtra("tel", TextUtils.isEmpty(extNumber) ? tel : (tel + "," + extNumber));
            intent.putExtra("tag", tag);
            if (from == 0) {
                intent.putExtra("agent_id", agent_id);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            toast("请将信息填写完整");
        }


    }

    /**
     * Fire-and-forget save of the current entry. It is observed on the io scheduler, not added to
     * composite, and shows nothing on success or failure.
     */
    private void addCommonAddress() {
        RetrofitWrap.getInstance().getApi().addHistoryAddress("", tag_address, address, tag, name, TextUtils.isEmpty(extNumber) ? tel : (tel + "," + extNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onSuccess(List<EmptyData> emptyData) {

                    }

                    @Override
                    protected void onFail(NetErrorException e) {

                    }
                });
    }

    /**
     * Fills every field from one address. The phone is split on a comma into phone and extension,
     * just as the launch extras are.
     */
    private void setInfo(String tagAddress, String mAddress, String customerName, String customerTel, String tag, String agent_id) {
        binding.tvTagAddress.setText(tagAddress);
        binding.etAddressDetail.setText(mAddress);
        binding.etName.setText(customerName);
        // Set before the phone setText so filling it does not start a lookup.
        canShowAddressInfoList=false;
        //分机号
        if (customerTel.contains(",")) {
            String[] ss = customerTel.split(",");
            binding.etTel.setText(ss[0]);
            binding.etExtNumber.setText(ss[1]);
        }else{
            binding.etTel.setText(customerTel);
            binding.etExtNumber.setText("");
        }
        this.tag = tag;
        if (!TextUtils.isEmpty(agent_id)) {
            this.agent_id = agent_id;
        }
        // Moving focus to the tag-address view makes the phone field lose focus, if it had it,
        // which hides the suggestion panel. The scroll by minus the current offset returns the
        // page to its top.
        binding.tvTagAddress.requestFocus();
        binding.scrollView.smoothScrollBy(0, -binding.scrollView.getScrollY());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_address: {
                Intent intent = new Intent(this, CommonAddressActivity.class);
                intent.putExtra("from", from);
                startActivityForResult(intent, SELECT_COMMON_ADDRESS);
                break;
            }
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.btn_confirm: {
                confirm();
                break;
            }
            case R.id.ll_address: {
                selectAddress();
                break;
            }
            case R.id.ll_read_contact:
                getContact();
                break;
            case R.id.tv_start:
                parseInfo();
                break;
            // Tapping the content area or the close control hides the phone suggestion panel.
            case R.id.ll_content:
            case R.id.ll_close_address_by_tel:
                binding.llAddressByTel.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // searchByTel is not in composite, so it is disposed here on its own.
        if (searchByTel != null) {
            searchByTel.dispose();
        }
        super.onDestroy();
    }
}
