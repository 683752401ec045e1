/*
 * Shows the user's saved common addresses in a list and returns the one they tap to the calling
 * screen as an activity result. The launch extras "from" and "isAutoCommon" set the header label,
 * which server check a tapped row goes through, and whether leaving without a choice still reports
 * a result. fetchData calls getAddress, which fills commonAddresses; the inner Adapter reads that
 * list directly, and its LoadMoreWrapper is what the RecyclerView shows. A tap on a row goes
 * through selectCommonAddress for from values 0, 1, 2 and 4, and returns the address only when the
 * server marks it usable; other values return it at once.
 */
package com.velvefen.area.ui.selectCommonAddress;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.SelectCommonAddressActivityBinding;
import com.velvefen.area.databinding.SelectCommonAddressItemBinding;
import com.velvefen.area.listener.EndlessRecyclerOnScrollListener;
import com.velvefen.area.model.CommonAddress;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;
import com.velvefen.area.uitls.AnimUtils;
import com.velvefen.area.uitls.LoadMoreWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so the back button and the source label share the one onClick below.
 */
public class SelectCommonAddressActivity extends BaseActivity<SelectCommonAddressActivityBinding>
        implements View.OnClickListener {
    private Adapter commonAddressAdapter;//常用地址适配器
    /**
     * Wraps commonAddressAdapter and is the adapter actually attached to the RecyclerView, so the
     * load states set in getAddress are set on it.
     */
    private LoadMoreWrapper adapter;
    /**
     * Starts at 1; onSuccess compares it with 1 to tell the first response from later ones and
     * raises it after a non-empty response.
     */
    private int mPage = 1;
    private boolean isLoading = false, isNoMore = false;//是否正在加载页面，是否没有数据
    private List<CommonAddress> commonAddresses = new ArrayList<>();//常用地址信息
    /**
     * Read from the launch intent in initVariables; 0, 1, 2 and 4 pick a label and a check type,
     * while any other value skips the server check when a row is tapped.
     */
    private int from = 0;//来源
    /**
     * When true, leaving by back, the back button or the source label returns RESULT_OK with
     * finish=true instead of no result.
     */
    private boolean isAutoCommon = false;

    @Override
    protected SelectCommonAddressActivityBinding getViewBinding() {
        return SelectCommonAddressActivityBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        // Both views send clicks to onClick, which handles them the same way.
        binding.btnBack.setOnClickListener(this);
        binding.tvFrom.setOnClickListener(this);

        binding.tvTitle.setText("常用地址");

        //滚动时渐变标题栏背景和标题透明度
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Alpha grows from 0 when expanded to 255 when fully collapsed. For example, a scroll
            // range of 200 and an offset of -100 give (int) 127.5 = 127.
            binding.toolbar.setBackgroundColor(AnimUtils.changeAlpha(Color.WHITE, (int) (Math.abs(verticalOffset) * 1f / appBarLayout.getTotalScrollRange() * 255f)));
            // The title fades in by the same ratio as the background, from 0 when expanded to 1
            // when collapsed; an offset of -50 in a range of 200 gives 0.25.
            binding.tvTitle.setAlpha(-verticalOffset * 1f / (float) appBarLayout.getTotalScrollRange());
        });
    }

    @Override
    protected void initVariables() {
        // A missing extra gives 0, the first case below.
        from = getIntent().getIntExtra("from", 0);
        isAutoCommon = getIntent().getBooleanExtra("isAutoCommon", false);
        // Value 3 and any other unlisted value match no case, so tvFrom is left as it is.
        switch (from) {
            case 0://当前是 取货信息
                binding.tvFrom.setText("取货信息");
                break;
            case 1:
                binding.tvFrom.setText("收货信息");
                break;
            case 2://当前是 收货地址
                binding.tvFrom.setText("收货地址");
                break;
            case 4://当前是 帮帮地址信息
                binding.tvFrom.setText("帮帮地址信息");
                break;
        }


        commonAddressAdapter = new Adapter();
        // The list adapter is wrapped, and the wrapper, not commonAddressAdapter, goes to the
        // RecyclerView.
        adapter = new LoadMoreWrapper(commonAddressAdapter);
        binding.recyclerView.setAdapter(adapter);
        // Scrolling to the end asks for more; the flags stop a second request while one is running
        // or after the end was reached.
        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!isNoMore && !isLoading)//不是最后页  && 不在加载
                    getAddress();
            }
        });
    }

    @Override
    protected void fetchData() {
        // The first request; its onStart calls setLoadState on adapter, so initVariables must
        // already have created it.
        getAddress();
    }

    /**
     * 获取常用地址的接口
     */
    private void getAddress() {
        // The request runs on the io scheduler and its callbacks on the main thread, where views
        // and the list are changed.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getCommonAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<CommonAddress>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        adapter.setLoadState(LoadMoreWrapper.LOADING);
                        // Set here and cleared in onFinish; onLoadMore reads it to avoid
                        // overlapping requests.
                        isLoading = true;
                    }

                    @Override
                    protected void onSuccess(List<CommonAddress> list) {
                        // An empty first response means there are no saved addresses at all, so
                        // the list is swapped for the empty view and further loads stop.
                        if (mPage == 1 && list.isEmpty()){
                            binding.llNoAddress.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.GONE);
                            isNoMore =true;
                            return;
                        }
                        // An empty response after the first one only marks the end and keeps the
                        // list on screen.
                        if (list.isEmpty()) {
                            adapter.setLoadState(LoadMoreWrapper.LOADING_END);
                            isNoMore = true;
                        } else {
                            // Appends to the list that Adapter reads for its rows and count.
                            commonAddresses.addAll(list);
                            // getCommonAddress has no pages: its one answer is the whole list.
                            adapter.setLoadState(LoadMoreWrapper.LOADING_END);
                            isNoMore = true;
                            // After this mPage is no longer 1, so a later empty answer counts as
                            // the end of the list, not as no addresses.
                            mPage++;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        isLoading = false;
                    }
                });
        // Kept in the inherited composite together with the screen's other subscriptions.
        composite.add(disposable);
    }

    /**
     * 判断地址是否可用，可用时返回所选常用地址
     *
     * @param address 所选常用地址
     * @param Type    地址类型
     */
    private void selectCommonAddress(CommonAddress address, int Type) {
        // The server checks the address tag against the given type before the address may be
        // returned.
        Disposable disposable = RetrofitWrap.getInstance().getApi().checkAddress(address.getCustomer_tag(), Type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<JSONObject>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The progress dialog shown here is closed in onFinish.
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // Only the string "1" in is_use counts as usable; any other value or a
                        // missing key shows a toast and keeps the screen open.
                        if ("1".equals(jsonObject.getString("is_use"))) {
                            Intent intent = new Intent();
                            intent.putExtra("tag_address", address.getTag_address());
                            intent.putExtra("tag", address.getCustomer_tag());
                            intent.putExtra("address", address.getCustomer_address());
                            intent.putExtra("name", address.getCustomer_name());
                            intent.putExtra("tel", address.getCustomer_tel());
                            intent.putExtra("agent_id", jsonObject.getString("agent_id"));
                            // The result also carries the agent_id from the
                            // check, which the unchecked default branch below does not include.
                            SelectCommonAddressActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            toast("地址不可用");
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        composite.add(disposable);
    }

    @Override
    public void onClick(View v) {
        // Both ids run the same steps: with isAutoCommon they set a finish=true result, then
        // close; otherwise no result is set here.
        int i = v.getId();
        if (R.id.btn_back == i) {
            if (isAutoCommon){
                Intent intent = new Intent();
                intent.putExtra("finish", true);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (R.id.tv_from == i) {
            if (isAutoCommon){
                Intent intent = new Intent();
                intent.putExtra("finish", true);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With isAutoCommon the back key reports finish=true like the two buttons; otherwise the
        // default back handling runs and no result is set here.
        if (isAutoCommon){
            Intent intent = new Intent();
            intent.putExtra("finish", true);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Rows come straight from commonAddresses by position, so the row count always follows that
     * list's size.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SelectCommonAddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
            holder.bind(commonAddresses.get(position));
        }

        @Override
        public int getItemCount() {
            return commonAddresses.size();
        }

        class ViewHolder extends BaseViewHolder<SelectCommonAddressItemBinding> {

            public ViewHolder(@NonNull SelectCommonAddressItemBinding binding) {
                super(binding);
            }

            void bind(CommonAddress address) {
                // The tag address and the street address are joined with no separator, while name
                // and phone are split by a tab.
                binding.tvAddress.setText(String.format("%s%s", address.getTag_address(), address.getCustomer_address()));
                binding.tvNameTel.setText(String.format("%s\t%s", address.getCustomer_name(), address.getCustomer_tel()));

                binding.llContent.setOnClickListener(v -> {
                    // from is read when the row is tapped; 0 and 1 share check type 1, while 2 and
                    // 4 pass their own value.
                    switch (from) {
                        case 0://当前是 取货信息
                        case 1:
                            selectCommonAddress(address, 1);
                            break;
                        case 2://当前是 收货地址
                            selectCommonAddress(address, 2);
                            break;
                        case 4:
                            selectCommonAddress(address, 4);//当前是 帮帮地址信息
                            break;
                        // Any other from returns the tapped address at once and never calls
                        // checkAddress.
                        default:
                            Intent intent = new Intent();
                            intent.putExtra("tag_address", address.getTag_address());
                            intent.putExtra("tag", address.getCustomer_tag());
                            intent.putExtra("address", address.getCustomer_address());
                            intent.putExtra("name", address.getCustomer_name());
                            intent.putExtra("tel", address.getCustomer_tel());
                            SelectCommonAddressActivity.this.setResult(RESULT_OK, intent);
                            finish();
                            break;
                    }
                });
            }
        }
    }
}
