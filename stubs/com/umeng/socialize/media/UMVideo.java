package com.umeng.socialize.media;

/** Stand-in for a Umeng share video (plain value: its URL). */
public class UMVideo extends BaseMediaObject {

    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
