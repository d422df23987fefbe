package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Stand-in for Umeng analytics (plain: events and page times go nowhere). */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
