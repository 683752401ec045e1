/*
 * A popup that shows one info JSON object's address, detail, contact name and phone on a single
 * tappable text view. Tapping the text hands the same object to the registered listener and
 * dismisses the popup, while the close icon only dismisses it. tvInfo is looked up only in
 * onViewCreated, so setInfo works only after the content view exists. A listener has to be set
 * before the text is tapped.
 */
package com.velvefen.area.ui.customerMainPage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.R;

import razerdp.basepopup.BasePopupWindow;

public class GetInfoPopup extends BasePopupWindow {
    private ImageView ivClose;
    private JSONObject info;
    private TextView tvInfo;
    private IGetInfoPopup listener;

    public GetInfoPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.get_info_popup);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        tvInfo = contentView.findViewById(R.id.tv_info);
        tvInfo.setOnClickListener(v -> {
            listener.onSetGetInfo(info);
            dismiss();
        });
        ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
    }

    public interface IGetInfoPopup {
        void onSetGetInfo(JSONObject info);
    }

    public void setInfo(JSONObject info) {
        this.info = info;
        // Missing keys come back as null from fastjson and are concatenated as the text "null".
        tvInfo.setText("取货：" + info.getString("address") + info.getString("detail") + "\n" + info.getString("contact_name") + " " + info.getString("contact_tel"));
    }

    public void setIGetInfoPopup(IGetInfoPopup listener) {
        this.listener = listener;
    }

}
