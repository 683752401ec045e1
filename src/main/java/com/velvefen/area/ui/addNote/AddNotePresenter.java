/*
 * Keeps the ordered list of picture URLs for the note screen and does the work behind its buttons.
 * Camera and album uploads append the returned URLs, and deletion removes by index; after each
 * change the full list is pushed back to the view. On confirm the URLs are joined with commas and
 * returned to the calling activity. On append they are sent to the server with the note, and the
 * request's disposable goes into the base presenter's composite.
 */
package com.velvefen.area.ui.addNote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.velvefen.area.base.BasePresenter;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.image.imageUploader.IImageUploader;
import com.velvefen.area.image.imageUploader.ImageUploader;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddNotePresenter extends BasePresenter<AddNoteView> {
    /**
     * The one list of attached pictures; the view's adapter receives a copy of it each time
     * setPics runs.
     */
    private List<String> picUrls;
    private ImageUploader imageUploader;
    private Context context;

    AddNotePresenter(AddNoteView view, Context context) {
        super(view);

        this.context = context;

        picUrls = new ArrayList<>();
        imageUploader = new ImageUploader();
    }

    void takePhoto() {
        imageUploader.uploadImageFromCamera(context, new IImageUploader() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSuccess(String picUrl) {
                // Each uploaded URL is appended and the whole list resent, so the grid gains one
                // cell per success.
                picUrls.add(picUrl);
                view.setPics(picUrls);
            }

            @Override
            public void onFail(String msg) {
                view.toast(msg);
            }

            @Override
            public void onFinish() {
                view.dismissProgressDialog();
            }
        });
    }

    void selectFromAlbum() {
        // Album picks are limited to the remaining slots, so 4 attached pictures allow 5 more.
        int maxSelectNum = 9 - picUrls.size();
        imageUploader.uploadImageFromAlbum(context, maxSelectNum, new IImageUploader() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSuccess(String picUrl) {
                picUrls.add(picUrl);
                view.setPics(picUrls);
            }

            @Override
            public void onFail(String msg) {
                view.toast(msg);
            }

            @Override
            public void onFinish() {
                view.dismissProgressDialog();
            }
        });
    }

    void setPicUrls(String picUrls) {
        // Splits on commas and trims each part, so "a.jpg, b.jpg" adds "a.jpg" and "b.jpg" after
        // any existing entries.
        this.picUrls.addAll(Splitter.on(",").trimResults().splitToList(picUrls));
        view.setPics(this.picUrls);
    }

    void deletePic(int position) {
        picUrls.remove(position);
        view.setPics(picUrls);
    }

    void confirm(Activity activity, String note, int position) {
        Intent intent = new Intent();
        // An empty list gives "" instead of a join, and three URLs give "u1,u2,u3". This is the
        // format setPicUrls parses when the screen is opened again.
        intent.putExtra("noteUrls", picUrls.size() > 0 ? Joiner.on(",").join(picUrls) : "");
        intent.putExtra("note", note);
        intent.putExtra("position", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    void appendOrderNote(Activity activity, String order_id, String note) {
        String picUrls = this.picUrls.size() > 0 ? Joiner.on(",").join(this.picUrls) : "";
        Disposable disposable = RetrofitWrap.getInstance().getApi().appendOrderNote(
                order_id,
                note,
                picUrls
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<EmptyData>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        view.showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        view.dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<EmptyData> emptyData) {
                        // Tells other subscribers to reload the order info, then reports success
                        // and closes the screen.
                        EventBus.getDefault().post(
                                new MessageEvent(EventAction.REFRESH_ORDER_INFO)
                        );

                        view.toast("追加备注成功");
                        activity.finish();
                    }
                });
        composite.add(disposable);
    }

    void openImageBrowser(int position) {
        // The cast holds because picUrls is the ArrayList created in the constructor; the viewer
        // receives that list itself, not a copy.
        view.openImageBrowser((ArrayList) picUrls, position);
    }
}
