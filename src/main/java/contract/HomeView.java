package contract;

import com.bj.developer.lexueying.bean.response.V1IndexTop;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the home page. The default methods are the names the presenter calls and forward to
 * the screen's methods.
 */
public interface HomeView {

    void bindTopBanner(List<V1IndexTop.Data.TopFocus> topFocus);

    void showMenuBalls(List<V1IndexTop.Data.MenuBalls> menuBalls);

    void showTemplateList(List<V1IndexTop.Data.TemplateDetailsModel> advertBanner);

    void bindTemplate(V1IndexTop.Data.Template template);

    void refreshHomeContent();

    void onNotice(String content);

    void showLoading();

    void hideLoading();

    void hideEmptyState();

    void notifyBoutiqueChanged();

    /**
     * A goods page was merged; refreshing tells a refresh from a load-more.
     */
    void onLoadingComplete(boolean refreshing);

    void onNoMoreChanged(boolean refreshing);

    void setBoutiqueVisible(boolean noMoreData);

    void onProgressChanged(boolean visible);

    void showError(String code, String message);

    void showUpdateDialog(String version, int flag, ArrayList<String> messages, String downloadUrl, boolean manual);

    default void showTopFocus(List<V1IndexTop.Data.TopFocus> topFocus) {
        bindTopBanner(topFocus);
    }

    default void showAdvertBanner(List<V1IndexTop.Data.TemplateDetailsModel> advertBanner) {
        showTemplateList(advertBanner);
    }

    default void showTemplate(V1IndexTop.Data.Template template) {
        bindTemplate(template);
    }

    default void onHomeResaleLoaded() {
        refreshHomeContent();
    }

    default void showCityName(String cityName) {
        onNotice(cityName);
    }

    default void showContent() {
        hideEmptyState();
    }

    default void onListLoaded() {
        notifyBoutiqueChanged();
    }

    default void finishLoad(boolean refreshing) {
        onLoadingComplete(refreshing);
    }

    default void finishLoadNoMore(boolean refreshing) {
        onNoMoreChanged(refreshing);
    }

    default void setNoMoreData(boolean noMoreData) {
        setBoutiqueVisible(noMoreData);
    }

    /**
     * The top section has answered (or failed): the page leaves its loading state.
     */
    default void stopTopRefresh() {
        hideEmptyState();
    }
}
