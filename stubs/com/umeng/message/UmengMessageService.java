package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the Umeng push message service: each intent it is started with goes to onMessage. */
public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    public abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }
}
