/*
 * Manages the five markers of the order screen (start, end, driver, waiting driver and the user's
 * own), holding at most one Marker per role. Each setter builds its options through
 * MarkerOptionsGenerator. With show true it adds the marker on first use and updates it in place
 * afterwards; with show false it destroys and forgets it. Start, end and driver positions are read
 * from the presenter's current status at call time, the user marker takes its position from the
 * caller, and destroyMarkers empties all five so the next render starts clean.
 */
package com.velvefen.area.ui.driveOrderDetail;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velvefen.area.R;
import com.velvefen.area.map.marker.MarkerOptionsGenerator;

public class DriveOrderDetailMarkerUtil {
    private final AMap aMap;
    private final MarkerOptionsGenerator markerOptionsGenerator;

    /**
     * A null field means the role has no marker on the map, and every destroy is followed by
     * nulling the field so the next set adds a fresh marker.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Marker driverMarker;
    private Marker driverWaitingMarker;
    private Marker mineMarker;

    private final DriveOrderDetailPresenter presenter;

    public DriveOrderDetailMarkerUtil(AMap aMap, MarkerOptionsGenerator markerOptionsGenerator,
                                      DriveOrderDetailPresenter presenter) {
        this.aMap = aMap;
        this.markerOptionsGenerator = markerOptionsGenerator;
        this.presenter = presenter;
    }

    public void destroyMarkers() {
        if (startMarker != null) {
            startMarker.destroy();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.destroy();
            endMarker = null;
        }

        if (driverMarker != null) {
            driverMarker.destroy();
            driverMarker = null;
        }
        if (driverWaitingMarker != null) {
            driverWaitingMarker.destroy();
            driverWaitingMarker = null;
        }
        if (mineMarker != null) {
            mineMarker.destroy();
            mineMarker = null;
        }
    }

    public void setStartMarker(boolean show, String label) {
        if (!show) {
            if (startMarker != null) {
                startMarker.destroy();
            }
            startMarker = null;
            return;
        }

        // Placed at the order's getGetLatLng point, taken from whatever status the presenter holds
        // at this moment.
        MarkerOptions markerOptions = markerOptionsGenerator.generatorBGWhite(label, R.color.black_text_main
                , R.drawable.drive_start_point)
                .position(presenter.getDriveOrderStatus().getOrder().getGetLatLng());

        // Updating the existing marker in place keeps repeated sets of the same role from stacking
        // duplicate markers.
        if (startMarker == null) {
            startMarker = aMap.addMarker(markerOptions);
        } else {
            startMarker.setMarkerOptions(markerOptions);
        }
    }

    public void setEndMarker(boolean show, String label) {
        if (!show) {
            if (endMarker != null) {
                endMarker.destroy();
            }
            endMarker = null;
            return;
        }
        MarkerOptions markerOptions = markerOptionsGenerator.generatorBGWhite(label, R.color.black_text_main
                , R.drawable.drive_end_point)
                .position(presenter.getDriveOrderStatus().getOrder().getCustomerLatLng());

        if (endMarker == null) {
            endMarker = aMap.addMarker(markerOptions);
        } else {
            endMarker.setMarkerOptions(markerOptions);
        }
    }

    public void setMineMarker(boolean show, String label1, String label2, LatLng latLng) {
        if (!show) {
            if (mineMarker != null) {
                mineMarker.destroy();
            }
            mineMarker = null;
            return;
        }
        // The position comes from the caller; the activity passes its last location fix.
        MarkerOptions markerOptions = markerOptionsGenerator.generatorWhiteBlueBlack(label1, label2, R.drawable.navi_blue)
                .position(latLng);

        if (mineMarker == null) {
            mineMarker = aMap.addMarker(markerOptions);
        } else {
            mineMarker.setMarkerOptions(markerOptions);
        }
    }

    /**
     * Behaves like setMineMarker with show true. The per-second ticker calls it, so after the
     * first tick it only updates the existing marker.
     */
    public void updateMineMarker(String label1, String label2, LatLng latLng) {
        MarkerOptions markerOptions = markerOptionsGenerator.generatorWhiteBlueBlack(label1, label2, R.drawable.navi_blue)
                .position(latLng);

        if (mineMarker == null) {
            mineMarker = aMap.addMarker(markerOptions);
        } else {
            mineMarker.setMarkerOptions(markerOptions);
        }
    }

    public void setDriverMarker(boolean show, String label) {
        if (!show) {
            if (driverMarker != null) {
                driverMarker.destroy();
            }
            driverMarker = null;
            return;
        }

        // The driver position is read from the status, and the activity calls both driver setters
        // only after checking that this position is non-null.
        MarkerOptions markerOptions = markerOptionsGenerator.generatorBlackWhite(label, R.drawable.driver)
                .position(presenter.getDriveOrderStatus().getDriver().getDriverLatLng());

        if (driverMarker == null) {
            driverMarker = aMap.addMarker(markerOptions);
        } else {
            driverMarker.setMarkerOptions(markerOptions);
        }
    }

    public void setDriverWaitingMarker(boolean show, String label1, String label2) {
        if (!show) {
            if (driverWaitingMarker != null) {
                driverWaitingMarker.destroy();
            }
            driverWaitingMarker = null;
            return;
        }
        // Uses the two-line style with the driver icon, unlike the single-label driver marker
        // above.
        MarkerOptions markerOptions = markerOptionsGenerator.generatorWhiteBlueBlack(label1, label2,
                R.drawable.driver)
                .position(presenter.getDriveOrderStatus().getDriver().getDriverLatLng());

        if (driverWaitingMarker == null) {
            driverWaitingMarker = aMap.addMarker(markerOptions);
        } else {
            driverWaitingMarker.setMarkerOptions(markerOptions);
        }
    }

}
