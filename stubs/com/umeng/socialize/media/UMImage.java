package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for a Umeng share image (plain value: a URL or a drawable resource). */
public class UMImage extends BaseMediaObject {

    private String url;
    private int resourceId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }
}
