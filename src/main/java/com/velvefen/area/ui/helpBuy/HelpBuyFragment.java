/*
 * Builds the help-buy screen: a banner and a grid of buy types loaded from the network, a notice
 * card driven by cached business notices, and a text field whose content is forwarded to
 * HelpBuySendOrderActivity. initVariables wires the send button and the grid adapter, and
 * fetchData then starts both loads. The types list is shared: the grid renders it, and the send
 * button turns it into tags. Both the send button and a grid tap start the same activity with the
 * extras type, notice, order_content and tags, then clear the text field.
 */
package com.velvefen.area.ui.helpBuy;

import android.content.Intent;
import android.text.TextUtils;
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
import com.velvefen.area.databinding.HelpBuyFragmentBinding;
import com.velvefen.area.databinding.HelpBuyItemBinding;
import com.velvefen.area.global.GlobalVariables;
import com.velvefen.area.image.ImageLoader;
import com.velvefen.area.model.BusinessNotice;
import com.velvefen.area.model.HelpBuyType;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.CommonUtils;
import com.velvefen.area.uitls.GridSpaceItemDecoration;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HelpBuyFragment extends BaseFragment<HelpBuyFragmentBinding> implements View.OnClickListener {

    /**
     * Backing list of the grid adapter, filled only by getBuyTypeList; any change to it needs a
     * notify call on the adapter.
     */
    private List<HelpBuyType.TypeListBean> types = new ArrayList<>();

    private Adapter adapter;
    private ImageAdapter imageAdapter;

    @Override
    protected HelpBuyFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return HelpBuyFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        // btn_send_order is the only view this file registers with onClick.
        binding.btnSendOrder.setOnClickListener(this);

        //RecyclerView
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, CommonUtils.dp2px(20.0F), 0));
        // The adapter reads types directly, so it can be attached while the list is still empty.
        adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        // The type list loads asynchronously, while the notice is applied at once from already
        // cached globals.
        getBuyTypeList();
        loadNotice();
    }

    /**
     * Only notices of type "2" count: is_open_notice "1" shows the card with its content, any
     * other value hides it. With several such notices the last one in the list decides, and with
     * none the card keeps its layout visibility.
     */
    private void loadNotice() {
        for (BusinessNotice notice : GlobalVariables.INSTANCE.getBusinessNotices()) {
            if (Objects.equal(notice.getType(), "2")) {
                if (Objects.equal(notice.getIs_open_notice(), "1")) {
                    binding.cvNotice.setVisibility(View.VISIBLE);
                    binding.tvNotice.setText(notice.getNotice_content());
                } else
                    binding.cvNotice.setVisibility(View.GONE);
            }
        }
    }

    private void getBuyTypeList() {
        // The request runs on the io scheduler and delivers on the main thread, so onSuccess can
        // touch views directly.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getBuyTypeList(GlobalVariables.INSTANCE.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<HelpBuyType>() {
                    @Override
                    protected void onSuccess(HelpBuyType value) {
                        // 加载轮播图片
                        imageAdapter = new ImageAdapter(value.getBanner());
                        // The cast requires the host activity to be an AppCompatActivity; the
                        // lifecycle observer ties banner playback to that activity.
                        binding.banner.addBannerLifecycleObserver((AppCompatActivity) mActivity)
                                .setAdapter(imageAdapter)
                                .setIndicator(new CircleIndicator(mActivity)).start();

                        // 加载类型列表
                        types.addAll(value.getType_list());
                        // The new entries are appended to whatever types already holds, then the
                        // whole grid is redrawn.
                        adapter.notifyDataSetChanged();

                        // The content card is revealed only after a successful response.
                        binding.cvContent.setVisibility(View.VISIBLE);
                    }
                });
        // Registered in the base class's composite so the request is disposed together with the
        // others it holds.
        composite.add(disposable);
    }

    @Override
    public void onClick(View v) {
        // Both ids share one branch and build the same generic order intent.
        switch (v.getId()) {
            case R.id.btn_send_order:
            case R.id.tv_send_order:
                Intent intent = new Intent(mActivity, HelpBuySendOrderActivity.class);
                // The generic path sends a fixed type label and hint text, unlike a grid tap,
                // which sends the tapped type's own label and hint.
                intent.putExtra("type", "商品");
                intent.putExtra("notice", "点击输入你的商品要求，如某品牌珍珠奶茶，大杯，热，半糖等更多商品要求");
                intent.putExtra("order_content", binding.etSendOrder.getText().toString());
                ArrayList<String> list = new ArrayList<>();
                // tags lists every loaded type's buy name in grid order, e.g. types [A, B] give
                // tags [A, B].
                for (HelpBuyType.TypeListBean stringObjectMap : types) {
                    list.add(stringObjectMap.getBuy_name());
                }
                intent.putStringArrayListExtra("tags", list);
                startActivity(intent);
                // Clearing after the launch means the typed text is handed over exactly once.
                binding.etSendOrder.setText("");
                break;
        }
    }

    /**
     * Banner data are image URL strings, and each page is a bare ImageView.
     */
    private class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> list) {
            super(list);
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_CROP fills the full-size page without distortion, cropping the overflow.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // ic_loading shows until the URL's image arrives.
            ImageLoader.loadImageFromHttp(mActivity, data, R.drawable.ic_loading, holder.imageView);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(HelpBuyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // bean is captured by the click lambda below, so each row opens the order screen for
            // its own type.
            HelpBuyType.TypeListBean bean = types.get(position);
            ImageLoader.loadImageFromHttp(mActivity, bean.getIcon(), R.drawable.ic_loading, holder.binding.imageView);
            holder.binding.tvName.setText(bean.getBuy_name());
            // Both branches set visibility because recycled rows may still show a label from an
            // earlier bind.
            if (!TextUtils.isEmpty(bean.getActivity_icon())) {
                holder.binding.tvLabel.setVisibility(View.VISIBLE);
                holder.binding.tvLabel.setText(bean.getActivity_icon());
            } else
                holder.binding.tvLabel.setVisibility(View.GONE);

            // A grid tap sends the type's own name, hint and quick tags instead of the generic
            // ones used by onClick.
            holder.binding.getRoot().setOnClickListener(view -> {
                Intent intent = new Intent(mActivity, HelpBuySendOrderActivity.class);
                intent.putExtra("type", bean.getBuy_name());
                intent.putExtra("notice", bean.getQuick_tabs().getNotice());
                // The cast succeeds only if getTags returns an ArrayList instance.
                intent.putStringArrayListExtra("tags", (ArrayList<String>) bean.getQuick_tabs().getTags());
                // The field is read at tap time, so any text typed before choosing a type goes
                // along with it.
                intent.putExtra("order_content", binding.etSendOrder.getText().toString());
                startActivity(intent);
                binding.etSendOrder.setText("");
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
}
