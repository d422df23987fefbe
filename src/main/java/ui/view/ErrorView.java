package ui.view;

import contract.CommentView;

/**
 * Adds an error message display and a retry callback to CommentView.
 */
public interface ErrorView extends CommentView {

    void showError(String msg);

    void onRetry();
}
