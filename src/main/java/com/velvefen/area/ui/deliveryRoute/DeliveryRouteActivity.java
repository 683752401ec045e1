/*
 * Shows the progress log of one order as a list: the order id arrives as the "order_id" intent
 * extra, one request fetches that order's log entries, and the adapter renders them. Both the
 * request and its success callback depend on initVariables, because the request reads order_id and
 * the callback writes into the adapter created there, so that method has to run before fetchData.
 */
package com.velvefen.area.ui.deliveryRoute;

import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.DeliveryRouteActivityBinding;
import com.velvefen.area.model.OrderLog;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeliveryRouteActivity extends BaseActivity<DeliveryRouteActivityBinding> {
    private DeliveryRouteAdapter adapter;
    private String order_id;

    @Override
    protected DeliveryRouteActivityBinding getViewBinding() {
        return DeliveryRouteActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        binding.rlHead.tvTitle.setText("配送进程");
    }

    @Override
    protected void initVariables() {
        // A missing extra leaves order_id null, and that null is passed to the request as is.
        order_id = getIntent().getStringExtra("order_id");

        adapter = new DeliveryRouteAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        getOrderLog();
    }

    /**
     * 获取物流信息
     */
    private void getOrderLog() {
        // The request runs on the io scheduler and its callbacks on the main thread, so showing
        // the progress dialog and filling the adapter both happen on the UI thread; the
        // subscription is kept in composite with the screen's other subscriptions.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getOrderLog(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<OrderLog>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<OrderLog> data) {
                        adapter.setData(data);
                    }

                    // Only onSuccess touches the list and no failure handler is overridden here,
                    // so a failed load leaves whatever the adapter already held, while onFinish
                    // still hides the progress dialog.
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }
}
