/*
 * Lets the user pick a city. Open areas are fetched from the API into a four-column grid, while a
 * one-shot location fix shows the current city. Tapping a city returns its area name as the "city"
 * extra with RESULT_OK and closes the screen. cities is shared: the network callback replaces its
 * contents and CityAdapter reads it by position. The location client is created in fetchData and
 * destroyed in onDestroy.
 */
package com.velvefen.area.ui.pickCity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.base.BaseViewHolder;
import com.velvefen.area.databinding.CityItemBinding;
import com.velvefen.area.databinding.PickCityActivityBinding;
import com.velvefen.area.model.City;
import com.velvefen.area.network.RetrofitWrap;
import com.velvefen.area.network.observers.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 选择城市
 */
public class PickCityActivity extends BaseActivity<PickCityActivityBinding> {

    /**
     * The backing list for CityAdapter. It changes only in onSuccess, which runs on the main
     * thread.
     */
    private List<City> cities = new ArrayList<>();
    private CityAdapter adapter = new CityAdapter();
    public AMapLocationClient mLocationClient = null;

    @Override
    protected PickCityActivityBinding getViewBinding() {
        return PickCityActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("选择地址");
        binding.rlHead.btnBack.setOnClickListener(v -> finish());
        // Four columns, so for example ten cities fill three rows: 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.rvCity.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initVariables() {
        adapter = new CityAdapter();
        binding.rvCity.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        getOpenArea();
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // Once-location asks the client for a single fix, so the listener below is expected to
        // fire once.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // The listener is set before startLocation so the first fix is not missed. It writes the
        // city name straight into the label.
        mLocationClient.setLocationListener(aMapLocation -> binding.tvLocationCity.setText(aMapLocation.getCity()));
        mLocationClient.startLocation();
    }

    private void getOpenArea() {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch the progress dialog, the list and the adapter.
        Disposable disposable = RetrofitWrap.getInstance().getApi().getOpenArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<List<City>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<City> data) {
                        // Clearing before addAll replaces the list instead of appending to it, so
                        // a repeated load does not duplicate cities. notifyDataSetChanged then
                        // redraws the whole grid.
                        cities.clear();
                        cities.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
        // The subscription is kept in the base class's composite, so it can be disposed together
        // with the activity.
        composite.add(disposable);
    }


    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {


        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            return new ViewHolder(CityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
            // Indexing by position is valid because getItemCount reports cities.size().
            City city = cities.get(position);
            holder.binding.tvName.setText(city.getArea_name());
            holder.binding.tvName.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("city", city.getArea_name());
                // The result is set before finish so the caller receives the chosen area name
                // under "city".
                setResult(Activity.RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        class ViewHolder extends BaseViewHolder<CityItemBinding> {

            public ViewHolder(CityItemBinding binding) {
                super(binding);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the base class tears down.
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
