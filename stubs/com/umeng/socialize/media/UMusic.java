package com.umeng.socialize.media;

/** Stand-in for a Umeng share music item (plain value: its URL and target page). */
public class UMusic extends BaseMediaObject {

    private final String url;
    private String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
