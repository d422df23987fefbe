/*
 * Lists the request parameter keys as string constants. The string value, not the constant name,
 * is what ends up as the key, and casing differs between keys (snake_case such as app_id next to
 * camelCase such as cityId), so each value must be kept character for character.
 */
package api;

/**
 * API parameter keys
 */
public interface ApiParams {
    String PAGE_SIZE = "pageSize";
    String PAGE = "page";
    String KEYWORD = "keyword";
    String ENCRYPTED_DATA = "encryptedData";
    String IV = "iv";
    String SESSION_KEY = "sessionKey";
    String APP_ID = "app_id";
    String METHOD = "method";
    String FORMAT = "format";
    String SIGN_METHOD = "sign_method";
    String NONCE = "nonce";
    String SIGN = "sign";
    String CITY_ID = "cityId";
    /**
     * Sends the key spelled "moblie_id", exactly as written here, not as the constant name reads.
     */
    String MOBILE_ID = "moblie_id";
    String APP_BRANCHES = "app_branches";
    String USER_ID = "user_id";
    String CAT_ID = "cat_id";
    String GOODS_ID = "goods_id";
    String PAGE_ID = "page_id";
    String CODE = "code";
    String PHONE = "phone";
    String STATUS = "status";
    String FIRST_CID = "firstCid";
    String SEC_CID = "secCid";
    String AGE_ID = "ageId";
    String SORT = "sort";
    String THIRD_UID = "thirdUid";
    String PRODUCT_ID = "productId";
    String PRODUCT_ID_STR    = "productIdstr";
    String ROOM_ID = "roomId";
    String TICKET_ID = "ticketId";
    String TRIP_DATE = "tripDate";
    String CHECKIN_DATE = "checkinDate";
    String NIGHT_COUNT = "nightCount";
    String PACKAGE_NUM = "packageNum";
    String PAY_PRICE = "payPrice";
    String BUY_NUM = "buyNum";
    String BED_TYPE = "bedType";
    String CUSTOMER = "customer";
    String SCHE_IDS = "scheIds";
    String REMARK = "remark";
    String PACKAGE_ID = "packageId";
    String FROM = "from";
    String TIME = "time";
    String DESTINATION_ID = "destinationId";
    /**
     * 纬度
     */
    String LAT = "lat";
    /**
     * 经度
     */
    String LNG = "lng";
}
