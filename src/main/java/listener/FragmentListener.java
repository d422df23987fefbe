package listener;

/**
 * Pull events passed from a detail page up to the pager that holds it: "1" for a pull-down
 * (previous page), "" for a pull-up (next page).
 */
public interface FragmentListener {

    void onFragmentInteraction(String data);

    default void onPullAction(String data) {
        onFragmentInteraction(data);
    }
}
