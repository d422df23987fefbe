package scheduler;

import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers for API observables: the request runs on the io scheduler and the result is
 * delivered on the main thread.
 */
public class RxSchedulers {

    /**
     * For the app's own API: besides the threading, a response whose result code is not "0" is
     * handed on as BaseHttpResultSubscriber.checkResults says: to a BaseHttpResultSubscriber's
     * failure hooks, or to a plain Subscriber's onNext, which checks the answer itself.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .lift(new Observable.Operator<T, T>() {
                            @Override
                            public Subscriber<? super T> call(Subscriber<? super T> child) {
                                return BaseHttpResultSubscriber.checkResults(child);
                            }
                        });
            }
        };
    }

    /**
     * Threading only; the result is passed on as it came.
     */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
