package base;

/**
 * Presenter base: holds the view until detachView. view and mView are the same view under the
 * two names presenters use; both are null once the view is detached.
 */
public class BasePresenter<V> {
    public V view;
    public V mView;

    public BasePresenter(V view) {
        this.view = view;
        this.mView = view;
    }

    public void detachView() {
        view = null;
        mView = null;
    }
}
