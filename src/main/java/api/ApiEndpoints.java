/*
 * Names shared string constants for building requests: a cache key, API version strings such as v1
 * or v2.4, and endpoint path names, some dotted and some plain. LotteryPresenter, for example,
 * passes API_V1 to ApiRequests. BIND and BIND_PATH hold the same value, so either one yields
 * "bind".
 */
package api;

/**
 * Endpoint constants
 */
public interface ApiEndpoints {
    String APP_CACHE_KEY = "app.cache";

    // API versions
    String API_V1 = "v1";
    String API_V1_1 = "v1.1";
    String API_V2 = "v2";
    String API_V2_1 = "v2.1";
    String API_V2_2 = "v2.2";
    String API_V2_3 = "v2.3";
    String API_V2_4 = "v2.4";
    String API_V3 = "v3";

    // Endpoint path names
    String INDEX_SLIDE = "index.slide";
    String INDEX_MANAGE = "index.manage";
    String GOODS_LIST = "goods.list";
    String GOODS_INFO = "goods.info";
    String LOGIN = "login";
    String BIND = "bind";
    String USERS = "users";
    String INDEX_TOP = "indextop";
    String INDEX_SELECTED = "indexselected";
    String SEARCH = "search";
    String HOT_KEYWORDS = "hotkeywords";
    String CITIES = "cities";
    String PRODUCTS = "products";
    String PRODUCT = "product";
    String ITEM = "item";
    String PAYMENT = "payment";
    String ORDERS = "orders";
    String BIND_PATH = "bind";
    String USER_PHONE = "userPhone";
    String ORDER = "order";
    String STOCK = "stock";
    String REFUNDS = "refunds";
    String VERSION = "version";
}
