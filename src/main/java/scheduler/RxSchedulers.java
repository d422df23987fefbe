package scheduler;

import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Transformers for API observables: the request runs on the io scheduler and the result is
 * delivered on the main thread.
 */
public class RxSchedulers {

    /**
     * For the app's own API: besides the threading, a response whose result code is not "0" is
     * turned into an error here (see BaseHttpResultSubscriber.checkResult), so it reaches the
     * subscriber's failure hooks instead of onNext.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.map(new Func1<T, T>() {
                    @Override
                    public T call(T result) {
                        return BaseHttpResultSubscriber.checkResult(result);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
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
