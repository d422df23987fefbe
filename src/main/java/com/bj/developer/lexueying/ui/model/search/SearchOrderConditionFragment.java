/*
 * Shows a search screen's recent-search tags, read from a local greenDAO table, and a two-column
 * grid of recommended goods fetched from the network. init hides the hot-search block, gets the
 * DAO, loads rows with isHot = 0 (highest id first) into a tag flow layout, and then requests the
 * recommendations. Choosing a term, whether by tapping a tag, by onItemClick or by calling
 * saveSearchRecord from outside, deletes any matching recent row, inserts it again, reloads the
 * list and drops the oldest row once more than 20 are left. The host activity must implement
 * OnFragmentSearchListener to receive the chosen term.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.adapter.RecommendGoodsBinderAdapter;

import api.ApiRequests;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.db.greendao.SearchOrderRecordDao;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import db.DbManager;

import entity.SearchRecord;

import java.util.List;

import tools.KeyboardUtils;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.StringUtils;

public class SearchOrderConditionFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.tagFlowLayoutHot)
    TagFlowLayout tagFlowLayoutHot;
    @BindView(R.id.tagFlowLayoutLog)
    TagFlowLayout tagFlowLayoutLog;
    @BindView(R.id.llSearchRecent)
    RelativeLayout llSearchRecent;
    @BindView(R.id.llSearchHot)
    LinearLayout llSearchHot;

    @BindView(R.id.xrv_product_recommend)
    RecyclerView xrv_product_recommend;

    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;

    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;

    /**
     * Latest query result, highest id first; it is the same list object the tag adapter shows, and
     * click handlers index it by position, so the two must stay in step.
     */
    public List<SearchRecord> recentSearches;
    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    public OnFragmentSearchListener listener;
    public SearchOrderRecordDao recordDao;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_search_condition;
    }

    /**
     * recordDao must be assigned before loadRecentSearches, which queries through it.
     */
    @Override
    public void init() {
        hideHotLayout();
        recordDao = DbManager.getInstance(getActivity()).getDaoSession().getSearchOrderRecordDao();
        loadRecentSearches();
        loadRecommendProducts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host cannot receive search selections.
        if (context instanceof OnFragmentSearchListener) {
            listener = (OnFragmentSearchListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentSearchListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void hideHotLayout() {
        llSearchHot.setVisibility(View.GONE);
    }


    /**
     * Asks for page 1 with 10 items for the stored city id; when the result is null or empty,
     * nothing in the recommendation section is changed.
     */
    private void loadRecommendProducts() {
        String cityId = AppConfigStore.getInstance(this.activity).getCityId();
        ApiRequests.getIndexSelected(
                "v1", "indexselected", 1, 10,
                cityId, "1", 0d, 0d).subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
            @Override
            public void onNext(V1IndexSelected homeSelectedGoodsRes) {
                // Drops the response if the activity is already gone, so views of a dead screen
                // are not updated.
                if (isActivityDestroyed(SearchOrderConditionFragment.this.activity)) return;

                if (homeSelectedGoodsRes != null && homeSelectedGoodsRes.data != null && homeSelectedGoodsRes.data.list != null && !homeSelectedGoodsRes.data.list.isEmpty()) {
                    List<GoodsItem> mList = homeSelectedGoodsRes.data.list;
                    //保持偶数个，两列网格每行都排满
                    if (mList.size() % 2 == 1) {
                        mList.remove(mList.size() - 1);
                    }
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                    xrv_product_recommend.setLayoutManager(gridLayoutManager);
                    xrv_product_recommend.setNestedScrollingEnabled(false);
                    ll_user_splendid.setVisibility(View.VISIBLE);
                    xrv_product_recommend.setVisibility(View.VISIBLE);
                    RecommendGoodsBinderAdapter mHomeAdapter = new RecommendGoodsBinderAdapter(activity, mList);
                    xrv_product_recommend.setAdapter(mHomeAdapter);
                    tv_recommend_title.setText(getString(R.string.tv_1));
                }

            }
        });


    }

    private void loadRecentSearches() {

        //查询最近搜索的数据
        recentSearches = recordDao.queryBuilder().where(SearchOrderRecordDao.Properties.isHot.eq(0)).orderDesc(SearchOrderRecordDao.Properties.id).list();
        // When empty, the section is hidden and no adapter is set, a case saveSearchRecord handles
        // later.
        if (recentSearches == null || recentSearches.size() <= 0) {
            llSearchRecent.setVisibility(View.GONE);
        } else {
            setupRecentTags();
        }
    }

    private void setupRecentTags() {

        //给历史浏览设置适配器和点击事件
        tagFlowLayoutLog.setAdapter(new TagAdapter<SearchRecord>(recentSearches) {
            @Override
            public View getView(FlowLayout parent, int position, SearchRecord recentSearch) {

                View inflate = inflater.inflate(R.layout.text_search, tagFlowLayoutLog, false);
                TextView tv = inflate.findViewById(R.id.textBoutique);
                tv.setText(StringUtils.formatTag(recentSearch.getContent()));
                return inflate;
            }


        });

        // On a tap the host is told first, the term is then moved to the front of the history, and
        // the keyboard is closed.
        tagFlowLayoutLog.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                AnalyticsUtils.onEvent(SearchOrderConditionFragment.this.activity, "42");

                listener.onSearchSelected(recentSearches.get(position).getContent());
                saveSearchRecord(recentSearches.get(position).getContent());
                KeyboardUtils.hideSoftInput(getActivity());
                return true;
            }
        });
    }

    /**
     * Moves a term to the front by deleting its existing isHot = 0 rows and inserting a fresh row,
     * then re-reads the list. A term that is already stored keeps the count unchanged; a new term
     * grows it by one.
     */
    public void saveSearchRecord(String query) {
        List<SearchRecord> existingRecords = recordDao.queryBuilder().where(SearchOrderRecordDao.Properties.content.eq(query)).list();
        SearchRecord record = new SearchRecord();
        record.setContent(query);
        record.setIsHot(0);
        if (existingRecords != null && !existingRecords.isEmpty()) {
            //如果存在重复数据则删除，后面再添加
            recordDao.queryBuilder().where(SearchOrderRecordDao.Properties.content.eq(query), SearchOrderRecordDao.Properties.isHot.eq(0)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        recordDao.insert(record);
        // 更新 recentSearches 列表
        recentSearches = recordDao.queryBuilder().where(SearchOrderRecordDao.Properties.isHot.eq(0)).orderDesc(SearchOrderRecordDao.Properties.id).list();
        // View fields are null after the bindings are cleared, so the UI refresh is skipped then
        // while the database is still updated.
        if (tagFlowLayoutLog != null) {
            llSearchRecent.setVisibility(View.VISIBLE);
            // No adapter exists yet when the history was empty at init.
            if (tagFlowLayoutLog.getAdapter() == null) {
                setupRecentTags();
            }
            tagFlowLayoutLog.getAdapter().items = recentSearches;
            tagFlowLayoutLog.getAdapter().notifyDataChanged();
        }

        // Example: 20 stored terms plus one new term give 21, so the last entry (lowest id) is
        // removed, leaving 20; because this is the adapter's own list, the notify below shows the
        // change.
        if (recentSearches != null && recentSearches.size() > 20) {
            // 如果已经存在超过20个记录，则删除最旧的一条
            SearchRecord oldestRecord = recentSearches.remove(recentSearches.size() - 1);
            recordDao.delete(oldestRecord);
            if (tagFlowLayoutLog != null) {
                tagFlowLayoutLog.getAdapter().notifyDataChanged();
            }

        }
    }

    /**
     * Opens a confirm dialog; only on confirm does it remove every row of the table, empty the
     * cached list and hide the section.
     */
    @OnClick({R.id.iv_search_del})
    public void searchDelRecent(View view) {
        //弹窗提示
        DialogTextViewFragment.createSimple(getString(R.string.tv_search_hint), getString(R.string.confirm), getResources().getColor(R.color.c_0076FF), new OnDialogFragmentClickListener() {
            @Override
            public void onConfirmClick() {
                if (recordDao != null) {
                    recordDao.deleteAll();
                    recentSearches.clear();
                    llSearchRecent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelClick() {

            }
        }).show(activity.getFragmentManager(), "ClearMem");
    }

    /**
     * Does the same as a tag tap but saves before notifying, and skips the callback when no
     * listener is attached.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (recentSearches != null) {
            String query = recentSearches.get(position).getContent();
            saveSearchRecord(query);
            // 执行搜索操作
            if (listener != null) {
                listener.onSearchSelected(query);
            }
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    /**
     * Implemented by the host activity; it receives the raw term, not the formatted tag text.
     */
    public interface OnFragmentSearchListener {
        void onSearchSelected(String searchWord);
    }
}
