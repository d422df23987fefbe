/*
 * Adapts a PreLoginResultListener to the TokenResultListener interface, so that each token outcome
 * is reported with the phone captured at construction rather than with the vendor result data
 * alone.
 */
package com.mobile.auth.gatewayauth;

class PhoneNumberAuthHelper$10 implements TokenResultListener {
    final PhoneNumberAuthHelper val$helper;
    final PreLoginResultListener val$listener;
    final String val$phone;

    public PhoneNumberAuthHelper$10(PhoneNumberAuthHelper phoneNumberAuthHelper, PreLoginResultListener preLoginResultListener, String str) {
        this.val$helper = phoneNumberAuthHelper;
        this.val$listener = preLoginResultListener;
        this.val$phone = str;
    }

    public void onTokenSuccess(String vendorResultDatas) {
        try {
            // On success the vendor result data is dropped and only the stored phone reaches the
            // listener; anything the listener throws is passed to ExceptionReporter instead of to
            // the caller.
            this.val$listener.onTokenSuccess(this.val$phone);
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    public void onTokenFailed(String vendorResultDatas) {
        try {
            // On failure both the stored phone and the vendor result data are forwarded.
            this.val$listener.onTokenFailed(this.val$phone, vendorResultDatas);
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }
}
