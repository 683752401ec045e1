/*
 * Declares the merchant app's HTTP endpoints as a Retrofit interface, so each method is only a
 * request description, turned into a call by the Retrofit instance that builds it. Each path is
 * resolved against that instance's base URL exactly as written, including its mixed "Merchant" and
 * "merchant" casing. GET methods put their arguments in the query string, and FormUrlEncoded POST
 * methods send them as form fields. Each method returns an RxJava Observable, so no request goes
 * out until something subscribes. Results are read into model classes, into raw fastjson
 * JSONObject or JSONArray values the caller inspects, or into a List of EmptyData.
 */
package com.velvefen.area.network.apis;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.area.model.Agreement;
import com.velvefen.area.model.Calc;
import com.velvefen.area.model.CalcPayFee;
import com.velvefen.area.model.City;
import com.velvefen.area.model.CommonAddress;
import com.velvefen.area.model.Coupon;
import com.velvefen.area.model.CouponListResult;
import com.velvefen.area.model.Courier;
import com.velvefen.area.model.DeductInfo;
import com.velvefen.area.model.DriveHelpContact;
import com.velvefen.area.model.DriveOrderResult;
import com.velvefen.area.model.DriveOrderStatus;
import com.velvefen.area.model.DrivePreTime;
import com.velvefen.area.model.EmptyData;
import com.velvefen.area.model.FundDiscount;
import com.velvefen.area.model.HelpBuyType;
import com.velvefen.area.model.HistoryAddress;
import com.velvefen.area.model.LoginBean;
import com.velvefen.area.model.NearbyDriver;
import com.velvefen.area.model.NewCoupon;
import com.velvefen.area.model.NoticeResult;
import com.velvefen.area.model.Order;
import com.velvefen.area.model.OrderLog;
import com.velvefen.area.model.OrdersResult;
import com.velvefen.area.model.PaySuccess;
import com.velvefen.area.model.ReservesLog;
import com.velvefen.area.model.ReservesRule;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.model.SpecialCourier;
import com.velvefen.area.model.UniversalHelpType;
import com.velvefen.area.model.User;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Api
 * 接口
 */

public interface Api {

    /* 登录 */

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("merchant/merchant/newLogin")
    Observable<LoginBean> login(@Field("tel") String tel,
                                @Field("password") String password,
                                @Field("login_name") String login_name,
                                @Field("vid") String vid,
                                @Field("image_code") String imageCode,
                                @Field("login_lock") String loginLock);


    /**
     * 登陆,找回密码
     */
    @FormUrlEncoded
    @POST("api/verify/sendLoginMsg")
    Observable<List<EmptyData>> sendLoginMsg(@Field("tel") String tel,
                                             @Field("once") String once,
                                             @Field("sign") String sign,
                                             @Field("timestamp") String timestamp,
                                             @Field("length") String length);

    /**
     * 登陆,找回密码
     */
    @FormUrlEncoded
    @POST("api/verify/sendLoginMsg")
    Observable<List<EmptyData>> sendLoginMsg(@Field("tel") String tel,
                                             @Field("once") String once,
                                             @Field("sign") String sign,
                                             @Field("timestamp") String timestamp,
                                             @Field("length") String length,
                                             @Field("vid") String vid,
                                             @Field("image_code") String imageCode,
                                             @Field("login_lock") String loginLock
    );

    /**
     * 登陆页面配置
     */
    @GET("merchant/merchant/getOpenPage")
    Observable<JSONObject> getOpenPage();

    /**
     * 更换手机号
     */
    @FormUrlEncoded
    @POST("merchant/merchant/replaceTel")
    Observable<List<EmptyData>> replaceTel(@Field("old_tel") String oldTel,
                                           @Field("code") String code,
                                           @Field("tel") String tel,
                                           @Field("re_tel") String reTel,
                                           @Field("vid") String vid,
                                           @Field("image_code") String imageCode,
                                           @Field("login_lock") String loginLock
    );

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("api/merchant/setPassword")
    Observable<List<EmptyData>> setPassword(@Field("password") String password, @Field("re_password") String rePassword);


    /**
     * Sends the phone number as a form field and hands back the raw JSONObject, so callers must
     * read its keys by name themselves.
     */
    @FormUrlEncoded
    @POST("api/Team/selectTeamMark")
    Observable<JSONObject> queryTeamMark(@Field("tel") String tel);

    /**
     * Takes the same tel as queryTeamMark but sends it in the query string, and expects the
     * top-level response body to be a JSON array rather than an object.
     */
    @GET("merchant/merchant/checkMultiTeam")
    Observable<JSONArray> checkMultiTeam(@Query("tel") String tel);

    /**
     * The order_id goes out as a query parameter, and the tag data comes back as an untyped
     * JSONObject.
     */
    @GET("merchant/courier/getCourierTag")
    Observable<JSONObject> getCourierTag(@Query("order_id") String order_id);

    /**
     * 获取消息列表
     */
    @GET("api/merchant/getMerchantNotice")
    Observable<NoticeResult> getMerchantNotice();


    /**
     * 将消息状态设置为已读
     */
    @FormUrlEncoded
    @POST("api/merchant/merchantSetNoticeStatus")
    Observable<List<EmptyData>> merchantSetNoticeStatus(@Field("notice_id") String notice_id);

    /**
     * 获取未读消息数量
     */
    @GET("api/merchant/getNoReadNoticeCount")
    Observable<JSONObject> getNoReadNoticeCount();

    /**
     * 商家订阅的 主题列表
     */
    @GET("api/Subscribe/getMerchantTopic")
    Observable<List<String>> getMerchantTopic();

    /**
     * 商家订阅的 别名主题列表
     */
    @GET("api/Subscribe/getMerchantAliasTopic")
    Observable<List<String>> getMerchantAliasTopic();


    /* 首页 */


    @GET("merchant/merchant/getAgreement")
    Observable<Agreement> getAgreement(@Query("type") String type);

    /**
     * Unlike getAgreement, which takes a String type and returns one Agreement, this takes an int
     * and reads a list. An int argument of 2 is sent as "type=2".
     */
    @GET("api/TeamAgreement/getAgreements")
    Observable<List<Agreement>> getAgreements(@Query("type") int type);

    /**
     * 获取绑定打印机链接
     */
    @GET("merchant/merchant/getBindPrinterLink")
    Observable<String> getBindPrinterLink();

    /**
     * Takes no arguments, so the request carries only what the Retrofit client adds to every call;
     * the body is read into User.
     */
    @GET("merchant/merchant/getInfo")
    Observable<User> getInfo();

    /**
     * The tag is sent as a query parameter; the same parameter name appears on several lookups
     * below.
     */
    @GET("merchant/merchant/getNearDriver")
    Observable<NearbyDriver> getNearDriver(@Query("tag") String tag);

    /**
     * A plain GET with no arguments whose result is read into NewCoupon.
     */
    @GET("merchant/merchant/getNewCoupon")
    Observable<NewCoupon> getNewCoupon();

    /**
     * Retrofit requires each FormUrlEncoded method to declare at least one Field, and here
     * order_id is that field.
     */
    @FormUrlEncoded
    @POST("merchant/order/orderSubsidy")
    Observable<List<EmptyData>> orderSubsidy(@Field("order_id") String order_id);

    /**
     * 上传
     */
    @FormUrlEncoded
    @POST("api/tool/uploadImg")
    Observable<String> uploadImg(@Field("stream") String stream);

    /**
     * 获取帮买类型列表
     */
    @GET("merchant/merchant/getBuyTypeList")
    Observable<HelpBuyType> getBuyTypeList(@Query("tag") String tag);

    /**
     * 获取开通业务
     */
    @GET("merchant/merchant/getOpenBusiness")
    Observable<JSONObject> getOpenBusiness(@Query("tag") String tag);

    /**
     * All orders travel in one form field, so the caller must encode the whole batch into a single
     * string before calling.
     */
    @FormUrlEncoded
    @POST("merchant/order/createImageOrder")
    Observable<List<EmptyData>> createImageOrder(@Field("orders") String orders);

    /**
     * 获取开放区域
     */
    @GET("merchant/merchant/getOpenArea")
    Observable<List<City>> getOpenArea();

    /******************正常业务流程 start********************/

    /**
     * 获取发单页面信息
     */
    @GET("merchant/merchant/getSendOrderPageInfo")
    Observable<SendOrderConfig> getSendOrderPageInfo(@Query("tag") String tag, @Query("business_type") String business_type);


    /**
     * 校验商家会员等基础信息
     */
    @GET("merchant/merchant/checkUserInfo")
    Observable<JSONObject> checkUserInfo();

    /**
     * 专送快递员
     */
    @GET("merchant/team/merchantCheckDistributor")
    Observable<List<SpecialCourier>> getSpecialCouriers();


    /**
     * 获取发单设置
     */
    @GET("Merchant/Merchant/getSendOrderType")
    Observable<JSONObject> getSendOrderType();

    /**
     * 获取绑定商家信息链接
     */
    @GET("Merchant/Merchant/getBindMerchantUrl")
    Observable<JSONObject> getBindMerchantUrl();


    /**
     * 设置发单设置
     */
    @FormUrlEncoded
    @POST("Merchant/Merchant/setSendOrderType")
    Observable<List<EmptyData>> setSendOrderType(@Field("send_order_type") int send_order_type);

    /**
     * The trailing "1" in the path is part of the endpoint name and must stay. Price and pay_type
     * go as strings, while business_type is an int sent as decimal text.
     */
    @GET("merchant/merchant/getUseCoupons1")
    Observable<List<Coupon>> getUseCoupons(@Query("price") String price, @Query("pay_type") String pay_type, @Query("business_type") int business_type);

    /**
     * 获取各标签待支付订单数
     */
    @GET("merchant/order/getWaitPayCount")
    Observable<JSONObject> getWaitPayCount(@Query("business_type") String business_type);

    /**
     * 获取自动打印列表
     */
    @GET("merchant/merchant/getAutoPrintConfig")
    Observable<JSONObject> getAutoPrintConfig();

    /**
     * 设置自动打印列表
     */
    @FormUrlEncoded
    @POST("merchant/merchant/setAutoPrintConfig")
    Observable<List<EmptyData>> setAutoPrintConfig(@Field("status") int status, @Field("auto_print_obj") String auto_print_obj);

    /* 推单 */

    /**
     * 计算价格
     */
    @FormUrlEncoded
    @POST("merchant/calc/merchantCalc")
    Observable<CalcPayFee> merchantCalc(@FieldMap Map<String, String> params);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("merchant/order/createOrder")
    Observable<PaySuccess> createOrder(@FieldMap Map<String, String> params);

    /**
     * Takes a tag and reads the result as a plain list of strings rather than Courier objects.
     */
    @GET("merchant/courier/getNearCouriers")
    Observable<List<String>> getNearCouriers(@Query("tag") String tag);

    /**
     * 搜索推单
     */
    @GET("merchant/order/listSearchSendingOrders")
    Observable<List<Order>> listSearchSendingOrders(@Query("search") String search);

    /**
     * 追加订单备注
     */
    @FormUrlEncoded
    @POST("merchant/order/appendOrderNote")
    Observable<List<EmptyData>> appendOrderNote(@Field("order_id") String order_id,
                                                @Field("append_order_note") String append_order_note, @Field("append_order_photo") String append_order_photo);

    /**
     * 异常订单申诉
     */
    @FormUrlEncoded
    @POST("merchant/abnormalOrder/appeal")
    Observable<List<EmptyData>> appeal(@Field("order_id") String order_id);

    /**
     * Retrofit leaves out any Field whose value is null. Passing a null coupon_id therefore sends
     * no coupon_id field at all, rather than an empty one.
     */
    @FormUrlEncoded
    @POST("merchant/order/dealTpOrder")
    Observable<JSONObject> dealTpOrder(@Field("order_id") String order_id, @Field("pay_type") String pay_type, @Field("order_key") String order_key, @Field("coupon_id") String coupon_id);


    /**
     * 添加小费
     */
    @FormUrlEncoded
    @POST("merchant/order/addTip")
    Observable<List<EmptyData>> addTip(@Field("order_id") String order_id, @Field("tip") String tip);

    /**
     * 获取可结算优惠券
     */
    @GET("merchant/order/getTpUseCoupons1")
    Observable<List<Coupon>> getTpUseCoupons(@Query("order_id") String order_id, @Query("order_key") String order_key, @Query("pay_type") String pay_type);

    /**
     * The Java parameter is named carrier_info but is sent as "info". This path is the plural form
     * of parseCustomerInfo below, and both use the same query key.
     */
    @GET("merchant/order/parseCustomerInfos")
    Observable<JSONObject> parseCustomerInfos(@Query("info") String carrier_info);

    /**
     * 校验地址
     */
    @FormUrlEncoded
    @POST("merchant/merchant/checkAddress")
    Observable<JSONObject> checkAddress(@Field("tag") String tag, @Field("business_type") int business_type);

    /**
     * 解析收货人信息
     */
    @GET("merchant/order/parseCustomerInfo")
    Observable<JSONObject> parseCustomerInfo(@Query("info") String carrier_info);


    /**
     * 常用联系人
     */
    @GET("merchant/customer/getHistoryAddress")
    Observable<List<CommonAddress>> getCommonAddress();


    /**
     * 联系人地址匹配
     */
    @GET("merchant/customer/getHintByTelCopy")
    Observable<List<HistoryAddress>> getHintByTel(@Query("tel") String tel, @Query("size") String size, @Query("type") String type);

    /**
     * 删除联系人
     */
    @FormUrlEncoded
    @POST("merchant/customer/delHistoryAddress")
    Observable<List<EmptyData>> delHistoryAddress(@Field("id") String id);


    /**
     * 历史地址
     */
    @GET("Merchant/Address/getHistoryAddress")
    Observable<List<HistoryAddress>> getHistoryAddress();

    /**
     * 获取代驾预约时间配置
     */
    @GET("merchant/order/getDriverPreConf")
    Observable<DrivePreTime> getDriverPreConf(@Query("tag") String tag);


    /**
     * Score is an int written as decimal text in the form body, so 5 is sent as "score=5" next to
     * order_id and content.
     */
    @FormUrlEncoded
    @POST("merchant/order/commentOrder")
    Observable<List<EmptyData>> commentOrder(@Field("order_id") String order_id, @Field("score") int score, @Field("content") String content);

    /* 我的 */

    /**
     * 获取抵扣信息
     */
    @GET("merchant/fund/getDeductInfo")
    Observable<DeductInfo> getDeductInfo();

    /**
     * 查询商户所属团队
     */
    @FormUrlEncoded
    @POST("Merchant/Merchant/checkMerchantTeam")
    Observable<JSONObject> checkMerchantTeam(@Field("tel") String tel);

    /**
     * 支付推单
     * <p>
     * order_id: 订单id
     */
    @FormUrlEncoded
    @POST("merchant/order/paySendOrder")
    Observable<JSONObject> paySendOrder(@Field("order_id") String order_id);

    /**
     * 支付成功查询
     */
    @GET("merchant/order/getPayResult")
    Observable<PaySuccess> getPayResult(@Query("order_id") String order_id);

    /**
     * Uses the same order_id query as getPayResult, but under the calc path, and hands back raw
     * JSON instead of PaySuccess.
     */
    @GET("merchant/calc/calcTpFee")
    Observable<JSONObject> calcTpFee(@Query("order_id") String order_id);

    /**
     * 获取账户余额
     */
    @GET("merchant/fund/getBalance")
    Observable<ReservesRule> getReservesBalance();

    /**
     * 账户明细记录
     */
    @GET("merchant/fund/getLogs")
    Observable<List<ReservesLog>> getReservesLogs(@Query("page") int page, @Query("size") int size, @Query("type") int type, @Query("start_date") String start_date, @Query("end_date") String end_date);

    /**
     * 获取充值支付链接
     */
    @GET("merchant/fund/getAppPayUrl")
    Observable<JSONObject> getAppPayUrl(@Query("price") String price);

    /**
     * 获取充值优惠
     */
    @GET("merchant/fund/getRechargeCoupons")
    Observable<FundDiscount> getRechargeCoupons(@Query("money") String money);

    /**
     * 获取订单统计
     */
    @GET("merchant/stat/getOrderStat")
    Observable<JSONObject> getOrderStat(@Query("start_date") String start_date, @Query("end_date") String end_date);

    /**
     * 获取推送配置
     */
    @GET("merchant/push/getMerchantPushConfig")
    Observable<JSONObject> getMerchantPushConfig();

    /**
     * 设置推送配置
     */
    @FormUrlEncoded
    @POST("merchant/push/setMerchantPushConfig")
    Observable<List<EmptyData>> setMerchantPushConfig(@FieldMap HashMap<String, String> params);


    /**
     * Posts tel and code and reads the reply into LoginBean, the same type that login and telLogin
     * return.
     */
    @FormUrlEncoded
    @POST("api/auth/findPwd")
    Observable<LoginBean> findPwd(@Field("tel") String tel,
                                  @Field("code") String code);

    /**
     * Takes no arguments and reads the list into Courier objects. The entries are the ones
     * addCourierBlacklist and cancelCourierBlacklist change.
     */
    @GET("merchant/merchant/courierBlacklist")
    Observable<List<Courier>> courierBlacklist();

    /**
     * Posts one courier_id as a form field; cancelCourierBlacklist sends the same field name to
     * its own path.
     */
    @FormUrlEncoded
    @POST("merchant/merchant/addCourierBlacklist")
    Observable<List<EmptyData>> addCourierBlacklist(@Field("courier_id") String courier_id);

    /**
     * Sends the same courier_id field as addCourierBlacklist, but to the cancel path.
     */
    @FormUrlEncoded
    @POST("merchant/merchant/cancelCourierBlacklist")
    Observable<List<EmptyData>> cancelCourierBlacklist(@Field("courier_id") String courier_id);

    /**
     * Takes no arguments and reads the list into DriveHelpContact; addMerchantHelpContact and
     * delMerchantHelpContact change these entries.
     */
    @GET("merchant/order/getMerchantHelpContact")
    Observable<List<DriveHelpContact>> getMerchantHelpContact();

    /**
     * Sends name and tel as two form fields. A null value for either is left out of the body
     * entirely.
     */
    @FormUrlEncoded
    @POST("merchant/order/addMerchantHelpContact")
    Observable<List<EmptyData>> addMerchantHelpContact(@Field("name") String name, @Field("tel") String tel);

    /**
     * Sends six form fields whose names must match the server's. If id is null, Retrofit omits it
     * instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("merchant/customer/addHistoryAddress")
    Observable<List<EmptyData>> addHistoryAddress(@Field("id") String id,
                                                  @Field("tag_address") String tag_address,
                                                  @Field("customer_address") String customer_address,
                                                  @Field("customer_tag") String customer_tag,
                                                  @Field("customer_name") String customer_name,
                                                  @Field("customer_tel") String customer_tel
    );

    /**
     * Removes one contact by id; the id comes from the entries that getMerchantHelpContact
     * returns.
     */
    @FormUrlEncoded
    @POST("merchant/order/delMerchantHelpContact")
    Observable<List<EmptyData>> delMerchantHelpContact(@Field("id") String id);

    /**
     * Takes no arguments and reads into a list of Agreement, from a path separate from
     * getAgreements and getAgreement.
     */
    @GET("merchant/merchant/getAgreementList")
    Observable<List<Agreement>> getAgreementList();

    /**
     * Status, page and size are ints sent as query text; for example page 1 with size 20 gives
     * "page=1&size=20". The trailing "1" belongs to the path.
     */
    @GET("merchant/merchant/getCouponList1")
    Observable<CouponListResult> getCouponList(@Query("status") int status, @Query("page") int page, @Query("size") int size);

    /**
     * Posts order_id to the repeal path for general orders; drive orders use repealDriveOrder
     * instead.
     */
    @FormUrlEncoded
    @POST("merchant/order/repealOrder")
    Observable<List<EmptyData>> repealOrder(@Field("order_id") String order_id);


    /**
     * Takes no parameters and reads one Agreement, unlike getAgreementList, which reads a list.
     */
    @GET("merchant/merchant/getHelpAgreement")
    Observable<Agreement> getHelpAgreement();

    /**
     * Sends the tag as a query parameter and reads the result into UniversalHelpType.
     */
    @GET("merchant/merchant/getHelpTypeList")
    Observable<UniversalHelpType> getHelpTypeList(@Query("tag") String tag);

    /**
     * Loads a single Order by the order_id query parameter.
     */
    @GET("merchant/order/getOrder")
    Observable<Order> getOrder(@Query("order_id") String order_id);

    /**
     * Retrofit skips any Query argument that is null. A null ext_type therefore drops that key
     * from the URL while tag and business_type are still sent.
     */
    @GET("merchant/calc/getCalcRuleByTag")
    Observable<Calc> getCalcRuleByTag(@Query("tag") String tag,
                                      @Query("business_type") String business_type,
                                      @Query("ext_type") String ext_type
    );

    /**
     * Retrofit throws an IllegalArgumentException if a FieldMap is null or holds a null key or
     * value. Every entry the caller puts in the map must therefore be non-null.
     */
    @FormUrlEncoded
    @POST("merchant/order/createDriveOrder")
    Observable<JSONObject> createDriveOrder(@FieldMap Map<String, String> params);

    /**
     * Pages through results with the same status, page and size query triple as getCouponList, but
     * reads them into DriveOrderResult.
     */
    @GET("merchant/order/getDriveOrders")
    Observable<DriveOrderResult> getDriveOrders(@Query("status") int status,
                                                @Query("page") int page, @Query("size") int size);

    /**
     * Looks up the state of one drive order by order_id and reads it into DriveOrderStatus.
     */
    @GET("merchant/order/getDriveOrderStatus")
    Observable<DriveOrderStatus> getDriveOrderStatus(@Query("order_id") String order_id);


    /**
     * Posts order_id to the drive-order repeal path, which is separate from repealOrder.
     */
    @FormUrlEncoded
    @POST("merchant/order/repealDriveOrder")
    Observable<List<EmptyData>> repealDriveOrder(@Field("order_id") String order_id);

    /**
     * Reads a List of OrderLog for the given order_id.
     */
    @GET("merchant/order/getOrderLog")
    Observable<List<OrderLog>> getOrderLog(@Query("order_id") String order_id); //查看订单流程


    /**
     * Keyed by log_id rather than order_id, and returns a list of Coupon objects.
     */
    @GET("merchant/fund/getRechargeCoupon")
    Observable<List<Coupon>> getRechargeCoupon(@Query("log_id") String log_id);


    /**
     * 查看订单列表
     */
    @GET("merchant/order/getStatusOrders")
    Observable<OrdersResult> getStatusOrders(@Query("status") int status, @Query("page") int page,
                                             @Query("size") int size, @Query("business_type") String business_type);

    /**
     * 查看历史订单
     */
    @GET("merchant/order/getHistoryOrders")
    Observable<OrdersResult> getHistoryOrders(@Query("page") int page, @Query("size") int size, @Query("start_time") String start_time, @Query("end_time") String end_time);

    //下单
    @FormUrlEncoded
    @POST("merchant/order/createMoreDriveOrder")
    Observable<JSONObject> createMoreDriveOrder(@FieldMap HashMap<String, String> params);

    /**
     * Sends tel, code and login_type as form fields, and returns the same LoginBean type as login.
     */
    @FormUrlEncoded
    @POST("api/auth/telLogin")
    Observable<LoginBean> telLogin(@Field("tel") String tel, @Field("code") String code, @Field("login_type") String login_type);

    /**
     * The Java parameter is orderId, but the form field is sent as order_id.
     */
    @FormUrlEncoded
    @POST("merchant/order/printOrder")
    Observable<List<EmptyData>> printOrder(@Field("order_id") String orderId);

    /**
     * Takes no parameters and returns the server's JSON as an untyped JSONObject.
     */
    @GET("api/verify/getImageVerify")
    Observable<JSONObject> getImageVerify();

    /**
     * A parameterless GET whose untyped JSON reply the caller must read by key.
     */
    @GET("merchant/merchant/needPayAbnormalOrder")
    Observable<JSONObject> needPayAbnormalOrder();

    /**
     * Sends the orderId argument under the form key order_id.
     */
    @FormUrlEncoded
    @POST("merchant/order/payAbnormalOrder")
    Observable<List<EmptyData>> payAbnormalOrder(@Field("order_id") String orderId);

    /**
     * Sends order_id and pay_type and reads the reply into PaySuccess, the same type that
     * createOrder and getPayResult use.
     */
    @FormUrlEncoded
    @POST("merchant/order/payDriverOrder")
    Observable<PaySuccess> payDriverOrder(@Field("order_id") String order_id, @Field("pay_type") String pay_type);

    /**
     * All image URLs travel in one image_urls field, so the caller must join several URLs into one
     * string first.
     */
    @FormUrlEncoded
    @POST("merchant/order/recogniseImgs")
    Observable<JSONObject> recogniseImgs(@Field("image_urls") String image_urls);

    /**
     * Posts only the order_id of an existing order and returns raw JSON.
     */
    @FormUrlEncoded
    @POST("merchant/order/againCreateOrder")
    Observable<JSONObject> againCreateOrder(@Field("order_id") String orderId);

    /**
     * Sends order_id as a query parameter to the getHelpPayOrderUrl path and returns raw JSON.
     */
    @GET("merchant/order/getHelpPayOrderUrl")
    Observable<JSONObject> getFindPayOrderUrl(@Query("order_id") String order_id);

    /**
     * Its path sits under api/order rather than merchant/order, yet it reads into the same Order
     * type as getOrder.
     */
    @GET("api/order/getSimpleOrderInfo")
    Observable<Order> getFindPayOrderInfo(@Query("order_id") String order_id);
}
