package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for a Umeng share emoji (plain value: its image URL). */
public class UMEmoji extends BaseMediaObject {

    private final String url;

    public UMEmoji(Context context, String url) {
        this.url = url;
    }
}
