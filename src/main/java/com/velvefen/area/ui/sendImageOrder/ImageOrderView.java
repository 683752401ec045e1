/*
 * A Java view that collects one image-based delivery order: up to nine uploaded photos, a goods
 * type and weight, a tip, special transport options, a send time and a note. Photos are uploaded
 * as they are taken or picked, and the returned URLs are kept in step, index for index, with the
 * local file paths so a photo can later be cropped and replaced. The pickers are built from the
 * global send-order config when the view is created, and each picker's confirm callback writes
 * both the visible text and the backing field. The send time and the note reach their fields only
 * through text watchers on their TextViews. getData reads all of these fields when the host needs
 * the order payload.
 */
package com.velvefen.area.ui.sendImageOrder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.ImageOrderItemBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.Base64BitmapUtil;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.image.imageUploader.IImageUploaderNeedPath;
import com.velvefen.area.image.imageUploader.ImageUploader;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.ui.addNote.AddNoteActivity;
import com.velvefen.area.ui.customerMainPage.SendTimeUtils;
import com.velvefen.area.ui.dialog.SpecialTransportDialog;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.LogUtil;
import com.velvefen.area.uitls.ToastUtils;
import com.velvefen.area.view.LabelView;
import com.velvefen.area.view.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zxy.tiny.Tiny;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor casts its Context to AppCompatActivity, so it must be created with such an
 * activity, or the cast throws ClassCastException.
 */
public class ImageOrderView extends LinearLayout {
    private AppCompatActivity mActivity;
    private View view;
    private LinearLayout llTakePhoto;
    private LinearLayout llAlbum;
    private LabelView labelView;
    private ImageView ivClose;
    private RecyclerView rvPic;
    private TextView tvGoodsInfo;
    private TextView tvTip;
    private LinearLayout llGoodsInfo;
    private LinearLayout llTip;
    private LinearLayout llSpecialTransport;
    private TextView tvSpecialTransport;
    private OptionsPickerView pickerViewGoods;
    private OptionsPickerView pickerViewTip;
    private TextView tvSendTime;
    private LinearLayout llSendTime;
    private OptionsPickerView pickerViewSendTime;
    private TextView tvNotes;
    private LinearLayout llNote;

    private ImageUploader imageUploader;
    /**
     * Remote URLs of the uploaded photos, in display order; the adapter's item count and the
     * nine-photo limit both come from its size.
     */
    List<String> photoUrls = new ArrayList<>();
    PhotoAdapter adapter;
    /**
     * Local file paths that match photoUrls by index; the crop flow reads a path at an index and
     * writes the new URL back at that same index.
     */
    List<String> photoPath = new ArrayList<>();
    /**
     * Index of this view among the order views of the host. It is sent with the delete event and
     * the note request, and shown in the label.
     */
    private int position;
    private SpecialTransportDialog specialTransportDialog;
    /**
     * Goods id and weight in kilograms as strings; both stay empty until the goods picker is
     * confirmed, or until the non-customer default is applied.
     */
    private String item_id = "";
    private String weight = "";
    /**
     * Tip amount without its currency suffix, or empty when no tip is chosen.
     */
    private String tip = "";
    private ArrayList<String> transport_ids = new ArrayList<>();
    private HashMap<String, String> specialTransportMap = new HashMap<>();
    /**
     * Empty for immediate delivery, otherwise a date plus hour and minute built by parseSendTime.
     */
    private String orderTime = "";
    private String note = "";
    /**
     * Request code used when AddNoteActivity is started for a result.
     */
    private final int INPUT_NOTES = 3;

    public ImageOrderView(Context context) {
        super(context);
        mActivity = (AppCompatActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.imaege_order_ll, this);

        llTakePhoto = view.findViewById(R.id.ll_take_photo);
        llTakePhoto.setOnClickListener(v -> {
            // The camera permission is asked for at runtime first; takePhoto runs only after it is
            // granted.
            AndPermission.with(mActivity)
                    .runtime()
                    .permission(Permission.CAMERA)
                    .onGranted(permissions -> {
                        takePhoto();
                    })
                    .start();
        });
        llAlbum = view.findViewById(R.id.ll_album);
        llAlbum.setOnClickListener(v -> {
            selectAlbum();
        });
        labelView = view.findViewById(R.id.label_view);
        ivClose = view.findViewById(R.id.iv_close);
        rvPic = view.findViewById(R.id.rv_pic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPic.setLayoutManager(layoutManager);


        tvGoodsInfo = view.findViewById(R.id.tv_goods_info);
        tvTip = view.findViewById(R.id.tv_tips);
        llGoodsInfo = view.findViewById(R.id.ll_goods_info);
        llTip = view.findViewById(R.id.ll_tip);
        // The picker fields are built at the end of the constructor, but these listeners only use
        // them on a click, so the order is fine.
        llTip.setOnClickListener(v -> pickerViewTip.show());
        llGoodsInfo.setOnClickListener(v -> pickerViewGoods.show());
        llSpecialTransport = view.findViewById(R.id.ll_special_transport);
        tvSpecialTransport = view.findViewById(R.id.tv_special_transport);
        // If the config has no special transport options the dialog is never created, but the row
        // is then hidden, so this listener cannot run with a null dialog.
        llSpecialTransport.setOnClickListener(v ->
                specialTransportDialog.show(mActivity.getSupportFragmentManager(), "SpecialTransportDialog"));

        tvSendTime = view.findViewById(R.id.tv_send_time);
        llSendTime = view.findViewById(R.id.ll_send_time);
        llSendTime.setOnClickListener(v -> pickerViewSendTime.show());

        // The send time is never parsed straight from the picker; every text change, including the
        // default set in createSendTimePickerDialog, goes through parseSendTime to update
        // orderTime.
        tvSendTime.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                parseSendTime(s.toString());
            }
        });

        tvNotes = view.findViewById(R.id.tv_notes);
        // The note field follows the TextView text, so setNote updates note through this watcher.
        tvNotes.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                note = s.toString();
            }
        });

        llNote = view.findViewById(R.id.ll_note);
        llNote.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddNoteActivity.class);
            // The position and the current note are passed along so the note screen can prefill
            // the text, and the result, returned under request code 3, can be handed back through
            // setNote.
            intent.putExtra("position", position);
            intent.putExtra("note", note);
            intent.putExtra("needPic", false);
            mActivity.startActivityForResult(intent, INPUT_NOTES);
        });

        ivClose.setOnClickListener(v -> {
            // The view does not remove itself; it posts its position on the EventBus and leaves
            // the removal to whoever handles that event.
            EventBus.getDefault().post(new MessageEvent<>(EventAction.DELETE_IMAGE_ORDER_VIEW, position));
        });
        adapter = new PhotoAdapter();
        rvPic.setAdapter(adapter);

        imageUploader = new ImageUploader();

        // Builds an id-to-name map of the special transport options so chosen ids can be turned
        // into display names later.
        if (GlobalVariables.INSTANCE.getSendOrderConfig().getSpecial_transport().isEmpty()) {
            llSpecialTransport.setVisibility(View.GONE);
        } else {
            for (SendOrderConfig.SpecialTransport specialTransport : GlobalVariables.INSTANCE.getSendOrderConfig().getSpecial_transport()) {
                specialTransportMap.put(specialTransport.getTransport_id(), specialTransport.getTransport_name());
            }
            createSpecialTransportDialog();
        }
        createGoodsPickerDialog();
        createTipDialog();
        createSendTimePickerDialog();
    }

    /**
     * Created lazily and then reused, so each upload reuses one dialog instead of making a new
     * one.
     */
    protected ProgressDialog loadingDialog;

    protected void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity, R.style.loading_dialog);
            // Touching outside the dialog cannot close it while an upload is running.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * dismiss带加载动画的dialog
     */
    protected void dismissProgressDialog() {
        if (this.loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The null check means only the first call builds the picker, so clearOrderInfo leaves the
     * existing tip picker in place.
     */
    private void createTipDialog() {
        if (pickerViewTip == null) {
            // Index 0 is the no-tip entry; indexes 1 to 15 are amounts 1 to 15 with the yuan
            // suffix, so an option index equals the amount.
            List<String> tipOptions = new ArrayList<>();
            tipOptions.add(0, "不给小费");
            for (int i = 0; i < 15; i++) {
                int tip = i + 1;
                tipOptions.add(tip + "元");
            }
            pickerViewTip = new OptionsPickerBuilder(mActivity, (option1, option2, option3, v) -> {
                // For example, choosing index 3 shows its label and stores the tip as "3" once the
                // suffix is stripped; index 0 clears both the text and the tip.
                if (option1 == 0) {
                    tvTip.setText("");
                    this.tip = "";
                } else {
                    tvTip.setText(tipOptions.get(option1));
                    this.tip = tipOptions.get(option1).replace("元", "");
                }
                pickerViewTip.dismiss();
            }).setLayoutRes(R.layout.tip_picker_view, v -> {
                TextView cancel = v.findViewById(R.id.tv_cancel);
                TextView confirm = v.findViewById(R.id.tv_confirm);
                cancel.setOnClickListener(v1 -> pickerViewTip.dismiss());
                // The custom layout's confirm button calls returnData, which runs the select
                // callback above; cancel only dismisses.
                confirm.setOnClickListener(v1 -> pickerViewTip.returnData());
            }).setTextXOffset(6, 6, 6).build();
            pickerViewTip.setPicker(tipOptions);
        }
    }

    /**
     * Builds a two-level picker: the first level is the item list from the config, the second is
     * weights from 1 kg up to max_weight, and the same weight list is shared by every item.
     */
    private void createGoodsPickerDialog() {
        List<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<String> mOptions2Items = new ArrayList<>();
        // With max_weight 3 this gives "1kg", "2kg", "3kg"; a confirmed choice stores weight "2"
        // for the second entry.
        for (int i = 0; i < GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getMax_weight(); i++) {
            mOptions2Items.add((i + 1) + "kg");
        }
        for (int i = 0; i < GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().size(); i++) {
            options2Items.add(mOptions2Items);
        }

        // The lambda captures the options2Items from the first call; later calls from
        // clearOrderInfo rebuild the list but keep the existing picker.
        if (pickerViewGoods == null) {
            pickerViewGoods = new OptionsPickerBuilder(mActivity, (option1, option2, option3, v) -> {
                item_id = GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(option1).getId();
                weight = options2Items.get(option1).get(option2).replace("kg", "");
                tvGoodsInfo.setText(GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(option1).getItem_name() + "\t" + options2Items.get(option1).get(option2));
                pickerViewGoods.dismiss();
            }).setLayoutRes(R.layout.goods_picker_view, v -> {
                TextView cancel = v.findViewById(R.id.tv_cancel);
                TextView confirm = v.findViewById(R.id.tv_confirm);
                cancel.setOnClickListener(v1 -> pickerViewGoods.dismiss());
                confirm.setOnClickListener(v1 -> pickerViewGoods.returnData());
            }).build();
            pickerViewGoods.setPicker(GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list(), options2Items);
        }


        // When the user's is_customer flag is "0", the first item and 1 kg are preselected, both
        // in the fields and in the picker, so the order has goods info without opening the picker.
        // This indexes entry 0, so it needs a non-empty item list.
        if (Objects.equal(GlobalVariables.INSTANCE.getUser().getIs_customer(), "0")) {
            item_id = GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(0).getId();
            weight = "1";
            tvGoodsInfo.setText(GlobalVariables.INSTANCE.getSendOrderConfig().getItem_config().getItem_list().get(0).getItem_name() + "\t" + options2Items.get(0).get(0));
            pickerViewGoods.setSelectOptions(0, 0);
        }
    }

    private void createSpecialTransportDialog() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("SpecialTransport", (ArrayList<? extends Parcelable>) GlobalVariables.INSTANCE.getSendOrderConfig().getSpecial_transport());
        specialTransportDialog = SpecialTransportDialog.newInstance(bundle);
        // The chosen ids replace the old selection and are passed back to the dialog so it can
        // show them when opened again.
        specialTransportDialog.setIPickSpecialTransport(specialTransport -> {
            transport_ids.clear();
            transport_ids.addAll(specialTransport);
            specialTransportDialog.setTransportIds(transport_ids);
            List<String> list = new ArrayList<>();
            // Ids not found in the map give null names, which skipNulls drops, so the text lists
            // only known options joined by "、".
            for (String key : transport_ids) {
                list.add(specialTransportMap.get(key));
            }
            tvSpecialTransport.setText(Joiner.on("、").skipNulls().join(list));
        });
    }

    /**
     * This method is rebuilt on each call, including from clearOrderInfo, and it always sets a
     * default send time text, which resets orderTime through the watcher.
     */
    private void createSendTimePickerDialog() {
        // SendTimeUtils returns three lists: day labels, hours per day, and minutes per day and
        // hour. The given label marks the immediate-delivery entry.
        ArrayList<ArrayList> timeList = SendTimeUtils.getSendTimePickerDialogDate(
                GlobalVariables.INSTANCE.getSendOrderConfig().getExpect_send(),
                GlobalVariables.INSTANCE.getSendOrderConfig().getOpen_time(),
                "立即送达");

        ArrayList<String> mOptions1Items = timeList.get(0);
        ArrayList<ArrayList<String>> mOptions2Items = timeList.get(1);
        ArrayList<ArrayList<ArrayList<String>>> mOptions3Items = timeList.get(2);

        pickerViewSendTime = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            if (mOptions1Items.get(options1).equals("立即送达")) {
                tvSendTime.setText("立即送达");
            } else {
                // The text is the day label, a tab, then hour:minute with the hour and minute
                // suffixes stripped, e.g. a day label with "14时" and "30分" becomes "label\t14:30";
                // parseSendTime relies on this tab.
                tvSendTime.setText(mOptions1Items.get(options1) + "\t" + mOptions2Items.get(options1).get(options2).replace("时", "") + ":" + mOptions3Items.get(options1).get(options2).get(options3).replace("分", ""));

            }
            pickerViewSendTime.dismiss();
        }).setLayoutRes(R.layout.send_time_picker_view, v -> {
            TextView cancel = v.findViewById(R.id.tv_cancel);
            TextView confirm = v.findViewById(R.id.tv_confirm);
            cancel.setOnClickListener(v1 -> pickerViewSendTime.dismiss());
            confirm.setOnClickListener(v1 -> pickerViewSendTime.returnData());
        }).build();
        pickerViewSendTime.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
        // If immediate delivery is offered it is the default; otherwise the first day, hour and
        // minute are shown.
        if (mOptions1Items.contains("立即送达")) {
            tvSendTime.setText("立即送达");
        } else {
            tvSendTime.setText(mOptions1Items.get(0) + "\t" + mOptions2Items.get(0).get(0).replace("时", "") + ":" + mOptions3Items.get(0).get(0).get(0).replace("分", ""));
        }
    }

    /**
     * Turns the displayed send time into orderTime. Any text containing the word for "immediately"
     * gives an empty time.
     */
    private void parseSendTime(String timeText) {
        if (timeText.contains("立即")) {
            orderTime = "";
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String orderDate = "";
            // The first two characters pick today, tomorrow or the day after; days are added as
            // fixed 24-hour spans of milliseconds from the current time. A label matching none of
            // these leaves the date empty, so orderTime starts with a space.
            switch (timeText.substring(0, 2)) {
                case "今天":
                    orderDate = dateFormat.format(new Date());
                    break;
                case "明天":
                    orderDate = dateFormat.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000));
                    break;
                case "后天":
                    orderDate = dateFormat.format(new Date(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000));
                    break;
            }
            // For example, tomorrow's label with "\t14:30" gives tomorrow's yyyy-MM-dd, a space,
            // and "14:30".
            orderTime = orderDate + " " + timeText.split("\t")[1];
        }
    }

    /**
     * Resets goods, tip, special transport and send time, and leaves photos and the note as they
     * are. The goods call reapplies the non-customer default; the tip call does nothing because
     * its picker already exists.
     */
    public void clearOrderInfo() {
        item_id = "";
        weight = "";
        tvGoodsInfo.setText("");
        tip = "";
        tvTip.setText("");
        transport_ids.clear();
        tvSpecialTransport.setText("");
        createGoodsPickerDialog();
        createTipDialog();
        createSendTimePickerDialog();
    }

    private void takePhoto() {
        // Nine photos is the cap; the camera adds at most one, so it is checked only against zero
        // slots left.
        if (9 - photoUrls.size() == 0) {
            CommonUtils.toast("已经选满九张图片");
            return;
        }
        imageUploader.uploadImageFromCameraNeedPath(mActivity, new IImageUploaderNeedPath() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String imageUrl) {
                // Each successful upload appends a URL; the path callback appends the local file
                // separately, and the two lists must stay the same length for cropping and
                // deleting by index.
                photoUrls.add(imageUrl);
                rvPic.setVisibility(VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReturnPath(String file) {
                photoPath.add(file);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.INSTANCE.toast(message);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void selectAlbum() {
        // The album may pick only the remaining slots, e.g. with 7 photos uploaded at most 2 more
        // can be picked.
        int maxSelect = 9 - photoUrls.size();
        if (maxSelect == 0) {
            CommonUtils.toast("已经选满九张图片");
            return;
        }
        imageUploader.uploadImageFromAlbumNeedPath(mActivity, maxSelect, new IImageUploaderNeedPath() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String imageUrl) {
                photoUrls.add(imageUrl);
                rvPic.setVisibility(VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReturnPath(String file) {
                photoPath.add(file);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.INSTANCE.toast(message);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Crops the local file at the given index, compresses the result with Tiny, uploads it as a
     * base64 JPEG data URI, and replaces the URL and path at that same index on success.
     */
    private void cropImage(int position) {
        GalleryFinal.openCrop(1, new FunctionConfig.Builder().setEnableCrop(true).setForceCrop(true).build()
                , photoPath.get(position), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        // This local name shadows the photoPath field, so the field is reached
                        // through ImageOrderView.this below.
                        String photoPath = resultList.get(0).getPhotoPath();
                        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
                        Tiny.getInstance().source(photoPath).asBitmap().withOptions(options).compress((isSuccess, outBitmap, t) -> {
                            // Compression failure only shows a toast; no upload is started.
                            if (!isSuccess) {
                                ToastUtils.INSTANCE.toast("上传失败，请稍后重试…");
                                dismissProgressDialog();
                            } else {
                                String base64 = Base64BitmapUtil.bitmapToBase64(outBitmap);
                                // The upload runs on the IO scheduler and its callbacks on the
                                // main thread, so the lists and the adapter are changed on the UI
                                // thread.
                                RetrofitWrap.getInstance().getApi().uploadImg("data:image/jpg;base64," + base64)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ApiSubscriber<String>() {
                                            @Override
                                            protected void onStart() {
                                                super.onStart();
                                                showProgressDialog();
                                            }

                                            @Override
                                            protected void onSuccess(String imageUrl) {
                                                photoUrls.set(position, imageUrl);
                                                ImageOrderView.this.photoPath.set(position, photoPath);
                                                adapter.notifyDataSetChanged();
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
                        // A crop failure is only logged; the existing photo stays.
                        LogUtil.d(errorMsg + "\t" + requestCode);
                    }
                });
    }


    /**
     * Horizontal adapter over photoUrls: each cell loads its image from the URL, a tap asks for
     * storage permission and then crops that photo, and the delete button removes the URL and path
     * at the same index. After each change the whole list is refreshed, so the positions captured
     * in click listeners are bound again.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

        @NonNull
        @Override
        public PhotoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ImageOrderItemBinding.inflate(LayoutInflater.from(mActivity), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoAdapter.ViewHolder holder, int position) {
            ImageLoader.loadImageFromHttp(mActivity, photoUrls.get(position), R.drawable.ic_loading, holder.binding.ivPhoto);

            holder.binding.ivPhoto.setOnClickListener(v ->
                    AndPermission.with(mActivity)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .onGranted(permissions -> {
                                cropImage(position);
                            })
                            .start());

            holder.binding.btnDelete.setOnClickListener(v -> {
                photoUrls.remove(position);
                photoPath.remove(position);
                // Hides the strip when the last photo is removed; the upload callbacks show it
                // again.
                if (photoUrls.size() == 0) {
                    rvPic.setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return photoUrls.size();
        }

        class ViewHolder extends BaseViewHolder<ImageOrderItemBinding> {
            public ViewHolder(ImageOrderItemBinding binding) {
                super(binding);
            }
        }
    }

    /**
     * 接收备注内容
     */
    public void setNote(String note) {
        // The note field is not set here; the TextView's watcher copies this text into note.
        tvNotes.setText(note);
    }


    /**
     * Builds the order payload from the current fields: photo URLs joined with commas, the chosen
     * ids, weight and tip as strings, the transport ids as a JSON array, and pre_time empty for
     * immediate delivery.
     */
    public JSONObject getData() {
        JSONObject json = new JSONObject();
        json.put("order_photo", Joiner.on(",").join(photoUrls));
        json.put("item_id", item_id);
        json.put("weight", weight);
        json.put("tip", tip);
        json.put("transport_ids", transport_ids);
        json.put("pre_time", orderTime);
        json.put("order_note", note);

        return json;
    }

    public void setPosition(int position) {
        this.position = position;
        // Shows the index counting from one over five, e.g. position 0 shows "1/5单".
        labelView.setText((position + 1) + "/5单");
    }
}
