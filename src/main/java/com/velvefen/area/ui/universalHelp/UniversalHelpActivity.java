/*
 * Shows a help screen that loads a banner and a list of help categories from the API, lets the
 * user pick one category and type a request, then opens UniversalSendOrderActivity with that text.
 * onCreate builds the binding, wires the clicks and the list adapter, then starts the request. The
 * response fills the shared types list, which the inner Adapter reads by position. The selectIndex
 * field is shared between the adapter and its row clicks, and the selected row sets the input
 * field's hint. Subscriptions go into a CompositeDisposable that is cleared on destroy.
 */
package com.velvefen.area.ui.universalHelp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.UniversalHelpActivityBinding;
import com.velvefen.area.databinding.UniversalHelpItemBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.UniversalHelpType;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.view.LoadingDialog;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UniversalHelpActivity extends AppCompatActivity implements View.OnClickListener {

    private UniversalHelpActivityBinding binding;
    protected ProgressDialog loadingDialog;
    private Adapter adapter;
    /**
     * Backing list for Adapter, filled only by appending the response's type list, so getItemCount
     * reports 0 until the request succeeds.
     */
    private List<UniversalHelpType.TypeListBean> types = new ArrayList<>();
    /**
     * Position of the highlighted category. It starts at 0, so the first row is selected as soon
     * as data arrives, and its guidance tips become the input hint.
     */
    private int selectIndex = 0;
    private ImageAdapter imageAdapter;
    /**
     * Holds the network subscription so onDestroy can dispose it.
     */
    private CompositeDisposable composite;
    // the navigation bar height is added to the send button margin only once
    private boolean navigationBarMarginApplied = false;


    /**
     * Creates the LoadingDialog on first use and reuses that instance afterwards, so repeated
     * calls never stack dialogs.
     */
    protected void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this,
                    R.style.loading_dialog);//设置dialog显示样式
            loadingDialog.setCanceledOnTouchOutside(false);//设置点击外部不可取消
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created, which lets onDestroy call it unconditionally.
     */
    protected void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before fetchData so the request's disposable has a container to join.
        composite = new CompositeDisposable();
        binding = UniversalHelpActivityBinding.inflate(getLayoutInflater());
        initView();
        initVariables();
        fetchData();
    }

    private void initView() {
        setContentView(binding.getRoot());
        // Makes the bars transparent with light status bar text, and uses top_view as the status
        // bar placeholder. The navigation bar is white with dark icons.
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(false).transparentBar()
                .navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
        binding.btnBack.setOnClickListener(this);
        binding.btnSendOrder.setOnClickListener(this);
    }

    private void initVariables() {
        adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);
    }

    private void fetchData() {
        getHelpTypeList();
    }

    private void getHelpTypeList() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getHelpTypeList(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<UniversalHelpType>() {
                    // Shows the progress dialog when the subscription starts; onFinish below
                    // dismisses it.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(UniversalHelpType universalHelpType) {
                        // The content container stays hidden until a successful response arrives,
                        // so a failed request leaves it hidden.
                        binding.llContent.setVisibility(View.VISIBLE);
                        imageAdapter = new ImageAdapter(universalHelpType.getBanner());
                        // Ties the banner to this activity's lifecycle, then attaches the image
                        // adapter and a circle indicator and starts it.
                        binding.banner.addBannerLifecycleObserver(UniversalHelpActivity.this)
                                .setAdapter(imageAdapter)
                                .setIndicator(new CircleIndicator(UniversalHelpActivity.this)).start();
                        // Appends rather than replaces, then refreshes the whole list. Rebinding
                        // row selectIndex is what sets the first input hint.
                        types.addAll(universalHelpType.getType_list());
                        adapter.notifyDataSetChanged();
                    }
                });
        composite.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request so onSuccess cannot touch views after destroy. It also
        // dismisses the dialog so its window is not left attached to a destroyed activity.
        composite.clear();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.btnBack.getLayoutParams();
            params.topMargin = ImmersionBar.getStatusBarHeight(this) + CommonUtils.dp2px(12.0F);
            binding.btnBack.requestLayout();
            binding.btnBack.setVisibility(View.VISIBLE);
            // The bottom margin is raised with +=, so this flag keeps it from growing by another
            // navigation bar height on each later focus gain.
            if (!navigationBarMarginApplied && ImmersionBar.hasNavigationBar(this)) {
                navigationBarMarginApplied = true;
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) binding.btnSendOrder.getLayoutParams();
                llParams.bottomMargin += ImmersionBar.getNavigationBarHeight(this);
                binding.btnSendOrder.requestLayout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send_order:
                Intent intent = new Intent(UniversalHelpActivity.this, UniversalSendOrderActivity.class);
                // Passes both the current hint, which holds the selected category's guidance tips,
                // and the typed text to the next screen.
                intent.putExtra("orderContentHint", binding.etOrderContent.getHint().toString());
                intent.putExtra("orderContent", binding.etOrderContent.getText().toString());
                startActivity(intent);
                break;
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(
                    UniversalHelpItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rebinding the selected row clears the input and swaps the hint. Every
            // notifyDataSetChanged, including a tap on the row that is already selected, therefore
            // empties what the user typed.
            final UniversalHelpType.TypeListBean data = types.get(position);
            ImageLoader.loadImageFromHttp(UniversalHelpActivity.this, data.getIcon(), R.drawable.ic_loading, holder.binding.ivTabIcon);
            holder.binding.tvHelpName.setText(data.getHelp_name());
            if (position == selectIndex) {
                holder.binding.viewSelect.setVisibility(View.VISIBLE);
                binding.etOrderContent.setText("");
                binding.etOrderContent.setHint(data.getGuidance_tips());
            } else {
                holder.binding.viewSelect.setVisibility(View.GONE);
            }
            // The captured position stays current because a tap refreshes the whole list, which
            // rebinds every row with its present position.
            holder.binding.llMenu.setOnClickListener(view -> {
                selectIndex = position;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class ViewHolder extends BaseViewHolder<UniversalHelpItemBinding> {
            public ViewHolder(UniversalHelpItemBinding binding) {
                super(binding);
            }
        }
    }

    private class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {
        public ImageAdapter(List<String> dataList) {
            super(dataList);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Center crop fills the banner page without distorting the image's aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // Each banner entry is an image URL string, loaded into the page's ImageView.
            ImageLoader.loadImageFromHttp(UniversalHelpActivity.this, data, R.drawable.ic_loading, holder.imageView);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
}
