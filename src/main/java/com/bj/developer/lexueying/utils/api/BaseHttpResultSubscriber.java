package com.bj.developer.lexueying.utils.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.bean.response.RespCommon;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.observers.SafeSubscriber;

/**
 * Subscriber for API calls. onNext receives only successful results (code "0"); a result with
 * another code, an HTTP error or a network failure goes to the failure hooks. Every failure
 * hook spelling below is called once per failure, so a screen overrides whichever one it likes.
 * The base hooks do nothing, so overrides may call super freely.
 * <p>
 * Codes: the server's result code for a refused request, "-1" when the network is unreachable,
 * the HTTP status for other HTTP errors, and "-2" for anything else (e.g. a response that could
 * not be parsed).
 */
public abstract class BaseHttpResultSubscriber<T> extends Subscriber<T> {
    // Private, so that anonymous subclasses in screens still see the screen's own TAG and
    // context fields.
    private static final String LOG_TAG = "BaseHttpResultSubscriber";
    private static final String CODE_SUCCESS = "0";
    private static final String CODE_NO_NETWORK = "-1";
    private static final String CODE_UNKNOWN = "-2";

    private Context context;

    public BaseHttpResultSubscriber() {
    }

    public BaseHttpResultSubscriber(Context context) {
        this.context = context;
    }

    /**
     * The subscriber that RxSchedulers.applySchedulers puts before child. A result whose code is
     * not "0" goes to the failure hooks of a BaseHttpResultSubscriber (not to its
     * onError(Throwable), which screens override for network failures) and ends the call there;
     * a plain Subscriber gets it at onNext, where those screens check the answer themselves.
     */
    public static <R> Subscriber<R> checkResults(final Subscriber<? super R> child) {
        final Subscriber<?> actual = child instanceof SafeSubscriber ? ((SafeSubscriber<?>) child).getActual() : child;
        return new Subscriber<R>(child) {
            private boolean refused;

            @Override
            public void onNext(R result) {
                if (actual instanceof BaseHttpResultSubscriber && result instanceof RespCommon
                        && !CODE_SUCCESS.equals(((RespCommon) result).code)) {
                    ((BaseHttpResultSubscriber<?>) actual).fail(new ApiException(((RespCommon) result).code,
                            ((RespCommon) result).message, result));
                    refused = true;
                    unsubscribe();
                    return;
                }
                child.onNext(result);
            }

            @Override
            public void onError(Throwable e) {
                if (!refused) {
                    child.onError(e);
                }
            }

            @Override
            public void onCompleted() {
                if (!refused) {
                    child.onCompleted();
                }
            }
        };
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fail(e);
    }

    private void fail(Throwable e) {
        String code;
        String message;
        String extra = null;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            code = apiException.code;
            message = apiException.getMessage();
            extra = JSON.toJSONString(apiException.response);
        } else if (e instanceof IOException || !isNetworkConnected()) {
            code = CODE_NO_NETWORK;
            message = e.getMessage();
        } else if (e instanceof HttpException) {
            code = String.valueOf(((HttpException) e).code());
            message = e.getMessage();
        } else {
            code = CODE_UNKNOWN;
            message = e.getMessage();
        }
        Log.w(LOG_TAG, "request failed, code=" + code + " message=" + message);
        onFailure(code, message, e);
        onError(code, message, e);
        onApiError(code, message, e);
        onFailed(code, message, e);
        onHttpError(code, message, e);
        onErrorMessage(code, message, e);
        onFailureWithExtra(code, message, extra, e);
        onError(code, message, extra, e);
    }

    private boolean isNetworkConnected() {
        Context ctx = context != null ? context : AppApplication.getContext();
        if (ctx == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void onFailure(String code, String message, Throwable e) {
    }

    public void onError(String code, String message, Throwable e) {
    }

    public void onApiError(String code, String message, Throwable e) {
    }

    public void onFailed(String code, String message, Throwable e) {
    }

    public void onHttpError(String code, String message, Throwable e) {
    }

    public void onErrorMessage(String code, String message, Throwable e) {
    }

    /**
     * extra is the refused result as JSON, or null when no result arrived.
     */
    public void onFailureWithExtra(String code, String message, String extra, Throwable e) {
    }

    public void onError(String code, String message, String extra, Throwable e) {
    }

    /**
     * A result the server refused: its code, message and the parsed result.
     */
    public static class ApiException extends RuntimeException {
        public final String code;
        public final Object response;

        public ApiException(String code, String message, Object response) {
            super(message);
            this.code = code;
            this.response = response;
        }
    }
}
