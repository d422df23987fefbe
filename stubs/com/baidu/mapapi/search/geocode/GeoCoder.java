package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu geocoder (plain: there is no map search server). A reverse geocode answers on
 * the main thread with the result a run or test handed to {@link #setStandInResult}, or with an empty
 * RESULT_NOT_FOUND result when none was handed.
 */
public class GeoCoder {

    private static ReverseGeoCodeResult standInResult;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    /** Stand-in only: the answer every later reverse geocode gives (null: an empty result). */
    public static void setStandInResult(ReverseGeoCodeResult result) {
        standInResult = result;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = standInResult != null ? standInResult : new ReverseGeoCodeResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
