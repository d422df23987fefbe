package recycle;

/**
 * A view that holds a bitmap it can free when it is no longer shown.
 */
public interface Recyclable {
    void recycle();
}
