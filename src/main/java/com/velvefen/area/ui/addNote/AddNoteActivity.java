/*
 * Screen for writing a note with up to nine attached pictures, in one of two modes read from the
 * intent. Type 0 hands the note and picture URLs back to the caller as an activity result; any
 * other type sends them to the server as an addition to an existing order. The activity only
 * displays and forwards clicks. AddNotePresenter holds the picture URL list, runs uploads and
 * submits, and calls back through setPics to refresh the grid. The presenter is released in
 * onDestroy.
 */
package com.velvefen.area.ui.addNote;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.AddNoteActivityBinding;
import com.velvefen.area.image.GlideImageEngine;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.uitls.CommonUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

public class AddNoteActivity extends BaseActivity<AddNoteActivityBinding> implements AddNoteView, View.OnClickListener {
    private PicAdapter adapter;

    /**
     * When false the picture grid is hidden; it comes from the needPic extra and defaults to true.
     */
    private boolean needPic = true;

    private AddNotePresenter presenter;

    /**
     * Caller's row index, returned unchanged in the type 0 result; -1 when not supplied.
     */
    private int position = -1;
    private int type = 0; //0添加备注，1追加备注
    /**
     * Order that type 1 appends to; it is not used in type 0.
     */
    private String order_id;


    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void toast(String msg) {
        super.toast(msg);
    }

    @Override
    protected AddNoteActivityBinding getViewBinding() {
        return AddNoteActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.btnBack.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        // Attached before the preset note is set, so the word counter already reflects that note.
        addListener();

        presenter = new AddNotePresenter(this, this);

        // Must exist before setPicUrls below, because the presenter immediately calls setPics,
        // which writes into this adapter.
        adapter = new PicAdapter();
        binding.gvPic.setAdapter(adapter);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("note"))) {
            binding.etNote.setText(getIntent().getStringExtra("note"));
        }

        // noteUrls is a comma-separated list that the presenter splits and adds to its picture
        // list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("noteUrls"))) {
            presenter.setPicUrls(getIntent().getStringExtra("noteUrls"));
        }

        needPic = getIntent().getBooleanExtra("needPic", true);
        position = getIntent().getIntExtra("position", -1);
        if (needPic) {
            binding.gvPic.setVisibility(View.VISIBLE);
        } else {
            binding.gvPic.setVisibility(View.GONE);
        }

        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            binding.tvTitle.setText("添加备注");
        } else {
            binding.tvTitle.setText("追加备注");
        }
        order_id = getIntent().getStringExtra("order_id");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("note"))) {
            binding.etNote.setText(getIntent().getStringExtra("note"));
        }
    }

    private void addListener() {
        binding.etNote.addTextChangedListener(new TextWatcher() {
            CharSequence input;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                input = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input = s;
                // The counter shows the current length over 100, so 42 characters read "42/100".
                binding.tvWordCount.setText(String.format("%d/100", input.length()));
                // Warns from 100 characters up (length > 99), on every change while over the
                // limit; the text is not trimmed.
                if (input.length() > 99) {
                    CommonUtils.toast("您的输入已超出100字，请修改后提交。");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void selectPics() {
        // The dialog index maps to these items: 0 opens the camera, 1 the album, and 2 cancels.
        String[] items = {"拍照", "从相册选择", "取消"};
        new MaterialAlertDialogBuilder(this)
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            presenter.takePhoto();
                            break;
                        case 1:
                            presenter.selectFromAlbum();
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                })
                .show();
    }

    /**
     * Grid adapter with one cell per picture URL plus a trailing "add" cell. The add cell
     * disappears once nine pictures are held.
     */
    private class PicAdapter extends BaseAdapter {
        private List<String> picUrls;

        public PicAdapter() {
            picUrls = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // With 3 pictures there are 4 cells, the last being the add cell; with 9 there are
            // exactly 9 and no add cell.
            return (picUrls.size() == 9) ? picUrls.size() : picUrls.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return picUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setPicUrls(List<String> picUrls) {
            this.picUrls.clear();
            this.picUrls.addAll(picUrls);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused through the holder stored in the tag. Because
            // views are recycled, each branch below resets the delete button's visibility and the
            // click listeners.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_pic_grid_item,
                        null);
                holder.ivPic = convertView.findViewById(R.id.iv_pic);
                holder.btnDelete = convertView.findViewById(R.id.btn_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell just past the last picture is the add cell, present only below nine
            // pictures.
            if (picUrls.size() != 9 && position == picUrls.size()) {
                ImageLoader.loadImageFromRes(
                        AddNoteActivity.this,
                        R.drawable.upload_pic,
                        R.drawable.ic_loading,
                        holder.ivPic
                );

                holder.btnDelete.setVisibility(View.GONE);
                holder.ivPic.setOnClickListener(v -> selectPics());
            } else {
                ImageLoader.loadImageFromHttp(
                        AddNoteActivity.this,
                        picUrls.get(position),
                        R.drawable.ic_loading,
                        holder.ivPic
                );

                holder.btnDelete.setVisibility(View.VISIBLE);
                // Captures this cell's position. The presenter deletes that entry and resends the
                // whole list, so every cell is rebound with its new index.
                holder.btnDelete.setOnClickListener(v -> presenter.deletePic(position));
                holder.ivPic.setOnClickListener(v -> presenter.openImageBrowser(position));
            }

            return convertView;
        }

        class ViewHolder {
            ImageView ivPic;
            ImageButton btnDelete;
        }
    }

    @Override
    public void setPics(List<String> picUrls) {
        adapter.setPicUrls(picUrls);
    }

    @Override
    public void openImageBrowser(ArrayList<String> imageList, int position) {
        // Opens a portrait full-screen viewer at the tapped index, loading images through Glide;
        // tapping an image closes it.
        MNImageBrowser.with(this)
                .setCurrentPosition(position)
                .setImageEngine(new GlideImageEngine())
                .setImageList(imageList)
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setOnClickListener((activity, imageView, position1, url) -> MNImageBrowser.finishImageBrowser())
                .show(binding.gvPic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                binding.etNote.setText("");
                break;
            case R.id.tv_confirm:
                // Type 0 returns even an empty note. Type 1 requires text before calling the
                // server.
                if (type == 0) {
                    presenter.confirm(this, binding.etNote.getText().toString(), position);
                } else {
                    //追加备注
                    if (TextUtils.isEmpty(binding.etNote.getText().toString())) {
                        toast("请输入备注");
                        return;
                    }

                    presenter.appendOrderNote(this, order_id, binding.etNote.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
