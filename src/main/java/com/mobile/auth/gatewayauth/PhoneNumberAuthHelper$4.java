/*
 * Callback for the preVerify cache lookup whose success carries a RequestResult instead of a phone
 * string. On success it stores the rendered cache value and passes the result data to the
 * handleCacheResult overload that takes a processor and request tag. On error it marks the cache
 * "false", keeps the result data as carrier failure data and falls back to preVerify. Both
 * branches are skipped once the RequestSession is inactive.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;
import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

class PhoneNumberAuthHelper$4 implements RequestCallback {
    final PhoneNumberAuthHelper val$helper;
    final TokenResultListener val$listener;
    final ResultCodeProcessor val$processor;
    final RequestSession val$session;
    final MonitorStruct val$struct;
    final String val$requestTag;
    final String val$tag;

    /**
     * The first string argument becomes val$requestTag and the second becomes val$tag, the reverse
     * of the tag-then-request-tag order in the other callbacks, so callers must pass them in this
     * order.
     */
    public PhoneNumberAuthHelper$4(PhoneNumberAuthHelper phoneNumberAuthHelper, RequestSession requestSession, MonitorStruct monitorStruct, ResultCodeProcessor resultCodeProcessor, TokenResultListener tokenResultListener, String str, String str2) {
        this.val$helper = phoneNumberAuthHelper;
        this.val$session = requestSession;
        this.val$struct = monitorStruct;
        this.val$processor = resultCodeProcessor;
        this.val$listener = tokenResultListener;
        this.val$requestTag = str;
        this.val$tag = str2;
    }

    public void onSuccess(RequestResult result) {
        try {
            if (this.val$session.isActive()) {
                // String.valueOf turns whatever getCacheValue returns into the text stored as the
                // cache field.
                this.val$struct.setCache(String.valueOf(result.getCacheValue()));
                // The result data itself, not a phone string, is what goes to handleCacheResult
                // along with the captured processor and request tag.
                PhoneNumberAuthHelper.handleCacheResult(this.val$helper, true, this.val$processor, this.val$struct, result.getResultData(), this.val$listener, this.val$requestTag);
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
                // The fallback receives the request's error code, message and request id in the
                // slots that the deferred preVerify tasks fill with empty strings and c_2.a("",
                // "").
                PhoneNumberAuthHelper.preVerify(this.val$helper, result.getErrorCode(), result.getErrorMsg(), result.getRequestId(), this.val$tag, this.val$listener, this.val$processor, this.val$struct, this.val$requestTag);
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
            // Unlike the other callbacks, the success result is cast to RequestResult, and a
            // String here would raise a ClassCastException that is reported.
            onSuccess((RequestResult) result);
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }
}
