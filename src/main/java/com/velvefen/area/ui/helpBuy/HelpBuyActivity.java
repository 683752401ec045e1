/*
 * Shows the buy-for-me entry screen: a banner of image URLs and a grid of buy types, both filled
 * by one request keyed by the global tag. onCreate creates the disposable container, inflates the
 * binding, wires the views and grid adapter, and only then fetches, because the request callback
 * writes into that adapter and binding. On success it builds the banner adapter, appends the type
 * list and shows the content card. Tapping a type, or either send-order control, opens
 * HelpBuySendOrderActivity with a type name, a notice text and a list of tag strings.
 */
package com.velvefen.area.ui.helpBuy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.HelpBuyActivityBinding;
import com.velvefen.area.databinding.HelpBuyItemBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.HelpBuyType;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.GridSpaceItemDecoration;
import com.velvefen.area.view.LoadingDialog;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HelpBuyActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Created lazily on first show and reused afterwards. dismissProgressDialog does nothing until
     * then, so onDestroy can call it even if no request ever started.
     */
    protected ProgressDialog loadingDialog;
    protected void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    protected void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private HelpBuyActivityBinding binding;
    private ImageAdapter imageAdapter;
    private Adapter adapter;
    /**
     * Backs the grid adapter and the tag list built in onClick. It starts empty and is only
     * appended to, once per successful fetch.
     */
    private List<HelpBuyType.TypeListBean> types = new ArrayList<>();
    /**
     * Collects every request subscription so onDestroy can dispose of them. It must exist before
     * getBuyTypeList adds to it.
     */
    private CompositeDisposable composite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        composite = new CompositeDisposable();
        binding = HelpBuyActivityBinding.inflate(getLayoutInflater());
        initView();
        initVariables();
        fetchData();
    }

    private void initView() {
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .statusBarDarkFont(false).transparentBar().navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
        binding.btnBack.setOnClickListener(this);
        binding.tvSendOrder.setOnClickListener(this);
        binding.btnSendOrder.setOnClickListener(this);
        // Adds 20dp spacing between grid cells. It is added here, once per activity instance, so
        // the spacing is not applied more than once.
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, CommonUtils.dp2px(20), 0));
    }

    private void initVariables() {
        adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);
    }

    private void fetchData() {
        getBuyTypeList();
    }

    private void getBuyTypeList() {
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so
        // onSuccess can touch views and the adapter directly.
        final Disposable disposable = RetrofitWrap.getInstance().getApi().getBuyTypeList(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<HelpBuyType>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The dialog is shown when the subscription starts and hidden in onFinish,
                        // which ties it to the request's lifetime.
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(HelpBuyType helpBuyType) {
                        // The banner adapter is created only here, so the banner stays empty until
                        // the request succeeds. The lifecycle observer ties the banner's start and
                        // stop to this activity.
                        imageAdapter = new ImageAdapter(helpBuyType.getBanner());
                        binding.banner.addBannerLifecycleObserver(HelpBuyActivity.this)
                                .setAdapter(imageAdapter).setIndicator(new CircleIndicator(HelpBuyActivity.this)).start();
                        // Appends rather than replaces, then refreshes the grid so every appended
                        // type is bound.
                        types.addAll(helpBuyType.getType_list());
                        adapter.notifyDataSetChanged();
                        // The content card is made visible only after data has arrived.
                        binding.cvContent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }
                });
        // Registering the subscription lets onDestroy cancel a request that is still running.
        composite.add(disposable);
    }

    private class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each banner page is an ImageView filling the page, cropped from the centre so that
            // images with other aspect ratios still fill it.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // The data here is one URL from the banner list; the loading drawable is shown until
            // the image arrives.
            ImageLoader.loadImageFromHttp(HelpBuyActivity.this, data, R.drawable.ic_loading, holder.imageView);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(HelpBuyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            HelpBuyType.TypeListBean bean = types.get(position);
            ImageLoader.loadImageFromHttp(HelpBuyActivity.this, bean.getIcon(), R.drawable.ic_loading, holder.binding.imageView);
            holder.binding.tvName.setText(bean.getBuy_name());
            // Both branches set visibility because holders are recycled. A reused row must hide a
            // label left over from an earlier item whose activity icon text was not empty.
            if (!TextUtils.isEmpty(bean.getActivity_icon())) {
                holder.binding.tvLabel.setVisibility(View.VISIBLE);
                holder.binding.tvLabel.setText(bean.getActivity_icon());
            } else {
                holder.binding.tvLabel.setVisibility(View.GONE);
            }
            // Opens the order screen with this type's name, notice and quick tags. The cast needs
            // getTags to return an ArrayList, otherwise it throws ClassCastException.
            holder.binding.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(HelpBuyActivity.this, HelpBuySendOrderActivity.class);
                intent.putExtra("type", bean.getBuy_name());
                intent.putExtra("notice", bean.getQuick_tabs().getNotice());
                intent.putStringArrayListExtra("tags",(ArrayList<String>) bean.getQuick_tabs().getTags());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class ViewHolder extends BaseViewHolder<HelpBuyItemBinding> {

            public ViewHolder(HelpBuyItemBinding binding) {
                super(binding);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed first so no callback touches views after destruction. The
        // dialog is then dismissed so its window is not left attached to a finished activity.
        composite.dispose();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Places the back button below the status bar and only then makes it visible. For example,
        // a 24px status bar plus 12dp at density 2 gives a 48px top margin. The cast needs the
        // button's parent to be a RelativeLayout.
        if (hasFocus) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.btnBack.getLayoutParams();
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this) + CommonUtils.dp2px(12);
            binding.btnBack.requestLayout();
            binding.btnBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Both send-order controls share one branch and open the order screen with a fixed
            // type name and notice text.
            case R.id.btn_send_order:
            case R.id.tv_send_order:
                Intent intent1 = new Intent(this, HelpBuySendOrderActivity.class);
                intent1.putExtra("type", "商品");
                intent1.putExtra("notice", "点击输入你的商品要求，如某品牌珍珠奶茶，大杯，热，半糖等更多商品要求");
                List<String> tags = new ArrayList<>();
                // The tags are the names of every loaded type, in grid order. The list is empty if
                // the fetch has not succeeded yet.
                for (HelpBuyType.TypeListBean bean : types) {
                    tags.add(bean.getBuy_name());
                }
                // The cast holds because the list was created as an ArrayList just above.
                intent1.putStringArrayListExtra("tags", (ArrayList<String>) tags);
                startActivity(intent1);
                break;
        }
    }
}
