package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map controller (plain: keeps what is set and draws nothing). A status change
 * is applied at once and reported to the status listener as finished.
 */
public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MapStatus mapStatus = new MapStatus(null, 0f);
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private OnMapStatusChangeListener statusListener;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        // Only the finish callback fires, synchronously in this call, whereas the Baidu SDK also
        // reports a change's start and progress.
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }
}
