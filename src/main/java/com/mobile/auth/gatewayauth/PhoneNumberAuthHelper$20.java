/*
 * Callback for the cache step of getLoginPhone. On success it stores the returned phone as the
 * cache value and calls getLoginPhone again with the timeout, cache key, tag, processor, struct,
 * listener and request tag captured at construction. On error it marks the cache "false", stores
 * the carrier failure data, logs the failure message and falls back to preLogin. Both paths are
 * skipped once the RequestSession is inactive, so a late callback neither updates the struct nor
 * notifies the listener.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CacheKey;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

class PhoneNumberAuthHelper$20 implements RequestCallback {
    final PhoneNumberAuthHelper val$helper;
    final CacheKey val$key;
    final TokenResultListener val$listener;
    final ResultCodeProcessor val$processor;
    final RequestSession val$session;
    final MonitorStruct val$struct;
    final String val$tag;
    final String val$requestTag;
    final long val$timeout;

    /**
     * The arguments arrive in a different order from the fields: the long becomes val$timeout and
     * the two strings become val$tag and then val$requestTag.
     */
    public PhoneNumberAuthHelper$20(PhoneNumberAuthHelper phoneNumberAuthHelper, RequestSession requestSession, MonitorStruct monitorStruct, long j, CacheKey cacheKey, String str, ResultCodeProcessor resultCodeProcessor, TokenResultListener tokenResultListener, String str2) {
        this.val$helper = phoneNumberAuthHelper;
        this.val$session = requestSession;
        this.val$struct = monitorStruct;
        this.val$timeout = j;
        this.val$key = cacheKey;
        this.val$tag = str;
        this.val$processor = resultCodeProcessor;
        this.val$listener = tokenResultListener;
        this.val$requestTag = str2;
    }

    public void onSuccess(String phone) {
        try {
            if (this.val$session.isActive()) {
                // The cache value is set before re-entering getLoginPhone, so that call sees the
                // struct already filled in.
                this.val$struct.setCache(phone);
                // The literal true goes into the boolean argument of getLoginPhone, and every
                // other argument is passed through exactly as captured.
                PhoneNumberAuthHelper.getLoginPhone(this.val$helper, this.val$timeout, this.val$key, this.val$tag, true, this.val$processor, this.val$struct, this.val$listener, this.val$requestTag);
            }
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    public void onError(RequestResult result) {
        try {
            if (this.val$session.isActive()) {
                this.val$struct.setCache("false");
                this.val$struct.setCarrierFailedResultData(result.getResultData());
                // The failure is logged before preLogin is called, so the message is recorded even
                // if preLogin then throws.
                PhoneNumberAuthHelper.getLogger(this.val$helper).log("justGetLoginPhone failed!", result.getMessage());
                // The result's error code, message and request id are forwarded to preLogin in the
                // slots that the deferred tasks fill with empty strings and c_2.a("", "").
                PhoneNumberAuthHelper.preLogin(this.val$helper, result.getErrorCode(), result.getErrorMsg(), result.getRequestId(), this.val$tag, this.val$listener, this.val$processor, this.val$struct, this.val$requestTag);
            }
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    @Override
    public void onError(Object result) {
        try {
            onError((RequestResult) result);
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // The success result is cast to String, and a wrong type is reported instead of
            // reaching getLoginPhone.
            onSuccess((String) result);
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }
}
