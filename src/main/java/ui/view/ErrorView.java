package ui.view;

import contract.BaseView;

/**
 * Adds an error message display and a retry callback to BaseView.
 */
public interface ErrorView extends BaseView {

    void showError(String msg);

    void onRetry();
}
