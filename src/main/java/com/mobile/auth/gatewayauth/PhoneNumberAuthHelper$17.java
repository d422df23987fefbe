/*
 * Deferred task that starts preLogin with an empty error code and message, using the result code
 * processor supplied at construction, and then logs the monitor struct's action.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.manager.compat.ResultCodeProcessor;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

class PhoneNumberAuthHelper$17 implements Runnable {
    final PhoneNumberAuthHelper val$helper;
    final TokenResultListener val$listener;
    final ResultCodeProcessor val$processor;
    final MonitorStruct val$struct;
    final String val$tag;
    final String val$requestTag;

    public PhoneNumberAuthHelper$17(PhoneNumberAuthHelper phoneNumberAuthHelper, String str, TokenResultListener tokenResultListener, ResultCodeProcessor resultCodeProcessor, MonitorStruct monitorStruct, String str2) {
        this.val$helper = phoneNumberAuthHelper;
        this.val$tag = str;
        this.val$listener = tokenResultListener;
        this.val$processor = resultCodeProcessor;
        this.val$struct = monitorStruct;
        this.val$requestTag = str2;
    }

    public void run() {
        try {
            // The value of c_2.a("", "") fills the argument slot where the preLogin error
            // callbacks pass result.getRequestId(). Here the processor is the one captured at
            // construction, whereas the preVerify tasks fetch theirs from the helper.
            PhoneNumberAuthHelper.preLogin(this.val$helper, "", "", com.mobile.auth.gatewayauth.utils.c_2.a("", ""), this.val$tag, this.val$listener, this.val$processor, this.val$struct, this.val$requestTag);
            // This log line runs only after preLogin returns normally, and it records empty code
            // and message fields next to the action.
            PhoneNumberAuthHelper.getLogger(this.val$helper).log("justPreLogin errorCode = ", "", "; errorMsg = ", "", "; action = ", this.val$struct.getAction());
        } catch (Throwable t) {
            ExceptionReporter.report(t);
        }
    }
}
