package app.util2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the back-to-top view once the list is scrolled more than three screen heights down, and
 * hides it again above that. Without a view it only follows the list. It shows and hides the
 * frame that holds the view and its word: a view hidden GONE inside the list's layout pass keeps its
 * frame's old size, and the word would stay on the page.
 */
public class ScrollTopListener extends RecyclerView.OnScrollListener {

    public View toTopView;
    public int showDistance;

    public ScrollTopListener() {
    }

    public ScrollTopListener(View toTopView, Activity activity) {
        this.toTopView = toTopView;
        this.showDistance = activity.getResources().getDisplayMetrics().heightPixels * 3;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (toTopView == null) {
            return;
        }
        boolean show = recyclerView.computeVerticalScrollOffset() > showDistance;
        ((View) toTopView.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
