/*
 * Bridges page script to native code: a web page calls openImage through the JavaScript interface,
 * and the page's image URLs are copied into a list and handed, with the clicked index, to the
 * app's image viewer using the Context given at construction.
 */
package com.bj.developer.lexueying.ui.model.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import app.util2.Navigator;

import log.Logger;

/**
 * Javascript 和原生方法交互
 */
public class MJavascriptInterface {
    public Context context;

    public MJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * 给JS 页面图片点击调用方法
     *
     * @param img  当前点击图片URL
     * @param imgs 当前页面全部图片集
     */
    @JavascriptInterface
     public void  openImage (String img, String[] imgs, int position){
        if (context == null) {
            return;
        }
        Logger.log("MJavascriptInterface", "点击到这里=img=" + img + ",position=" + position);
        // Nothing opens when the array is null or empty; the clicked URL img is only logged, and
        // position alone picks the starting image.
        if (imgs != null && imgs.length > 0) {
            List<String> list = new ArrayList<>();
            for (String str : imgs) {
                list.add(str);
            }
            Navigator.openImageViewer(context, list, position);
        }
    }
}
