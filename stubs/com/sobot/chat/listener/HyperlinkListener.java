package com.sobot.chat.listener;

/** Stand-in for the Sobot chat link click listener. */
public interface HyperlinkListener {

    void onUrlClick(String url);

    void onEmailClick(String email);

    void onPhoneClick(String phone);

    void onProductClick(String url);
}
