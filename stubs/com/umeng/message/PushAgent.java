package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng push agent (plain: there is no push server). register() reports, on the main
 * thread, the device token a run or test handed to {@link #setStandInDeviceToken}; with none handed it
 * reports nothing. Aliases are kept here and no server answers for them.
 */
public class PushAgent {

    private static PushAgent instance;
    private static String standInDeviceToken;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private String alias;
    private String aliasType;

    /** Stand-in only: the device token every later register() reports (null: none). */
    public static void setStandInDeviceToken(String deviceToken) {
        standInDeviceToken = deviceToken;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = standInDeviceToken;
        if (token == null || callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        this.alias = alias;
        this.aliasType = type;
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (alias != null && alias.equals(this.alias) && type != null && type.equals(aliasType)) {
            this.alias = null;
            this.aliasType = null;
        }
    }
}
