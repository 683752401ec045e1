/*
 * Builds a delivery order from photos on one screen and sends it to the server. The pickup side
 * starts as the logged-in merchant, and the customer side is filled from another screen or from
 * text recognition on each uploaded photo. Photos are taken, picked or cropped, compressed,
 * uploaded as base64, and their returned URLs are kept in a list alongside their local paths. Each
 * change of the pickup address text reloads the send-order config, which resets the form and
 * rebuilds the goods and send-time pickers. sendOrder packs every field into a one-element JSON
 * array, and a successful send clears the form again.
 */
package com.velvefen.area.ui.imageOrder;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.ImageOrderActivityBinding;
import com.velvefen.area.databinding.ImageOrderItemBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.Base64BitmapUtil;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.ReservesRule;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.exception.NetErrorException;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.storage.SharedPreferenceUtil;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.customerMainPage.SendTimeUtils;
import com.velvefen.area.ui.dialog.SimpleDialog;
import com.velvefen.area.ui.dialog.SpecialTransportDialog;
import com.velvefen.area.ui.getCustomerInfo.GetCustomerInfoActivity;
import com.velvefen.area.ui.merchantReserves.MerchantReservesActivity;
import com.velvefen.area.uitls.AnimUtils;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;
import com.velvefen.area.uitls.ToastUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.yanzhenjie.permission.AndPermission;
import com.zxy.tiny.Tiny;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps two groups of string fields, pickup (get*) and customer (customer*), that are prefilled
 * into GetCustomerInfoActivity and copied into the order JSON; every field starts as an empty
 * string.
 */
public class ImageOrderActivity extends BaseActivity<ImageOrderActivityBinding> implements View.OnClickListener {
    //取货人信息
    private String getTagAddress = "";
    /**
     * Set only from the pickup-info screen result; setMerchantInfo leaves it empty, so a
     * merchant-default pickup sends an empty detail address.
     */
    private String getDetailAddress = "";
    private String getName = "";
    private String getTel = "";
    private String getTag = "";
    /**
     * Sent to the pickup-info screen and read back from its result; sendOrder does not put it in
     * the order JSON.
     */
    private String agent_id = "";
    //客户信息
    private String customerTagAddress = "";
    /**
     * Customer fields are written by setCustomerInfo, name and tel also by recogniseImgs, and all
     * are reset by clearOrderInfo.
     */
    private String customerDetailAddress = "";
    private String customerName = "";
    private String customerTel = "";
    private String customerTag = "";

    /**
     * The tip picker is built once; the goods and send-time pickers are rebuilt on each config
     * load, so onClick null-checks them before the first load.
     */
    private OptionsPickerView pickerViewTip;
    private OptionsPickerView pickerViewGoods;
    private OptionsPickerView pickerViewSendTime;

    /**
     * Created only when the loaded config lists special transports, so it stays null until then
     * and onClick checks for that.
     */
    private SpecialTransportDialog specialTransportDialog;

    /**
     * Request codes that onActivityResult uses to tell which screen returned a result.
     */
    private final int INPUT_GET_INFO = 1;
    private final int INPUT_CUSTOMER_INFO = 2;
    private final int INPUT_NOTES = 3;

    /**
     * Created in initVariables; it reads photoUrls directly, so every change to that list must be
     * followed by a notify call.
     */
    PhotoAdapter adapter;

    /**
     * Parallel lists: index i holds the uploaded URL and the local file path of the same photo.
     * Every add, set, remove and clear touches both, and the pickers cap them at nine entries.
     */
    List<String> photoUrls = new ArrayList<>();
    List<String> photoPath = new ArrayList<>();
    /**
     * Both set by the goods picker; weight holds only the number, e.g. "3" from "3kg".
     */
    private String item_id = "";
    private String weight = "";
    /**
     * Holds only the digits of the chosen tip, e.g. "5" from "5元", or an empty string when no tip
     * is chosen.
     */
    private String tip = "";
    /**
     * Receives the ids returned by the special-transport dialog and is passed back to that dialog,
     * so a reopened dialog shows the current selection.
     */
    private ArrayList<String> transport_ids = new ArrayList<>();
    /**
     * Maps transport id to display name. Entries are added on each config load and never removed;
     * repeated ids overwrite the old entry.
     */
    private HashMap<String, String> specialTransportMap = new HashMap<>();
    /**
     * Derived by parseSendTime as "yyyy-MM-dd HH:mm", or empty for immediate delivery.
     */
    private String orderTime = "";
    private String note = "";
    private String pay_type = "";
    /**
     * Kept apart from composite so that each new recognition request can cancel the one still
     * running.
     */
    private Disposable recogniseDisposable;

    @Override
    protected ImageOrderActivityBinding getViewBinding() {
        return ImageOrderActivityBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("拍照发单");

        // All of these views go through the single onClick below, which switches on the view id.
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.llRules.setOnClickListener(this);
        binding.btnSendOrder.setOnClickListener(this);
        binding.btnRecharge.setOnClickListener(this);
        binding.rlGet.setOnClickListener(this);
        binding.rlCustomer.setOnClickListener(this);
        binding.flGetCommon.setOnClickListener(this);
        binding.llTakePhoto.setOnClickListener(this);
        binding.llAlbum.setOnClickListener(this);
        binding.llTip.setOnClickListener(this);
        binding.llGoodsInfo.setOnClickListener(this);
        binding.llSpecialTransport.setOnClickListener(this);
        binding.llSendTime.setOnClickListener(this);
        binding.llNote.setOnClickListener(this);
        binding.llPayType.setOnClickListener(this);

        // Must run before setMerchantInfo, so that the address text set there already fires the
        // watcher and starts the first config request.
        addListener();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Photos appear as a horizontal strip of thumbnails.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvPic.setLayoutManager(manager);

        setMerchantInfo();
    }

    @Override
    protected void initVariables() {
        // Paired with unregister in onDestroy; getBalance receives the events.
        EventBus.getDefault().register(this);

        adapter = new PhotoAdapter();
        binding.rvPic.setAdapter(adapter);
    }


    @Override
    protected void fetchData() {
        // The tip picker needs no server config, so it is built here straight away. The goods and
        // time pickers wait for getSendOrderPageInfo.
        createTipDialog();
        needPayAbnormalOrder();
    }


    /**
     * Wires the rules panel arrow and the three text watchers that keep the fields in step with
     * what the screen shows.
     */
    private void addListener() {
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
                // The arrow turns 0→180° before opening and 180→0° before closing, so it always
                // points the way the panel will move.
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

        // Every change of the pickup address text, whether from setMerchantInfo or from an
        // INPUT_GET_INFO result, reloads the config, and on success that clears the order form.
        binding.tvGetAddress.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                getSendOrderPageInfo();
            }
        });

        // Both a picker selection and the default text set in createSendTimePickerDialog pass
        // through here, so orderTime always follows the shown text.
        binding.tvSendTime.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                parseSendTime(editable.toString());
            }
        });

        binding.tvNotes.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // Setting tvNotes text from an AddNoteActivity result also updates note through
                // this watcher.
                note = editable.toString();
            }
        });
    }

    /**
     * Uses the logged-in merchant as the default pickup. getTag is set before the address text
     * because that setText fires the config request, which reads getTag when the request is built.
     */
    private void setMerchantInfo() {
        getTag = GlobalVariables.INSTANCE.getUser().getTag();
        binding.tvGetAddress.setText(GlobalVariables.INSTANCE.getUser().getAddress());
        getTagAddress = GlobalVariables.INSTANCE.getUser().getAddress();
        binding.tvGetNameTel.setText(GlobalVariables.INSTANCE.getUser().getMerchant_name() + " " + GlobalVariables.INSTANCE.getUser().getContact_tel());
        getName = GlobalVariables.INSTANCE.getUser().getMerchant_name();
        getTel = GlobalVariables.INSTANCE.getUser().getContact_tel();
    }

    /**
     * Asks the server whether abnormal orders are waiting for payment. When need_pay is "1", the
     * dialog's only button closes this screen. Failures are ignored.
     */
    private void needPayAbnormalOrder() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().needPayAbnormalOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        if (TextUtils.equals(data.getString("need_pay"), "1")) {
                            new SimpleDialog.Builder()
                                    .setTitle("提示")
                                    .setMessage("有异常订单待处理，请立即处理")
                                    .setPositiveButton("确定", dialog -> {
                                        finish();
                                        dialog.dismiss();
                                    })
                                    .show(ImageOrderActivity.this);
                        }
                    }

                    @Override
                    protected void onFail(NetErrorException ne) {

                    }
                });
        composite.add(disposable);
    }

    /**
     * 获取发单信息
     */
    private void getSendOrderPageInfo() {
        // Loads the config for the current pickup tag, with "1" as the second argument. On success
        // it stores the config globally and as JSON in preferences under "send_order_config",
        // shows the balance, resets the form, and rebuilds the pickers from the new config.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getSendOrderPageInfo(
                getTag, "1"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<SendOrderConfig>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The progress dialog opened in onStart is closed in onFinish.
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(SendOrderConfig data) {
                        // Must come before clearOrderInfo and the create*Dialog calls, because
                        // they read the config back from GlobalVariables.
                        GlobalVariables.INSTANCE.setSendOrderConfig(data);

                        SharedPreferenceUtil.putString("send_order_config", JSON.toJSONString(data));

                        binding.tvBalance.setText("余额：¥" + GlobalVariables.INSTANCE.getSendOrderConfig().getPay_info().getAccount());
                        clearOrderInfo();

                        // An empty list hides the row; the dialog from an earlier load, if any, is
                        // kept but cannot be opened while the row is hidden.
                        if (GlobalVariables.INSTANCE.getSendOrderConfig().getSpecial_transport().isEmpty()) {
                            binding.llSpecialTransport.setVisibility(View.GONE);
                        } else {
                            binding.llSpecialTransport.setVisibility(View.VISIBLE);
                            for (SendOrderConfig.SpecialTransport specialTransport : GlobalVariables.INSTANCE.getSendOrderConfig().getSpecial_transport()) {
                                specialTransportMap.put(specialTransport.getTransport_id(), specialTransport.getTransport_name());
                            }
                            // Built after the map is filled, so the dialog callback can turn the
                            // chosen ids into names.
                            createSpecialTransportDialog();
                        }

                        createGoodsPickerDialog();

                        createSendTimePickerDialog();

                        // Reserve payment ("3") is the default after every load.
                        changePayType("3");
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    /**
     * Builds the tip picker only on the first call. It has 16 options: index 0 is "不给小费" (no tip),
     * and indexes 1–15 are "1元" to "15元".
     */
    private void createTipDialog() {
        if (pickerViewTip == null) {
            List<String> tipList = new ArrayList<>();
            tipList.add(0, "不给小费");
            for (int i = 0; i < 15; i++) {
                tipList.add((i + 1) + "元");
            }
            pickerViewTip = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                // Index 0 clears both the label and tip. Any other index, e.g. 5, shows "5元" and
                // stores "5".
                if (options1 == 0) {
                    binding.tvTip.setText("");
                    tip = "";
                } else {
                    binding.tvTip.setText(tipList.get(options1));
                    tip = tipList.get(options1).replace("元", "");
                }
                pickerViewTip.dismiss();
            })
                    .setLayoutRes(R.layout.tip_picker_view, view -> {
                        TextView cancel = view.findViewById(R.id.tv_cancel);
                        TextView sure = view.findViewById(R.id.tv_confirm);
                        cancel.setOnClickListener(v -> pickerViewTip.dismiss());
                        sure.setOnClickListener(v -> pickerViewTip.returnData());
                    })
                    .setTextXOffset(6, 6, 6)
                    .build();
            pickerViewTip.setPicker(tipList);
        }
    }

    /**
     * Builds a two-level picker, goods item then weight, where every item offers the weights "1kg"
     * to "<max_weight>kg". For example, with max_weight 3 and the second item picked at the third
     * weight, item_id becomes that item's id, weight becomes "3", and the label reads
     * "<name>\t3kg".
     */
    private void createGoodsPickerDialog() {
        List<String> weights = new ArrayList<>();
        for (int i = 0; i < GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getMax_weight(); i++) {
            weights.add((i + 1) + "kg");
        }
        ArrayList<List<String>> options = new ArrayList<>();
        for (int i = 0; i < GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().size(); i++) {
            // The same weights list object is shared by every item, so every item offers the same
            // weight range.
            options.add(weights);
        }
        // The picker and its callback are rebuilt on every call from the current config.
        pickerViewGoods = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            item_id = GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(options1).getId();
            weight = options.get(options1).get(options2).replace("kg", "");
            binding.tvGoodsInfo.setText(GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(options1).getItem_name() + "\t" + options.get(options1).get(options2));
            pickerViewGoods.dismiss();
        })
                .setLayoutRes(R.layout.goods_picker_view, view -> {
                    TextView cancel = view.findViewById(R.id.tv_cancel);
                    TextView sure = view.findViewById(R.id.tv_confirm);
                    cancel.setOnClickListener(v -> pickerViewGoods.dismiss());
                    sure.setOnClickListener(v -> pickerViewGoods.returnData());
                })
                .build();
        pickerViewGoods.setPicker(GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list(), options);

        // When the user's is_customer is "0", the first item at 1kg is preselected. This assumes a
        // non-empty item list and a max_weight of at least 1, since it reads index 0 of both.
        if (Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "0")) {
            item_id = GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(0).getId();
            weight = "1";
            binding.tvGoodsInfo.setText(GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(0).getItem_name() + "\t" + options.get(0).get(0));
            pickerViewGoods.setSelectOptions(0, 0);
        }
    }

    /**
     * Passes the config's transport list to the dialog as a parcelable list; the cast assumes the
     * list is an ArrayList of Parcelable items. The callback replaces transport_ids, gives the
     * list back to the dialog, and shows the names joined with "、". skipNulls drops any id that is
     * missing from the map.
     */
    private void createSpecialTransportDialog() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("SpecialTransport", (ArrayList<? extends Parcelable>) GlobalVariables.INSTANCE.getSendOrderConfig().getSpecial_transport());
        specialTransportDialog = SpecialTransportDialog.newInstance(args);
        specialTransportDialog.setIPickSpecialTransport(specialTransport_ids -> {
            transport_ids.clear();
            transport_ids.addAll(specialTransport_ids);
            specialTransportDialog.setTransportIds(transport_ids);

            ArrayList<String> transports = new ArrayList<>();
            for (String id : transport_ids) {
                transports.add(specialTransportMap.get(id));
            }
            binding.tvSpecialTransport.setText(Joiner.on("、").skipNulls().join(transports));
        });
    }

    private void createSendTimePickerDialog() {
        // SendTimeUtils returns three nested lists: day labels, hours per day, and minutes per
        // hour per day. "立即送达" (deliver now) is passed as the label for the immediate option.
        ArrayList<ArrayList> sendTimePickerDialogDate = SendTimeUtils.getSendTimePickerDialogDate(
                GlobalVariables.INSTANCE.getSendOrderConfig().getExpect_send(),
                GlobalVariables.INSTANCE.getSendOrderConfig().getOpen_time(),
                "立即送达"

        );
        ArrayList<String> oneList = sendTimePickerDialogDate.get(0);
        ArrayList<ArrayList<String>> twoList = sendTimePickerDialogDate.get(1);
        ArrayList<ArrayList<ArrayList<String>>> threeList = sendTimePickerDialogDate.get(2);

        pickerViewSendTime = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Otherwise the label becomes "day\tHH:mm" after stripping "时" and "分", e.g. "今天",
            // "14时", "30分" → "今天\t14:30". parseSendTime depends on this tab-separated form.
            if (oneList.get(options1).equals("立即送达")) {
                binding.tvSendTime.setText("立即送达");
            } else {
                binding.tvSendTime.setText(oneList.get(options1) + "\t" + twoList.get(options1).get(options2).replace("时", "") + ":" + threeList.get(options1).get(options2).get(options3).replace("分", ""));
            }
            pickerViewSendTime.dismiss();
        })
                .setLayoutRes(R.layout.send_time_picker_view, view -> {
                    TextView cancel = view.findViewById(R.id.tv_cancel);
                    TextView sure = view.findViewById(R.id.tv_confirm);
                    cancel.setOnClickListener(v -> pickerViewSendTime.dismiss());
                    sure.setOnClickListener(v -> pickerViewSendTime.returnData());
                })
                .build();

        // Without an immediate option the first slot becomes the default text. Setting the text
        // also fires parseSendTime, so orderTime matches the default before the user opens the
        // picker.
        if (!oneList.contains("立即送达")) {
            binding.tvSendTime.setText(oneList.get(0) + "\t" + twoList.get(0).get(0).replace("时", "") + ":" + threeList.get(0).get(0).get(0).replace("分", ""));
        } else {
            binding.tvSendTime.setText("立即送达");
        }

        pickerViewSendTime.setPicker(oneList, twoList, threeList);
    }

    /**
     * Turns the shown label into orderTime. Any text containing "立即" gives an empty time.
     * Otherwise the first two characters choose an offset of 0, 1 or 2 days from now, e.g.
     * "明天\t09:00" → "<tomorrow as yyyy-MM-dd> 09:00". An unknown prefix leaves the date part
     * empty.
     */
    private void parseSendTime(String sendTime) {
        if (sendTime.contains("立即")) {
            orderTime = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String startDate = "";
            switch (sendTime.substring(0, 2)) {
                case "今天":
                    startDate = simpleDateFormat.format(new Date());
                    break;
                case "明天":
                    // Int arithmetic: one day is 86,400,000 ms and two days are 172,800,000 ms,
                    // both inside the int range before the addition widens to long.
                    startDate = simpleDateFormat.format(new Date(System.currentTimeMillis() + 60 * 60 * 24 * 1000));
                    break;
                case "后天":
                    startDate = simpleDateFormat.format(new Date(System.currentTimeMillis() + 60 * 60 * 24 * 2 * 1000));
                    break;
            }
            // Index 1 after splitting on the tab is the "HH:mm" part built by the picker callback.
            orderTime = startDate + " " + sendTime.split("\t")[1];
        }
    }

    /**
     * Resets goods, tip, transports, customer and photos, but keeps the pickup info and the note.
     * It then rebuilds the pickers, which reapplies the default goods and send time, and sets
     * reserve payment. It needs the adapter and a loaded config, since it calls
     * createGoodsPickerDialog.
     */
    public void clearOrderInfo() {
        item_id = "";
        weight = "";
        binding.tvGoodsInfo.setText("");

        tip = "";
        binding.tvTip.setText("");

        transport_ids.clear();
        binding.tvSpecialTransport.setText("");

        customerTag = "";
        binding.tvCustomerAddress.setText("");
        customerTagAddress = "";
        customerDetailAddress = "";
        binding.tvCustomerNameTel.setText("");
        customerName = "";
        customerTel = "";

        // Both lists are cleared together to keep them parallel.
        photoUrls.clear();
        photoPath.clear();

        adapter.notifyDataSetChanged();
        binding.rvPic.setVisibility(View.GONE);

        createGoodsPickerDialog();
        // The tip picker already exists after fetchData, so this call does not rebuild it; tip and
        // its label were reset above.
        createTipDialog();
        createSendTimePickerDialog();
        changePayType("3");
    }

    /**
     * Refuses a new photo once nine are stored. Otherwise it opens the camera with request code 2
     * and no crop, compresses the first result to a bitmap, and uploads it as a base64 data URI.
     * The returned URL is appended, and recognition is started on it.
     */
    private void takePhoto() {
        if (9 - photoUrls.size() == 0) {
            CommonUtils.toast("已经选满九张图片");
        } else {
            GalleryFinal.openCamera(
                    2,
                    new FunctionConfig.Builder()
                            .setEnableCrop(false)
                            .setForceCrop(false)
                            .build(),
                    new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Closed either on a compression failure or in the upload's onFinish,
                            // so the dialog does not stay open on either path.
                            showProgressDialog();

                            String path = resultList.get(0).getPhotoPath();

                            Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();

                            Tiny.getInstance().source(path).asBitmap().withOptions(options).compress((isSuccess, bitmap, t) -> {
                                if (!isSuccess) {
                                    ToastUtils.INSTANCE.toast("上传失败，请稍后重试…");
                                    dismissProgressDialog();
                                } else {
                                    String base64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                                    RetrofitWrap.getInstance().getApi().uploadImg("data:image/jpg;base64," + base64)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new ApiSubscriber<String>() {
                                                @Override
                                                protected void onSuccess(String data) {
                                                    photoUrls.add(data);
                                                    // The camera's own file path is stored, not a
                                                    // compressed copy, and cropImage later crops from
                                                    // this path.
                                                    photoPath.add(path);

                                                    binding.rvPic.setVisibility(View.VISIBLE);
                                                    adapter.notifyDataSetChanged();
                                                    recogniseImgs(data);
                                                }

                                                @Override
                                                protected void onFinish() {
                                                    dismissProgressDialog();
                                                }
                                            });
                                }
                            });
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Lets the user pick up to the number of free slots, e.g. 6 when 3 photos are stored. The
     * picks are batch-compressed to files with size set to 100f, and each file is uploaded on its
     * own.
     */
    private void selectAlbum() {
        int maxSize = 9 - photoUrls.size();
        if (maxSize == 0) {
            CommonUtils.toast("已经选满九张图片");
        } else {
            GalleryFinal.openGalleryMuti(1, new FunctionConfig.Builder()
                            .setEnableCrop(false)
                            .setForceCrop(false)
                            .setMutiSelectMaxSize(maxSize)
                            .build(),
                    new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            showProgressDialog();

                            String[] paths = new String[resultList.size()];
                            for (int i = 0; i < resultList.size(); i++) {
                                paths[i] = resultList.get(i).getPhotoPath();
                            }

                            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                            options.size = 100f;

                            Tiny.getInstance().source(paths).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
                                if (!isSuccess) {
                                    ToastUtils.INSTANCE.toast("上传失败，请稍后重试…");
                                    dismissProgressDialog();
                                } else {
                                    // Single-element arrays give the lambdas a counter they can
                                    // change; the progress dialog closes only when every upload
                                    // has finished, whether it succeeded or not.
                                    int[] num = {outfile.length};
                                    int[] completeNum = {0};
                                    for (String path : outfile) {
                                        String base64 = Base64BitmapUtil.imageToBase64(path);

                                        RetrofitWrap.getInstance().getApi().uploadImg("data:image/jpg;base64," + base64)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new ApiSubscriber<String>() {
                                                    @Override
                                                    protected void onSuccess(String data) {
                                                        // Uploads finish on their own, so URLs are appended
                                                        // in completion order, not selection order. Each
                                                        // success also starts recognition, which cancels any
                                                        // recognition still running from an earlier upload.
                                                        photoUrls.add(data);
                                                        // Here the stored path is the compressed output
                                                        // file, not the gallery original.
                                                        photoPath.add(path);

                                                        binding.rvPic.setVisibility(View.VISIBLE);
                                                        adapter.notifyDataSetChanged();
                                                        recogniseImgs(data);
                                                    }

                                                    @Override
                                                    protected void onFinish() {
                                                        completeNum[0]++;
                                                        if (completeNum[0] == num[0])
                                                            dismissProgressDialog();
                                                    }
                                                });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Force-crops the local file at position, then compresses and uploads the result. The URL and
     * path at that same index are replaced, so the list order is kept, and recognition runs again
     * on the new image.
     */
    private void cropImage(int position) {
        GalleryFinal.openCrop(1,
                new FunctionConfig.Builder()
                        .setEnableCrop(true)
                        .setForceCrop(true)
                        .build(),
                photoPath.get(position), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        String path = resultList.get(0).getPhotoPath();

                        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();

                        Tiny.getInstance().source(path).asBitmap().withOptions(options).compress((isSuccess, bitmap, t) -> {
                            if (!isSuccess) {
                                ToastUtils.INSTANCE.toast("上传失败，请稍后重试…");
                                dismissProgressDialog();
                            } else {
                                String base64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                                RetrofitWrap.getInstance().getApi().uploadImg("data:image/jpg;base64," + base64)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ApiSubscriber<String>() {
                                            @Override
                                            protected void onSuccess(String data) {
                                                // position was taken when the thumbnail was tapped;
                                                // the lists must still have an entry there when the
                                                // upload returns.
                                                photoUrls.set(position, data);
                                                photoPath.set(position, path);

                                                adapter.notifyDataSetChanged();
                                                recogniseImgs(data);
                                            }

                                            @Override
                                            protected void onFinish() {
                                                dismissProgressDialog();
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        LogUtil.d(errorMsg + "\t" + requestCode);
                    }
                });
    }

    /**
     * Cancels any recognition still running, then asks the server to read a customer name and
     * phone from the image URL. Only non-empty results overwrite customerName and customerTel. A
     * placeholder is shown for a missing value, while the stored field keeps its earlier value.
     */
    final void recogniseImgs(String url) {
        if (recogniseDisposable != null && !recogniseDisposable.isDisposed())
            recogniseDisposable.dispose();

        recogniseDisposable = RetrofitWrap.getInstance().getApi().recogniseImgs(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject data) {
                        String customer_name = "未识别到姓名";
                        String customer_tel = "未识别到号码";

                        if (!TextUtils.isEmpty(data.getString("customer_name"))) {
                            customer_name = data.getString("customer_name");
                            customerName = customer_name;
                        }
                        if (!TextUtils.isEmpty(data.getString("customer_tel"))) {
                            customer_tel = data.getString("customer_tel");
                            customerTel = customer_tel;
                        }
                        binding.tvCustomerNameTel.setText(customer_name + "\t" + customer_tel);
                    }
                });
    }

    /**
     * Stores the customer picked on the info screen. The label joins the values with spaces,
     * whereas recognition joins them with a tab.
     */
    private void setCustomerInfo(String tag_address, String address, String name, String tel, String tag) {
        customerTag = tag;
        customerTagAddress = tag_address;
        customerDetailAddress = address;

        customerName = name;
        customerTel = tel;
        binding.tvCustomerAddress.setText(tag_address + " " + address);
        binding.tvCustomerNameTel.setText(name + " " + tel);
    }

    /**
     * "3" labels the order as reserve deduction and shows the reserve row; "2" labels it as
     * delivery fee on arrival and hides that row. Any other value changes pay_type only.
     */
    private void changePayType(String type) {
        pay_type = type;
        if (type.equals("3")) {
            binding.tvPayType.setText("扣储备金");
            binding.llReverse.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            binding.tvPayType.setText("配送费到付");
            binding.llReverse.setVisibility(View.GONE);
        }
    }

    /**
     * Only the photo list is checked before sending; every other field goes out as it stands,
     * empty or not.
     */
    private void sendOrder() {
        if (photoUrls.isEmpty()) {
            toast("请完善图片信息");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        // Comma-joined, e.g. ["a","b"] → "a,b".
        jsonObject.put("order_photo", Joiner.on(",").join(photoUrls));
        jsonObject.put("item_id", item_id);
        jsonObject.put("weight", weight);
        jsonObject.put("tip", tip);
        // Put as a list, so it is serialised as a JSON array, not a string.
        jsonObject.put("transport_ids", transport_ids);
        jsonObject.put("pre_time", orderTime);
        jsonObject.put("order_note", note);
        jsonObject.put("pay_type", pay_type);
        jsonObject.put("get_tel", getTel);
        jsonObject.put("get_name", getName);
        jsonObject.put("get_address", getTagAddress);
        jsonObject.put("get_detail_address", getDetailAddress);
        jsonObject.put("get_tag", getTag);
        jsonObject.put("customer_tel", customerTel);
        jsonObject.put("customer_name", customerName);
        jsonObject.put("customer_address", customerTagAddress);
        jsonObject.put("customer_detail_address", customerDetailAddress);
        jsonObject.put("customer_tag", customerTag);

        // The server takes an array of orders; this screen always sends exactly one.
        jsonArray.add(jsonObject);

        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .createImageOrder(jsonArray.toJSONString())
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
                        // A successful send clears the form for the next order, keeping the pickup
                        // and note.
                        toast("发单成功");
                        clearOrderInfo();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; each branch then assumes data is non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INPUT_GET_INFO:
                    // getTag is set before the address text, because that setText starts a config
                    // reload with the new tag. On success, the reload also clears the customer and
                    // photos.
                    getTag = data.getStringExtra("tag");
                    binding.tvGetAddress.setText(data.getStringExtra("tag_address") + " " + data.getStringExtra("address"));
                    getTagAddress = data.getStringExtra("tag_address");
                    getDetailAddress = data.getStringExtra("address");
                    binding.tvGetNameTel.setText(data.getStringExtra("name") + " " + data.getStringExtra("tel"));
                    getName = data.getStringExtra("name");
                    getTel = data.getStringExtra("tel");
                    agent_id = data.getStringExtra("agent_id");
                    break;
                case INPUT_CUSTOMER_INFO:
                    setCustomerInfo(data.getStringExtra("tag_address"),
                            data.getStringExtra("address"),
                            data.getStringExtra("name"),
                            data.getStringExtra("tel"),
                            data.getStringExtra("tag")
                    );
                    break;
                case INPUT_NOTES:
                    // note is not set directly here; the tvNotes watcher copies it.
                    binding.tvNotes.setText(data.getStringExtra("note"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView by view id.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_recharge:
                startActivity(new Intent(ImageOrderActivity.this, MerchantReservesActivity.class));
                break;
            case R.id.btn_send_order:
                sendOrder();
                break;
            case R.id.ll_take_photo:
                // Camera use first asks for the CAMERA permission; takePhoto runs only if it is
                // granted, and a denial does nothing.
                AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted(data -> takePhoto()).start();
                break;
            case R.id.ll_album:
                selectAlbum();
                break;
            case R.id.ll_tip:
                // Not null-checked, since fetchData builds the tip picker before any click can
                // happen.
                pickerViewTip.show();
                break;
            case R.id.ll_goods_info:
                if (pickerViewGoods != null)
                    pickerViewGoods.show();
                break;
            case R.id.ll_special_transport:
                if (specialTransportDialog != null)
                    specialTransportDialog.show(getSupportFragmentManager(), "SpecialTransportDialog");
                break;
            case R.id.ll_send_time:
                if (pickerViewSendTime != null)
                    pickerViewSendTime.show();
                break;
            case R.id.ll_rules:
                binding.expandableLayout.toggle();
                break;
            case R.id.rl_get:
                // Sends "from" 0 and the current pickup values so the info screen can prefill
                // them; the result returns as INPUT_GET_INFO.
                Intent intent = new Intent(this, GetCustomerInfoActivity.class).putExtra("from", 0);
                intent.putExtra("tag_address", getTagAddress);
                intent.putExtra("address", getDetailAddress);
                intent.putExtra("tag", getTag);
                intent.putExtra("name", getName);
                intent.putExtra("tel", getTel);
                intent.putExtra("agent_id", agent_id);
                startActivityForResult(intent, INPUT_GET_INFO);
                break;
            case R.id.rl_customer:
                // Same screen with "from" 1 and the customer values; there is no agent_id on this
                // side.
                Intent intent2 = new Intent(this, GetCustomerInfoActivity.class).putExtra("from", 1);
                intent2.putExtra("tag_address", customerTagAddress);
                intent2.putExtra("address", customerDetailAddress);
                intent2.putExtra("tag", customerTag);
                intent2.putExtra("name", customerName);
                intent2.putExtra("tel", customerTel);
                startActivityForResult(intent2, INPUT_CUSTOMER_INFO);
                break;
            case R.id.fl_get_common:
                Intent intent3 = new Intent(this, GetCustomerInfoActivity.class).putExtra("from", 0);
                intent3.putExtra("tag_address", getTagAddress);
                intent3.putExtra("address", getDetailAddress);
                intent3.putExtra("tag", getTag);
                intent3.putExtra("name", getName);
                intent3.putExtra("tel", getTel);
                intent3.putExtra("agent_id", agent_id);
                // Differs from the rl_get case only by this flag.
                intent3.putExtra("isAutoCommon", true);
                startActivityForResult(intent3, INPUT_GET_INFO);
                break;
            case R.id.ll_note:
                Intent intent4 = new Intent(ImageOrderActivity.this, AddNoteActivity.class);
                // Passes the current note to prefill the editor, with needPic false.
                intent4.putExtra("note", note);
                intent4.putExtra("needPic", false);
                startActivityForResult(intent4, INPUT_NOTES);
                break;
            case R.id.ll_pay_type:
                // Nothing is shown until a config has loaded.
                if (GlobalVariables.INSTANCE.getSendOrderConfig() == null)
                    break;
                List<String> data = new ArrayList<>();
                // Arrival payment is offered only when the config's pay_type string contains "2";
                // reserve payment is always offered. The chosen label is mapped back to the code
                // "2" or "3".
                if (GlobalVariables.INSTANCE.getSendOrderConfig().getPay_info().getPay_type().contains("2")) {
                    data.add("配送费到付");
                }
                data.add("储备金支付");
                BottomMenu.show(this, data, (text, index) -> {
                    switch (text) {
                        case "配送费到付":
                            changePayType("2");
                            break;
                        case "储备金支付":
                            changePayType("3");
                            break;
                    }
                });
                break;
        }
    }

    /**
     * Runs on the main thread for every posted MessageEvent but acts only on RECHARGE_RESERVES,
     * fetching the balance again. This label has no "¥", unlike the one set from the config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(MessageEvent event) {
        if (Objects.equal(EventAction.RECHARGE_RESERVES, event.action)) {
            Disposable disposable = RetrofitWrap.getInstance().getApi().getReservesBalance()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<ReservesRule>() {
                        @Override
                        protected void onSuccess(ReservesRule data) {
                            binding.tvBalance.setText("余额：" + data.getBalance());
                        }
                    });
            composite.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the subscriber registered in initVariables.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner adapter that reads photoUrls and photoPath of the activity directly. Tapping a
     * thumbnail crops that photo, and the delete button removes its entry from both lists.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ImageOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The thumbnail is loaded from the uploaded URL, with a loading drawable shown until
            // it arrives.
            ImageLoader.loadImageFromHttp(ImageOrderActivity.this, photoUrls.get(position), R.drawable.ic_loading, holder.binding.ivPhoto);

            holder.binding.ivPhoto.setOnClickListener(view -> cropImage(position));

            // Removing from both lists keeps them parallel. The strip is hidden once no photos are
            // left.
            holder.binding.btnDelete.setOnClickListener(view -> {
                photoUrls.remove(position);
                photoPath.remove(position);

                if (photoUrls.size() == 0)
                    binding.rvPic.setVisibility(View.GONE);

                // A full refresh rebinds every row, so each row's click handlers get its new
                // position after a removal.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from photoUrls, which is why both lists must stay the same length.
            return photoUrls.size();
        }

        class ViewHolder extends BaseViewHolder<ImageOrderItemBinding> {

            public ViewHolder(ImageOrderItemBinding binding) {
                super(binding);
            }
        }
    }
}
