/*
 * Drives the search start screen. It fetches hot keywords and recommended goods over the network,
 * reads local search history from a greenDAO table, and shows each in its own tag layout or grid.
 * Picking a hot tag, a recent tag or a recent list row goes through saveRecord, which rewrites the
 * history table and refreshes the recent tags, and then the keyword goes to the host's
 * OnFragmentSearchListener. recentRecords holds the history rows on screen, and tag positions
 * index into it, so it is re-read whenever the table changes. initData must build searchRecordDao
 * before any history method runs.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1HotKeywords;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.db.greendao.SearchRecordDao;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import app.home.adapter.RecommendGoodsBinderAdapter;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.StringUtils;

import java.util.Arrays;
import java.util.List;

import database.AppComponent;

import entity.SearchRecord;

import base.BaseFragment;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import tools.KeyboardUtils;

public class SearchConditionFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.tagFlowLayoutHot)
    TagFlowLayout tagFlowLayoutHot;
    @BindView(R.id.tagFlowLayoutLog)
    TagFlowLayout tagFlowLayoutLog;
    @BindView(R.id.llSearchRecent)
    RelativeLayout llSearchRecent;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.llSearchHot)
    LinearLayout llSearchHot;
    @BindView(R.id.xrv_product_recommend)
    RecyclerView xrv_product_recommend;
    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;
    /**
     * Built in initData. Every history query, insert and delete goes through it, so the history
     * methods cannot run before then.
     */
    public SearchRecordDao searchRecordDao;
    /**
     * Rows with isHot 0, highest id first. Positions from the recent tags and from onItemClick
     * index into this list.
     */
    public List<SearchRecord> recentRecords;
    /**
     * Set only when the server returns at least one keyword. Otherwise it stays null, and
     * updateHotVisibility treats that as nothing to show.
     */
    public List<String> hotKeywords;
    /**
     * Set in onAttach and cleared in onDetach. The tag click handlers call it without a null
     * check, while onItemClick checks first.
     */
    public OnFragmentSearchListener listener;
    /**
     * Remembers the last updateHotVisibility decision, so keywords that arrive later are shown or
     * hidden to match. It starts true, so they show unless told otherwise.
     */
    public boolean hotVisible = true;
    /**
     * Kept so onDestroy can unsubscribe the hot keyword request.
     */
    private rx.Subscription hotKeywordsSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_condition;
    }

    @Override
    public void initData() {
        loadHotKeywords();
        searchRecordDao = AppComponent.get(getActivity()).builder().build();
        // Must follow the DAO build above, because it queries searchRecordDao at once.
        loadRecentRecords();
        loadRecommendations();
    }

    private void loadRecommendations() {
        AppConfigStore store = AppConfigStore.getInstance(this.hostActivity);
        String cityId = store.getCityId();
        double lat = 0.0d;
        double lng = 0.0d;
        // The reply arrives asynchronously. onNext checks the host activity and the response
        // before touching any view, and on a null or empty list the recommendation views are left
        // as they are.
        ApiRequests.getIndexSelected("v1", "indexselected", 1, 10, cityId, "1", lat, lng).subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
            @Override
            public void onNext(V1IndexSelected v1IndexSelected) {
                if (!isActivityFinished(SearchConditionFragment.this.hostActivity) && v1IndexSelected != null && v1IndexSelected.data != null) {
                    if (v1IndexSelected.data.list != null && !v1IndexSelected.data.list.isEmpty()) {
                        List<GoodsItem> recommendations = v1IndexSelected.data.list;
                        // Drop the last item so the two-column grid stays even.
                        int mod = recommendations.size() % 2;
                        // Worked example: 7 items give 7 % 2 == 1, so the seventh is removed and 6
                        // fill three rows, while 8 items are all kept. The removal changes
                        // data.list in place.
                        if (mod == 1) {
                            recommendations.remove(recommendations.size() - 1);
                        }
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchConditionFragment.this.hostActivity, 2);
                        SearchConditionFragment.this.xrv_product_recommend.setLayoutManager(gridLayoutManager);
                        // Turned off so the grid does not take part in nested scrolling with an
                        // enclosing scroll container.
                        SearchConditionFragment.this.xrv_product_recommend.setNestedScrollingEnabled(false);
                        SearchConditionFragment.this.ll_user_splendid.setVisibility(View.VISIBLE);
                        SearchConditionFragment.this.xrv_product_recommend.setVisibility(View.VISIBLE);
                        RecommendGoodsBinderAdapter recommendGoodsAdapter = new RecommendGoodsBinderAdapter(SearchConditionFragment.this.hostActivity, recommendations);
                        SearchConditionFragment.this.xrv_product_recommend.setAdapter(recommendGoodsAdapter);
                        SearchConditionFragment.this.tv_recommend_title.setText(SearchConditionFragment.this.getString(R.string.tv_1));
                        return;
                    }
                }
            }
        });
    }

    /**
     * tags must stay the list the adapter shows, because the click handler reads
     * tags.get(position) for the tapped tag.
     */
    private void setupHotTags(final List<String> tags) {
        tagFlowLayoutHot.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                View hotView = SearchConditionFragment.this.inflater.inflate(R.layout.text_search, SearchConditionFragment.this.tagFlowLayoutHot, false);
                TextView tv = (TextView) hotView.findViewById(R.id.textBoutique);
                tv.setText(StringUtils.sanitize(keyword));
                ImageView imageView = (ImageView) hotView.findViewById(R.id.iv_search_hot);
                // Positions 0, 1 and 2 show the hot icon, so only the first three keywords are
                // marked, and from index 3 on it is hidden.
                if (position <= 2) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return hotView;
            }
        });
        tagFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The keyword is saved to history before the listener gets it, and the keyboard is
                // hidden after. Returning true marks the tap as handled.
                SearchConditionFragment.this.saveRecord((String) tags.get(position));
                SearchConditionFragment.this.listener.onKeywordSelected((String) tags.get(position));
                KeyboardUtils.hideSoftInput(SearchConditionFragment.this.getActivity());
                return true;
            }
        });
    }

    public final void loadHotKeywords() {
        this.hotKeywordsSubscription = ApiRequests.getHotKeywords("v1", "hotkeywords").subscribe(new rx.Subscriber<V1HotKeywords>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // The view fields become null once the bindings are cleared, so a reply that
                // arrives after that does nothing.
                if (SearchConditionFragment.this.llSearchHot == null) {
                    return;
                }
                SearchConditionFragment.this.llSearchHot.setVisibility(View.GONE);
            }

            @Override
            public void onNext(V1HotKeywords v1HotKeywords) {
                if (SearchConditionFragment.this.llSearchHot == null) {
                    return;
                }
                // A null data block, a null array or an empty array all hide the section.
                // Otherwise the keywords are kept and the section follows hotVisible: after
                // updateHotVisibility(false), for example, they load but stay hidden.
                if (v1HotKeywords.data != null && v1HotKeywords.data.hotkeywords != null && v1HotKeywords.data.hotkeywords.length > 0) {
                    // Arrays.asList gives a fixed-size list backed by the response array, so
                    // callers of getHotKeywords cannot add or remove items.
                    SearchConditionFragment.this.hotKeywords = Arrays.asList(v1HotKeywords.data.hotkeywords);
                    SearchConditionFragment.this.setupHotTags(SearchConditionFragment.this.hotKeywords);
                    if (SearchConditionFragment.this.hotVisible) {
                        SearchConditionFragment.this.llSearchHot.setVisibility(View.VISIBLE);
                    } else {
                        SearchConditionFragment.this.llSearchHot.setVisibility(View.GONE);
                    }
                } else {
                    SearchConditionFragment.this.llSearchHot.setVisibility(View.GONE);
                }
            }
        });
    }

    public List<String> getHotKeywords() {
        // Null until a non-empty keyword list has arrived.
        return this.hotKeywords;
    }

    public final void loadRecentRecords() {
        // Only rows with isHot 0 count as history, and ordering by id descending puts the highest
        // id first. An empty result hides the recent section and leaves the tag adapter unset,
        // which saveRecord handles later.
        this.recentRecords = this.searchRecordDao.queryBuilder().where(SearchRecordDao.Properties.isHot.eq(0), new WhereCondition[0]).orderDesc(SearchRecordDao.Properties.id).list();
        if (this.recentRecords == null || this.recentRecords.size() <= 0) {
            this.llSearchRecent.setVisibility(View.GONE);
        } else {
            setupRecentTags();
        }
    }

    /**
     * Writes one keyword to history and refreshes the recent tags. Example: saving "a" while a
     * history row "a" exists deletes that row and inserts a new one, so the keyword is listed
     * once.
     */
    public void saveRecord(String content) {
        QueryBuilder<SearchRecord> queryBuilder = this.searchRecordDao.queryBuilder();
        Property property = SearchRecordDao.Properties.content;
        // This lookup matches content in any row, hot or not. The delete below narrows it to isHot
        // 0.
        queryBuilder.where(property.eq(content), new WhereCondition[0]);
        List<SearchRecord> searchRecord = queryBuilder.list();
        SearchRecord record = new SearchRecord();
        record.setContent(content);
        // isHot 0 is what marks a row as history in every query here.
        record.setHot(0);
        if (searchRecord != null && !searchRecord.isEmpty()) {
            // Deletes straight in the table without detaching entities the DAO has already loaded.
            this.searchRecordDao.queryBuilder().where(property.eq(content), SearchRecordDao.Properties.isHot.eq(0)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        this.searchRecordDao.insert(record);
        // Re-read after the insert so the list includes the new row.
        this.recentRecords = this.searchRecordDao.queryBuilder().where(SearchRecordDao.Properties.isHot.eq(0), new WhereCondition[0]).orderDesc(SearchRecordDao.Properties.id).list();
        // The view fields are null once unbound, so the screen is updated only while the views
        // exist.
        if (this.tagFlowLayoutLog != null) {
            this.llSearchRecent.setVisibility(View.VISIBLE);
            // The adapter is still null when history was empty at load time, because
            // loadRecentRecords then skipped setupRecentTags.
            if (this.tagFlowLayoutLog.getAdapter() == null) {
                setupRecentTags();
            }
            // The adapter gets the fresh list so tag positions match recentRecords again.
            this.tagFlowLayoutLog.getAdapter().items = this.recentRecords;
            this.tagFlowLayoutLog.getAdapter().notifyDataChanged();
        }
        // Remove the oldest record once the history exceeds 20 entries.
        if (this.recentRecords != null && this.recentRecords.size() > 20) {
            // With 21 rows, the last, lowest-id entry at index 20 is deleted from the table. One
            // row goes per call, matching the one row each save adds.
            this.searchRecordDao.delete(this.recentRecords.get(this.recentRecords.size() - 1));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement the listener, so attach fails
        // at once instead of a later tap.
        if (context instanceof OnFragmentSearchListener) {
            this.listener = (OnFragmentSearchListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentSearchListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached host.
        this.listener = null;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops the hot keyword callbacks from reaching this fragment after it is
        // destroyed.
        if (this.hotKeywordsSubscription != null) {
            this.hotKeywordsSubscription.unsubscribe();
            this.hotKeywordsSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes recentRecords, so the clicked view must be backed by that list. Unlike
        // the tag handlers, this path checks listener for null.
        if (this.recentRecords != null) {
            String keyword = this.recentRecords.get(position).getContent();
            saveRecord(keyword);
            if (this.listener != null) {
                this.listener.onKeywordSelected(keyword);
            }
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    @OnClick({R.id.iv_search_del})
    public void searchDelRecent(View v) {
        // Asks for confirmation first, and only the confirm button clears anything.
        DialogTextViewFragment.createSimple(getString(R.string.tv_search_hint), getString(R.string.confirm), getResources().getColor(R.color.c_0076FF), new OnDialogFragmentClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick() {
                if (SearchConditionFragment.this.searchRecordDao != null) {
                    AnalyticsUtils.trackEvent(SearchConditionFragment.this.hostActivity, "43");
                    // deleteAll empties the whole table, hot rows included, and not just the isHot
                    // 0 entries.
                    SearchConditionFragment.this.searchRecordDao.deleteAll();
                    SearchConditionFragment.this.recentRecords.clear();
                    SearchConditionFragment.this.llSearchRecent.setVisibility(View.GONE);
                }
            }
        }).show(this.hostActivity.getFragmentManager(), "ClearMem");
    }

    public final void setupRecentTags() {
        // The adapter is built over recentRecords as it is now. saveRecord later swaps in fresh
        // lists through the adapter's items field.
        this.tagFlowLayoutLog.setAdapter(new TagAdapter<SearchRecord>(this.recentRecords) {
            @Override
            public View getView(FlowLayout parent, int position, SearchRecord keyword) {
                View item = SearchConditionFragment.this.inflater.inflate(R.layout.text_search, SearchConditionFragment.this.tagFlowLayoutLog, false);
                TextView tv = (TextView) item.findViewById(R.id.textBoutique);
                tv.setText(StringUtils.sanitize(keyword.getContent()));
                return item;
            }
        });
        this.tagFlowLayoutLog.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                AnalyticsUtils.trackEvent(SearchConditionFragment.this.hostActivity, "42");
                // Both reads of recentRecords run before saveRecord replaces the list, so they see
                // the tapped record. Here the listener is called before the save, the reverse of
                // the hot tags.
                SearchConditionFragment.this.listener.onKeywordSelected(((SearchRecord) SearchConditionFragment.this.recentRecords.get(position)).getContent());
                SearchConditionFragment.this.saveRecord(((SearchRecord) SearchConditionFragment.this.recentRecords.get(position)).getContent());
                KeyboardUtils.hideSoftInput(SearchConditionFragment.this.getActivity());
                return true;
            }
        });
    }

    public void updateHotVisibility(Boolean hotVisible) {
        // Hides the section and stores false when no keywords are loaded or the argument is false.
        // Otherwise it stores true and shows the section. Before keywords arrive, even true stores
        // false, so the later keyword reply keeps the section hidden.
        if (this.hotKeywords == null || this.hotKeywords.size() <= 0 || !hotVisible.booleanValue()) {
            this.hotVisible = false;
            this.llSearchHot.setVisibility(View.GONE);
            return;
        }
        this.hotVisible = true;
        this.llSearchHot.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the hosting Context and checked in onAttach. It receives each keyword the
     * user picks on this screen.
     */
    public interface OnFragmentSearchListener {
        void onKeywordSelected(String str);
    }
}
