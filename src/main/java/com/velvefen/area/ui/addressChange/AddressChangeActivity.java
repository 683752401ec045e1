/*
 * Shows an order's old and corrected delivery addresses, both as text and as two markers on an
 * AMap map view. fetchData reads abnormalInfo and adds markers to aMap using markerOld and
 * markerNew, so it depends on initVariables having run first. The lifecycle overrides pass each
 * activity callback on to the MapView.
 */
package com.velvefen.area.ui.addressChange;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.velvefen.area.R;
import com.velvefen.area.base.BaseActivity;
import com.velvefen.area.databinding.AddressChangeActivityBinding;
import com.velvefen.area.model.Order;

public class AddressChangeActivity extends BaseActivity<AddressChangeActivityBinding> {

    private AMap aMap;
    private BitmapDescriptor markerOld;
    private BitmapDescriptor markerNew;

    private LatLonPoint oldPoint = null;
    private LatLonPoint newPoint = null;

    private Drawable newIcon;

    private Order.AbnormalInfo abnormalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView gets onCreate with the saved state before getMap is called in initMap, and
        // the later overrides forward onResume, onPause, onSaveInstanceState and onDestroy in the
        // same way.
        binding.mapView.onCreate(savedInstanceState);
    }

    @Override
    protected AddressChangeActivityBinding getViewBinding() {
        return AddressChangeActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.rlHead.tvTitle.setText("纠正地址");
        binding.rlHead.btnBack.setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    protected void initVariables() {
        // The cast result is not checked, so the launching intent must carry an Order.AbnormalInfo
        // under "abnormalInfo". fetchData dereferences it directly.
        abnormalInfo = (Order.AbnormalInfo) getIntent().getSerializableExtra("abnormalInfo");
        initMap();
        // Both marker icons are decoded once here and reused for every marker, so they must exist
        // before getOldPoint and getNewPoint add markers.
        markerOld = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end_point_black));
        markerNew = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end_point_green));
        newIcon = getResources().getDrawable(R.drawable.ic_new_end_point);
        binding.ivNewIcon.setImageDrawable(newIcon);
    }

    @Override
    protected void fetchData() {
        getOldPoint();
        getNewPoint();
        binding.tvAddressOld.setText(abnormalInfo.getOld_customer_address() + abnormalInfo.getOld_customer_detail_address());
        binding.tvAddressNew.setText(abnormalInfo.getNew_customer_address() + abnormalInfo.getNew_customer_detail_address());
    }

    private void initMap() {
        // Fetches the map only once per activity and hides the on-map zoom buttons.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
        }
    }

    public void getOldPoint() {
        String lat_lon = abnormalInfo.getOld_customer_tag();
        // A null or empty tag, or one without a comma, leaves oldPoint null and adds no marker.
        if (lat_lon != null && !lat_lon.isEmpty() && lat_lon.contains(",")) {
            // The tag holds longitude first and latitude second, so "116.4,39.9" gives latitude
            // 39.9 and longitude 116.4. Parts after a second comma are ignored, and a part that
            // isn't a number makes parseDouble throw.
            oldPoint = new LatLonPoint(Double.parseDouble(lat_lon.split(",")[1]), Double.parseDouble(lat_lon.split(",")[0]));
            markOldPoint();
        }
    }

    private void markOldPoint() {
        LatLng latLng = new LatLng(oldPoint.getLatitude(), oldPoint.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(markerOld);
        aMap.addMarker(markerOptions);
    }

    public void getNewPoint() {
        String lat_lon = abnormalInfo.getNew_customer_tag();
        if (lat_lon != null && !lat_lon.isEmpty() && lat_lon.contains(",")) {
            // Parses the same longitude,latitude layout as getOldPoint.
            newPoint = new LatLonPoint(Double.parseDouble(lat_lon.split(",")[1]), Double.parseDouble(lat_lon.split(",")[0]));
            markNewPoint();
        }
    }

    private void markNewPoint() {
        LatLng latLng = new LatLng(newPoint.getLatitude(), newPoint.getLongitude());
        // Only the new point moves the camera, to zoom 15 with no tilt and no bearing. If the new
        // tag is missing, the camera stays where it is even when the old marker was drawn.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition( new CameraPosition(latLng, 15 ,0, 0)));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(markerNew);
        aMap.addMarker(markerOptions);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before binding is cleared, because after that it can no longer
        // be reached.
        binding.mapView.onDestroy();
        binding = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }
}
