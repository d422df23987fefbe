/*
 * Deferred task that starts preVerify with an empty error code and message, using the helper's own
 * result code processor, and then logs the monitor struct's action.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.MonitorStruct;

class PhoneNumberAuthHelper$11 implements Runnable {
    final PhoneNumberAuthHelper val$helper;
    final TokenResultListener val$listener;
    final MonitorStruct val$struct;
    final String val$tag;
    final String val$requestTag;

    public PhoneNumberAuthHelper$11(PhoneNumberAuthHelper phoneNumberAuthHelper, String str, TokenResultListener tokenResultListener, MonitorStruct monitorStruct, String str2) {
        this.val$helper = phoneNumberAuthHelper;
        this.val$tag = str;
        this.val$listener = tokenResultListener;
        this.val$struct = monitorStruct;
        this.val$requestTag = str2;
    }

    public void run() {
        try {
            // The value of c_2.a("", "") fills the argument slot where the RequestCallback error
            // paths in this package pass result.getRequestId(); the processor is fetched from the
            // helper when the task runs, not when it is created.
            PhoneNumberAuthHelper.preVerify(this.val$helper, "", "", com.mobile.auth.gatewayauth.utils.c_2.a("", ""), this.val$tag, this.val$listener, PhoneNumberAuthHelper.getResultCodeProcessor(this.val$helper), this.val$struct, this.val$requestTag);
            // This log line runs only if preVerify returns without throwing, and its code and
            // message fields are the same empty strings passed above.
            PhoneNumberAuthHelper.getLogger(this.val$helper).log("justPreVerify errorCode = ", "", "; errorMsg = ", "", "; action = ", this.val$struct.getAction());
        } catch (Throwable t) {
            // Reporting the throwable keeps it from escaping run() into the thread that executes
            // this task.
            ExceptionReporter.report(t);
        }
    }
}
