/*
 * Collects a 1–5 star rating and a text review for the order passed in the "order" extra and
 * submits them with that order's id. The header shows the courier's name, photo and the order's
 * completion time, all taken from that order. Star views get click handlers once the window has
 * focus, and each tap repaints the row and updates score. Quick-phrase labels append their text to
 * the review box, whose watcher keeps content current. After a successful submit it posts
 * REFRESH_ORDER_INFO on the default EventBus and closes.
 */
package com.velvefen.area.ui.evaluate;

import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.EvaluateActivityBinding;
import com.velvefen.area.global.EventAction;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.listener.AfterTextChangedListener;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.MessageEvent;
import com.velvefen.area.model.Order;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity<EvaluateActivityBinding> implements View.OnClickListener {

    private Order order;

    /**
     * Stays null until the window first gains focus; setScore is reached only through listeners
     * installed at that point, so it never sees null.
     */
    private ImageView[] scores;

    /**
     * Defaults to 5, so submitting without tapping a star sends a full rating.
     */
    private int score = 5;
    private String content = "";

    @Override
    protected EvaluateActivityBinding getViewBinding() {
        return EvaluateActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("配送评价");
        binding.rlHead.btnBack.setOnClickListener(this);
        binding.tvContent1.setOnClickListener(this);
        binding.tvContent2.setOnClickListener(this);
        binding.tvContent3.setOnClickListener(this);
        binding.tvContent4.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        order = (Order) getIntent().getSerializableExtra("order");

        binding.etContent.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                content = s.toString();
            }
        });
    }

    @Override
    protected void fetchData() {
        binding.tvName.setText(order.getCourier().getCourier_name());
        binding.tvTime.setText("于" + order.getUpdate_time() + "完成任务");
        ImageLoader.loadImageFromHttp(this, order.getCourier().getPhoto(), R.drawable.avatar_courier, binding.ivAvatar);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain and replaces the previous listeners each time, which leaves the
        // behaviour unchanged.
        if (hasFocus) {
            scores = new ImageView[]{binding.ivScore1, binding.ivScore2, binding.ivScore3, binding.ivScore4, binding.ivScore5};
            for (int i = 0; i < scores.length; i++) {
                int position = i;
                scores[i].setOnClickListener(view -> setScore(position));
            }
        }
    }

    /**
     * The position is 0-based: position 2 lights stars 0–2, dims stars 3–4 and sets score to 3;
     * the second loop starting at 4 relies on exactly five star views.
     */
    private void setScore(int position) {
        for (int i = 0; i < position + 1; i++) {
            scores[i].setImageResource(R.drawable.score_on);
        }

        for (int i = 4; i > position; i--) {
            scores[i].setImageResource(R.drawable.score_off);
        }

        score = position + 1;
    }

    private void submit() {
        Disposable disposable = RetrofitWrap.getInstance().getApi()
                .commentOrder(order.getOrder_id(), score, content)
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
                        toast("评价成功");
                        // The event is sent before finish so that listeners on the default bus can
                        // reload the order info.
                        EventBus.getDefault().post(new MessageEvent<>(EventAction.REFRESH_ORDER_INFO));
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_content1:
                // Appends to the end of the existing text rather than replacing it, and the
                // watcher then updates content.
                binding.etContent.append(binding.tvContent1.getText().toString());
                break;
            case R.id.tv_content2:
                binding.etContent.append(binding.tvContent2.getText().toString());
                break;
            case R.id.tv_content3:
                binding.etContent.append(binding.tvContent3.getText().toString());
                break;
            case R.id.tv_content4:
                binding.etContent.append(binding.tvContent4.getText().toString());
                break;
        }
    }
}
