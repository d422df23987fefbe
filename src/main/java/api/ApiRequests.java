/*
 * Builds the app's server requests as static methods, each returning an rx Observable of a typed
 * response. Most methods copy their arguments into a HashMap, leaving out optional fields that are
 * empty or not positive. The map goes to RequestSigner.signParams, either directly as two maps or
 * through wrapParams with null as the first. The result is passed to the matching method on
 * ApiClient.getInstance(1).createPlainService(), and the call is composed with
 * RxSchedulers.applySchedulers(). getToken, getGoodsList and getGoodsInfo instead start from
 * buildSignedParams and first call ensureAppInfo, which lazily sets the shared static userInfo.
 * saveHomePos also reads the app-wide AppApplication.homePosData.
 */
package api;

import android.text.TextUtils;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.bean.response.HomeResaleModel;
import com.bj.developer.lexueying.bean.response.Resp12GoodsInfo;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.RespGoodsList;
import com.bj.developer.lexueying.bean.response.RespToken;
import com.bj.developer.lexueying.bean.response.V1Advert;
import com.bj.developer.lexueying.bean.response.V1Billboard;
import com.bj.developer.lexueying.bean.response.V1Bind;
import com.bj.developer.lexueying.bean.response.V1BusinessHead;
import com.bj.developer.lexueying.bean.response.V1BusinessItem;
import com.bj.developer.lexueying.bean.response.V1BusinessOrders;
import com.bj.developer.lexueying.bean.response.V1Cities;
import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.bean.response.V1Config;
import com.bj.developer.lexueying.bean.response.V1Consignee;
import com.bj.developer.lexueying.bean.response.V1Consignee2;
import com.bj.developer.lexueying.bean.response.V1CouponResult;
import com.bj.developer.lexueying.bean.response.V1Coupons;
import com.bj.developer.lexueying.bean.response.V1Favorite;
import com.bj.developer.lexueying.bean.response.V1GiftPacks;
import com.bj.developer.lexueying.bean.response.V1HomeBusiness;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.bj.developer.lexueying.bean.response.V1HotKeywords;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.bean.response.V1Item;
import com.bj.developer.lexueying.bean.response.V1Login;
import com.bj.developer.lexueying.bean.response.V1Login2;
import com.bj.developer.lexueying.bean.response.V1LotteryGroup;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1LotteryOrderDetail;
import com.bj.developer.lexueying.bean.response.V1LotteryOrders;
import com.bj.developer.lexueying.bean.response.V1LotteryProduct;
import com.bj.developer.lexueying.bean.response.V1LotteryUser;
import com.bj.developer.lexueying.bean.response.V1LotteryWinningUser;
import com.bj.developer.lexueying.bean.response.V1OrderDetail;
import com.bj.developer.lexueying.bean.response.V1OrderPayment;
import com.bj.developer.lexueying.bean.response.V1Orders;
import com.bj.developer.lexueying.bean.response.V1Payment;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductPackageRoom;
import com.bj.developer.lexueying.bean.response.V1ProductPackages;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.bj.developer.lexueying.bean.response.V1RandProduct;
import com.bj.developer.lexueying.bean.response.V1Search;
import com.bj.developer.lexueying.bean.response.V1ShareBonus;
import com.bj.developer.lexueying.bean.response.V1Stock;
import com.bj.developer.lexueying.bean.response.V1TravelList;
import com.bj.developer.lexueying.bean.response.V1Upload;
import com.bj.developer.lexueying.bean.response.V1UseCoupons;
import com.bj.developer.lexueying.bean.response.V1UserData;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.bean.response.V1WHCoupons;
import com.bj.developer.lexueying.bean.response.V1WHUseCoupons;
import com.bj.developer.lexueying.bean.response.V2RandProudct;
import com.bj.developer.lexueying.ui.model.history.V1HistoryModel;
import com.bj.developer.lexueying.ui.model.msg.V1MessageListModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

import scheduler.RxSchedulers;

import app.util2.RequestSigner;
import app.util2.StringUtils;

public class ApiRequests {
    /**
     * Shared by every caller of this class. It stays null until ensureAppInfo runs, and that
     * happens only at the start of getToken, getGoodsList and getGoodsInfo.
     */
    public static AppApplication.UserInfoHolder userInfo;

    /**
     * 构造带公共签名字段的参数
     */
    public static Map<String, Object> buildSignedParams(String method) {
        // A new map on each call, so callers can add their own fields without affecting other
        // requests. For example, buildSignedParams("x") followed by the caller's put("cityId",
        // "10") holds app_id, method "x", format "json", sign_method "md5", nonce and cityId
        // before it goes to wrapParams.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", "YOUR_APP_ID");
        params.put("method", method);
        params.put("format", "json");
        params.put("sign_method", "md5");
        // Stored as a boxed Long of the current wall-clock milliseconds, so two calls made in the
        // same millisecond carry the same nonce.
        params.put("nonce", System.currentTimeMillis());
        return params;
    }

    /**
     * Signs a single map by passing null as the first argument to RequestSigner.signParams.
     * Methods that need a separate first map, usually holding an id that is also passed as its own
     * service argument, call signParams directly. Methods with no fields call wrapParams(null), so
     * both arguments are null.
     */
    public static Map<String, Object> wrapParams(Map<String, Object> query) {
        return RequestSigner.signParams(null, query);
    }

    /**
     * Lazy creation: the holder is built only when the field is null, so repeated calls keep the
     * first instance.
     */
    public static void ensureAppInfo() {
        if (userInfo == null) {
            userInfo = new AppApplication.UserInfoHolder();
        }
    }

    /**
     * Route-style request: the common fields from buildSignedParams are merged with the device and
     * user fields, then signed and sent to routeForToken.
     */
    public static Observable<RespToken> getToken(String method, String moblieId, String appBranches, String userId){
        // Must run before the request so that userInfo is non-null by the time the route call is
        // made.
        ensureAppInfo();
        Map<String, Object> params = buildSignedParams(method);
        // Key spelled "moblie_id" as written here; getGoodsList and getGoodsInfo send the same
        // key.
        params.put("moblie_id", moblieId);
        params.put("app_branches", appBranches);
        params.put("user_id", userId);
        return ApiClient.getInstance(1).createPlainService().routeForToken(wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * productId travels twice: through StringUtils.safe into the first signed map, and unchanged
     * as a separate argument to getProductComments. Paging goes in the second map and only when
     * positive. For example, page 0 with pageSize 20 gives a query of just {pageSize: 20}.
     */
    public static Observable<V1Comment> getComments(String token, String productId,int page,int pageSize){
        Map<String, Object> params = new HashMap<>();
        params.put("productId", StringUtils.safe(productId));

        Map<String, Object> query = new HashMap<>();
        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        return ApiClient.getInstance(1).createPlainService().getProductComments(token, productId, RequestSigner.signParams(params, query))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Same layout as getComments. select is always sent, even when it is 0, while page and
     * pageSize are dropped when they are not positive.
     */
    public static Observable<V1Coupons> getCoupons(String token,String userId,String productId,int page,int pageSize,int select){
        Map<String, Object> params = new HashMap<>();
        params.put("productId", StringUtils.safe(productId));

        Map<String, Object> query = new HashMap<>();
        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        query.put("select", select);
        return ApiClient.getInstance(1).createPlainService().getProductCoupons(token, userId, productId, RequestSigner.signParams(params, query))
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * lat and lnt must be non-null, because the `lat > 0` test unboxes lat. Only lat decides
     * whether coordinates go out. For example, lat 39.9 with lnt 116.4 sends both, while lat 0.0
     * or any negative lat sends neither. productId is left out when null or empty.
     */
    public static Observable<V2RandProudct> getRandomProducts(String token,String productId,int page,int pageSize,Double lat,Double lnt){
        Map<String, Object> query = new HashMap<>();
        if (!TextUtils.isEmpty(productId)) {
            query.put("productId", productId);
        }
        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        if (lat > 0) {
            query.put("latitude", lat);
            query.put("longitude", lnt);
        }
        return ApiClient.getInstance(1).createPlainService().getRandProductV2(token, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }
    /**
     * 收藏商品
     */
    public static Observable<RespCommon> setProductFlag(String token,String userId,String productId,int stype){
        // productId is put unchanged, not through StringUtils.safe, and stype goes under "type" as
        // an int. The request goes to addFavorite.
        Map<String, Object> query = new HashMap<>();
        query.put("productId",productId);
        query.put("type",stype);
        return ApiClient.getInstance(1).createPlainService().addFavorite(token, userId, wrapParams(query))
                .compose(RxSchedulers.applySchedulers());
    }
    /**
     * 想要/取消想要
     */
    public static Observable<RespCommon> collectProduct(String token, String userId, String productId, int stype){
        // Builds the same two-field map as setProductFlag, but sends it to createWant instead of
        // addFavorite.
        Map<String, Object> query = new HashMap<>();
        query.put("productId", productId);
        query.put("type", stype);
        return ApiClient.getInstance(1).createPlainService().createWant(token, userId, wrapParams(query))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 取消收藏
     */
    public static Observable<RespCommon> cancelcollect(String token, String userId, String productIdStr,int stype){
        // Uses the key "productIdStr" rather than "productId", with the value passed through
        // StringUtils.safe. The request goes to cancelCollect.
        Map<String, Object> query = new HashMap<>();
        query.put("productIdStr", StringUtils.safe(productIdStr));
        query.put("type",stype);
        return ApiClient.getInstance(1).createPlainService().cancelCollect(token, userId, wrapParams(query))
                .compose(RxSchedulers.applySchedulers());
    }
    /**
     * 获取商品列表
     */
    public static Observable<RespGoodsList> getGoodsList(String method, String cityId, String moblie_id, String app_branches,String user_id,String cat_id,int page_id){
        // Route-style like getToken: ensureAppInfo first, then the buildSignedParams common fields
        // plus city, device, user, category and page_id. The page number is kept as an int.
        ensureAppInfo();
        Map<String, Object> params = buildSignedParams(method);
        params.put("cityId", cityId);
        params.put("moblie_id", moblie_id);
        params.put("app_branches", app_branches);
        params.put("user_id",user_id);
        params.put("cat_id", cat_id);
        params.put("page_id",page_id);

        return ApiClient.getInstance(1).createPlainService().routeGoodsList(wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<Resp12GoodsInfo> getGoodsInfo(String method, String cityId, String moblie_id, String app_branches,String user_id,String goods_id) {
        // Same route-style build as getGoodsList, with goods_id in place of the category and page
        // fields, sent to routeGoodsInfo.
        ensureAppInfo();
        Map<String,Object> params=buildSignedParams(method);
        params.put("cityId",cityId);
        params.put("moblie_id",moblie_id);
        params.put("app_branches",app_branches);
        params.put("user_id",user_id);
        params.put("goods_id",goods_id);
        return ApiClient.getInstance(1).createPlainService().routeGoodsInfo(wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1TravelList> getTravelListForProduct(String token,String userId,String productId,String packageId,String roomId,String ticketId){
        // A non-empty ticketId selects the ticket form and leaves out packageId and roomId.
        // Otherwise both packageId and roomId are sent, even when empty. For example, ticketId "7"
        // gives {productId, ticketId: "7"}, while ticketId "" with packageId "3" gives {productId,
        // packageId: "3", roomId}.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", StringUtils.safe(productId));
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", StringUtils.safe(ticketId));
        } else {
            params.put("packageId", StringUtils.safe(packageId));
            params.put("roomId", StringUtils.safe(roomId));
        }
        return ApiClient.getInstance(1).createPlainService().getTripPersons(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 添加出行人
     */
    public static Observable<V1TravelList> addTravelPerson(String token, String userId, V1TravelList.Travel travel){
        // travel must be non-null, since its fields are read directly. sex 0 is treated as unset
        // and left out; any other value is sent as a string, so 2 becomes "2".
        Map<String, Object> params = new HashMap<>();
        params.put("name", StringUtils.safe(travel.name));
        params.put("phone", StringUtils.safe(travel.phone));
        int sex = travel.sex;
        if (sex != 0) {
            params.put("sex", String.valueOf(sex));
        }
        params.put("birthday", StringUtils.safe(travel.birthday));
        params.put("IDcard", StringUtils.safe(travel.IDcard));
        return ApiClient.getInstance(1).createPlainService().addTripPerson(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 编辑出行人
     */
    public static Observable<RespCommon> updateTravelPerson(String token, String userId, V1TravelList.Travel travel){
        // Same fields and sex rule as addTravelPerson, plus tripPersonId to pick the record. The
        // server reply is read as RespCommon rather than as a travel list.
        Map<String, Object> params = new HashMap<>();
        params.put("tripPersonId", StringUtils.safe(travel.tripPersonId));
        params.put("name", StringUtils.safe(travel.name));
        params.put("phone", StringUtils.safe(travel.phone));
        int sex = travel.sex;
        if (sex != 0) {
            params.put("sex", String.valueOf(sex));
        }
        params.put("birthday", StringUtils.safe(travel.birthday));
        params.put("IDcard", StringUtils.safe(travel.IDcard));
        return ApiClient.getInstance(1).createPlainService().editTripPerson(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 删除出行人
     */
    public static Observable<RespCommon> deleteTripPerson(String token, String userId, String tripPersonId){
        // Sends only the tripPersonId, passed through StringUtils.safe, to deleteTripPerson.
        Map<String, Object> params = new HashMap<>();
        params.put("tripPersonId", StringUtils.safe(tripPersonId));
        return ApiClient.getInstance(1).createPlainService().deleteTripPerson(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 添加收货人信息
     */
    public static Observable<V1Consignee> submitConsignee(String token,String userId,V1Consignee.Consignee consignee){
        // consignee must be non-null. All six address fields are sent on every call, each through
        // StringUtils.safe, with no field left out.
        Map<String, Object> params = new HashMap<>();
        params.put("customer", StringUtils.safe(consignee.customer));
        params.put("phone", StringUtils.safe(consignee.phone));
        params.put("expProvince", StringUtils.safe(consignee.expProvince));
        params.put("expCity", StringUtils.safe(consignee.expCity));
        params.put("expArea", StringUtils.safe(consignee.expArea));
        params.put("expDetail", StringUtils.safe(consignee.expDetail));
        return ApiClient.getInstance(1).createPlainService().addExpress(token, userId, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 收货人列表
     */
    public static Observable<V1Consignee> getConsigneeList(String token, String userId){

        // No request fields, so wrapParams(null) hands two null maps to signParams.
        return ApiClient.getInstance(1).createPlainService().getExpresses(token, userId, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 删除收货人信息
     */
    public static Observable<RespCommon> deleteExpress(String token,String userId,String expId){
        // Sends only expId, passed through StringUtils.safe, to deleteExpress.
        Map<String, Object> params = new HashMap<>();
        params.put("expId", StringUtils.safe(expId));

        return ApiClient.getInstance(1).createPlainService().deleteExpress(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 编辑收货人信息
     */
    public static Observable<RespCommon> updateConsignee(String token, String userId,V1Consignee.Consignee consignee){

        // Sends expId plus the same six fields as submitConsignee. Keep the two field lists in
        // step when the address shape changes.
        Map<String, Object> params = new HashMap<>();
        params.put("expId", StringUtils.safe(consignee.expId));
        params.put("customer", StringUtils.safe(consignee.customer));
        params.put("phone", StringUtils.safe(consignee.phone));
        params.put("expProvince", StringUtils.safe(consignee.expProvince));
        params.put("expCity", StringUtils.safe(consignee.expCity));
        params.put("expArea", StringUtils.safe(consignee.expArea));
        params.put("expDetail", StringUtils.safe(consignee.expDetail));
        return ApiClient.getInstance(1).createPlainService().editExpress(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Consignee2> getConsignee(String token,String orderId){
        // orderId reaches the service only as its own argument; the signed map is built from null.
        return  ApiClient.getInstance(1).createPlainService().getOrderExpress(token,orderId, wrapParams(null))
                .compose(RxSchedulers.applySchedulers());

    }

    public static Observable<V1Consignee2> getConsigneeForProduct(String token, String userId, String productId){
        // isUseWhk is fixed to "2" here and in getUsersForProduct; only productId comes from the
        // caller.
        Map<String, Object> params = new HashMap<>();
        params.put("isUseWhk", "2");
        params.put("productId", StringUtils.safe(productId));
        return ApiClient.getInstance(1).createPlainService().getOrderConsignee(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Users> getUsersForProduct(String token, String userId, String productId){
        // Builds the same two fields as getConsigneeForProduct, but calls getOrderPhone and reads
        // the reply as V1Users.
        Map<String, Object> params = new HashMap<>();
        params.put("isUseWhk", "2");
        params.put("productId", StringUtils.safe(productId));
        return ApiClient.getInstance(1).createPlainService().getOrderPhone(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Users> getUserList(String token, String userId, String pathParam){
        // pathParam is handed unchanged to fetchUserInfo, and the signed map is empty.
        return ApiClient.getInstance(1).createPlainService().fetchUserInfo(token, userId, pathParam, wrapParams(null))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1UserData> getUserData(String token, String userId){
        // Carries no fields beyond token and userId; the signed map is built from null.
        return ApiClient.getInstance(1).createPlainService().getUserData(token, userId, wrapParams(null))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Orders> getOrders(String token,String userId,String pathParam,int status,int page,  int pageSize){
        // Delegates to getOrderSearch with an empty keyword and isAll "2", so it goes to the same
        // queryOrders endpoint as a search.
        return getOrderSearch(token, userId, pathParam, status, page, pageSize, "", "2");
    }

    public static Observable<V1Orders> getOrdersByStatus(String token,String userId,String pathParam,int status,int page,  int pageSize){
        // Unlike getOrderSearch, no keyword or isAll is sent. status is included only when
        // positive, while page and pageSize are always put, even as 0.
        Map<String, Object> params = new HashMap<>();
        if (status > 0) {
            params.put("status", status);
        }

        params.put("page", page);
        params.put("pageSize", pageSize);

        return ApiClient.getInstance(1).createPlainService().queryOrders(token,userId,pathParam, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Orders> queryOrders(String token, String userId, String pathParam, int status, int page, int pageSize, String keyword, String isAll){
        // Pure alias: it passes every argument through to getOrderSearch unchanged.
        return getOrderSearch(token, userId, pathParam, status, page, pageSize, keyword, isAll);
    }

    public static Observable<V1Orders> getOrderSearch(String token,String userId,String pathParam,int status,int page, int pageSize,String keyword,String isAll){

        // status 0 or below means no status filter. keyword and isAll are put exactly as given, so
        // an empty or null keyword is still placed in the map. For example, status 3, page 1,
        // pageSize 10, keyword "" and isAll "2" give five entries.
        Map<String, Object> params = new HashMap<>();
        if (status > 0) {
            params.put("status", status);
        }
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        params.put("isAll", isAll);

        return ApiClient.getInstance(1).createPlainService().queryOrders(token, userId, pathParam, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取商品实时库存
     */
    public static Observable<V1Stock> getStock(String token,String userId,String pathParam,String productId,String packageId,String roomId,
                                                        String tripDate,String nightCount,int bedType){
        // Every value is put raw, with no emptiness checks and no StringUtils.safe, so nulls from
        // the caller reach signParams. The bedType argument travels under the key "bed".
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("packageId", packageId);
        params.put("roomId", roomId);
        params.put("tripDate", tripDate);
        params.put("nightCount", nightCount);
        params.put("bed", bedType);
        return ApiClient.getInstance(1).createPlainService().fetchStock(token, userId, pathParam, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * 获取套餐
     */
    public static Observable<V1ProductPackages> getProductPackages(String token, String product_id, String trip_date){
        // product_id goes in the first signed map and as a service argument; trip_date goes in the
        // second map under "tripDate".
        Map<String, Object> params = new HashMap<>();
        params.put("productId", product_id);
        Map<String, Object> query = new HashMap<>();
        query.put("tripDate", trip_date);

        return ApiClient.getInstance(1).createPlainService().getProductPackages(token,product_id, RequestSigner.signParams(params, query))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取酒店套餐信息
     */
    public static Observable<V1ProductHotel> getProductHotel(String token, String userId,String pathParam, String productId){
        // productId is the only signed field, and the second map is null. It is also passed twice
        // to fetchProductHotel, once as its own argument.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);

        return ApiClient.getInstance(1).createPlainService().fetchProductHotel(token, userId, pathParam, productId, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1ProductPackageRoom> getRoomInfo(String token, String productId){
        // A single map signed through wrapParams and sent to getHotelTripDate; the reply is read
        // as V1ProductPackageRoom.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        return ApiClient.getInstance(1).createPlainService().getHotelTripDate(token, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取门票
     */
    public static Observable<V1ProductTickets> getProductTickets(String token, String userId, String productId){
        // Same signing layout as getProductHotel: productId in the first map, second map null, and
        // productId repeated as a service argument.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);

        return ApiClient.getInstance(1).createPlainService().getProductTickets(token, userId, productId, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 判断商品是否收藏
     */
    public static Observable<V1Favorite> getFavoriteStatus(String token, String userId, String productId){
        // Same layout as getProductTickets, but sent to getFavoriteStatus.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);

        return ApiClient.getInstance(1).createPlainService().getFavoriteStatus(token, userId, productId, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Coupons> getProductCoupons(String token, String userId, String productId){
        // Hits the same getProductCoupons service method as getCoupons, but without paging or
        // select, and with a null second map.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);

        return ApiClient.getInstance(1).createPlainService().getProductCoupons(token, userId, productId, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取属性配置
     */
    public static Observable<V1Config> getProductConfig(String token,String userId,String leid,String productId){
        // leid is included only when non-empty. The map holding productId is passed as the first
        // signParams argument and the leid map as the second. The request goes to getDistShareUrl.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(leid)) {
            params.put("leid", StringUtils.safe(leid));
        }

        Map<String, Object> query = new HashMap<>();
        query.put("productId", StringUtils.safe(productId));
        return ApiClient.getInstance(1).createPlainService().getDistShareUrl(token,userId, productId, RequestSigner.signParams(query, params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Config> getConfig(String token, String userId, String leid, String productId){
        // Overload that forwards every argument unchanged to getProductConfig.
        return getProductConfig(token, userId, leid, productId);
    }

    public static Observable<V1Config> getConfig(String token){
        // Token-only overload that goes to getIndexConfig, a different endpoint from the
        // four-argument getConfig.
        return ApiClient.getInstance(1).createPlainService().getIndexConfig(token, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }


    /**
     * 套餐房间详情
     */
    public static Observable<V1ProductPackageRoom> getPackageRoom(String token, String productId,String packageId,String roomId){
        // The three ids are signed in the first map and repeated as separate arguments to
        // getPackageRoom; the second map is null.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("packageId", packageId);
        params.put("roomId", roomId);
        return ApiClient.getInstance(1).createPlainService().getPackageRoom(token, productId, packageId, roomId, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取用户信息
     */
    public static Observable<V1Users> getUserInfo(String token, String userId){

        // No fields beyond token and userId; it goes to getLotteryOrderPhone and reads the reply
        // as V1Users.
        return ApiClient.getInstance(1).createPlainService().getLotteryOrderPhone(token, userId, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }


    /**
     * 获取城市列表
     */
    public static Observable<V1Cities> getCities(String token, String userId){

        // No request fields; the signed map is built from null.
        return ApiClient.getInstance(1).createPlainService().getCities(token, userId, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<RespCommon> reportEvent(String token, String userId, String path, String deviceId,
                                                              String eventId,Double lat,Double lnt){
        // The type field is chosen by eventId: a non-empty eventId sends it with type "2",
        // otherwise type "1" is sent alone. For example, eventId "e1" gives {eventId: "e1", type:
        // "2"}. path and deviceId are left out when empty. lat must be non-null for the coordinate
        // test.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(path)) {
            params.put("path", path);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(eventId)) {
            params.put("eventId", eventId);
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        if (lat > 0) {
            params.put("longitude", lat);
            params.put("latitude", lnt);
        }
        return ApiClient.getInstance(1).createPlainService().recordVisit(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1HomeBusiness> getHomeBusiness(String token, int page, int pageSize, Double lat, Double lgn){
        // page and pageSize are always sent. Coordinates are added only for a positive lat, and
        // lat must be non-null because of the unboxing comparison.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        if (lat > 0) {
            params.put("latitude", lat);
            params.put("longitude", lgn);
        }
        return ApiClient.getInstance(1).createPlainService().getBusinessAdPackages(token, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 使用优惠券
     */
    public static Observable<V1UseCoupons> useCoupon(String token, String userId, String couponId){
        // Sends only couponId, passed through StringUtils.safe, to getUseCoupons.
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", StringUtils.safe(couponId));
        return ApiClient.getInstance(1).createPlainService().getUseCoupons(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1UseCoupons> getUsableCoupons(String token, String userId, String productId, String scheId,
                                                           String ticketId, int buyNum){
        // Uses the same getUseCoupons endpoint as useCoupon, with a product-scoped field set.
        // buyNum becomes a string, so 3 is sent as "3". ticketId is added only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", StringUtils.safe(productId));
        params.put("scheId", StringUtils.safe(scheId));
        params.put("buyNum", String.valueOf(buyNum));
        if (!TextUtils.isEmpty(ticketId)) {
            params.put("ticketId", StringUtils.safe(ticketId));
        }
        return ApiClient.getInstance(1).createPlainService().getUseCoupons(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1WHUseCoupons> getWhUsableCoupons(String token, String userId, String productId, String scheId, int buyNum){
        // Same fields as getUsableCoupons without ticketId, sent to getWhCouponUseList and read as
        // V1WHUseCoupons.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", StringUtils.safe(productId));
        params.put("scheId", StringUtils.safe(scheId));
        params.put("buyNum", String.valueOf(buyNum));
        return ApiClient.getInstance(1).createPlainService().getWhCouponUseList(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1MessageListModel> getMessages(String token, String userId, int page, int pageSize){
        // Both paging values are left out when zero or negative, so a call with 0 and 0 signs an
        // empty map.
        Map<String, Object> params = new HashMap<>();
        if (page > 0) {
            params.put("page", page);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }

        return ApiClient.getInstance(1).createPlainService().getAppMessages(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Products> getWeekendGoods(String token, String userId, String cityId, String firstCid){
        // Shares the getProducts endpoint with searchProducts, but only cityId and firstCid can be
        // set, each left out when empty.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(firstCid)) {
            params.put("firstCid", firstCid);
        }
        return ApiClient.getInstance(1).createPlainService().getProducts(token,userId,  wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1BusinessOrders> getBusinessOrders(String token,String userId,int status,int page,int pageSize,String keyword){
        // status -1 selects getReservationLists, and because -1 is not positive, no status field
        // is sent on that path. Any other status goes to getBusinessOrders, with the status
        // included only when positive. For example, status 2 sends status 2, while status 0 sends
        // none.
        Map<String, Object> params = new HashMap<>();
        if (status > 0) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        params.put("page", page);
        params.put("pageSize", pageSize);
        if (status == -1){
            return ApiClient.getInstance(1).createPlainService().getReservationLists(token, userId, wrapParams(params))
                    .compose(RxSchedulers.applySchedulers());

        } else {
            return ApiClient.getInstance(1).createPlainService().getBusinessOrders(token, userId, wrapParams(params))
                    .compose(RxSchedulers.applySchedulers());
        }

    }

    /**
     * 获取精选商品
     */
    public static Observable<V1IndexSelected> getIndexSelected(String token,String userId,int page,int pageSize,String cityId,String sortId,Double lat,Double lnt){
        // sortId is always put, even when empty or null. Coordinates use the keys "lat" and "lng"
        // here rather than "latitude" and "longitude", and they are added only for a positive,
        // non-null lat.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("sortId", sortId);
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (lat > 0) {
            params.put("lat", lat);
            params.put("lng", lnt);
        }

        return ApiClient.getInstance(1).createPlainService().fetchIndexSelected(token,userId, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }



    /**
     * 获取首页头部文件
     */
    public static Observable<V1IndexTop> getIndexTop(String token,String userId,String cityId){
        // cityId is the only possible field and is left out when empty, which leaves an empty
        // signed map.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }

        return ApiClient.getInstance(1).createPlainService().fetchIndexTop(token, userId, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1BusinessHead> getBusinessHead(String token,String resourceId){
        // Token-only request. resourceId is added when non-empty and sent to getBusinessAdverts.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        return ApiClient.getInstance(1).createPlainService().getBusinessAdverts(token, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 商品详情，未登录时不带 token
     */
    public static Observable<V1Item> getItemDetail(String token,String userId,String pathParam,String productIdstr,int needSort){
        // productIdstr and needSort are always sent. token must be non-null, since isEmpty is
        // called on it directly.
        Map<String, Object> params = new HashMap<>();
        params.put("productIdstr", productIdstr);
        params.put("needSort", needSort);

        // An empty token means the user is not signed in, so fetchItem is called without a token
        // argument. Any other token goes to fetchAuthItem.
        if (token.isEmpty()){
            return ApiClient.getInstance(1).createPlainService().fetchItem(userId, pathParam, wrapParams(params)).compose(RxSchedulers.applySchedulers());
        } else {
            return ApiClient.getInstance(1).createPlainService().fetchAuthItem(token, userId, pathParam, wrapParams(params)).compose(RxSchedulers.applySchedulers());
        }
    }

    /**
     * 获取首页综合商品
     */
    public static Observable<HomeResaleModel> getHomeResale(String token,String userId){
        // No request fields; the signed map is built from null.
        return ApiClient.getInstance(1).createPlainService().getResaleIndex(token,userId,  wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Search> searchKeyword(String token, String userId, String keyword, String firstCid, int page, int pageSize) {
        // keyword, page and pageSize are always put, even when empty or zero. firstCid is added
        // only when non-empty.
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("pageSize", pageSize);
        query.put("keyword", keyword);
        if (!TextUtils.isEmpty(firstCid)) {
            query.put("firstCid", firstCid);
        }
        return ApiClient.getInstance(1).createPlainService().postSearch(token, userId, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }

     /**
     * 搜索热词
     */
    public static Observable<V1HotKeywords> getHotKeywords(String token, String userId){
        // No request fields; it goes to fetchHotKeywords with the signed map built from null.
        return ApiClient.getInstance(1).createPlainService().fetchHotKeywords(token,userId, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }


    public static Observable<V1Advert> getAdverts(String token){
        // Token-only request with no fields, sent to getAdvert.
        return ApiClient.getInstance(1).createPlainService().getAdvert(token, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 检测版本
     */
    public static Observable<V1Version> checkVersion(String token, String userId, String currentVersion){

        Map<String, Object> params = new HashMap<>();
        // currentVersion is the only field, passed through StringUtils.safe, and only the token
        // goes along with it to getAppVersion.
        params.put("currentVersion", StringUtils.safe(currentVersion));

        return ApiClient.getInstance(1).createPlainService().getAppVersion(token, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }


    /**
     * 检测短信验证码是否正确
     */
    public static Observable<V1Login2> loginBySmsCode(String token, String phone, String smsCode,
                                                              int type, String phoneToken){
        // The int type argument is sent as the string field "moduleId". phone, smsCode and
        // phoneToken each pass through StringUtils.safe.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", StringUtils.safe(phone));
        params.put("smsCode", StringUtils.safe(smsCode));
        params.put("phoneToken", StringUtils.safe(phoneToken));
        params.put("moduleId", String.valueOf(type));

        return ApiClient.getInstance(1).createPlainService().loginByPhone(token, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Users> loginWithSms(String token, String userId, String pathParam, String phone, String smsCode,
                                               int moduleId, int type){
        // Unlike loginBySmsCode, moduleId and type are separate fields, both sent as strings. The
        // request goes to postUserMethod with the pathParam.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", StringUtils.safe(phone));
        params.put("smsCode", StringUtils.safe(smsCode));
        params.put("moduleId", String.valueOf(moduleId));
        params.put("type", String.valueOf(type));
        return ApiClient.getInstance(1).createPlainService().postUserMethod(token, userId, pathParam, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Login> loginWithCode(String token, String userId, String code){
        // code is put unchanged, without emptiness checks, and sent to postLogin.
        Map<String, Object> query = new HashMap<>();
        query.put("code", code);
        return ApiClient.getInstance(1).createPlainService().postLogin(token, userId, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }


    public static Observable<V1Bind> bindLogin(String token, String  userId,String pathParam,String phone){
        // phone is put unchanged and sent to postBind along with the pathParam.
        Map<String, Object> query = new HashMap<>();
        query.put("phone", phone);
        return ApiClient.getInstance(1).createPlainService().postBind(token, userId, pathParam, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 验证身份证
     */
    public static Observable<RespCommon> verifyIdCard(String token, String idCard){

        // IDcard is left out when empty, so an empty id still sends a signed but empty map to
        // verifyIdCard.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(idCard)) {
            params.put("IDcard", idCard);
        }
        return ApiClient.getInstance(1).createPlainService().verifyIdCard(token, wrapParams(params)).compose(RxSchedulers.applySchedulers());

    }

    /**
     * 取消订单
     */
    public static Observable<RespCommon> cancelOrder(String token, String userId, String orderId, String thirduid){
        // orderId is signed in the first map and repeated as a service argument. thirduid is
        // always sent in the second map, through StringUtils.safe, even when empty.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", StringUtils.safe(orderId));

        Map<String, Object> query = new HashMap<>();
        query.put("thirduid", StringUtils.safe(thirduid));

        return ApiClient.getInstance(1).createPlainService().cancelOrder(token,userId ,orderId, RequestSigner.signParams(params, query)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Users> loginSession(String token,String userId,String pathParam,String sessionKey){
        // sessionKey is the only field, passed through StringUtils.safe and sent to
        // fetchUserRecords with the pathParam.
        Map<String, Object> query = new HashMap<>();
        query.put("sessionKey", StringUtils.safe(sessionKey));

        return ApiClient.getInstance(1).createPlainService().fetchUserRecords(token, userId,pathParam, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取抽奖列表
     */
    public static Observable<V1LotteryList> getLotteryList(String token, int page, int pageSize){
        // Calls signParams(null, query) directly, which is the same call wrapParams would make.
        // Paging values are left out when not positive.
        Map<String, Object> query = new HashMap<>();
        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        return ApiClient.getInstance(1).createPlainService().getLotteryActivities(token, RequestSigner.signParams(null, query)).compose(RxSchedulers.applySchedulers());

    }

    public static Observable<V1LotteryList> getLotteryHome(String token, String userId){
        // Delegates with page 0, so no page field is sent, and pageSize 5.
        return getLotteryList(token, 0, 5);
    }

    public static Observable<V1LotteryOrders> getLotteryOrders(String token, String userId, int status, int page, int pageSize){
        // status is included only when positive; page and pageSize are always sent.
        Map<String, Object> params = new HashMap<>();
        if (status > 0) {
            params.put("status", status);
        }
        params.put("page", page);
        params.put("pageSize", pageSize);
        return ApiClient.getInstance(1).createPlainService().getLotteryOrders(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1LotteryOrderDetail> getLotteryOrderDetail(String token, String userId, String orderId, String thirduid){
        // orderId is signed in the first map and passed as its own argument. thirduid goes in the
        // second map only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> query = new HashMap<>();
        if (!TextUtils.isEmpty(thirduid)) {
            query.put("thirduid", thirduid);
        }
        return ApiClient.getInstance(1).createPlainService().getLotteryOrderDetail(token, userId, orderId, RequestSigner.signParams(params, query))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1LotteryUser> getLotteryUser(String token, String actSn, String phaseId, int type){
        // Exactly one of actSn and phaseId is sent: a non-empty phaseId wins and actSn is then
        // dropped. For example, phaseId "" with actSn "A1" sends actSn "A1", while phaseId "9"
        // sends only phaseId "9". type is always included.
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(phaseId)) {
            params.put("actSn", actSn);
        }
        if (!TextUtils.isEmpty(phaseId)) {
            params.put("phaseId", phaseId);
        }
        params.put("type", type);
        return ApiClient.getInstance(1).createPlainService().getLotteryRollTips(token, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1LotteryWinningUser> getWinningUsers(String token, String userId, String orderSn){
        // orderSn is left out when empty, which leaves an empty signed map.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderSn)) {
            params.put("orderSn", orderSn);
        }
        return ApiClient.getInstance(1).createPlainService().getLotteryWinners(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }


    public static Observable<V1LotteryProduct> getLotteryProduct(String token, String actSn){
        // The actSn argument is signed under the key "actId" and also passed unchanged as a
        // service argument to getLotteryProduct.
        Map<String, Object> params = new HashMap<>();
        params.put("actId", actSn);
        return ApiClient.getInstance(1).createPlainService().getLotteryProduct(token,actSn, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }


    public static Observable<V1ShareBonus> getShareBonus(String token, String userId, String orderSn, String bonusSn){
        // Each serial number is added only when non-empty, so either one, both or neither may be
        // sent.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderSn)){
            params.put("orderSn", StringUtils.safe(orderSn));
        }
        if (!TextUtils.isEmpty(bonusSn)){
            params.put("bonusSn", StringUtils.safe(bonusSn));
        }
        return ApiClient.getInstance(1).createPlainService().getShareBonus(token,userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());

    }



    /**
     * 红包抽奖
     */
    public static Observable<V1Payment> payActivity(String token, String userId, String actSn, Integer payWay,
                                                         String payPrice, String customer, String phone, String from, String cityId, String groupId){
        // actSn, payWay, payPrice, customer and phone are always put raw. payWay is an Integer,
        // put as given, so a null is stored as null. groupId, from and cityId are added only when
        // non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("actSn", actSn);
        params.put("payWay", payWay);
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }

        params.put("payPrice", payPrice);
        params.put("customer", customer);
        params.put("phone", phone);
        if (!TextUtils.isEmpty(from)) {
            params.put("from", from);
        }

        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }

        return ApiClient.getInstance(1).createPlainService().payGroupLottery(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());

    }



    /**
     * 创建组团
     */
    public static Observable<V1LotteryGroup> getLotteryGroup(String token, String userId, String groupId, String actSn){
        // The default has to be applied before the put and the service call, because groupId is
        // used in both places.
        Map<String, Object> params = new HashMap<>();
        // An empty or null groupId becomes "0", so the map and the service argument always carry a
        // value.
        if(TextUtils.isEmpty(groupId)) {
            groupId = "0";
        }
        params.put("groupId", groupId);

        Map<String, Object> query = new HashMap<>();
        if (!TextUtils.isEmpty(actSn)) {
            query.put("actSn", actSn);
        }
        return ApiClient.getInstance(1).createPlainService().getLotteryGroup(token, userId, groupId, RequestSigner.signParams(params, query))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<RespCommon> redeemWhCoupon(String token, String userId, String whCouponSn){
        // whCouponSn is the only field, passed through StringUtils.safe and sent to
        // exchangeWhCoupon.
        Map<String, Object> params = new HashMap<>();
        params.put("whCouponSn", StringUtils.safe(whCouponSn));
        return ApiClient.getInstance(1).createPlainService().exchangeWhCoupon(token, userId, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Products> searchProducts(String token,
                                                              String userId,
                                                              String cityId,
                                                              String firstCid,
                                                              String secCid,
                                                              String destinationId,
                                                              String time,
                                                              String ageId,
                                                              String sort,
                                                              int page,
                                                              int pageSize,
                                                              String featureId,
                                                              String tagId,
                                                              Double latitude,
                                                              Double longitude){
        // Nine string filters follow one rule: each is sent only when non-empty and not "-1". For
        // example, cityId "-1", firstCid "5" and sort "" send only firstCid "5". Paging is dropped
        // when not positive.
        Map<String, Object> query = new HashMap<>();

        // "-1" is handled as no filter, the same as empty, so it never reaches the server for any
        // of these keys.
        if (!TextUtils.isEmpty(cityId) && !"-1".equals(cityId)) {
            query.put("cityId", cityId);
        }

        if (!TextUtils.isEmpty(firstCid) && !"-1".equals(firstCid)) {
            query.put("firstCid", firstCid);
        }

        if (!TextUtils.isEmpty(secCid) && !"-1".equals(secCid)) {
            query.put("secCid", secCid);
        }

        if (!TextUtils.isEmpty(time) && !"-1".equals(time)) {
            query.put("time", time);
        }

        if (!TextUtils.isEmpty(destinationId) && !"-1".equals(destinationId)) {
            query.put("destinationId", destinationId);
        }

        if (!TextUtils.isEmpty(ageId) && !"-1".equals(ageId)) {
            query.put("ageId", ageId);
        }


        if (!TextUtils.isEmpty(sort) && !"-1".equals(sort)) {
            query.put("sort", sort);
        }

        if (!TextUtils.isEmpty(featureId) && !"-1".equals(featureId)) {
            query.put("featureId", featureId);
        }

        if (!TextUtils.isEmpty(tagId) && !"-1".equals(tagId)) {
            query.put("tagId", tagId);
        }


        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        // latitude must be non-null, because `!= 0` unboxes it. Unlike the `> 0` checks elsewhere,
        // a negative latitude is sent here; only exactly 0 drops both coordinates.
        if(latitude != 0){
            query.put("lat", latitude);
            query.put("lng", longitude);
        }
        return ApiClient.getInstance(1).createPlainService().getProducts(token, userId, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }


    public static Observable<V1Coupons> getCouponList(String token,
                                                        String userId,
                                                        int use,
                                                        int page, int pageSize) {
        // use is always sent, as a string, so 0 becomes "0". Paging is dropped when not positive.
        Map<String, Object> query = new HashMap<>();
        query.put("use", String.valueOf(use));
        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        return ApiClient.getInstance(1).createPlainService().getUserCoupons(token, userId, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }


    /**
     * 获取优惠券列表
     */
    public static Observable<V1WHCoupons> getWhCouponList(String token,
                                                            String userId,
                                                            int status,
                                                            int page,
                                                            int pageSize) {
        // status is always sent as a string, and paging is dropped when not positive. The request
        // goes to getWhCouponList.
        Map<String, Object> query = new HashMap<>();
        query.put("status", String.valueOf(status));
        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        return ApiClient.getInstance(1).createPlainService().getWhCouponList(token, userId, wrapParams(query)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1Billboard> getBillboard(String token,String productId){
        // productId is signed in the first map and repeated as a service argument; the second map
        // is null.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        return ApiClient.getInstance(1).createPlainService().getProductBillboard(token, productId, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取浏览记录，未登录时走无 token 的接口
     */
    public static Observable<V1HistoryModel> getBrowseHistory(String token, String userId, String firstCid, int rowCount, int pageSize){
       // The rowCount argument is sent under the key "page". Values of zero or below, and an empty
       // firstCid, are left out.
       Map<String, Object> params = new HashMap<>();
        if (rowCount > 0) {
            params.put("page", rowCount);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        if (!TextUtils.isEmpty(firstCid)) {
            params.put("firstCid", firstCid);
        }

       // TextUtils.isEmpty treats null as empty, so a null or empty token selects getWantList,
       // which takes no token. Otherwise getWantProducts is called with the token.
       if (!TextUtils.isEmpty(token)){
           return ApiClient.getInstance(1).createPlainService().getWantProducts(token, userId, wrapParams(params))
                   .compose(RxSchedulers.applySchedulers());

       } else {
           return ApiClient.getInstance(1).createPlainService().getWantList(userId, wrapParams(params))
                   .compose(RxSchedulers.applySchedulers());

       }

    }

    /**
     * 注销用户
     */
    public static Observable<RespCommon> logout(String token, String userId){
        // No fields beyond token and userId; it is sent to cancelUser.
        return ApiClient.getInstance(1).createPlainService().cancelUser(token, userId, wrapParams(null))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<RespCommon> deleteAllHistory(String token, String userId){
        // No fields beyond token and userId; the signed map is built from null.
        return ApiClient.getInstance(1).createPlainService().deleteAllHistory(token, userId, wrapParams(null))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 主动申请退款
     */
    public static Observable<RespCommon> applyRefund(String token, String userId, String orderId, String thirduid, String reason, String remarks){
        // reason and remarks are renamed to refundReasonType and refundRemark and always sent,
        // through StringUtils.safe. thirduid goes in the same second map only when non-empty, and
        // orderId goes in the first.
        Map<String, Object> query = new HashMap<>();
        if (!TextUtils.isEmpty(thirduid)) {
            query.put("thirduid", thirduid);
        }
        query.put("refundReasonType", StringUtils.safe(reason));
        query.put("refundRemark", StringUtils.safe(remarks));

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", StringUtils.safe(orderId));

        return ApiClient.getInstance(1).createPlainService().refundOrder(token, userId, orderId, RequestSigner.signParams(params, query)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * token is the only string field; the files travel as multipart parts in the map, and the
     * signed map is built from null.
     */
    public static Observable<V1Upload> uploadImage(String token, List<File> files){

        // A raw Map, because its values are built by RequestBody.create rather than being the strings and
        // numbers used elsewhere.
        Map map = new HashMap<>();
        // A null or empty list leaves the map empty, and uploadFile is still called. Two files
        // with the same name produce the same key, so the later one replaces the earlier.
        if (files != null && !files.isEmpty()) {
            for (File file : files) {
                // 键中带上文件名，生成带 filename 的 multipart 部件
                map.put("files\";filename=\"" + file.getName(), RequestBody.create(MultipartBody.FORM, file));
            }
        }

        return ApiClient.getInstance(1).createPlainService().uploadFile(token, map, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取使用某个优惠券的商品
     */
    public static Observable<V1IndexSelected> getCouponProducts(String token, String couponId, int page, int pageSize){
        // couponId is signed in the first map and also passed unchanged as a service argument.
        // Paging goes in the second map only when positive.
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", StringUtils.safe(couponId));

        Map<String, Object> query = new HashMap<>();
        if (page > 0) {
            query.put("page", page);
        }
        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }
        return ApiClient.getInstance(1).createPlainService().getCouponProducts(token, couponId, RequestSigner.signParams(params, query))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 领取优惠券
     */
    public static Observable<V1CouponResult> receiveCoupon(String token,String userId, String couponId){
        // couponId is the only field, passed through StringUtils.safe and sent to claimCoupon.
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", StringUtils.safe(couponId));

        return ApiClient.getInstance(1).createPlainService().claimCoupon(token, userId,  wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1HomePosModel> getHomePos(String token, String userId){
        // No request fields; the signed map is built from null.
        return ApiClient.getInstance(1).createPlainService().getHomePos(token, userId, wrapParams(null)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1HomePosModel> saveHomePos(String token, String userId, V1HomePosModel.Data data){
        // data must be non-null. Address fields are always sent through StringUtils.safe.
        // Coordinates are sent as strings, only when longitude is positive; for example, 116.4 and
        // 39.9 become "116.4" and "39.9".
        Map<String, Object> params = new HashMap<>();
        params.put("name", StringUtils.safe(data.name));
        params.put("province", StringUtils.safe(data.province));
        params.put("city", StringUtils.safe(data.city));
        params.put("area", StringUtils.safe(data.area));
        params.put("postalCode", StringUtils.safe(data.postalCode));
        params.put("detail", StringUtils.safe(data.detail));
        if (data.longitude > 0.0) {
            params.put("longitude", String.valueOf(data.longitude));
            params.put("latitude", String.valueOf(data.latitude));
        }
        // Reads the app-wide homePosData, which must be non-null. homeId is added only when one is
        // already held.
        if (!TextUtils.isEmpty(AppApplication.homePosData.homeId)) {
            params.put("homeId", StringUtils.safe(AppApplication.homePosData.homeId));
        }
        return ApiClient.getInstance(1).createPlainService().addHomePos(token, userId, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1BusinessItem> searchBusinesses(String token, int  page, int  pageSize, Double lat, Double log, String keyword){

        // params stays empty and every field goes in the second map. The coordinate check tests
        // log rather than lat, so log must be non-null, and a positive log sends both values.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> query = new HashMap<>();

        if (page > 0) {
            query.put("page", page);
        }

        if (pageSize > 0) {
            query.put("pageSize", pageSize);
        }

        if (log > 0) {
            query.put("longitude", log);
            query.put("latitude", lat);
        }
        if (!TextUtils.isEmpty(keyword)) {
            query.put("keyword", keyword);
        }

        return ApiClient.getInstance(1).createPlainService().getBusiness(token, RequestSigner.signParams(params, query))
                .compose(RxSchedulers.applySchedulers());

    }

    public static Observable<V1GiftPacks> getGiftPacks(String token, String userId, int mold, String from){

        // The mold argument is sent under the key "event". from is added only when non-empty.
        Map<String, Object> params = new HashMap<>();

        params.put("event", mold);
        if (!TextUtils.isEmpty(from)) {
            params.put("from", from);
        }

        return ApiClient.getInstance(1).createPlainService().receiveGiftPacks(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<RespCommon> removeWhCoupon(String token, String userId, String userWhCouponId){
        // userWhCouponId is the only field, passed through StringUtils.safe and sent to
        // unlockWhCoupon.
        Map<String, Object> params = new HashMap<>();
        params.put("userWhCouponId", StringUtils.safe(userWhCouponId));
        return ApiClient.getInstance(1).createPlainService().unlockWhCoupon(token, userId, wrapParams(params))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * 下单
     */
    public static Observable<V1Payment> createOrder(String token, String userId, String pathParam, String productId,
                                                          String payPrice, int buyNum,
                                                          String customer, String phone, String scheIds, int  nightCount,
                                                          String packageId, String roomId, int bedType, int ticketId,
                                                          String remark,
                                                          String userCouponId, String userCouponThirdid, String deviceId, String from,
                                                          String userWhCouponId, String tripPersonIds){

        // Fixes payWay to "1" and passes null for the four express-address fields and for IDcard,
        // so createOrderInternal leaves those out. A fresh HashMap is passed in so that no state
        // carries over between orders.
        return createOrderInternal(new HashMap<>(), "1", token, userId, pathParam, productId, payPrice, buyNum, customer, phone,
                scheIds, nightCount, packageId, roomId, bedType, ticketId, remark, null,
                null, null, null,
                userCouponId, userCouponThirdid, deviceId, from, null,
                userWhCouponId, tripPersonIds);
    }

    /***************************** 下单接口辅助 ****************************/
    public static Observable<V1Payment> createOrderInternal(Map<String, Object> params, String payWay, String token, String userId, String pathParam, String productId, String payPrice,
                                                                  int buyNum, String customer, String phone, String scheIds, int nightCount, String packageId, String roomId,
                                                                  int bedType, int ticketId, String remark, String expProvince, String expCity, String expArea, String expDetail,
                                                                  String userCouponId, String userCouponThirdid, String deviceId, String from, String IDcard,
                                                                  String userWhCouponId, String tripPersonIds){

        // Writes into the caller's map, which is then signed. productId, payPrice, buyNum,
        // scheIds, customer, phone and payWay are always put; every later field is optional.
        params.put("productId", productId);
        params.put("payPrice", payPrice);
        params.put("buyNum", buyNum);
        params.put("scheIds", scheIds);
        params.put("customer", customer);
        params.put("phone", phone);
        params.put("payWay", payWay);
        // nightCount 0 or below is left out, so non-hotel orders can pass 0.
        if (nightCount > 0) {
            params.put("nightCount", nightCount);
        }

        if (!TextUtils.isEmpty(packageId)) {
            params.put("packageId", packageId);
        }

        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId", roomId);
        }

        // bedType and ticketId use `>= 0`, so 0 is a real value that is sent, and only a negative
        // value leaves the field out. For example, ticketId -1 is omitted and ticketId 0 is sent.
        if (bedType >= 0) {
            params.put("bedType", bedType);
        }

        if (ticketId >= 0) {
            params.put("ticketId", ticketId);
        }

        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }


        if (!TextUtils.isEmpty(from)) {
            params.put("from", from);
        }

        if (!TextUtils.isEmpty(expProvince)) {
            params.put("expProvince", expProvince);
        }

        if (!TextUtils.isEmpty(expCity)) {
            params.put("expCity", expCity);
        }

        if (!TextUtils.isEmpty(expArea)) {
            params.put("expArea", expArea);
        }

        if (!TextUtils.isEmpty(expDetail)) {
            params.put("expDetail", expDetail);
        }

        if (!TextUtils.isEmpty(userCouponId)) {
            params.put("userCouponId", userCouponId);
        }
        if (!TextUtils.isEmpty(userCouponThirdid)) {
            // The parameter is named userCouponThirdid, but its value is sent under the key
            // "userCouponThirduid".
            params.put("userCouponThirduid", userCouponThirdid);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }

        if (!TextUtils.isEmpty(IDcard)) {
            params.put("IDcard", IDcard);
        }

        if (!TextUtils.isEmpty(userWhCouponId)) {
            params.put("userWhCouponId", userWhCouponId);
        }

        if (!TextUtils.isEmpty(tripPersonIds)) {
            params.put("tripPersonIds", tripPersonIds);
        }

        return ApiClient.getInstance(1).createPlainService().postPayment(token, userId,  pathParam, wrapParams(params)).compose(RxSchedulers.applySchedulers());

    }
    /***************************** 下单接口辅助 ****************************/


    public static Observable<V1OrderPayment> payOrder(String token,String userId,String orderId, Integer payWay){
        // payWay is put in both maps. The orderId map is passed as the first signParams argument
        // and the payWay-only map as the second, then sent to payLotteryOrder.
        Map<String, Object> params = new HashMap<>();
        params.put("payWay", payWay);

        Map<String, Object> query = new HashMap<>();
        query.put("orderId", StringUtils.safe(orderId));
        query.put("payWay", payWay);


        return ApiClient.getInstance(1).createPlainService().payLotteryOrder(token,userId, orderId, RequestSigner.signParams(query, params)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1OrderPayment> requestPayment(String token, String userId, String orderId){
        // orderId is signed in the first map and repeated as a service argument to payOrder; the
        // second map is null.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", StringUtils.safe(orderId));
        return ApiClient.getInstance(1).createPlainService().payOrder(token, userId, orderId, RequestSigner.signParams(params, null))
                .compose(RxSchedulers.applySchedulers());
    }

    public static Observable<RespCommon> sendSmsCode(String token,String phone,int moduleId,int templateId){
        // moduleId and templateId are sent as strings, so 1 becomes "1", and phone passes through
        // StringUtils.safe. Only the token goes with them to sendSmsCode.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", StringUtils.safe(phone));
        params.put("moduleId", String.valueOf(moduleId));
        params.put("templateId", String.valueOf(templateId));
        return ApiClient.getInstance(1).createPlainService().sendSmsCode(token, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1OrderDetail> getOrderDetail(String token, String userId, String pathParam, String orderId, String thirduid){
        // orderId is signed in the first map and passed as its own argument. thirduid goes in the
        // second map only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> query = new HashMap<>();

        if (!TextUtils.isEmpty(thirduid)) {
            query.put("thirduid", thirduid);
        }
        return ApiClient.getInstance(1).createPlainService().fetchOrderDetail(token,userId, pathParam, orderId, RequestSigner.signParams(params, query)).compose(RxSchedulers.applySchedulers());
    }

    public static Observable<V1RandProduct> getRandomProduct(String token, String productId){
        // An empty productId leaves the signed map empty. This calls getRandProduct, not the
        // getRandProductV2 used by getRandomProducts.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(productId)) {
            params.put("productId", productId);
        }
        return ApiClient.getInstance(1).createPlainService().getRandProduct(token, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 消息推送唯一标识
     */
    public static Observable<RespCommon> updatePushToken(String token, String userId, String pushToken){
        // pushToken is put unchanged, with no emptiness check and no StringUtils.safe, and sent to
        // savePushToken.
        Map<String, Object> params = new HashMap<>();
        params.put("pushToken", pushToken);
        return ApiClient.getInstance(1).createPlainService().savePushToken(token, userId, wrapParams(params)).compose(RxSchedulers.applySchedulers());
    }

}
