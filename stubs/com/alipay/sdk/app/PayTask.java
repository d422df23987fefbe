package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment task (plain: there is no payment service). payV2 answers unpaid
 * (resultStatus 6001, cancelled by the user) unless a test's own call to {@link #setStandInResult}
 * handed another answer.
 */
public class PayTask {

    private static Map<String, String> standInResult;

    private final Activity activity;

    /** Stand-in only, for tests: the answer every later payV2 gives (null: unpaid). */
    public static void setStandInResult(Map<String, String> result) {
        standInResult = result;
    }

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (standInResult != null) {
            return new HashMap<>(standInResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
