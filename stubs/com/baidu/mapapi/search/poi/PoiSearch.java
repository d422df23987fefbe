package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu POI search (plain: there is no map search server). A search answers on the
 * main thread with the result a run or test handed to {@link #setStandInResult}, or with an empty
 * RESULT_NOT_FOUND result when none was handed.
 */
public class PoiSearch {

    private static PoiResult standInResult;

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    /** Stand-in only: the answer every later search gives (null: an empty result). */
    public static void setStandInResult(PoiResult result) {
        standInResult = result;
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = standInResult != null ? standInResult : new PoiResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
