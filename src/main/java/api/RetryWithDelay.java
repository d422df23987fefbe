/*
 * Supplies the handler for RxJava's retryWhen. Each error from the source becomes either a timer,
 * which makes the source resubscribe after delayMillis, or the same error, which ends the
 * sequence. The count lives in the instance, so one object bounds retries across everything it is
 * attached to.
 */
package api;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import log.Logger;

public class RetryWithDelay implements
        Func1<Observable<? extends Throwable>, Observable<?>> {

    public static final String TAG = "l";
    public final int maxRetries;

    public final int delayMillis;

    public int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // The pre-increment counts this failure first. With maxRetries 3, failures
                        // 1 to 3 get a timer and the fourth is passed on, so there are at most
                        // four attempts.
                        if (++retryCount <= maxRetries) {
                            // When this Observable emits, the source
                            // Observable will be retried
                            Logger.log(TAG, "get error, it will try after "
                                    + delayMillis
                                    + " millisecond, retry count "
                                    + retryCount);
                            return Observable.timer(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        // Max retries hit. Just pass the error along.
                        return Observable.error(throwable);
                    }
                });
    }

}
