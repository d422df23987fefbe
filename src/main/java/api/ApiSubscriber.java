/*
 * Adapts an RxJava Subscriber to two callbacks: each value goes to onSuccess, and an error goes to
 * onFailure as its toString text.
 */
package api;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e + "");
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String errorMsg);

}
