/*
 * Runs a two-level category browser: a first-level indicator drives a ViewPager holding one
 * TypeListFragment per category item, and a second-level tab strip opens drop-down filter popups
 * (a plain list, a two-column list with sub-entries, or a calendar). Data comes from loadProducts,
 * whose onNext stores productData and categoryItems and builds the indicators, and whose
 * onCompleted hands the response to the current page. Filter choices land in the shared fields
 * typeId, selectedSubTypes, timeFilter, tagIdFour and tagIdFive, which are passed as a set to the
 * current page's reloadWithArgs. firstPosition, secondPosition and thirdPosition, plus the
 * tabSelections and thirdSelections maps, hold the current selection and are read by the two inner
 * adapters to highlight rows. Selecting a different first-level page clears these filters and
 * selections.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.recycler.base.BaseRecyclerAdapter;
import app.calendar.CalendarPopup;

import api.ApiRequests;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;
import com.bj.developer.lexueying.view.ViewPagerSecondIndicator;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

import android.support.v4.app.FragmentPagerAdapter;

import rx.Subscriber;

import android.support.v4.content.ContextCompat;

import log.Logger;

public class TabTypeFragment extends BaseFragment
        implements BaseRecyclerAdapter.ItemClickListener,
        ViewPagerFirstIndicator.PageChangeListener,
        ViewPagerSecondIndicator.OnSecondTabSelectedListener,
        CalendarPopup.DateSelectListener {

    /**
     * Log tag for every Logger call in this class.
     */
    public static final String TAG = TabTypeFragment.class.getSimpleName();

    /**
     * Page size sent to searchProducts together with pageNum.
     */
    public static final int PAGE_SIZE = 10;
    public static final int HEADER_HEIGHT = 280;

    @BindView(R.id.elMainType)
    EmptyLayout elMainType;

    @BindView(R.id.viewPagerFirstIndicator)
    ViewPagerFirstIndicator viewPagerFirstIndicator;

    @BindView(R.id.viewPagerSecondIndicator)
    ViewPagerSecondIndicator viewPagerSecondIndicator;

    @BindView(R.id.vpTypeData)
    ViewPager vpTypeData;

    @BindView(R.id.tvTopTypeTile)
    TextView tvTopTypeTile;


    /**
     * The list popup currently built by showTabPopup; dismissPopup sets it back to null, so a
     * non-null value means a list popup may still be open. The calendar popup is held separately
     * in datePopup.
     */
    public PopupWindow popupWindow;
    /**
     * Created lazily on the first date tab tap and set to null in onPageSelected, so each
     * first-level category gets a fresh calendar popup.
     */
    public CalendarPopup datePopup;

    /**
     * Filter values sent with every reload: timeFilter comes from onDateChosen, tagIdFour and
     * tagIdFive from common popups whose tab id is "4" or "5"; onPageSelected resets all three to
     * "".
     */
    public String timeFilter;
    public String tagIdFive;
    public String tagIdFour;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Filled from AppConfigStore in initData and sent unchanged with every request.
     */
    public String cityId;
    /**
     * Category id of the selected first-level item; setupFragmentTypes uses it to find
     * firstPosition and reportTypeEvent uses it to pick an analytics event.
     */
    public String firstCid;
    public String typeId;
    /**
     * JSON-array text produced by buildSubTypeFilter from the chosen entry of a tabId "2" popup.
     */
    public String selectedSubTypes;

    /**
     * Index into categoryItems and typeFragments; the two lists share one order because
     * setupFragmentTypes builds the pages from categoryItems.
     */
    public int firstPosition = 0;
    /**
     * Index of the tapped second-level tab, -1 until onItemSelected runs; the popup builders read
     * it, so it has to be set before showTabPopup.
     */
    public int secondPosition = -1;
    /**
     * Row chosen inside a popup; dismissPopup(true) sets it to -1 and createThirdLevelPopup
     * restores it from tabSelections or falls back to 0.
     */
    public int thirdPosition = -1;
    
    /**
     * Sent as the page number in loadProducts; nothing in this class assigns it, so it stays at
     * its default 0.
     */
    public int pageNum;
   

    /**
     * First-level items from the response; each carries firstCid, firstCname and the tabList that
     * feeds the second strip.
     */
    public List<V1Products.Data.Item> categoryItems;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * One page per first-level item, created once in setupFragmentTypes and reused on later loads.
     */
    public List<TypeListFragment> typeFragments;
    /**
     * Last response data; loadSelectedFirstType skips the network when it already holds a
     * non-empty list.
     */
    public V1Products.Data productData;
    public FragmentManager fragmentManager;

    /**
     * Maps a second-level tab to the row picked in its popup; ThirdTypeAdapter highlights that
     * row, and page changes and resetFilters clear the map.
     */
    public Map<V1Products.Data.Item.TabList, Integer> tabSelections = new HashMap<>();
    /**
     * Maps a parent entry to the sub row picked in the right column; it is cleared before each
     * put, so it holds at most one entry.
     */
    public Map<V1Products.Data.Item.TabList.ThrCList, Integer> thirdSelections = new HashMap<>();

    /**
     * Set when onPageSelected finds the new page without data, so that loadProducts' onNext only
     * refreshes the second strip instead of rebuilding the first indicator and pages.
     */
    public boolean needReload = false;
    public String pendingTag;

    public PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Runs for every way a popup closes, including the back key, so the arrow on the tab
            // at secondPosition gets its state reset.
            viewPagerSecondIndicator.setArrawImageState(secondPosition);
        }
    };

    public View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ll_pop root covers the area around the list, so a tap there closes the popup,
            // while list rows keep their own item listeners.
            if (v.getId() == R.id.ll_pop && popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * The adapter reads typeFragments live, so the list must be filled before this runs. With
     * destroyItem overridden empty, the superclass never detaches a page.
     */
    private void setupViewPager() {
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return typeFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return typeFragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };
        vpTypeData.setAdapter(pagerAdapter);
        // Keeps every page alive offscreen; with five categories the limit is 5, so scrolling
        // never rebuilds a page's loaded data.
        vpTypeData.setOffscreenPageLimit(typeFragments.size());
    }

    /**
     * Height left for a popup below the pager's top edge and above the bottom bar. Example: screen
     * 1920 px, pager top at 400, bar 150, gives 1920 - 400 - 150 = 1370 px.
     */
    private int calculateHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        vpTypeData.getLocationInWindow(location);
        int top = location[1];
        int availableHeight = screenHeight - top - AppApplication.bottomBarHeight;
        Logger.debug(TAG, "h " + availableHeight);
        return availableHeight;
    }

    /**
     * Closes any open list popup with a reset, then picks the popup type from the tapped tab's
     * tabId: "3" shows the calendar, "2" the two-column popup, any other id the single list. The
     * tab comes from categoryItems at firstPosition.
     */
    private void showTabPopup(int tabIndex) {
        AnalyticsUtils.trackEvent(context, "36");
        dismissPopup(true);
        V1Products.Data.Item currentItem = categoryItems.get(firstPosition);
        List<V1Products.Data.Item.TabList> tabLists = currentItem.tabList;
        List<V1Products.Data.Item.TabList.ThrCList> tabThrCList = tabLists.get(tabIndex).list;

        // tabId 为 "3" 时弹出日期选择
        if ("3".equals(tabLists.get(tabIndex).tabId)) {
            // The calendar popup is reused within one category; its height is computed at creation
            // and again on each show, because the pager's position on screen can change.
            if (datePopup == null) {
                datePopup = new CalendarPopup(context, calculateHeight(), this);
                datePopup.setOnDismissListener(dismissListener);
            }
            datePopup.showDropDown(viewPagerSecondIndicator, tabIndex, calculateHeight());
            return;
        }

        // Both builders assign popupWindow themselves and return it, so this assignment and theirs
        // refer to the same object.
        if ("2".equals(tabLists.get(tabIndex).tabId)) {
            popupWindow = createThirdLevelPopup(tabIndex, tabThrCList);
        } else {
            popupWindow = createCommonPopup(tabIndex, tabThrCList);
        }

        // The translucent background, together with focusable and outside-touchable, lets a tap
        // outside the popup or the back key close it through dismissListener.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x87000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(viewPagerSecondIndicator);
        popupWindow.update();
        // 点返回键pop消失的时候。需要更新按钮上下图标的状态
        popupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Single-column popup. A row tap records the choice in tabSelections, updates the tab title,
     * stores the row id in typeId, tagIdFour or tagIdFive depending on tabId "1", "4" or "5"
     * (other ids change no filter), and reloads the current page.
     */
    private PopupWindow createCommonPopup(final int tabIndex, final List<V1Products.Data.Item.TabList.ThrCList> list) {
        View inflatedPopView = inflater.inflate(R.layout.pop_type_common, null);
        LinearLayout llPop = (LinearLayout) inflatedPopView.findViewById(R.id.ll_pop);
        llPop.setOnClickListener(popClickListener);
        // Width -1 is MATCH_PARENT; the height comes from calculateHeight so the popup stops above
        // the bottom bar.
        popupWindow = new PopupWindow(inflatedPopView, -1, calculateHeight());

        ListView lvPopTypeCommon = (ListView) inflatedPopView.findViewById(R.id.lvPopTypeCommon);
        // false selects the light base background; the row found in tabSelections for this tab
        // gets the highlight.
        final ThirdTypeAdapter thirdTypeAdapter = new ThirdTypeAdapter(list, categoryItems.get(firstPosition).tabList.get(secondPosition), false);
        lvPopTypeCommon.setAdapter(thirdTypeAdapter);
        lvPopTypeCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                thirdPosition = position;
                tabSelections.put(categoryItems.get(firstPosition).tabList.get(secondPosition), position);
                // Titles are written into the page's own products data, not into categoryItems;
                // onPageSelected later copies that list into categoryItems, so edited titles come
                // back when the page is shown again.
                List<V1Products.Data.Item.TabList> tabList = typeFragments.get(firstPosition).getProductsData().list.get(firstPosition).tabList;
                // A row named by R.string.all or by either of the two escaped literal names
                // restores the tab's original title; any other row becomes the title after the
                // original is saved.
                if (!getString(R.string.all).equals(list.get(position).name) && !"\u4e0d\u9650".equals(list.get(position).name) && !"\u9ed8\u8ba4".equals(list.get(position).name)) {
                    viewPagerSecondIndicator.setTabTitle(list.get(position).name, tabIndex);
                    saveBeforeTabName(tabList, tabIndex);
                    tabList.get(secondPosition).tabName = list.get(position).name;
                } else {
                    restoreTabName(tabList, tabIndex);
                }

                // false keeps thirdPosition, since the popup just closed on a real choice.
                dismissPopup(false);
                String tabId = categoryItems.get(firstPosition).tabList.get(secondPosition).tabId;
                if ("1".equals(tabId)) {
                    typeId = categoryItems.get(firstPosition).tabList.get(secondPosition).list.get(position).id;

                } else if ("4".equals(tabId)) {
                    tagIdFour = categoryItems.get(firstPosition).tabList.get(secondPosition).list.get(position).id;
                }else if ("5".equals(tabId)) {
                    tagIdFive = categoryItems.get(firstPosition).tabList.get(secondPosition).list.get(position).id;
                }
                // Sends the full filter set, so a change in one tab keeps the choices made in the
                // other tabs.
                typeFragments.get(firstPosition).reloadWithArgs(cityId, firstCid, typeId, selectedSubTypes, timeFilter, tagIdFive, tagIdFour);
                thirdTypeAdapter.notifyDataSetChanged();
            }
        });

        return popupWindow;
    }

    /**
     * Puts back the title saved by saveBeforeTabName, or keeps the current tabName when nothing
     * was saved. tabIndex and secondPosition are equal here, because onItemSelected sets
     * secondPosition to the index it passes to showTabPopup.
     */
    private void restoreTabName(List<V1Products.Data.Item.TabList> tabList, int tabIndex) {
        String beforeTabName = tabList.get(tabIndex).beforeTabName;
        if (TextUtils.isEmpty(beforeTabName)) {
            beforeTabName = tabList.get(tabIndex).tabName;
        }
        tabList.get(secondPosition).tabName = beforeTabName;
        viewPagerSecondIndicator.setTabTitle(beforeTabName, tabIndex);
        viewPagerSecondIndicator.resetTabTextColors();
    }

    /**
     * Popup for tabId "2". If the entry at the restored thirdPosition has sub-entries it uses a
     * two-column layout (entries left, sub-entries right); otherwise it uses a single list with a
     * clear button. Both layouts must contain ll_pop and tvClear.
     */
    private PopupWindow createThirdLevelPopup(final int tabIndex, final List<V1Products.Data.Item.TabList.ThrCList> list) {
        View popupView = null;

        if (tabSelections.get(categoryItems.get(firstPosition).tabList.get(secondPosition)) != null) {
            thirdPosition = tabSelections.get(categoryItems.get(firstPosition).tabList.get(secondPosition));
        } else {
            thirdPosition = 0;
        }
        // 去掉全部
        if (categoryItems.get(firstPosition).firstCname.equals(getString(R.string.type_qzjq))) {
            if (list != null && list.size() > 0 && getString(R.string.all).equals(list.get(0).name)) {
                list.remove(0);
            }
        }
        // thirdPosition picks which entry decides the layout; with no saved choice it is row 0.
        List<V1Products.Data.Item.TabList.ThrCList.Sub> subList = list.get(thirdPosition).sub;
        if (subList != null && subList.size() > 0) {
            popupView = inflater.inflate(R.layout.pop_type_third, null);
        } else {
            popupView = inflater.inflate(R.layout.pop_type_common_clear, null);
        }
        LinearLayout llPop = (LinearLayout) popupView.findViewById(R.id.ll_pop);
        llPop.setOnClickListener(popClickListener);
        popupWindow = new PopupWindow(popupView, -1, calculateHeight());
        setupClearButton(popupView, tabIndex);
        if (subList != null && subList.size() > 0) {
            ListView lvPopTypeThird1 = (ListView) popupView.findViewById(R.id.lvPopTypeThird1);
            final ListView lvPopTypeThird2 = (ListView) popupView.findViewById(R.id.lvPopTypeThird2);
            // Seeds the current tab with row 0 when nothing is selected yet, so the left column
            // highlights the same row that thirdPosition 0 fills into the right column.
            if (tabSelections == null || tabSelections.size() <= 0) {
                tabSelections.put(categoryItems.get(firstPosition).tabList.get(secondPosition), 0);
            }
            final ThirdTypeAdapter thirdTypeAdapter = new ThirdTypeAdapter(list, categoryItems.get(firstPosition).tabList.get(secondPosition), true);
            lvPopTypeThird1.setAdapter(thirdTypeAdapter);
            final SubTypeAdapter subTypeAdapter = new SubTypeAdapter(subList, list.get(thirdPosition));
            lvPopTypeThird2.setAdapter(subTypeAdapter);
            lvPopTypeThird1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // A left-column tap only swaps the right column's contents; no reload and no
                    // dismissal until a sub-entry is chosen.
                    thirdPosition = position;

                    tabSelections.put(categoryItems.get(firstPosition).tabList.get(secondPosition), thirdPosition);
                    SubTypeAdapter subTypeAdapter = new SubTypeAdapter(list.get(thirdPosition).sub, list.get(thirdPosition));
                    lvPopTypeThird2.setAdapter(subTypeAdapter);

                    thirdTypeAdapter.notifyDataSetChanged();
                }
            });


            lvPopTypeThird2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Clearing first keeps one sub selection across all parents, so switching
                    // parents drops the old highlight.
                    if (!thirdSelections.isEmpty()) {
                        thirdSelections.clear();
                    }
                    thirdSelections.put(list.get(thirdPosition), position);

                    List<V1Products.Data.Item.TabList> tabList = typeFragments.get(firstPosition).getProductsData().list.get(firstPosition).tabList;
                    if (list.get(thirdPosition).sub != null && list.get(thirdPosition).sub.size() > 0) {
                        V1Products.Data.Item.TabList.ThrCList.Sub sub = list.get(thirdPosition).sub.get(position);
                        // The two escaped literal names stand for the parent as a whole, so the
                        // parent's name becomes the title; the R.string.destination row resets the
                        // title and tab colours; any other sub name becomes the title.
                        if ("\u5168\u57ce".equals(sub.name) || "\u5168\u90e8".equals(sub.name)) {
                            viewPagerSecondIndicator.setTabTitle(list.get(thirdPosition).name, tabIndex);
                            tabList.get(secondPosition).tabName = list.get(thirdPosition).name;
                        } else if (!getString(R.string.destination).equals(sub.name)) {
                            viewPagerSecondIndicator.setTabTitle(sub.name, tabIndex);
                            tabList.get(secondPosition).tabName = sub.name;
                        } else {
                            String destination = getString(R.string.destination);
                            tabList.get(secondPosition).tabName = destination;
                            viewPagerSecondIndicator.setTabTitle(destination, tabIndex);
                            viewPagerSecondIndicator.resetTabTextColors();
                        }
                        dismissPopup(false);

                        // Builds the filter from the parent entry plus the chosen sub-entry; see
                        // buildSubTypeFilter for the exact text.
                        selectedSubTypes = buildSubTypeFilter(list.get(thirdPosition), position);
                        typeFragments.get(firstPosition).reloadWithArgs(cityId, firstCid, typeId, selectedSubTypes, timeFilter, tagIdFive, tagIdFour);
                        thirdTypeAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Re-reads the saved row for this tab; it gives the same value as the lookup at the
            // top of the method.
            if (tabSelections.get(categoryItems.get(firstPosition).tabList.get(secondPosition)) != null) {
                thirdPosition = tabSelections.get(categoryItems.get(firstPosition).tabList.get(secondPosition));
            } else {
                thirdPosition = 0;
            }
            ListView lvPopTypeCommon = (ListView) popupView.findViewById(R.id.lvPopTypeCommon);
            final ThirdTypeAdapter commonTypeAdapter = new ThirdTypeAdapter(list, categoryItems.get(firstPosition).tabList.get(secondPosition), false);
            lvPopTypeCommon.setAdapter(commonTypeAdapter);
            lvPopTypeCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    thirdPosition = position;
                    tabSelections.put(categoryItems.get(firstPosition).tabList.get(secondPosition), position);
                    List<V1Products.Data.Item.TabList> tabList = typeFragments.get(firstPosition).getProductsData().list.get(firstPosition).tabList;

                    // Choosing R.string.destination or either escaped literal name restores the
                    // saved title rather than showing that name on the tab.
                    if (getString(R.string.destination).equals(list.get(position).name)
                            || "\u5168\u57ce".equals(list.get(position).name)
                            || "\u5168\u90e8".equals(list.get(position).name)) {
                        restoreTabName(tabList, tabIndex);
                    } else {
                        viewPagerSecondIndicator.setTabTitle(list.get(position).name, tabIndex);
                        saveBeforeTabName(tabList, tabIndex);
                        tabList.get(secondPosition).tabName = list.get(position).name;
                    }
                    dismissPopup(false);
                    // -1 tells buildSubTypeFilter to leave out any sub-entry, so the filter holds
                    // the parent entry alone.
                    selectedSubTypes = buildSubTypeFilter(list.get(thirdPosition), -1);
                    typeFragments.get(firstPosition).reloadWithArgs(cityId, firstCid, typeId, selectedSubTypes, timeFilter, tagIdFive, tagIdFour);
                    commonTypeAdapter.notifyDataSetChanged();
                }
            });
        }
        return popupWindow;
    }

    /**
     * Saves the original title only once, so a second choice in the same tab does not overwrite it
     * and restoreTabName can still return to it.
     */
    private void saveBeforeTabName(List<V1Products.Data.Item.TabList> tabList, int tabIndex) {
        if(TextUtils.isEmpty(tabList.get(tabIndex).beforeTabName)){
            tabList.get(tabIndex).beforeTabName = tabList.get(tabIndex).tabName;
        }
    }

    /**
     * The clear button is shown only for the type_qzjq category; its click listener is attached
     * either way.
     */
    private void setupClearButton(View popupView, final int tabIndex) {
        TextView tvClear = (TextView) popupView.findViewById(R.id.tvClear);
        if (categoryItems.get(firstPosition).firstCname.equals(getString(R.string.type_qzjq))) {
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvClear.setVisibility(View.GONE);
        }
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFilters(tabIndex);
            }
        });
    }

    @Override
    public void onItemSelected(int position) {
        // Must be set before showTabPopup, since the popup builders and adapters index the tab
        // list with secondPosition.
        secondPosition = position;
        showTabPopup(position);
        viewPagerSecondIndicator.setTranslationX(position);
    }

    /**
     * Sends one analytics event for first-level ids "1" to "5"; an empty or other id sends none.
     */
    private void reportTypeEvent() {
        if (TextUtils.isEmpty(firstCid)) {
            return;
        }
        switch (firstCid) {
            case "5":
                AnalyticsUtils.trackEvent(context, "31");
                break;
            case "2":
                AnalyticsUtils.trackEvent(context, "32");
                break;
            case "1":
                AnalyticsUtils.trackEvent(context, "33");
                break;
            case "3":
                AnalyticsUtils.trackEvent(context, "34");
                break;
            case "4":
                AnalyticsUtils.trackEvent(context, "35");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs when the first-level page changes: updates firstPosition, firstCid and the title,
     * clears every selection and filter, closes popups, then either fetches data for the page or
     * rebuilds the second strip from the page's data.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.debug(TAG, "onPageSelected()_position..." + position);
        //一级菜单选择item后，设置顶部Title
        tvTopTypeTile.setText(categoryItems.get(position).firstCname);

        firstPosition = position;
        firstCid = categoryItems.get(position).firstCid;
        if (!tabSelections.isEmpty()) {
            tabSelections.clear();
        }
        if (!thirdSelections.isEmpty()) {
            thirdSelections.clear();
        }
        dismissPopup(true);
        selectedSubTypes = "";
        timeFilter = "";
        tagIdFive = "";
        tagIdFour = "";
        typeId = "";
        V1Products.Data productsData = typeFragments.get(firstPosition).getProductsData();
        Logger.debug(TAG, "onPageSelected()_data..." + productsData);
        // The page has no data yet, so the request runs with needReload set and onNext only
        // refreshes the second strip.
        if (productsData == null || productsData.list == null) {
            needReload = true;
            loadProducts();
        } else {
            if (productsData.list.get(firstPosition) != null && productsData.list.get(firstPosition).tabList != null) {
                for (int i = 0; i < productsData.list.get(firstPosition).tabList.size(); i++) {
                    Logger.debug(TAG, "onPageSelected()_tabList..." + productsData.list.get(firstPosition).tabList.get(i).tabName);
                }
                // Switching categoryItems to the page's own list makes setupSecondTabs show the
                // titles earlier popups stored in that list.
                categoryItems = productsData.list;
                setupSecondTabs(firstPosition);
            }
        }
        reportTypeEvent();
        // Dropping the calendar popup makes the next date tab tap build a new one for this
        // category.
        datePopup = null;
    }

    // 清空筛选条件，标题恢复为目的地并重新加载
    private void resetFilters(int tabIndex) {
        selectedSubTypes = "";
        dismissPopup(true);
        String destination = getString(R.string.destination);
        if (!tabSelections.isEmpty()) {
            tabSelections.clear();
        }
        if (!thirdSelections.isEmpty()) {
            thirdSelections.clear();
        }
        // Only selectedSubTypes and the selection maps are cleared; typeId, timeFilter and the tag
        // ids stay and are sent with the reload.
        typeFragments.get(firstPosition).getProductsData().list.get(firstPosition)
                .tabList.get(secondPosition).tabName = destination;
        viewPagerSecondIndicator.setTabTitle(destination, tabIndex);
        typeFragments.get(firstPosition).reloadWithArgs(cityId, firstCid, typeId, selectedSubTypes, timeFilter, tagIdFive, tagIdFour);
        viewPagerSecondIndicator.resetTabTextColors();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View view) {
        Navigator.openSearch(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_type;
    }

    public String getCurrentFirstCid() {
        return firstCid;
    }

    /**
     * Entry point for opening a given category: stores its id, then fetches when no data is held
     * yet, otherwise rebuilds the indicators from the cached data.
     */
    public void loadSelectedFirstType(String _firstCid) {
        Logger.debug(TAG, "loadSelectedOneTypeData()_mFirstCid..." + _firstCid);
        needReload = false;
        firstCid = _firstCid;
        if (productData == null || productData.list == null || productData.list.size() <= 0) {
            loadProducts();
        } else {
            displayFirstIndicator();
        }
    }

    /**
     * Builds the pages, the first indicator and the second strip from categoryItems. The
     * page-change listener is detached while the indicator is configured and reattached after, so
     * setup does not reach onPageSelected through it.
     */
    private void displayFirstIndicator() {
        Logger.debug(TAG, "displayLoadSelectedData()_viewPagerFirstIndicator..." + viewPagerFirstIndicator);
        if (categoryItems != null) {
            setupFragmentTypes();
            viewPagerFirstIndicator.setOnPageChangeListener(null);
            // At most five first-level tabs are visible at once: eight items give 5, three give 3.
            if (categoryItems.size() > 5) {
                viewPagerFirstIndicator.setVisibleTabCount(5);
            } else {
                viewPagerFirstIndicator.setVisibleTabCount(categoryItems.size());
            }
            viewPagerFirstIndicator.setTabItemTitles(categoryItems);
            setupSecondTabs(firstPosition);
            viewPagerFirstIndicator.setupWithViewPager(vpTypeData, firstPosition, categoryItems, false);
            viewPagerFirstIndicator.setOnPageChangeListener(this);
        }
    }

    /**
     * Closes only the list popup, not the calendar. isReset clears thirdPosition; if no popup is
     * showing, nothing changes, thirdPosition included.
     */
    private void dismissPopup(boolean isReset) {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (isReset) {
                thirdPosition = -1;
            }
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void initData() {
        Logger.debug(TAG, "init");
        cityId = AppConfigStore.getInstance(getActivity()).getCityId();
    }

    /**
     * The first call creates one page per item and finds firstPosition by firstCid; later calls
     * only search the existing pages. Example: firstCid "3" with item ids 5, 2, 1, 3, 4 gives
     * firstPosition 3. If no id matches, firstPosition keeps its old value.
     */
    public void setupFragmentTypes() {
        if (typeFragments == null) {
            typeFragments = new ArrayList<>();
        }
        if (typeFragments == null || typeFragments.size() == 0) {
            for (int i = 0; i < categoryItems.size(); i++) {
                if (!TextUtils.isEmpty(firstCid) && firstCid.equals(categoryItems.get(i).firstCid)) {
                    firstPosition = i;
                    tvTopTypeTile.setText(categoryItems.get(i).firstCname);
                }
                typeFragments.add(TypeListFragment.newInstance2(categoryItems.get(i).firstCid, categoryItems.get(i).firstCname));
            }
        } else if (typeFragments != null && typeFragments.size() != 0) {
            for (int i = 0; i < typeFragments.size(); i++) {
                if (!TextUtils.isEmpty(firstCid) && firstCid.equals(typeFragments.get(i).getFirstCid())) {
                    firstPosition = i;
                    String firstCName = typeFragments.get(i).getFirstCName();
                    tvTopTypeTile.setText(firstCName);
                }
            }
        }

        // The pager adapter is created once; later calls just move the pager to firstPosition.
        if (pagerAdapter == null) {
            setupViewPager();
        }

        vpTypeData.setCurrentItem(firstPosition);
        Logger.debug(TAG, "setFragmentTypes()_curFirstPosition..." + firstPosition);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment would otherwise leave its list popup on screen.
        if (hidden) {
            dismissPopup(true);
        }
    }

    
    public void onReloadRequested() {
    }

    private void refreshSecondTabs() {
        setupSecondTabs(firstPosition);
    }

    /**
     * Tab titles come from each tab's tabName, so titles edited by popups appear here; the visible
     * count equals the number of tabs.
     */
    private void setupSecondTabs(int catIndex) {
        List<String> tabNames = new ArrayList<>();
        List<V1Products.Data.Item.TabList> tabList = categoryItems.get(catIndex).tabList;

        for (int i = 0; i < tabList.size(); i++) {
            tabNames.add(tabList.get(i).tabName);
        }
        viewPagerSecondIndicator.setOnSecondItemClickListener(this);
        viewPagerSecondIndicator.setVisibleTabCount(tabList.size());
        viewPagerSecondIndicator.setTabItemTitles(tabNames);
    }

    /**
     * Requests products with the current filters and fixed zero coordinates. onNext stores the
     * data and builds the views, onCompleted gives the data to the current page, and onError shows
     * a retry screen.
     */
    private void loadProducts() {
        showLoading();
        Double latitude = 0.0;
        Double longitude = 0.0;
        ApiRequests.searchProducts("v1", "products", cityId, firstCid, typeId, selectedSubTypes, timeFilter, tagIdFive, tagIdFour, pageNum, PAGE_SIZE, null, null, latitude, longitude).subscribe(new Subscriber<V1Products>() {
            @Override

            public void onNext(V1Products productsEntity) {
                Logger.debug(TAG, "getV1IndexSelected onNext");
                if (productsEntity.data != null) {
                    productData = productsEntity.data;
                    // With no category chosen yet, the first item's id becomes the selection, so
                    // setupFragmentTypes can resolve firstPosition.
                    if (TextUtils.isEmpty(firstCid)) {
                        if (productData != null && productData.list != null && productData.list.size() > 0) {
                            firstCid = productData.list.get(0).firstCid;
                        }
                    }

                    categoryItems = productsEntity.data.list;
                    if (needReload) {
                        refreshSecondTabs();
                    } else {
                        displayFirstIndicator();
                    }
                }
            }

            @Override
            public void onCompleted() {
                Logger.debug(TAG, "getV1Products onCompleted");
                elMainType.showContent();
                hideLoading();

                // onCompleted runs after onNext, so firstPosition is already resolved;
                // typeFragments stays null when onNext built no pages, for example when data was
                // null.
                if (typeFragments != null) {
                    typeFragments.get(firstPosition).setProductsData(productData, firstPosition);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                elMainType.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retrying repeats the same request with the filters as they are now.
                        elMainType.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                        loadProducts();
                    }
                });
            }
        });
    }


    @Override
    public void onDateChosen(String orderDate, String dateTitle) {
        // The title goes into the page's data too, so it survives when setupSecondTabs rebuilds
        // the strip.
        viewPagerSecondIndicator.setTabTitle(dateTitle, secondPosition);
        typeFragments.get(firstPosition).getProductsData().list.get(firstPosition)
                .tabList.get(secondPosition).tabName = dateTitle;

        // The chosen date is kept in timeFilter, so later reloads keep it.
        timeFilter = orderDate;
        typeFragments.get(firstPosition).reloadWithArgs(cityId, firstCid, typeId, selectedSubTypes, timeFilter, tagIdFive, tagIdFour);
    }

    @Override
    public void onDismissed(int position) {

    }


    /**
     * Rows of ThrCList entries for a tab; the row whose index tabSelections holds for selectedTab
     * gets the highlight. useAlternateBackground swaps the two colours: the left column of the
     * two-column popup uses the darker base with a lighter selected row, the single list the
     * reverse.
     */
    public class ThirdTypeAdapter extends BaseAdapter {
        public List<V1Products.Data.Item.TabList.ThrCList> items;
        public V1Products.Data.Item.TabList selectedTab;
        public boolean useAlternateBackground;

        public ThirdTypeAdapter(List<V1Products.Data.Item.TabList.ThrCList> items, V1Products.Data.Item.TabList selectedTab, boolean useAlternateBackground) {
            this.items = items;
            this.selectedTab = selectedTab;
            this.useAlternateBackground = useAlternateBackground;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_type_third, parent, false);
            }
            TextView tvPopTypeThird1 = (TextView) convertView.findViewById(R.id.tvPopTypeThird1);
            TextView tvPopTypeThird2 = (TextView) convertView.findViewById(R.id.tvPopTypeThird2);

            tvPopTypeThird1.setText(items.get(position).name);
            // A positive count is shown beside the name; otherwise the name is left-aligned when
            // the entry has sub-entries and centred when it has none.
            if (items.get(position).num > 0) {
                tvPopTypeThird2.setVisibility(View.VISIBLE);
                tvPopTypeThird2.setText(items.get(position).num + "");
            } else {
                if (items.get(position).sub != null && items.get(position).sub.size() > 0) {
                    tvPopTypeThird1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    tvPopTypeThird1.setGravity(Gravity.CENTER);
                }
                tvPopTypeThird2.setVisibility(View.GONE);
            }
            if (useAlternateBackground) {
                convertView.setBackgroundColor(getResources().getColor(R.color.c_EBEAE7));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.c_FAFAFA));
            }
            // Colours are set on every bind because convertView may be a recycled row that was
            // highlighted before.
            if (tabSelections.get(selectedTab) != null && position == tabSelections.get(selectedTab)) {
                if (useAlternateBackground) {
                    convertView.setBackgroundColor(getResources().getColor(R.color.c_FAFAFA));
                } else {
                    convertView.setBackgroundColor(getResources().getColor(R.color.c_EBEAE7));
                }
                tvPopTypeThird1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_4BD3CA));
                tvPopTypeThird2.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_4BD3CA));
            } else {
                tvPopTypeThird1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_5C5C5C));
                tvPopTypeThird2.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_5C5C5C));
            }
            return convertView;
        }

    }

    /**
     * Builds a JSON-array text with the parent entry and, when position points at a sub-entry that
     * has both type and id, that sub-entry too. Example: parent type "x", id 7, sub at position 1
     * with type "y", id "12" gives [{"type":"x","id":"7"}, {"type":"y","id":"12"}]; position -1
     * gives just [{"type":"x","id":"7"}].
     */
    private String buildSubTypeFilter(V1Products.Data.Item.TabList.ThrCList item, int position) {
        String investType = item.type;
        String investId = item.id + "";

        String daoType = "";
        String daoId = "";
        if (item.sub != null && item.sub.size() > 0 && position >= 0) {
            daoType = item.sub.get(position).type;
            daoId = item.sub.get(position).id;
        }

        JsonArray paramList = new JsonArray();
        JsonObject typeParam = new JsonObject();
        typeParam.addProperty("type", investType);
        typeParam.addProperty("id", investId);
        paramList.add(typeParam);
        if (!TextUtils.isEmpty(daoType) && !TextUtils.isEmpty(daoId)) {
            JsonObject subParam = new JsonObject();
            subParam.addProperty("type", daoType);
            subParam.addProperty("id", daoId);
            paramList.add(subParam);
        }

        // Copying into an ArrayList makes toString join the elements with ", " while each
        // JsonObject prints as compact JSON, so the result differs from the JsonArray's own text
        // by those spaces.
        List params = new ArrayList<>();
        for (int i = 0; i < paramList.size(); i++) {
            params.add(i, paramList.get(i));
        }
        return params.toString();
    }

    /**
     * Right-column rows for one parent entry; the highlighted row is the one thirdSelections holds
     * for parentType, and the background is fixed to the light colour.
     */
    public class SubTypeAdapter extends BaseAdapter {
        public List<V1Products.Data.Item.TabList.ThrCList.Sub> subs;
        public V1Products.Data.Item.TabList.ThrCList parentType;

        public SubTypeAdapter(List<V1Products.Data.Item.TabList.ThrCList.Sub> subs, V1Products.Data.Item.TabList.ThrCList parentType) {
            this.subs = subs;
            this.parentType = parentType;
        }

        @Override
        public int getCount() {
            return subs == null ? 0 : subs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_type_four, parent, false);
            }
            TextView tvPopTypeFour1 = (TextView) convertView.findViewById(R.id.tvPopTypeFour1);
            TextView tvPopTypeFour2 = (TextView) convertView.findViewById(R.id.tvPopTypeFour2);

            tvPopTypeFour1.setText(subs.get(position).name);
            if (subs.get(position).num > 0) {
                tvPopTypeFour2.setVisibility(View.VISIBLE);
                tvPopTypeFour2.setText(subs.get(position).num + "");
            } else {
                tvPopTypeFour2.setVisibility(View.GONE);
            }
            if (thirdSelections.get(parentType) != null && thirdSelections.get(parentType) == position) {
                tvPopTypeFour1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_4BD3CA));
                tvPopTypeFour2.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_4BD3CA));
            } else {
                tvPopTypeFour1.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_5C5C5C));
                tvPopTypeFour2.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_5C5C5C));
            }
            convertView.setBackgroundColor(getResources().getColor(R.color.c_FAFAFA));
            return convertView;
        }
    }

    /**
     * Recycler click callbacks are not used here; returning false leaves long clicks unhandled.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Called when the calendar's selection is cleared: timeFilter becomes null and the tab title
     * falls back to checkin_date for type_qzjq, display_time for type_yczl, or time for any other
     * category, before the page reloads.
     */
    @Override
    public void onClear(int position) {
        dismissPopup(true);
        timeFilter = null;
        String typeDate = getString(R.string.time);
        if (categoryItems.get(firstPosition).firstCname.equals(getString(R.string.type_qzjq))) {
            typeDate = getString(R.string.checkin_date);
        } else if (categoryItems.get(firstPosition).firstCname.equals(getString(R.string.type_yczl))) {
            typeDate = getString(R.string.display_time);
        }
        viewPagerSecondIndicator.setTabTitle(typeDate, position);
        typeFragments.get(firstPosition).getProductsData().list.get(firstPosition).tabList.get(secondPosition).tabName = typeDate;
        typeFragments.get(firstPosition).reloadWithArgs(cityId, firstCid, typeId, selectedSubTypes, timeFilter, tagIdFive, tagIdFour);
        viewPagerSecondIndicator.resetTabTextColors();
    }

    /**
     * Sends the screen's analytics event each time the fragment becomes visible.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        Logger.info(TAG, "分类界面可见");
        AnalyticsUtils.trackEvent(context, "30");
    }

}
