package app.view;

/**
 * Told by the web view when its page asks to close, or when the user is found logged out after
 * a page that needed the login.
 */
public interface LoginStateListener {

    void onCloseRequest();

    default void onLoggedOut() {
        onCloseRequest();
    }
}
