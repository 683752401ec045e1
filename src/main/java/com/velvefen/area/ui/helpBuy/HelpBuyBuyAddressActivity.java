/*
 * Lets the user choose the purchase address for an order, either from history rows or by picking a
 * place in SelectAddressActivity and typing a detail, and returns it to the caller. An address is
 * returned only after checkAddress reports is_use as "1"; the result carries tag_address, address
 * and tag extras. tag_address and address follow the two text views through text watchers, while
 * tag comes from the launching intent or from the selection result. binding, composite, toast and
 * the dialog helpers come from BaseActivity.
 */
package com.velvefen.area.ui.helpBuy;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.HelpBuyBuyAddressActivityBinding;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.listener.IRecyclerViewItemClick;
import com.velvefen.area.model.HistoryAddress;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.selectAddress.SelectAddressActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HelpBuyBuyAddressActivity extends BaseActivity<HelpBuyBuyAddressActivityBinding> implements View.OnClickListener, IRecyclerViewItemClick {

    private HistoryAddressAdapter historyAddressAdapter;
    /**
     * Request code used when starting SelectAddressActivity and matched again in onActivityResult.
     */
    private final int SELECT_ADDRESS = 2;

    /**
     * Kept in step with the views by the watchers in addListener. Both start empty, so confirm
     * refuses until a tag address has been set.
     */
    private String tag_address = "";
    private String address = "";
    /**
     * Can become null when the launching intent or the selection result has no "tag" extra.
     * confirm uses TextUtils.isEmpty, which treats null as empty.
     */
    private String tag = "";

    private List<HistoryAddress> addresses = new ArrayList<>();

    @Override
    protected HelpBuyBuyAddressActivityBinding getViewBinding() {
        return HelpBuyBuyAddressActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.btnBack.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // The watchers are attached before the intent values are written into the views below, so
        // those initial texts also reach tag_address and address.
        addListener();
        historyAddressAdapter = new HistoryAddressAdapter(addresses);
        historyAddressAdapter.setIRecyclerViewItemClick(this);
        binding.recyclerView.setAdapter(historyAddressAdapter);
        // A missing or empty extra shows an empty string, because TextUtils.isEmpty also returns
        // true for null.
        binding.tvTagAddress.setText(TextUtils.isEmpty(getIntent().getStringExtra("tag_address")) ? "" : getIntent().getStringExtra("tag_address"));
        binding.etAddressDetail.setText(!TextUtils.isEmpty(getIntent().getStringExtra("address")) ? getIntent().getStringExtra("address") : "");
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void fetchData() {
        getHistoryAddress();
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
    }

    private void getHistoryAddress() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getHistoryAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<HistoryAddress>>() {
                    @Override
                    protected void onSuccess(List<HistoryAddress> historyAddresses) {
                        // Appends to the same list the adapter holds, then refreshes so the new
                        // rows bind.
                        addresses.addAll(historyAddresses);
                        historyAddressAdapter.notifyDataSetChanged();
                    }
                });
        composite.add(disposable);
    }

    private void selectAddress() {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("from", 4);
        // The chosen place comes back through onActivityResult under the SELECT_ADDRESS request
        // code.
        startActivityForResult(intent, SELECT_ADDRESS);
    }

    private void confirm() {
        // Only the tag address and tag are required; the typed detail may be empty and is returned
        // as it is.
        if (!TextUtils.isEmpty(tag_address) && !TextUtils.isEmpty(tag)) {
            Disposable disposable = RetrofitWrap.getInstance().getApi().checkAddress(tag, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<JSONObject>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            showProgressDialog();
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            dismissProgressDialog();
                        }

                        @Override
                        protected void onSuccess(JSONObject jsonObject) {
                            // A missing is_use key also falls to the toast, because
                            // "1".equals(null) is false. The screen then stays open.
                            if ("1".equals(jsonObject.getString("is_use"))) {
                                Intent intent = new Intent();
                                intent.putExtra("tag_address", tag_address);
                                intent.putExtra("address", address);
                                intent.putExtra("tag", tag);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                toast("地址不可用");
                            }
                        }
                    });
            composite.add(disposable);
        } else {
            toast("请选择地址");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SELECT_ADDRESS) {
            // Setting the text fires the watcher, which updates tag_address. The intent is read
            // without a null check, so a RESULT_OK result must carry data.
            binding.tvTagAddress.setText(data.getStringExtra("name"));
            tag = data.getStringExtra("tag");
        }
    }

    @Override
    public void onItemClick(int position) {
        // A history row goes through the same server check using its own customer tag. The
        // returned extras come from the row itself, not from the text fields on screen.
        HistoryAddress address = addresses.get(position);
        Disposable disposable = RetrofitWrap.getInstance().getApi().checkAddress(address.getCustomer_tag(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        if ("1".equals(jsonObject.getString("is_use"))) {
                            Intent intent = new Intent();
                            intent.putExtra("tag_address", address.getTag_address());
                            intent.putExtra("address", address.getCustomer_address());
                            intent.putExtra("tag", address.getCustomer_tag());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            toast("地址不可用");
                        }
                    }
                });
        composite.add(disposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_address:
                selectAddress();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }
}
