package com.umeng.socialize.media;

/** Stand-in for a Umeng share web page (plain value: its URL). */
public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
