package base;

import android.os.Bundle;

/**
 * Fragment base with a presenter: createPresenter runs in onCreate, before the view and its
 * hooks, and the presenter is detached in onDestroy.
 */
public abstract class BaseFragment2<P extends BasePresenter> extends BaseFragment {
    public P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
