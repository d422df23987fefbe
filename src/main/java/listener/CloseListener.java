package listener;

/**
 * Asked to close, e.g. a dialog after one of its items was used.
 */
public interface CloseListener {

    void close();
}
