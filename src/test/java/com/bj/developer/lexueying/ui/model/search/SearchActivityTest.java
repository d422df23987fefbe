/*
 * Exercises the search screen. It covers hot keywords from the server, the local search history
 * kept in the greenDAO SearchRecord table, the result list, and a retry after an offline failure.
 * Each test serves canned replies through answer, then starts the screen either from the intent
 * Navigator.openSearch fires or by a bare launch. History is read straight from the DAO the
 * activity writes to, so the counts asserted assume the table starts empty in each test.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bj.developer.lexueying.AppTestBase;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.db.greendao.SearchRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.util2.Navigator;
import database.AppComponent;
import entity.SearchRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestBase {

    @Test
    public void hotKeywordsShowAndASearchIsRecordedAndShowsTheResults() throws Exception {
        answer("v1/hotkeywords", "{\"code\":\"0\",\"data\":{\"hotkeywords\":[\"温泉\",\"滑雪\"]}}");
        answer("v1/search", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1,\"totalPage\":1,\"page\":1,\"pageSize\":10},"
                + "\"list\":[{\"productId\":\"201\",\"productName\":\"汤山温泉亲子度假\",\"showPrice\":\"599\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}]}}");
        // Navigator.openSearch needs an Activity to start from, so a plain host is built and its
        // next started intent is what opens SearchActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSearch(host);
        final Activity search = Robolectric.buildActivity(SearchActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        final View hot = search.findViewById(R.id.llSearchHot);
        // Tags are polled because the hot keywords arrive with the v1/hotkeywords reply, not at
        // setup.
        waitFor(() -> showsText(hot, "温泉") && showsText(hot, "滑雪"));

        EditText input = search.findViewById(R.id.etSearchContent);
        input.setText("温泉");
        // The keyboard's search action is what starts the search and writes the history row;
        // setting the text alone does neither.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // loadAll returns every stored row, so a size of 1 shows that the single search wrote
        // exactly one record.
        List<SearchRecord> history = AppComponent.get(search).builder().build().loadAll();
        assertEquals(1, history.size());
        assertEquals("温泉", history.get(0).getContent());
        waitFor(() -> search.findViewById(R.id.xrvSearchResult) != null
                && showsText(search.findViewById(R.id.xrvSearchResult), "汤山温泉亲子度假"));
        // The request must carry the typed keyword and start from page 1.
        assertTrue(sent("v1/search", "keyword=温泉", "page=1"));
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirst() throws Exception {
        answer("v1/hotkeywords", "{\"code\":\"0\",\"data\":{\"hotkeywords\":[\"温泉\",\"滑雪\"]}}");
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final View hot = search.findViewById(R.id.tagFlowLayoutHot);
        // The hot tags must be loaded before one can be tapped.
        waitFor(() -> showsText(hot, "滑雪"));
        EditText input = search.findViewById(R.id.etSearchContent);
        input.setText("温泉");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        clickText(search.getWindow().getDecorView(), "清除");
        // idle lets the work posted by the 清除 tap run before the next tag is looked up.
        idle();
        clickTag(search.findViewById(R.id.tagFlowLayoutHot), "滑雪");
        clickText(search.getWindow().getDecorView(), "清除");
        idle();
        clickTag(search.findViewById(R.id.tagFlowLayoutLog), "温泉");

        // Ordering by descending id treats a higher id as a newer row, which is how newest-first
        // is checked.
        List<SearchRecord> history = AppComponent.get(search).builder().build().queryBuilder()
                .orderDesc(SearchRecordDao.Properties.id).list();
        assertEquals(2, history.size());
        assertEquals("温泉", history.get(0).getContent());
        assertEquals("滑雪", history.get(1).getContent());
    }

    @Test
    public void aRetryAfterANetworkFailureShowsTheResultsAndStopsLoading() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be restored for the retry. Setting null makes
        // the device report no active network.
        NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.etSearchContent);
        input.setText("温泉");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no network the first search can only fail, and the screen shows this error text.
        waitFor(() -> showsText(search, "网络连接失败，请检查网络"));

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        // The search reply is registered only after the network returns, so the results can only
        // come from the retry.
        answer("v1/search", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},"
                + "\"list\":[{\"productId\":\"201\",\"productName\":\"汤山温泉亲子度假\",\"showPrice\":\"599\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}]}}");
        clickText(search.getWindow().getDecorView(), "点击");
        final View results = search.findViewById(R.id.xrvSearchResult);
        waitFor(() -> showsText(results, "汤山温泉亲子度假"));
        // The loading indicator is found through the result list's parent. It must be hidden once
        // the retried results are shown.
        assertFalse(((View) results.getParent()).findViewById(R.id.ivLoading).isShown());
    }

    /**
     * Taps the tag carrying the given text. findViewsWithText finds the inner text view, so the
     * loop climbs until it reaches the direct child of a TagFlowLayout, and that item is what gets
     * clicked. The text must appear under root inside a TagFlowLayout; otherwise get(0) or a cast
     * in the loop fails.
     */
    private static void clickTag(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View tag = found.get(0);
        while (!(tag.getParent() instanceof TagFlowLayout)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        // Lets the search started by the tap run before the caller continues.
        idle();
    }

    @Test
    public void storedHistoryShowsWhenSearchIsReopened() throws Exception {
        answer("v1/hotkeywords", "{\"code\":\"0\",\"data\":{\"hotkeywords\":[\"温泉\",\"滑雪\"]}}");
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = first.findViewById(R.id.etSearchContent);
        input.setText("露营");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        first.finish();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSearch(host);
        final Activity again = Robolectric.buildActivity(SearchActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(again.findViewById(R.id.tagFlowLayoutLog), "露营"));
    }
}
