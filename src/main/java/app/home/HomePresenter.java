/*
 * Runs the home screen. It requests a top section, a paged goods list, business packages, resale
 * data and version info, and passes each result to a HomeView, checking for null before most
 * calls. The list state (page, refreshing, goodsList, totalCount) is shared by refreshAll, which
 * starts again at page 1 and marks the next response as a replacement, and loadNextPage, which
 * appends. Business packages fetched into the shared BusinessCache are spliced into the goods list
 * each time a page arrives. The city code and filter id shape the requests, and changing the city
 * stores it and reloads everything.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsBusinessItem;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.HomeResaleModel;
import com.bj.developer.lexueying.bean.response.V1HomeBusiness;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import api.ApiRequests;
import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import contract.HomeView;

import cache.BusinessCache;
import bus.EventBus;
import bus.EventMessage;

import base.BasePresenter;

import log.Logger;
import common.PrefsHelper;

public class HomePresenter
        extends BasePresenter<HomeView> {

    /**
     * Next page number to request. It starts at 1, is reset to 1 by refreshAll and is only
     * incremented after a response that returns at least one list item.
     */
    private int page = 1;
    private static final String TAG = "a";
    /**
     * True while a full refresh is pending. It decides whether the next list response replaces
     * goodsList or appends to it, and is cleared by loadNextPage or after a response that has
     * data.
     */
    private boolean refreshing = false;
    /**
     * Holds the rows the view shows: top10 entries on page 1, then list items, with business cards
     * mixed in.
     */
    private List<GoodsItem> goodsList = new ArrayList<>();
    private int totalCount;
    /**
     * Sent with the top-section and list requests. It is updated through setCityCode or applyCity.
     */
    private String cityCode = "110100";
    /**
     * Public and sent as a list query parameter. A change takes effect on the next
     * loadIndexSelected call.
     */
    public String filterId = "1";
    private Activity activity;

    public HomePresenter(Activity activity, HomeView view) {
        super(view);
        this.activity = activity;
    }

    /**
     * Reloads the top section and restarts the list from page 1 without a loading indicator.
     */
    public void reload() {
        loadIndexTop();
        refreshAll(false);
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Returns the presenter's own list rather than a copy, so the view reads the same rows this
     * class clears and appends to.
     */
    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    /**
     * Uses the same city code as the field's default.
     */
    public void selectBeijingCity() {
        String cityName = activity.getString(R.string.beijing);
        AppConfigStore.getInstance(activity).setCityId("110100");
        applyCity("110100", cityName);
    }


    /**
     * Fetches resale data at most once per process, since it skips when AppApplication.homeResale
     * is already set. It also skips when no token is stored.
     */
    public void loadHomeResale() {
        if (AppApplication.homeResale != null) return;
        String token = AppConfigStore.getInstance(activity).getToken();
        if (TextUtils.isEmpty(token))return;
        ApiRequests.getHomeResale(token, "v1").subscribe(new BaseHttpResultSubscriber<HomeResaleModel>() {
            @Override
            public void onNext(HomeResaleModel homeResaleModel) {
                // A response without data is not stored, so a later call will try again.
                if (homeResaleModel.data == null) return;
                AppApplication.homeResale = homeResaleModel;
                if (view != null) view.onHomeResaleLoaded();
            }
        });
    }

    /**
     * Loads the top section for the current city. The view's top refresh indicator is stopped on
     * either completion or failure.
     */
    private void loadIndexTop() {
        ApiRequests.getIndexTop("v3", "indextop", this.cityCode)
                .subscribe(new BaseHttpResultSubscriber<V1IndexTop>() {
                    @Override
                    public void onCompleted() {
                        Logger.log(TAG, "getV1IndexTop onCompleted");
                        if (view != null)view.stopTopRefresh();
                    }

                    @Override
                    public void onFailure(String result, String msg, Throwable e) {
                        super.onFailure(result, msg, e);
                        if (view != null) {
                            view.stopTopRefresh();
                            view.showError(result, msg);
                        }
                    }

                    @Override
                    public void onNext(V1IndexTop model) {
                        Logger.log(TAG, "getV1IndexTop onNext");
                        if (view == null) return;
                        // Pushes the four sections in order. It then starts the resale load, which
                        // only happens after a top response that has data.
                        if (model.data != null) {
                            List<V1IndexTop.Data.TopFocus> topFocus = model.data.topFocus;
                            if (view != null) view.showTopFocus(topFocus);
                            List<V1IndexTop.Data.MenuBalls> menuBalls = model.data.menuBalls;
                            if (view != null)view.showMenuBalls(menuBalls);
                            List<V1IndexTop.Data.TemplateDetailsModel> advertBanner = model.data.advertBanner;
                            if (view != null) view.showAdvertBanner(advertBanner);
                            V1IndexTop.Data.Template template = model.data.template;
                            if (view != null)view.showTemplate(template);
                            loadHomeResale();
                        }
                    }
                });
    }


    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Only clears during a refresh, so an empty response while paging keeps the rows already
     * loaded.
     */
    private void clearGoodsList() {
        if (refreshing) {
            goodsList.clear();
        }
    }

    /**
     * Updates the shown name, the field and the stored city id before reloading, so the reload
     * requests use the new city.
     */
    private void applyCity(String cityId, String cityName) {
        if (view != null) view.showCityName(cityName);
        this.cityCode = cityId;
        AppConfigStore.getInstance(activity).setCityId(cityId);
        reload();
    }

    /**
     * Starts the list and business requests together. Their responses can arrive in either order,
     * so the first page may use business cards from the previous cache.
     */
    public void refreshAll(boolean showLoading) {
        refreshing = true;
        page = 1;
        loadIndexSelected(showLoading);
        loadHomeBusiness();
    }

    /**
     * When manual, shows a loading indicator and, if no update is available, a hint toast.
     */
    public void checkVersion(final boolean manual) {
        if (manual) {
            if (view != null)view.showLoading();
        }
        ApiRequests.checkVersion("v1", "version", DeviceUtils.getVersionName(activity))
                .subscribe(new BaseHttpResultSubscriber<V1Version>() {
                    @Override
                    public void onFailure(String result, String msg, Throwable e) {
                        super.onFailure(result, msg, e);
                        ToastUtil.showShortToast(msg);
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onNext(V1Version v1Version) {
                        if (view != null) view.hideLoading();
                        if (null == v1Version || null == v1Version.data) {
                            return;
                        }
                        int updateType = v1Version.data.updateType;
                        // An updateType of 0 ends the check with no dialog.
                        if (updateType == 0) {
                            if (manual) {
                                ToastUtil.showShortToast(AppApplication.getContext().getString(R.string.update_hint));
                            }
                            return;
                        }
                        // Because isUpdateDue is evaluated first, it runs and may store a new
                        // timestamp for every nonzero updateType, even when the type is 2 or the
                        // check is manual. Only automatic checks of other types are actually
                        // throttled.
                        if (!isUpdateDue() && updateType != 2 && !manual) {
                            return;
                        }
                        // Maps updateType 2 to flag 3 and any other nonzero type to flag 2.
                        int flag = updateType == 2 ? 3 : 2;
                        ArrayList<String> list = new ArrayList<>();
                        list.add(v1Version.data.content);
                        V1Version.Data data = v1Version.data;
                        String downloadUrl = data.downloadUrl;
                        // A manual check is broadcast as event 10019 on the "event_comment"
                        // channel with the full response, while an automatic check opens the
                        // dialog through the view.
                        if (manual) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("versionFlag", manual);
                            intent1.putExtra("flag", flag);
                            intent1.putExtra("v1Version", v1Version);
                            EventMessage msg = new EventMessage(intent1, 10019);
                            EventBus.getInstance().post("event_comment", msg);
                        } else {
                            if (view != null) view.showUpdateDialog(data.version, flag, list, downloadUrl, manual);
                        }
                    }
                });
    }

    // True if no check was stored or the last one is more than 72 hours old; then stores the current time.
    private boolean isUpdateDue() {
        String storeTime = PrefsHelper.getInstance(activity).getString("key_update_time");
        // The timestamp is stored as a string in milliseconds. If parsing or the age check says it
        // is recent, nothing is written.
        if (!TextUtils.isEmpty(storeTime) && !DateUtil.isOlderThanHours(StringUtils.parseLong(storeTime), 72)) {
            return false;
        }
        // Writing only when returning true means the 72-hour window restarts from the last time an
        // update was offered.
        PrefsHelper.getInstance(AppApplication.getContext()).putString("key_update_time", String.valueOf(System.currentTimeMillis()));
        return true;
    }

    /**
     * Appends the next page. Clearing refreshing first makes the response add to goodsList rather
     * than replace it.
     */
    public void loadNextPage() {
        refreshing = false;
        loadIndexSelected(false);
    }

    // Inserts one or two cached business packages a few items before the end of the list.
    private void insertBusinessCards() {
        if (goodsList.size() > 0 && BusinessCache.getInstance().items.size() > 0) {
            // Called before page is incremented, so cache indices run on without overlap. Page 1
            // gives 0.1, so 0; page 2 gives 1.6, so 1 and 2; page 3 gives 3.1, so 3; page 4 gives
            // 4.6, so 4 and 5.
            int position = (int) ((float) page * 1.5 - 1.4);
            // Stops inserting once the cache has no entry at this index.
            if (BusinessCache.getInstance().items.size() <= position) return;
            GoodsBusinessItem businessPackages0 = BusinessCache.getInstance().items.get(position);
            // Offset of 1 to 7 from the end. With 13 rows and an offset of 3, the card goes in at
            // index 10, ahead of the last 3 rows. Max keeps the index at 0 or above for short
            // lists.
            int pos2Bottom = (int)(Math.random() * 7) + 1;
            int startIndex = Math.max(goodsList.size() - pos2Bottom, 0);
            // Odd pages get a card with one package, even pages a card with two.
            if (page % 2 == 1) {
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.hBusinessPackages = new ArrayList<>();
                goodsItem.hBusinessPackages.add(businessPackages0);
                goodsList.add(startIndex, goodsItem);
            } else {
                if (BusinessCache.getInstance().items.size() <= position + 1) return;
                GoodsBusinessItem businessPackages1 = BusinessCache.getInstance().items.get(position + 1);
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.hBusinessPackages = new ArrayList<>();
                goodsItem.hBusinessPackages.add(businessPackages0);
                goodsItem.hBusinessPackages.add(businessPackages1);
                goodsList.add(startIndex, goodsItem);
            }
        }
    }

    /**
     * Requests the first 20 business packages near the stored location.
     */
    private void loadHomeBusiness() {
        BDLocation bdLocation = AppConfigStore.getInstance(activity).getLocation();
        ApiRequests.getHomeBusiness("v1", 1, 20, bdLocation.getLatitude(), bdLocation.getLongitude())
                .subscribe(new BaseHttpResultSubscriber<V1HomeBusiness>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onFailure(String result, String msg, Throwable e) {
                        super.onFailure(result, msg, e);
                        if (view != null) {
                        }
                    }

                    @Override
                    public void onNext(V1HomeBusiness model) {
                        Logger.log(TAG, "getV1IndexSelected onNext..." + refreshing);
                        if (view == null) {
                            return;
                        }
                        if (model == null) {
                            return;
                        }
                        if (model.data == null) {
                            return;
                        }
                        List<GoodsBusinessItem> list = model.data.list;
                        if (list == null) {
                        } else {
                            // Only a non-empty list replaces the cache, so a failed, null or empty
                            // response keeps the earlier packages.
                            if (list.size() > 0) {
                                BusinessCache.getInstance().items = model.data.list;
                            }
                        }
                    }
                });
    }

    /**
     * Requests 10 items for the current page, city, filter and location.
     */
    private void loadIndexSelected(final boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        BDLocation bdLocation = AppConfigStore.getInstance(activity).getLocation();
        ApiRequests.getIndexSelected("v2", "indexselected", page,
                10, this.cityCode,
                this.filterId,
                bdLocation.getLatitude(), bdLocation.getLongitude())
                .subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
                    @Override
                    public void onCompleted() {
                        if (showLoading && view != null) {
                            view.showContent();
                            view.hideLoading();
                        }
                        // The view's onListLoaded runs on every completion, after any loading
                        // indicator is hidden.
                        Logger.log(TAG, "getV1IndexSelected onCompleted..." + refreshing);
                        if (view!=null)view.onListLoaded();
                    }

                    @Override
                    public void onFailure(String result, String msg, Throwable e) {
                        super.onFailure(result, msg, e);
                        if (view == null) {
                            return;
                        }
                        if (showLoading) view.hideLoading();
                        Logger.log(TAG, "getV1IndexSelected onError..." + refreshing);
                        // finishLoad receives whether this was a refresh, so the view can end the
                        // matching refresh or load-more state.
                        view.finishLoad(refreshing);
                        ToastUtil.showShortToast(msg);
                    }

                    @Override
                    public void onNext(V1IndexSelected v1IndexSelected) {
                        Logger.log(TAG, "getV1IndexSelected onNext..." + refreshing);
                        if (view == null) {
                            return;
                        }
                        if (v1IndexSelected == null) {
                            clearGoodsList();
                        } else {
                            if (v1IndexSelected.data == null) {
                                clearGoodsList();
                                return;
                            }
                            if (v1IndexSelected.data.pageInfo != null) {
                                // Keeps the previous total when the response has no page info.
                                totalCount = v1IndexSelected.data.pageInfo.totalNumber;
                            }
                            List<GoodsItem> list = v1IndexSelected.data.list;
                            if (refreshing) {
                                goodsList.clear();
                            }
                            // top10 is only prepended for page 1, ahead of the regular items.
                            if (page == 1 && v1IndexSelected.data.top10.size() > 0) {
                                goodsList.addAll(v1IndexSelected.data.top10);
                            }
                            // An empty page keeps page unchanged and marks no more data. A refresh
                            // ends with finishLoad, while paging ends with finishLoadNoMore.
                            if (list == null || list.size() <= 0) {
                                if (refreshing) {
                                    view.finishLoad(refreshing);
                                } else {
                                    view.finishLoadNoMore(refreshing);
                                }
                                view.setNoMoreData(true);
                            } else {
                                goodsList.addAll(list);
                                // Runs after the new items are appended, so the card position is
                                // measured from the end of the enlarged list.
                                insertBusinessCards();
                                page++;
                                view.finishLoad(refreshing);
                                view.setNoMoreData(false);
                            }
                            refreshing = false;
                        }
                    }
                });
    }
}
