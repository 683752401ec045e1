/*
 * fetchData loads the config into the switch and one CheckBox per entry of autoPrintObj. The
 * submit button writes the check states back into those same JSON objects, then sends the switch
 * value and the whole array as JSON text. Saving relies on llAutoPrintObj holding one CheckBox per
 * array entry in the same order, which the load keeps by clearing the layout before adding boxes.
 * Each request shows the progress dialog on start, hides it in onFinish, and puts its Disposable
 * in composite.
 */
package com.velvefen.area.ui.print;

import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.PrintSettingActivityBinding;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.becomeMerchant.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 打印设置: binds a printer through the server's page, and sets whether orders are printed
 * automatically and which of the server's auto-print choices are on.
 */
public class PrintSettingActivity extends BaseActivity<PrintSettingActivityBinding> {

    /**
     * The auto-print choices as the server sent them, one check box each in llAutoPrintObj at the
     * same index. Each keeps its own fields; only "status" (1 on, 0 off) is changed on save.
     */
    private JSONArray autoPrintObj = new JSONArray();

    @Override
    protected PrintSettingActivityBinding getViewBinding() {
        return PrintSettingActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("打印设置");
        binding.llBindPrinter.setOnClickListener(v -> getBindPrinterLink());
        binding.btnSubmit.setOnClickListener(v -> setAutoPrintConfig());
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void fetchData() {
        getAutoPrintConfig();
    }

    /**
     * An empty data object arrives as a JSONObject with no keys, so the switch ends up off and no
     * boxes are shown.
     */
    private void getAutoPrintConfig() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getAutoPrintConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject data) {
                        // getIntValue gives 0 for a missing status, so only an explicit 1 turns
                        // the switch on.
                        binding.switchAutoPrint.setChecked(data.getIntValue("status") == 1);
                        JSONArray array = data.getJSONArray("auto_print_obj");
                        // Replaced rather than appended, so a second load leaves no stale entries
                        // behind the new boxes.
                        autoPrintObj = array != null ? array : new JSONArray();
                        // Clearing first keeps child index i matched to autoPrintObj index i,
                        // which setAutoPrintConfig depends on.
                        binding.llAutoPrintObj.removeAllViews();
                        for (int i = 0; i < autoPrintObj.size(); i++) {
                            JSONObject obj = autoPrintObj.getJSONObject(i);
                            CheckBox checkBox = new CheckBox(PrintSettingActivity.this);
                            checkBox.setText(obj.getString("name"));
                            checkBox.setTextSize(15);
                            checkBox.setChecked(obj.getIntValue("status") == 1);
                            binding.llAutoPrintObj.addView(checkBox);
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
     * Before a load succeeds autoPrintObj is empty, so only the switch value is sent.
     */
    private void setAutoPrintConfig() {
        for (int i = 0; i < autoPrintObj.size(); i++) {
            // The cast assumes the child at i is the CheckBox added for entry i. Example: an entry
            // {name, status:0} whose box is checked is sent as {name, status:1}, with its other
            // fields unchanged.
            CheckBox checkBox = (CheckBox) binding.llAutoPrintObj.getChildAt(i);
            autoPrintObj.getJSONObject(i).put("status", checkBox.isChecked() ? 1 : 0);
        }
        // The switch goes as 1 or 0 and the choices as the JSON text of the whole array.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .setAutoPrintConfig(binding.switchAutoPrint.isChecked() ? 1 : 0, autoPrintObj.toJSONString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> data) {
                        toast("保存成功");
                        // The screen closes only on success; on failure the inherited onFail shows
                        // the message and the user stays to retry.
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * The printer is bound on the server's page, opened in WebActivity.
     */
    private void getBindPrinterLink() {
        // url is whatever data holds: object data arrives as its JSON text and missing data as an
        // empty string, which is passed on unchanged.
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .getBindPrinterLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(String url) {
                        Intent intent = new Intent(PrintSettingActivity.this, WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }
}
