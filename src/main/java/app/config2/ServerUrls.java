package app.config2;

/**
 * Server addresses. Every address derives from one base URL, the system property
 * "lexueying.server" (or setServerBase). Runs and tests set it to the server they use; unset, a
 * local placeholder is used. The other addresses are paths under that base named after their
 * getters. The sign key is read the same way from "lexueying.signKey".
 */
public class ServerUrls {
    public static final String SERVER_PROPERTY = "lexueying.server";
    public static final String SIGN_KEY_PROPERTY = "lexueying.signKey";
    public static final String LOCAL_PLACEHOLDER = "http://127.0.0.1/";

    private static String serverBase;
    private static String signKey;

    /**
     * Overrides the property; null goes back to reading it.
     */
    public static void setServerBase(String base) {
        serverBase = base;
    }

    public static void setSignKey(String key) {
        signKey = key;
    }

    /**
     * Always ends with "/".
     */
    public static String getServerBase() {
        String base = serverBase != null ? serverBase : System.getProperty(SERVER_PROPERTY, LOCAL_PLACEHOLDER);
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getSignKey() {
        return signKey != null ? signKey : System.getProperty(SIGN_KEY_PROPERTY, "");
    }

    /**
     * Retrofit base URL of the API; ends with "/".
     */
    public static String getApiUrl() {
        return getServerBase();
    }

    /**
     * Base URL of ApiClient's plain service, which every ApiRequests call and the weather call go
     * through, so it is the API base as well.
     */
    public static String getWeatherUrl() {
        return getApiUrl();
    }

    public static String getServerUrl() {
        return getServerBase() + "h5/server";
    }

    /**
     * H5 pages; callers append the page and its query, e.g. "info?id=...".
     */
    public static String getQUrl() {
        return getServerBase() + "q/";
    }

    public static String getInfoUrl(String productId) {
        return getQUrl() + "info?id=" + productId;
    }

    /**
     * The goods page of a product id, as handed to the chat screen.
     */
    public static String parseId(String productId) {
        return getInfoUrl(productId);
    }

    /**
     * Callers append the images' file names.
     */
    public static String getTopicsImageUrl() {
        return getServerBase() + "topics/";
    }

    public static String getWhGuideUrl() {
        return getServerBase() + "h5/whGuide";
    }

    public static String getExclusiveBenefitsUrl() {
        return getServerBase() + "h5/exclusiveBenefits";
    }

    public static String getFollowUrl() {
        return getServerBase() + "h5/follow";
    }

    public static String getServiceUrl() {
        return getServerBase() + "h5/service";
    }

    public static String getSupportUrl() {
        return getServerBase() + "h5/support";
    }

    /**
     * Callers append "a=" and the encoded order data.
     */
    public static String getOrderTicketUrl() {
        return getServerBase() + "h5/orderTicket?";
    }

    public static String orderDetailUrl(String orderId, String thirdUid) {
        return getServerBase() + "h5/orderDetail?orderId=" + orderId + "&thirdUid=" + thirdUid;
    }

    public static String registerInfoUrl(String orderId, String token) {
        return getServerBase() + "h5/registerInfo?orderId=" + orderId + "&token=" + token;
    }

    public static String getMeansUrl(String orderId, String token) {
        return getServerBase() + "h5/means?orderId=" + orderId + "&token=" + token;
    }

    public static String getDefaultAvatarUrl() {
        return getServerBase() + "images/defaultAvatar.png";
    }

    public static String getGroupLotteryBannerUrl() {
        return getServerBase() + "images/groupLotteryBanner.png";
    }

    public static String getWhkIntroImageUrl() {
        return getServerBase() + "images/whkIntro.png";
    }
}
