/*
 * Receives an unread message count for the view to display.
 */
package ui.view;

public interface UnreadView {

    void showUnreadCount(int count);
}
