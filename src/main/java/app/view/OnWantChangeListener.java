package app.view;

/**
 * A page or row reports an action with a type and its data: a "want" toggle with the product id,
 * or the web page's share request with its path.
 */
public interface OnWantChangeListener {

    void onWantChange(int type, String data);

    default void onWantChanged(int type, String data) {
        onWantChange(type, data);
    }

    default void onShare(int type, String data) {
        onWantChange(type, data);
    }
}
