/*
 * Describes the app's HTTP backend as a Retrofit service interface, in which Retrofit turns each
 * abstract method into one request. The URL is the {v} segment plus an endpoint path, which is
 * either fixed or taken from the caller's method argument. On most endpoints the fixed query
 * string appid=1001&platform=4&version=2.6.0 follows. The caller's map becomes extra query
 * parameters on GET and form fields on form-encoded POST, and endpoints for signed-in users also
 * take a Request-Token header value. Each method returns an rx.Observable of a response bean, so
 * the interface itself holds no state and needs no call order.
 */
package api;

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
import com.bj.developer.lexueying.bean.response.V1Weather;
import com.bj.developer.lexueying.bean.response.V2RandProudct;
import com.bj.developer.lexueying.ui.model.history.V1HistoryModel;
import com.bj.developer.lexueying.ui.model.msg.V1MessageListModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 接口类
 */
public interface LexueyingApi {
    //登录
    @POST("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Login> postLogin(@Path("v") String version,
                                  @Path("method") String method,
                                  @FieldMap Map<String, Object> params);

    //手机号登录
    @POST("{v}/phone/login?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Login2> loginByPhone(@Path("v") String version,
                                      @FieldMap Map<String, Object> params);

    //需要登录
    @POST("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Bind> postBind(@Header("Request-Token") String requestToken,
                                @Path("v") String version,
                                @Path("method") String method,
                                @FieldMap Map<String, Object> params);

    //获取用户信息
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Users> fetchUserInfo(@Header("Request-Token") String requestToken,
                                      @Path("v") String version,
                                      @Path("method") String method,
                                      @QueryMap Map<String, Object> params);

    //需要登录
    @POST("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Users> postUserMethod(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @Path("method") String method,
                                       @FieldMap Map<String, Object> params);

    //获取用户action
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Users> fetchUserRecords(@Header("Request-Token") String requestToken,
                                         @Path("v") String version,
                                         @Path("method") String method,
                                         @QueryMap Map<String, Object> params);


    //搜索
    @POST("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Search> postSearch(@Path("v") String version,
                                    @Path("method") String method,
                                    @FieldMap Map<String, Object> params);

    //主页
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1IndexTop> fetchIndexTop(@Path("v") String version,
                                         @Path("method") String method,
                                         @QueryMap Map<String, Object> params);

    //条件区 首页选中
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1IndexSelected> fetchIndexSelected(@Path("v") String version,
                                                   @Path("method") String method,
                                                   @QueryMap Map<String, Object> params);

    // 热门搜索关键字
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1HotKeywords> fetchHotKeywords(@Path("v") String version,
                                               @Path("method") String method,
                                               @QueryMap Map<String, Object> params);

    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Item> fetchItem(@Path("v") String version,
                                 @Path("method") String method,
                                 @QueryMap Map<String, Object> params);

    //需登录 请求头 request-token
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Item> fetchAuthItem(@Header("Request-Token") String requestToken,
                                     @Path("v") String version,
                                     @Path("method") String method,
                                     @QueryMap Map<String, Object> params);

    // 需要登录
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Stock> fetchStock(@Header("Request-Token") String requestToken,
                                   @Path("v") String version,
                                   @Path("method") String method,
                                   @QueryMap Map<String, Object> params);

    // 城市
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Cities> getCities(@Path("v") String version,
                                   @Path("method") String method,
                                   @QueryMap Map<String, Object> params);

    // 条目列表
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Products> getProducts(@Path("v") String version,
                                       @Path("method") String method,
                                       @QueryMap Map<String, Object> params);


    //得到我的data
    @GET("{v}/my?appid=1001&platform=4&version=2.6.0")
    Observable<V1UserData> getUserData(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @QueryMap Map<String, Object> params);

    /**
     * Fetches business ad packages and sends no Request-Token header. Only version fills the path,
     * because the endpoint is fixed at business/ad/packages. Retrofit throws
     * IllegalArgumentException while building the request if params is null or holds a null key or
     * value, before anything reaches the network. An empty map adds nothing beyond the fixed
     * query, e.g. version "v1" gives GET
     * v1/business/ad/packages?appid=1001&platform=4&version=2.6.0. The result is parsed into
     * V1HomeBusiness by whatever converter the Retrofit instance was built with.
     */
    @GET("{v}/business/ad/packages?appid=1001&platform=4&version=2.6.0")
    Observable<V1HomeBusiness> getBusinessAdPackages(@Path("v") String version,
                                                     @QueryMap Map<String, Object> params);

    /**
     * Business adverts list on the fixed path business/adverts, with no Request-Token header and a
     * V1BusinessHead result. Retrofit adds map entries to the query without removing existing
     * parameters. A params key that repeats a fixed key therefore appears twice rather than
     * replacing it: {version=3} yields ...&version=2.6.0&version=3. Keep map keys distinct from
     * appid, platform and version unless a duplicate is what the server expects.
     */
    @GET("{v}/business/adverts?appid=1001&platform=4&version=2.6.0")
    Observable<V1BusinessHead> getBusinessAdverts(@Path("v") String version,
                                                  @QueryMap Map<String, Object> params);

    /**
     * Single business query on the fixed path "business", answered as V1BusinessItem, with no
     * login header. The Java parameter called version fills only the {v} path segment and is
     * separate from the fixed version query value. For example, version "v2" with an empty map
     * gives GET v2/business?appid=1001&platform=4&version=2.6.0, where 2.6.0 stays in the query
     * whatever is passed. Map values are URL-encoded, so a value with spaces or "&" stays one
     * parameter, e.g. {q="a b&c"} becomes q=a%20b%26c.
     */
    @GET("{v}/business?appid=1001&platform=4&version=2.6.0")
    Observable<V1BusinessItem> getBusiness(@Path("v") String version,
                                           @QueryMap Map<String, Object> params);

    @GET("{v}/business/reservation/lists?appid=1001&platform=4&version=2.6.0")
    Observable<V1BusinessOrders> getReservationLists(@Header("Request-Token") String requestToken,
                                                     @Path("v") String version,
                                                     @QueryMap Map<String, Object> params);

    /**
     * Business order list on business/order/lists, with the same header handling and the same
     * V1BusinessOrders result as the reservation list; only the fixed path differs. Because this
     * is a GET, params are appended to the URL rather than sent in a body. Each value becomes text
     * through toString, so Integer 1 is sent as "1" and a custom object is sent as its toString
     * output. Paging or filter keys go into the same map alongside any others.
     */
    @GET("{v}/business/order/lists?appid=1001&platform=4&version=2.6.0")
    Observable<V1BusinessOrders> getBusinessOrders(@Header("Request-Token") String requestToken,
                                                   @Path("v") String version,
                                                   @QueryMap Map<String, Object> params);

    // 注销用户
    @POST("{v}/user/cancel?appid=1001&platform=4&version=2.6.0")
    Observable<RespCommon> cancelUser(@Header("Request-Token") String requestToken,
                                      @Path("v") String version,
                                      @QueryMap Map<String, Object> params);

    // 版本信息
    @GET("{v}/app/version?appid=1001&platform=4&version=2.6.0")
    Observable<V1Version> getAppVersion(@Path("v") String version,
                                        @QueryMap Map<String, Object> params);

    /**
     * Home index configuration on the fixed path index/config, with no login header. V1Config is
     * also the return type of getDistShareUrl, so the one V1Config class is the parse target for
     * two different endpoints. A field that only one of those responses carries is simply not
     * populated when parsing the other. Changing V1Config's fields affects both calls.
     */
    @GET("{v}/index/config?appid=1001&platform=4&version=2.6.0")
    Observable<V1Config> getIndexConfig(@Path("v") String version,
                                        @QueryMap Map<String, Object> params);

    //请求头 request-token
    @GET("{v}/want/products?appid=1001&platform=4&version=2.6.0")
    Observable<V1HistoryModel> getWantProducts(@Header("Request-Token") String requestToken,
                                               @Path("v") String version,
                                               @QueryMap Map<String, Object> params);

    // 请求头 request-token
    // 清空浏览记录
    @POST("{v}/want/products/clear?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> deleteAllHistory(@Header("Request-Token") String requestToken,
                                            @Path("v") String version,
                                            @FieldMap Map<String, Object> params);

    /**
     * Same GET path and fixed query as getWantProducts, and also parsed into V1HistoryModel, but
     * without the Request-Token parameter. On the client side the two requests differ only in
     * whether that header is present. With a null token, getWantProducts also omits the header and
     * sends exactly what this method sends. This variant suits callers that have no token to pass.
     */
    @GET("{v}/want/products?appid=1001&platform=4&version=2.6.0")
    Observable<V1HistoryModel> getWantList(@Path("v") String version,
                                           @QueryMap Map<String, Object> params);

    //请求头 request-token
    @GET("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Orders> queryOrders(@Header("Request-Token") String requestToken,
                                     @Path("v") String version,
                                     @Path("method") String method,
                                     @QueryMap Map<String, Object> params);

    //请求头 request-token
    @GET("{v}/order/express?appid=1001&platform=4&version=2.6.0")
    Observable<V1Consignee2> getOrderExpress(@Header("Request-Token") String requestToken,
                                             @Path("v") String version,
                                             @QueryMap Map<String, Object> params);

    //请求头 request-token
    @POST("{v}/favorite/create?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> addFavorite(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @FieldMap Map<String, Object> params);

    // 请求头 request-token
    // 取消收藏
    @POST("{v}/favorite/cancel?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> cancelCollect(@Header("Request-Token") String requestToken,
                                         @Path("v") String version,
                                         @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/product/{productId}/is-favorite?appid=1001&platform=4&version=2.6.0")
    Observable<V1Favorite> getFavoriteStatus(@Header("Request-Token") String requestToken,
                                             @Path("v") String version,
                                             @Path("productId") String product_id,
                                             @QueryMap Map<String, Object> params);

    // 获取评论
    @GET("{v}/product/{productId}/comments?appid=1001&platform=4&version=2.6.0")
    Observable<V1Comment> getProductComments(@Path("v") String version,
                                             @Path("productId") String product_id,
                                             @QueryMap Map<String, Object> params);

    // 商品榜单
    @GET("{v}/billboard/product/{productId}?appid=1001&platform=4&version=2.6.0")
    Observable<V1Billboard> getProductBillboard(@Path("v") String version,
                                                @Path("productId") String productId,
                                                @QueryMap Map<String, Object> params);

    // 请求头 request-token
    // 商品分享链接
    @GET("{v}/product/{productId}/dist/shareurl?appid=1001&platform=4&version=2.6.0")
    Observable<V1Config> getDistShareUrl(@Header("Request-Token") String requestToken,
                                         @Path("v") String version,
                                         @Path("productId") String productId,
                                         @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/{method}/{productId}?appid=1001&platform=4&version=2.6.0")
    Observable<V1ProductHotel> fetchProductHotel(@Header("Request-Token") String requestToken,
                                                 @Path("v") String version,
                                                 @Path("method") String method,
                                                 @Path("productId") String productId,
                                                 @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/coupons/use?appid=1001&platform=4&version=2.6.0")
    Observable<V1UseCoupons> getUseCoupons(@Header("Request-Token") String requestToken,
                                           @Path("v") String version,
                                           @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/group-lottery/orders?appid=1001&platform=4&version=2.6.0")
    Observable<V1LotteryOrders> getLotteryOrders(@Header("Request-Token") String requestToken,
                                                 @Path("v") String version,
                                                 @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/group-lottery/order/{orderId}?appid=1001&platform=4&version=2.6.0")
    Observable<V1LotteryOrderDetail> getLotteryOrderDetail(@Header("Request-Token") String requestToken,
                                                           @Path("v") String version,
                                                           @Path("orderId") String orderId,
                                                           @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/order/{orderId}/cancel?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> cancelOrder(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @Path("orderId") String orderId,
                                       @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/order/{orderId}/refund?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> refundOrder(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @Path("orderId") String orderId,
                                       @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/order/phone?appid=1001&platform=4&version=2.6.0")
    Observable<V1Users> getOrderPhone(@Header("Request-Token") String requestToken,
                                      @Path("v") String version,
                                      @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/group-lottery/order/phone?appid=1001&platform=4&version=2.6.0")
    Observable<V1Users> getLotteryOrderPhone(@Header("Request-Token") String requestToken,
                                             @Path("v") String version,
                                             @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/order/phone?appid=1001&platform=4&version=2.6.0")
    Observable<V1Consignee2> getOrderConsignee(@Header("Request-Token") String requestToken,
                                               @Path("v") String version,
                                               @QueryMap Map<String, Object> params);

    //发送验证码
    @POST("{v}/sms/sendcode?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> sendSmsCode(@Path("v") String version,
                                       @FieldMap Map<String, Object> params);

    //身份证验证
    @POST("{v}/IDcard/verify?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> verifyIdCard(@Path("v") String version,
                                        @FieldMap Map<String, Object> params);

    /**
     * Products tied to one coupon. couponId is inserted as its own encoded segment between coupon/
     * and /products. For example, version "v1" and couponId "12" give GET
     * v1/coupon/12/products?appid=1001&platform=4&version=2.6.0 plus any params. The response is
     * parsed as V1IndexSelected, the same type fetchIndexSelected returns, so screens built for
     * that list can take this result. A null couponId makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET("{v}/coupon/{couponId}/products?appid=1001&platform=4&version=2.6.0")
    Observable<V1IndexSelected> getCouponProducts(@Path("v") String version,
                                                  @Path("couponId") String couponId,
                                                  @QueryMap Map<String, Object> params);

    /**
     * Random product on the fixed path product/rand, with no login header, parsed into
     * V1RandProduct. Each subscription to the returned Observable issues its own request when
     * Retrofit's RxJava adapter is used. Resubscribing, for example through a retry operator,
     * fetches again and can yield a different product rather than replaying the first answer.
     */
    @GET("{v}/product/rand?appid=1001&platform=4&version=2.6.0")
    Observable<V1RandProduct> getRandProduct(@Path("v") String version,
                                             @QueryMap Map<String, Object> params);

    /**
     * Same URL, fixed query and map handling as getRandProduct. Only the declared return type
     * differs, which here is V2RandProudct. Retrofit binds the response type per method, so for
     * equal arguments both methods send identical requests, and picking one only picks the class
     * the body is parsed into. Fields that exist in only one of the two beans are available only
     * through the matching method.
     */
    @GET("{v}/product/rand?appid=1001&platform=4&version=2.6.0")
    Observable<V2RandProudct> getRandProductV2(@Path("v") String version,
                                               @QueryMap Map<String, Object> params);

    /**
     * Room details within a product package. Three ids fill three separate path segments in the
     * order productId, packageId, roomId, and each is encoded on its own. For example, version
     * "v1", productId "5", packageId "2" and roomId "9" give GET
     * v1/product/5/package/2/room/9?appid=1001&platform=4&version=2.6.0. Swapping two arguments
     * still builds a valid URL but asks for a different resource. A null for any of the three
     * throws IllegalArgumentException before sending.
     */
    @GET("{v}/product/{productId}/package/{packageId}/room/{roomId}?appid=1001&platform=4&version=2.6.0")
    Observable<V1ProductPackageRoom> getPackageRoom(@Path("v") String version,
                                                    @Path("productId") String productId,
                                                    @Path("packageId") String packageId,
                                                    @Path("roomId") String roomId,
                                                    @QueryMap Map<String, Object> params);

    /**
     * Hotel trip dates on the fixed path hotel/tripdate. It is parsed into V1ProductPackageRoom,
     * the same type getPackageRoom returns. Unlike that method it has no id path segments, so any
     * product, package or room selection has to travel in params as query parameters. No
     * Request-Token header is sent.
     */
    @GET("{v}/hotel/tripdate?appid=1001&platform=4&version=2.6.0")
    Observable<V1ProductPackageRoom> getHotelTripDate(@Path("v") String version,
                                                      @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/push-token/save?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> savePushToken(@Header("Request-Token") String requestToken,
                                         @Path("v") String version,
                                         @FieldMap Map<String, Object> params);


    // 请求头 request-token
    @POST("{v}/{method}?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Payment> postPayment(@Header("Request-Token") String requestToken,
                                      @Path("v") String version,
                                      @Path("method") String method,
                                      @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/order/{orderId}/payment?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1OrderPayment> payOrder(@Header("Request-Token") String requestToken,
                                        @Path("v") String version,
                                        @Path("orderId") String orderId,
                                        @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/{method}/{orderId}?appid=1001&platform=4&version=2.6.0")
    Observable<V1OrderDetail> fetchOrderDetail(@Header("Request-Token") String requestToken,
                                               @Path("v") String version,
                                               @Path("method") String method,
                                               @Path("orderId") String orderId,
                                               @QueryMap Map<String, Object> params);


    // 请求头 request-token
    @GET("{v}/product/{productId}/tickets?appid=1001&platform=4&version=2.6.0")
    Observable<V1ProductTickets> getProductTickets(@Header("Request-Token") String requestToken,
                                                   @Path("v") String version,
                                                   @Path("productId") String productId,
                                                   @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/want/create?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> createWant(@Header("Request-Token") String requestToken,
                                      @Path("v") String version,
                                      @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/statistical/visit?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> recordVisit(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @FieldMap Map<String, Object> params);

    /**
     * Package list of one product, with no login header, whereas getProductTickets on the same
     * product prefix requires one. The Java parameter product_id fills {productId}. Retrofit
     * matches on the annotation value, not the parameter name, so renaming the parameter changes
     * nothing in the request. Example: productId "5" gives GET
     * v1/product/5/packages?appid=1001&platform=4&version=2.6.0 when version is "v1".
     */
    @GET("{v}/product/{productId}/packages?appid=1001&platform=4&version=2.6.0")
    Observable<V1ProductPackages> getProductPackages(@Path("v") String version,
                                                     @Path("productId") String product_id,
                                                     @QueryMap Map<String, Object> params);

    /**
     * Group-lottery activity list on the fixed path group-lottery/activities, with no
     * Request-Token header, parsed into V1LotteryList. It sits beside getLotteryProduct, which
     * takes an actId path segment. That method addresses one activity, while this one addresses
     * the list, and any paging or filtering is passed through params.
     */
    @GET("{v}/group-lottery/activities?appid=1001&platform=4&version=2.6.0")
    Observable<V1LotteryList> getLotteryActivities(@Path("v") String version,
                                                   @QueryMap Map<String, Object> params);

    // 抽奖活动详情
    @GET("{v}/group-lottery/act/{actId}?appid=1001&platform=4&version=2.6.0")
    Observable<V1LotteryProduct> getLotteryProduct(@Path("v") String version,
                                                   @Path("actId") String actId,
                                                   @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/group-lottery/order/{orderId}/payment?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1OrderPayment> payLotteryOrder(@Header("Request-Token") String requestToken,
                                               @Path("v") String version,
                                               @Path("orderId") String orderId,
                                               @FieldMap Map<String, Object> params);


    // 无请求头
    @GET("{v}/group-lottery/rolltips?appid=1001&platform=4&version=2.6.0")
    Observable<V1LotteryUser> getLotteryRollTips(@Path("v") String version,
                                                 @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/group-lottery/wonusers?appid=1001&platform=4&version=2.6.0")
    Observable<V1LotteryWinningUser> getLotteryWinners(@Header("Request-Token") String requestToken,
                                                       @Path("v") String version,
                                                       @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/group-lottery/group/{groupId}?appid=1001&platform=4&version=2.6.0")
    Observable<V1LotteryGroup> getLotteryGroup(@Header("Request-Token") String requestToken,
                                               @Path("v") String version,
                                               @Path("groupId") String groupId,
                                               @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/group-lottery/payment?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Payment> payGroupLottery(@Header("Request-Token") String requestToken,
                                          @Path("v") String version,
                                          @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/user/trip-persons?appid=1001&platform=4&version=2.6.0")
    Observable<V1TravelList> getTripPersons(@Header("Request-Token") String requestToken,
                                            @Path("v") String version,
                                            @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/user/trip-person/add?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1TravelList> addTripPerson(@Header("Request-Token") String requestToken,
                                           @Path("v") String version,
                                           @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/user/trip-person/edit?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> editTripPerson(@Header("Request-Token") String requestToken,
                                          @Path("v") String version,
                                          @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/user/trip-person/del?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> deleteTripPerson(@Header("Request-Token") String requestToken,
                                            @Path("v") String version,
                                            @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/user/expresses?appid=1001&platform=4&version=2.6.0")
    Observable<V1Consignee> getExpresses(@Header("Request-Token") String requestToken,
                                         @Path("v") String version,
                                         @QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/user/express/add?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1Consignee> addExpress(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/user/express/edit?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> editExpress(@Header("Request-Token") String requestToken,
                                       @Path("v") String version,
                                       @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/user/express/del?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> deleteExpress(@Header("Request-Token") String requestToken,
                                         @Path("v") String version,
                                         @FieldMap Map<String, Object> params);


    // 请求头 request-token
    // 领取礼包
    @POST("{v}/gift-packs/receive?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1GiftPacks> receiveGiftPacks(@Header("Request-Token") String requestToken,
                                             @Path("v") String version,
                                             @FieldMap Map<String, Object> params);


    /**
     * Advert query on the fixed path advert, with no login header, parsed into V1Advert. Because
     * it is a GET, the params map becomes the query string after the fixed appid, platform and
     * version values, and an empty map sends only those three. Nothing is requested until the
     * returned Observable is subscribed, so building the Observable early and subscribing later
     * delays the network call until the subscription.
     */
    @GET("{v}/advert?appid=1001&platform=4&version=2.6.0")
    Observable<V1Advert> getAdvert(@Path("v") String version,
                                   @QueryMap Map<String, Object> params);

    // 请求头 request-token
    // 分享送红包
    @POST("{v}/share-bonus/get?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1ShareBonus> getShareBonus(@Header("Request-Token") String requestToken,
                                           @Path("v") String version,
                                           @FieldMap Map<String, Object> params);

    // 请求头 request-token
    // 领取优惠券
    @POST("{v}/coupon/get?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1CouponResult> claimCoupon(@Header("Request-Token") String requestToken,
                                           @Path("v") String version,
                                           @FieldMap Map<String, Object> params);

    // 请求头 request-token
    // 用户账户中所有可见三合一优惠券
    @GET("{v}/whcoupon/my-list?appid=1001&platform=4&version=2.6.0")
    Observable<V1WHCoupons> getWhCouponList(@Header("Request-Token") String requestToken,
                                            @Path("v") String version,
                                            @QueryMap Map<String, Object> params);

    // 请求头 request-token
    // 用户优惠券
    @GET("{v}/user/coupons?appid=1001&platform=4&version=2.6.0")
    Observable<V1Coupons> getUserCoupons(@Header("Request-Token") String requestToken,
                                         @Path("v") String version,
                                         @QueryMap Map<String, Object> params);


    // 请求头 request-token
    // 可以使用三合一优惠券列表
    @GET("{v}/whcoupon/use-list?appid=1001&platform=4&version=2.6.0")
    Observable<V1WHUseCoupons> getWhCouponUseList(@Header("Request-Token") String requestToken,
                                                  @Path("v") String version,
                                                  @QueryMap Map<String, Object> params);

    // 请求头 request-token
    // 使用优惠券
    @POST("{v}/whcoupon/unlock?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> unlockWhCoupon(@Header("Request-Token") String requestToken,
                                          @Path("v") String version,
                                          @FieldMap Map<String, Object> params);

    // 请求头 request-token
    // 兑换优惠券
    @POST("{v}/whcoupon/exchange?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<RespCommon> exchangeWhCoupon(@Header("Request-Token") String requestToken,
                                            @Path("v") String version,
                                            @FieldMap Map<String, Object> params);

    // 请求头 request-token
    // 返回商品优惠券
    @GET("{v}/product/{productId}/coupons?appid=1001&platform=4&version=2.6.0")
    Observable<V1Coupons> getProductCoupons(@Header("Request-Token") String requestToken,
                                            @Path("v") String version,
                                            @Path("productId") String product_id,
                                            @QueryMap Map<String, Object> params);

    // 天气
    @GET("weather_mini")
    Observable<V1Weather> getWeather(@QueryMap Map<String, Object> params);

    // 请求头 request-token
    @POST("{v}/user/home-pos/add?appid=1001&platform=4&version=2.6.0")
    @FormUrlEncoded
    Observable<V1HomePosModel> addHomePos(@Header("Request-Token") String requestToken,
                                          @Path("v") String version,
                                          @FieldMap Map<String, Object> params);

    // 请求头 request-token
    @GET("{v}/user/home-pos?appid=1001&platform=4&version=2.6.0")
    Observable<V1HomePosModel> getHomePos(@Header("Request-Token") String requestToken,
                                          @Path("v") String version,
                                          @QueryMap Map<String, Object> params);

    //需要登录
    @GET("{v}/index/resale?appid=1001&platform=4&version=2.6.0")
    Observable<HomeResaleModel> getResaleIndex(@Header("Request-Token") String requestToken,
                                               @Path("v") String version,
                                               @QueryMap Map<String, Object> params);

    // 请求头 request-token
    // 消息列表
    @GET("{v}/get-app-message?appid=1001&platform=4&version=2.6.0")
    Observable<V1MessageListModel> getAppMessages(@Header("Request-Token") String requestToken,
                                                  @Path("v") String version,
                                                  @QueryMap Map<String, Object> params);

    //上传文件
    @Multipart
    @POST("{v}/uploadfile?appid=1001&platform=4&version=2.6.0")
    Observable<V1Upload> uploadFile(@Path("v") String version,
                                    @PartMap Map<String, RequestBody> params,
                                    @QueryMap Map<String, Object> analytics);

    //老版接口
    @FormUrlEncoded
    @POST("api/router")
    Observable<RespToken> routeForToken(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/router")
    Observable<Resp12GoodsInfo> routeGoodsInfo(@FieldMap Map<String, Object> params);

    /**
     * Same router URL and form-encoded body as the other api/router methods, parsed into
     * RespGoodsList. Retrofit validates a method's annotations and builds its request template on
     * first invocation, unless the instance validates eagerly, and then caches it. An annotation
     * mistake in any method therefore surfaces only when that method is first called. Each map
     * value is form-encoded via toString, and a null map, key or value throws
     * IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("api/router")
    Observable<RespGoodsList> routeGoodsList(@FieldMap Map<String, Object> params);
}
