/*
 * Embeds the same help-category flow as a fragment. It requests the banner and category list,
 * highlights one category whose guidance tips become the input hint, and opens
 * UniversalSendOrderActivity with the hint and typed text. BaseFragment supplies the binding, the
 * host activity and the disposable container. initVariables wires the click and the adapter;
 * fetchData then starts the request and reads the business notice from global state. The inner
 * adapters read the types list, the selectIndex field and the host activity directly. No progress
 * dialog is shown while the request runs.
 */
package com.velvefen.area.ui.universalHelp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Objects;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseFragment;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.UniversalHelpFragmentBinding;
import com.velvefen.area.databinding.UniversalHelpItemBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.BusinessNotice;
import com.velvefen.area.model.UniversalHelpType;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UniversalHelpFragment extends BaseFragment<UniversalHelpFragmentBinding> implements View.OnClickListener {

    private Adapter adapter;
    private List<UniversalHelpType.TypeListBean> types = new ArrayList<>();
    private int selectIndex = 0;
    private ImageAdapter imageAdapter;

    @Override
    protected UniversalHelpFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, leaving attachment to the fragment
        // machinery.
        return UniversalHelpFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        binding.btnSendOrder.setOnClickListener(this);
        adapter = new Adapter();
        // onSuccess calls adapter.notifyDataSetChanged, so it relies on the adapter created here.
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        getHelpTypeList();
        loadNotice();
    }

    /**
     * Scans every cached notice, but only type "4" affects the card. Each matching notice sets the
     * visibility in turn, so with several the last one wins, and with none the card keeps its
     * layout default. Guava's Objects.equal treats a null type or flag as unequal instead of
     * throwing.
     */
    private void loadNotice() {
        final List<BusinessNotice> noticeList = GlobalVariables.INSTANCE.getBusinessNotices();
        Iterator<BusinessNotice> iterator = noticeList.iterator();
        while (iterator.hasNext()) {
            BusinessNotice businessNotice = iterator.next();
            // A type-4 notice shows the card with its content only when is_open_notice is "1"; any
            // other value, null included, hides the card.
            if (Objects.equal(businessNotice.getType(), "4")) {
                if (Objects.equal(businessNotice.getIs_open_notice(), "1")) {
                    binding.cvNotice.setVisibility(View.VISIBLE);
                    binding.tvNotice.setText(businessNotice.getNotice_content());
                } else {
                    binding.cvNotice.setVisibility(View.GONE);
                }
            }
        }
    }

    private void getHelpTypeList() {
        Disposable disposable = RetrofitWrap.getInstance().getApi().getHelpTypeList(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<UniversalHelpType>() {
                    @Override
                    protected void onSuccess(UniversalHelpType universalHelpType) {
                        // The content container stays hidden until a successful response arrives.
                        binding.llContent.setVisibility(View.VISIBLE);
                        imageAdapter = new ImageAdapter(universalHelpType.getBanner());
                        // The cast requires the host activity to be an AppCompatActivity; any
                        // other host throws ClassCastException here.
                        binding.banner.addBannerLifecycleObserver((AppCompatActivity) mActivity)
                                .setAdapter(imageAdapter)
                                .setIndicator(new CircleIndicator(mActivity)).start();
                        // Appends the categories and refreshes the list. Binding row selectIndex
                        // (0 at first) then sets the input hint.
                        types.addAll(universalHelpType.getType_list());
                        adapter.notifyDataSetChanged();
                    }
                });
        // Registered with the composite inherited from BaseFragment.
        composite.add(disposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_order:
                Intent intent = new Intent(mActivity, UniversalSendOrderActivity.class);
                // Sends the hint, which holds the selected category's guidance tips, together with
                // the typed text.
                intent.putExtra("orderContentHint", binding.etOrderContent.getHint().toString());
                intent.putExtra("orderContent", binding.etOrderContent.getText().toString());
                startActivity(intent);
                // Cleared after launching, so when the user comes back the input is empty and
                // shows only the category hint.
                binding.etOrderContent.setText("");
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
            final UniversalHelpType.TypeListBean data = types.get(position);
            ImageLoader.loadImageFromHttp(mActivity, data.getIcon(), R.drawable.ic_loading, holder.binding.ivTabIcon);
            holder.binding.tvHelpName.setText(data.getHelp_name());
            // Rebinding the selected row clears the input and sets its hint. Any full refresh,
            // including a tap on the row already selected, therefore discards the typed text.
            if (position == selectIndex) {
                holder.binding.viewSelect.setVisibility(View.VISIBLE);
                binding.etOrderContent.setText("");
                binding.etOrderContent.setHint(data.getGuidance_tips());
            } else {
                holder.binding.viewSelect.setVisibility(View.GONE);
            }
            // The captured position stays current because each tap refreshes every row.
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

            public ViewHolder(@NonNull UniversalHelpItemBinding binding) {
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
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // Loads the banner URL string into the page's ImageView, using the host activity as
            // context.
            ImageLoader.loadImageFromHttp(mActivity, data, R.drawable.ic_loading, holder.imageView);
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
