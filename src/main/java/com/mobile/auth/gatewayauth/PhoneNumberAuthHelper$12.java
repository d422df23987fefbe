/*
 * Callback for the cache lookup on the preVerify path. On success it records the returned phone as
 * the cache value, stores the converted code and hands off to handleCacheResult. On error it marks
 * the cache as "false", keeps the carrier failure data and falls back to preVerify with the
 * request's error code, message and request id. Both paths do nothing once the RequestSession is
 * inactive, so an answer arriving after the session ends never reaches the listener.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.RequestResult;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

class PhoneNumberAuthHelper$12 implements RequestCallback {
    final PhoneNumberAuthHelper val$helper;
    final TokenResultListener val$listener;
    final String val$phone;
    final RequestSession val$session;
    final MonitorStruct val$struct;
    final String val$tag;
    final String val$requestTag;

    public PhoneNumberAuthHelper$12(PhoneNumberAuthHelper phoneNumberAuthHelper, RequestSession requestSession, MonitorStruct monitorStruct, String str, TokenResultListener tokenResultListener, String str2, String str3) {
        this.val$helper = phoneNumberAuthHelper;
        this.val$session = requestSession;
        this.val$struct = monitorStruct;
        this.val$phone = str;
        this.val$listener = tokenResultListener;
        this.val$tag = str2;
        this.val$requestTag = str3;
    }

    public void onSuccess(String phone) {
        try {
            // When the session is inactive the result is dropped silently and the listener is not
            // called.
            if (this.val$session.isActive()) {
                this.val$struct.setCache(phone);
                // The literal "8000" is converted through the helper's result code processor
                // before being stored, so the struct holds the processor's form of the code and
                // not the raw literal.
                this.val$struct.setAuthSdkCode(PhoneNumberAuthHelper.getResultCodeProcessor(this.val$helper).convertCode("8000"));
                // The phone passed here is the one captured at construction, not the callback
                // argument, which goes only into the struct's cache field.
                PhoneNumberAuthHelper.handleCacheResult(this.val$helper, true, true, "", this.val$phone, this.val$struct, this.val$listener);
            }
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    public void onError(RequestResult result) {
        try {
            if (this.val$session.isActive()) {
                this.val$struct.setCache("false");
                // The carrier failure data is stored on the struct before preVerify runs, so the
                // fallback sees it.
                this.val$struct.setCarrierFailedResultData(result.getCarrierFailedResult());
                PhoneNumberAuthHelper.preVerify(this.val$helper, result.getErrorCode(), result.getErrorMsg(), result.getRequestId(), this.val$tag, this.val$listener, PhoneNumberAuthHelper.getResultCodeProcessor(this.val$helper), this.val$struct, this.val$requestTag);
            }
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    @Override
    public void onError(Object result) {
        try {
            // A result of the wrong type raises ClassCastException here, which is reported, and
            // neither path then runs.
            onError((RequestResult) result);
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }

    @Override
    public void onSuccess(Object result) {
        try {
            onSuccess((String) result);
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }
}
