/*
 * Drives the photo order screen, where a merchant fills up to five ImageOrderView entries and
 * sends them in one request, with one pickup address and contact shared by all. initView wires the
 * clicks and then fills the pickup fields from the logged-in user. Each change to the pickup
 * address text reloads the send configuration and balance, and the first load adds the first order
 * view. The pickup fields are replaced by results from GetCustomerInfoActivity, and EventBus
 * MessageEvents delete order views or refresh the balance after a recharge. Each request's
 * Disposable goes into the base class's composite.
 */
package com.velvefen.area.ui.sendImageOrder;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.SendImageOrderActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.ReservesRule;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.uitls.AnimUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendImageOrderActivity extends BaseActivity<SendImageOrderActivityBinding> implements View.OnClickListener {

    /**
     * Mirrors the text shown in tvGetAddress through the listener in initView, and is sent as
     * get_address with every order.
     */
    private String getAddress = "";//取件地址
    /**
     * The tag part of the address, kept separately so it can be handed back to
     * GetCustomerInfoActivity; getDetailAddress stays empty until that screen returns a result.
     */
    private String getTagAddress="";
    private String getDetailAddress="";
    private String getName = "";//取件联系人
    private String getTel = "";//取件电话
    private String getTag = "";//取件地址标签
    /**
     * Only ever set from a GetCustomerInfoActivity result, and only passed back to that screen,
     * never sent with an order.
     */
    private String agent_id = "";

    /**
     * Request codes matched in onActivityResult; a result under INPUT_NOTES must carry the index
     * of the target order view as "position".
     */
    private final int INPUT_GET_INFO = 1;
    private final int INPUT_NOTES = 3;

    @Override
    protected SendImageOrderActivityBinding getViewBinding() {
        return SendImageOrderActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("拍照发单");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.llRules.setOnClickListener(this);
        binding.btnUp.setOnClickListener(this);
        binding.tvMore.setOnClickListener(this);
        binding.tvSendOrder.setOnClickListener(this);
        binding.btnRecharge.setOnClickListener(this);
        binding.rlGet.setOnClickListener(this);
        binding.flGetCommon.setOnClickListener(this);

        // The rules panel opens and closes through the ll_rules click, and the callbacks below
        // only turn the arrow, 0 to 180 degrees on opening and back on closing.
        binding.expandableLayout.setInRecyclerView(false);
        binding.expandableLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {
                AnimUtils.createRotateAnimator(binding.ivArrow, 0f, 180f).start();
            }

            @Override
            public void onPreClose() {
                AnimUtils.createRotateAnimator(binding.ivArrow, 180f, 0f).start();
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });

        // Registered before setMerchantInfo runs, so the setText there fires this listener and the
        // first config load happens without a separate call.
        binding.tvGetAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                getAddress=s.toString();
                // Every text change, including each picked address, sends a new config request
                // that uses the current getTag.
                getSendOrderPageInfo();
            }
        });
        setMerchantInfo();
    }

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void fetchData() {
        needPayAbnormalOrder();
    }

    //商户信息
    private void setMerchantInfo() {
        // Pickup defaults come from the logged-in user, and the name and phone are also shown
        // joined by a space.
        getTag = GlobalVariables.INSTANCE.getUser().getTag();
        binding.tvGetAddress.setText(GlobalVariables.INSTANCE.getUser().getAddress());
        getTagAddress=GlobalVariables.INSTANCE.getUser().getAddress();
        binding.tvGetNameTel.setText(GlobalVariables.INSTANCE.getUser().getMerchant_name() + " " + GlobalVariables.INSTANCE.getUser().getContact_tel());
        getName = GlobalVariables.INSTANCE.getUser().getMerchant_name();
        getTel = GlobalVariables.INSTANCE.getUser().getContact_tel();
    }

    //有异常单弹窗
    private void needPayAbnormalOrder() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().needPayAbnormalOrder().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiSubscriber<JSONObject>() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // Only a need_pay value of "1" opens the dialog, and confirming it closes this
                // screen; failures of this check are ignored in onFail.
                if (TextUtils.equals(jsonObject.getString("need_pay"), "1")) {
                    new SimpleDialog.Builder().setTitle("提示").setMessage("有异常订单待处理，请立即处理").setPositiveButton("确定", fragment -> {
                        finish();
                        fragment.dismiss();
                    }).show(SendImageOrderActivity.this);
                }

            }

            @Override
            protected void onFail(NetErrorException e) {

            }
        });
        composite.add(disposable);
    }

    //获取发单配置及余额
    private void getSendOrderPageInfo() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getSendOrderPageInfo(getTag, "1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiSubscriber<SendOrderConfig>() {
            @Override
            protected void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            protected void onSuccess(SendOrderConfig sendOrderConfig) {
                // The config is kept both in GlobalVariables and as JSON in shared preferences
                // under "send_order_config".
                GlobalVariables.INSTANCE.setSendOrderConfig(sendOrderConfig);
                SharedPreferenceUtil.putString("send_order_config", JSON.toJSONString(sendOrderConfig));
                binding.tvBalance.setText("余额：¥" + GlobalVariables.INSTANCE.getSendOrderConfig().getPay_info().getAccount());
                // With no order views yet, one is added; otherwise the existing views keep their
                // place and only have their order info cleared, because the config they were
                // filled against has changed.
                if (binding.llContent.getChildCount() == 0) {
                    more();
                } else {
                    //刷新界面
                    for (int i = 0; i < binding.llContent.getChildCount(); i++) {
                        View view = binding.llContent.getChildAt(i);
                        if (view instanceof ImageOrderView) {
                            ((ImageOrderView) view).clearOrderInfo();
                        }
                    }
                }

            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }
        });
        composite.add(disposable);
    }

    //添加订单
    private void more() {
        // The fifth view is the last one allowed: with five children a toast is shown and nothing
        // is added.
        if (binding.llContent.getChildCount() == 5) {
            toast("单次最多发送五个订单");
            return;
        }
        ImageOrderView orderView = new ImageOrderView(this);
        binding.llContent.addView(orderView);
        // Renumbering after each add keeps every view's position equal to its child index.
        setPosition();
    }

    //更新各订单的位置
    private void setPosition() {
        // Positions match child indexes, so a delete event's value and a note result's position
        // can be used directly with getChildAt and removeViewAt.
        for (int i = 0; i < binding.llContent.getChildCount(); i++) {
            View view = binding.llContent.getChildAt(i);
            if (view instanceof ImageOrderView) {
                ((ImageOrderView)view).setPosition(i);
            }
        }
    }

    //发单
    private void sendOrder(JSONArray array) {
        // All orders go out in one request as a single JSON array string.
        Disposable disposable = RetrofitWrap.getInstance().getApi().createImageOrder(array.toJSONString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiSubscriber<List<EmptyData>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            protected void onSuccess(List<EmptyData> list) {
                toast("发单成功");
                reset();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }
        });
        composite.add(disposable);
    }

    //重置
    private void reset() {
        // The views are removed at once, but the config response arrives later. By then the child
        // count is 0, so onSuccess adds one fresh order view instead of clearing old ones.
        getSendOrderPageInfo();
        binding.llContent.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the pickup fields and notes unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //获取取件地址信息
                case INPUT_GET_INFO:
                    getTag=data.getStringExtra("tag");
                    // The display text is "tag_address address". Through the text listener it also
                    // becomes getAddress and triggers a config reload with the new tag.
                    binding.tvGetAddress.setText(data.getStringExtra("tag_address")+" "+data.getStringExtra("address"));
                    getTagAddress=data.getStringExtra("tag_address");
                    getDetailAddress=data.getStringExtra("address");
                    binding.tvGetNameTel.setText(data.getStringExtra("name") +" " + data.getStringExtra("tel"));
                    getName=data.getStringExtra("name");
                    getTel=data.getStringExtra("tel");
                    agent_id=data.getStringExtra("agent_id");
                    break;
                case INPUT_NOTES:
                    // A missing position falls back to 0, the first order view.
                    int position = data.getIntExtra("position", 0);
                    ImageOrderView orderView = ((ImageOrderView) binding.llContent.getChildAt(position));
                    orderView.setNote(data.getStringExtra("note"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_up:
                binding.scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_rules:
                binding.expandableLayout.toggle();
                break;
            case R.id.tv_more:
                more();
                break;
            case R.id.tv_send_order:
                // One order view without an order_photo stops the whole send, so nothing is sent;
                // with no order views an empty array is still sent.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < binding.llContent.getChildCount(); i++) {
                    View view = binding.llContent.getChildAt(i);
                    if (view instanceof ImageOrderView) {
                        JSONObject data = ((ImageOrderView) view).getData();
                        if (TextUtils.isEmpty(data.getString("order_photo"))) {
                            toast("请完善图片信息");
                            return;
                        }
                        // The shared pickup fields and a fixed pay_type of "3" are added to each
                        // view's own data before it goes into the array.
                        data.put("get_tel", getTel);
                        data.put("get_name", getName);
                        data.put("get_address", getAddress);
                        data.put("get_tag", getTag);
                        data.put("pay_type", "3");
                        jsonArray.add(data);

                    }
                }
                sendOrder(jsonArray);
                break;
            case R.id.btn_recharge:
                startActivity(new Intent(this, MerchantReservesActivity.class));
                break;
            case R.id.rl_get:
                // Hands the current pickup values to the picker so it opens prefilled; the result
                // returns under INPUT_GET_INFO.
                startActivityForResult(new Intent(this, GetCustomerInfoActivity.class).putExtra("from", 0)
                        .putExtra("tag_address",getTagAddress)
                        .putExtra("address", getDetailAddress)
                        .putExtra("tag", getTag)
                        .putExtra("name", getName)
                        .putExtra("tel", getTel)
						.putExtra("agent_id",agent_id), INPUT_GET_INFO);
                break;
            case R.id.fl_get_common:
                // Same extras and request code as rl_get, plus isAutoCommon set to true.
                Intent intent = new Intent(this, GetCustomerInfoActivity.class).putExtra("from", 0);
                intent.putExtra("tag_address",getTagAddress);
                intent.putExtra("address",getDetailAddress);
                intent.putExtra("tag",getTag);
                intent.putExtra("name",getName);
                intent.putExtra("tel",getTel);
				intent.putExtra("agent_id",agent_id);
                intent.putExtra("isAutoCommon",true);
                startActivityForResult(intent,INPUT_GET_INFO);
                break;
                default:
                    break;
            }
        }

    /**
     * Receives every MessageEvent, like getBalance below, and acts only on
     * DELETE_IMAGE_ORDER_VIEW.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteImageOrderView(MessageEvent event) {
        if (EventAction.DELETE_IMAGE_ORDER_VIEW.equals(event.action)) {
            // The last remaining order view can't be removed; otherwise the view at the index in
            // event.value is removed and the rest are renumbered. For example, deleting index 1 of
            // three views shifts the old index 2 down to 1.
            if (binding.llContent.getChildCount() == 1) {
                toast("无法删除");
            } else {
                binding.llContent.removeViewAt((int) event.value);
                setPosition();
            }
        }
    }

    //充值后获取余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent event) {
        // Objects.equal tolerates a null action. The refreshed balance is shown without the ¥ sign
        // that the config load uses.
        if (Objects.equal(EventAction.RECHARGE_RESERVES, event.action)) {
            //充值后获取余额
            Disposable disposable = RetrofitWrap.getInstance().getApi().getReservesBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiSubscriber<ReservesRule>() {
                @Override
                protected void onSuccess(ReservesRule reservesRule) {
                    binding.tvBalance.setText("余额：" + reservesRule.getBalance());
                }
            });
            composite.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initVariables, so this destroyed screen no longer
        // receives delete or recharge events.
        EventBus.getDefault().unregister(this);
    }
}
