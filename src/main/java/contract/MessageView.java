package contract;

/**
 * View of the message list.
 */
public interface MessageView {

    void finishRefresh();

    void showGoods();
}
