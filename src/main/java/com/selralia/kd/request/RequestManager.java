/*
 * Sends the older API's requests through one shared OkHttp client. Each public call puts its
 * fields into an insertion-ordered map, post joins the base URL and the Api path, postTo turns the
 * map into a form body, and send runs the call on an io thread and delivers on the main thread. A
 * reply whose result_code is "0" goes to callback.onResponse and any other code to
 * callback.onError(ResultData). A failed call goes to callback.onError(call, message), and
 * onResult follows every one of these. The Observable form of uploadFile instead emits the
 * picture's address or fails.
 */
package com.selralia.kd.request;

import android.content.Context;

import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.result.ResultData;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求: the calls of the older API. Each one posts its form fields to an Api path on an io
 * thread and hands the reply to the callback on the main thread.
 */
public class RequestManager {

    /**
     * Created on first use by getClient and shared by every request afterwards, including the
     * Observable upload.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so two threads asking at once cannot each create a client; after the first call
     * it only returns the stored one.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void post(String path, Map<String, Object> params, final HttpUtils.ResultCallback<ResultData> callback) {
        postTo(Api.getBaseUrl() + "/" + path, params, callback);
    }

    /**
     * Every value goes through String.valueOf. An int 7 becomes "7", a double 12.5 becomes "12.5",
     * a double 10 becomes "10.0", a long travelTime becomes its decimal digits, and a null value
     * becomes the text "null". An empty map still builds a body, with no fields in it.
     */
    private static void postTo(String url, Map<String, Object> params, final HttpUtils.ResultCallback<ResultData> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    private static void send(Request request, final HttpUtils.ResultCallback<ResultData> callback) {
        // The Call is made outside the callable so the failure branch can hand this same Call to
        // callback.onError.
        final Call call = getClient().newCall(request);
        Observable.fromCallable(new Callable<ResultData>() {
            @Override
            public ResultData call() throws Exception {
                // try-with-resources closes the response, and with it its body, once the text has
                // been read, including when reading throws.
                try (Response response = call.execute()) {
                    // execute returns a Response for any HTTP status, so an error page's body is
                    // parsed here like any other reply. Only exceptions, such as I/O failures or
                    // anything thrown while reading or building ResultData, reach onError below.
                    return new ResultData(response.body().string());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData>() {
                    @Override
                    public void onNext(ResultData resultData) {
                        // Comparing on the literal means a missing result code goes to
                        // onError(ResultData) instead of throwing a NullPointerException.
                        if ("0".equals(resultData.getResult_code())) {
                            callback.onResponse(resultData);
                        } else {
                            callback.onError(resultData);
                        }
                        // Called after both branches, so a caller can put work here that must run
                        // however the reply came out.
                        callback.onResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable from the io thread ends up here on the main thread. The
                        // caller gets a fixed message instead of the exception.
                        callback.onError(call, "网络连接失败");
                        callback.onResult();
                    }

                    // fromCallable emits one item and then completes. All the callback work is
                    // done in onNext or onError, so nothing is left to do here.
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param role 0 乘客
     * @param type 0 登录、注册, 1 找回密码, 2 更换手机号
     */
    public static void getCodeSms(String phone, String role, String type, HttpUtils.ResultCallback<ResultData> callback) {
        // A LinkedHashMap keeps the order the fields are put in, so the form sends phone, role,
        // type in that order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("role", role);
        params.put("type", type);
        post(Api.SEND_CODE_SMS, params, callback);
    }

    /**
     * 校验短信验证码
     */
    public static void checkSmsCode(String phone, String code, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        post(Api.CHECK_SMS, params, callback);
    }

    /**
     * 登录
     */
    public static void login(String phone, String password, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        post(Api.LOGIN, params, callback);
    }

    /**
     * 注册
     *
     * @param sex 1 男, 0 女
     */
    public static void register(String phone, String password, String nickname, String sex, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("sex", sex);
        post(Api.USER_REGISTER, params, callback);
    }

    /**
     * 重置密码
     */
    public static void resetPwd(String phone, String password, HttpUtils.ResultCallback<ResultData> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        post(Api.RESET_PASSWORD, params, callback);
    }

    /**
     * Takes keys and values in turn. Example: params("userId", 7, "page", 1) gives {userId=7,
     * page=1}. With no arguments it gives an empty map. An odd count throws
     * ArrayIndexOutOfBoundsException, and a key that is not a String throws ClassCastException. A
     * repeated key keeps its first position but takes the later value.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /**
     * 用户信息
     */
    public static void getUserInfo(String userId, HttpUtils.ResultCallback<ResultData> callback) {
        // userId is sent as the String the caller passed, so no number conversion happens here.
        post(Api.GET_USER_INFO, params("userId", userId), callback);
    }

    /**
     * 修改用户信息: head image address, nickname, sex (1 男, 0 女) and signature
     */
    public static void modifyUserInfo(int userId, String headUrl, String nickname, String sex, String autograph, HttpUtils.ResultCallback<ResultData> callback) {
        // The int userId is boxed here and later written as its decimal digits by postTo.
        post(Api.MODIFY_USER_INFO, params("userId", userId, "headUrl", headUrl, "nickname", nickname, "sex", sex, "autograph", autograph), callback);
    }

    /**
     * 上传图片 (the part "file"); the answer's message is the picture's address.
     */
    public static void uploadFile(Context context, File file, HttpUtils.ResultCallback<ResultData> callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // The same URL as the Observable upload below, built from the base URL and the upload
        // path.
        send(new Request.Builder().url(Api.getBaseUrl() + "/" + Api.UPLOAD_FILE).post(body).build(), callback);
    }

    /**
     * 修改手机号
     */
    public static void modifyUserPhone(int userId, String phone, String newPhone, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.MODIFY_USER_PHONE, params("userId", userId, "phone", phone, "newPhone", newPhone), callback);
    }

    /**
     * 我的行程, a page of rows orders
     *
     * @param type "" 全部, "1" 待付款
     */
    public static void getUserOrder(int userId, String type, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_USER_ORDER, params("userId", userId, "type", type, "page", page, "rows", rows), callback);
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(int orderId, String orderType, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.DELETE_ORDER, params("orderId", orderId, "orderType", orderType), callback);
    }

    /**
     * 顺风车: the passenger cancels the order
     */
    public static void hitchCancelOrder(int orderId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.HITCH_CANCEL_ORDER, params("orderId", orderId), callback);
    }

    /**
     * 顺风车: the driver withdraws a published route
     */
    public static void updateProvidePathState(int priId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.UPDATE_PROVIDE_PATH_STATE, params("priId", priId), callback);
    }

    /**
     * 顺风车: the driver cancels the order
     */
    public static void driverCancelOrder(int orderId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.DRIVER_CANCEL_ORDER, params("orderId", orderId), callback);
    }

    /**
     * 上传图片 as an Observable: it uploads when subscribed (on the subscriber's thread) and gives
     * the picture's address, or fails with the server's message.
     */
    public static Observable<String> uploadFile(Context context, final File file) {
        // Nothing happens until subscription; each subscription builds a new request and reads the
        // file again.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                RequestBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                        .build();
                Request request = new Request.Builder().url(Api.getBaseUrl() + "/" + Api.UPLOAD_FILE).post(body).build();
                // This uses the shared client but not send, so no thread switch and no
                // ResultCallback are involved.
                try (Response response = getClient().newCall(request).execute()) {
                    ResultData resultData = new ResultData(response.body().string());
                    // A non-"0" code becomes an IllegalStateException carrying the server's
                    // message, so the subscriber's onError receives that text.
                    if (!"0".equals(resultData.getResult_code())) {
                        throw new IllegalStateException(resultData.getMessage());
                    }
                    return resultData.getMessage();
                }
            }
        });
    }

    /**
     * 顺风车主页: the member's name, head, pending orders and owner status in this identity
     *
     * @param type 0 乘客, 1 车主
     */
    public static void getRideMessage(int userId, int type, HttpUtils.ResultCallback<ResultData> callback) {
        // type is an int here, so it is written as "0" or "1".
        post(Api.GET_RIDE_MESSAGE, params("userId", userId, "type", type), callback);
    }

    /**
     * 顺风车估价: start and end as "longitude,latitude"; orderMoney, deducMoney (出行券) and payMoney
     */
    public static void countMoneyFreeRide(int userId, String start, String end, HttpUtils.ResultCallback<ResultData> callback) {
        // start and end are passed through unchanged; this method does not check the
        // "longitude,latitude" format.
        post(Api.COUNT_MONEY_FREE_RIDE, params("userId", userId, "start", start, "end", end), callback);
    }

    /**
     * 乘客发布顺风车需求 leaving at travelTime (milliseconds), for travelPNum people
     */
    public static void saveRideOrder(int userId, long travelTime, String start, String end, String startaddress, String endaddress,
                                     double orderMoney, double deducMoney, double payMoney, int travelPNum,
                                     HttpUtils.ResultCallback<ResultData> callback) {
        // Amounts are doubles written by String.valueOf (5 becomes "5.0") and travelTime is a long
        // written as digits. The fields go out in the order listed.
        post(Api.SAVE_RIDE_ORDER, params("userId", userId, "travelTime", travelTime, "start", start, "end", end,
                "startaddress", startaddress, "endaddress", endaddress, "orderMoney", orderMoney, "deducMoney", deducMoney,
                "payMoney", payMoney, "travelPNum", travelPNum), callback);
    }

    /**
     * 车主发布行程 leaving at travelTime (milliseconds), with seatNum seats; the answer's priId is the route
     */
    public static void saveProvidePath(int userId, long travelTime, String start, String end, String startaddress, String endaddress,
                                       int seatNum, HttpUtils.ResultCallback<ResultData> callback) {
        // The reply is handed to the callback as a ResultData; this method does not read the route
        // id out of it.
        post(Api.SAVE_PROVIDE_PATH, params("userId", userId, "travelTime", travelTime, "start", start, "end", end,
                "startaddress", startaddress, "endaddress", endaddress, "seatNum", seatNum), callback);
    }

    /**
     * 顺风车待处理订单 of the passenger, a page of rows
     */
    public static void rideOrderListForUser(int userId, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        // page and rows are sent as given; this method does not check their range.
        post(Api.HITCH_ORDER_LIST_FOR_USER, params("userId", userId, "page", page, "rows", rows), callback);
    }

    /**
     * 顺风车待处理订单 of the owner (routes published and orders taken), a page of rows
     */
    public static void rideOrderListForDriver(int userId, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.HITCH_ORDER_LIST_FOR_DRIVER, params("userId", userId, "page", page, "rows", rows), callback);
    }

    /**
     * 顺路乘客 of the owner's route, a page of rows
     *
     * @param sort 0 默认, 1 按时间, 2 按距离, 3 按价格
     */
    public static void driverOrderList(int priId, int userId, int page, int rows, int sort, HttpUtils.ResultCallback<ResultData> callback) {
        // sort is sent as an int, with no check that it is one of the listed values.
        post(Api.DRIVER_ORDER_LIST, params("priId", priId, "userId", userId, "page", page, "rows", rows, "sort", sort), callback);
    }

    /**
     * 乘客的行程: the order and its owner
     *
     * @param type the state the screen shows (0 等待应答, 1 等待出行, 2 出行中)
     */
    public static void getDriverAndOrder(int type, int orderId, HttpUtils.ResultCallback<ResultData> callback) {
        // Both values are ints, sent as "type" and "orderId".
        post(Api.GET_DRIVWE_AND_ORDER, params("type", type, "orderId", orderId), callback);
    }

    /**
     * 车主看乘客的行程: the order and its passenger
     *
     * @param type the state the screen shows (0 未接单, 1 待出行, 2 出行中)
     */
    public static void getUserAndOrder(int type, int orderId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_USER_AND_ORDER, params("type", type, "orderId", orderId), callback);
    }

    /**
     * 车主接单: the passenger's order joins the owner's route priId
     */
    public static void takeInOrder(int userId, int priId, int orderId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.TAKE_IN_ORDER, params("userId", userId, "priId", priId, "orderId", orderId), callback);
    }

    /**
     * 车主送达乘客
     */
    public static void arrive(int orderId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.ARRIVE, params("orderId", orderId), callback);
    }

    /**
     * 顺风车订单详情 on the owner's side
     */
    public static void getHitchOrderInfo(int orderId, int type, HttpUtils.ResultCallback<ResultData> callback) {
        // The same pair of fields as getDriverAndOrder, but named in the order orderId, type.
        post(Api.GET_ORDER_INFO, params("orderId", orderId, "type", type), callback);
    }

    /**
     * 投诉 coverId about an order
     *
     * @param role "0" as the app sends it
     */
    public static void addComplaint(int userId, String role, int coverId, String content, String description, int orderType, int orderId,
                                    HttpUtils.ResultCallback<ResultData> callback) {
        // role is a String here while orderType and orderId are ints; every one is turned into
        // text the same way.
        post(Api.ADD_COMPLAINT, params("userId", userId, "role", role, "coverId", coverId, "content", content,
                "description", description, "orderType", orderType, "orderId", orderId), callback);
    }

    /**
     * 车主认证: the owner, the car and the addresses of the five uploaded photos
     */
    public static void saveRideMessage(String userId, String name, String driverCardId, int carTypeId, String carNum,
                                       String drivingLicence, String vehicleLicense, String groupPhoto, String idCardFront, String idCardBack,
                                       HttpUtils.ResultCallback<ResultData> callback) {
        // The photo fields take addresses, such as the message from uploadFile, not files; this
        // call sends text only.
        post(Api.SAVE_RIDE_MESSAGE, params("userId", userId, "name", name, "driverCardId", driverCardId, "carTypeId", carTypeId,
                "carNum", carNum, "drivingLicence", drivingLicence, "vehicleLicense", vehicleLicense, "groupPhoto", groupPhoto,
                "idCardFront", idCardFront, "idCardBack", idCardBack), callback);
    }

    /**
     * 车辆品牌型号
     */
    public static void getTypeList(HttpUtils.ResultCallback<ResultData> callback) {
        // params() with no arguments gives an empty map, so this is a POST whose form has no
        // fields.
        post(Api.GET_TYPE_LIST, params(), callback);
    }

    /**
     * 可开票金额
     */
    public static void getInvoiceMoney(int userId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_INVOICE_MONEY, params("userId", userId), callback);
    }

    /**
     * 按行程开票
     *
     * @param paymethod 0 需支付邮费, 1 包邮
     */
    public static void addInvoice(int userId, String rise, String content, double money, String remark, String recipients, String phone,
                                  String address, String detail, String mail, int paymethod, HttpUtils.ResultCallback<ResultData> callback) {
        // money is a double, so 99.9 becomes "99.9". The eleven fields are sent in the listed
        // order.
        post(Api.ADD_INVOICE, params("userId", userId, "rise", rise, "content", content, "money", money, "remark", remark,
                "recipients", recipients, "phone", phone, "address", address, "detail", detail, "mail", mail, "paymethod", paymethod), callback);
    }

    /**
     * 当前行程: the orders not finished yet
     */
    public static void pullPageDatas(int userId, int page, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.PULL_PAGE_DATAS, params("userId", userId, "page", page), callback);
    }

    /**
     * Makes the order the one the home screen follows
     */
    public static void updateActiveOrder(String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // Only the order number is sent; the member is not named in this request.
        post(Api.UPDATE_ACTIVE_ORDER, params("ordernum", ordernum), callback);
    }

    /**
     * 获取异常提示: isTriver 1 when an order is unfinished
     */
    public static void getErrorDataForUser(int userId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_ERROR_DATA_FOR_USER, params("userId", userId), callback);
    }

    /**
     * 公告
     *
     * @param role 0 乘客
     */
    public static void getNotice(int userId, String role, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        // role is a String and is sent as given.
        post(Api.GET_NOTICE, params("userId", userId, "role", role, "page", page, "rows", rows), callback);
    }

    /**
     * 公告设为已读
     */
    public static void upNoticeMsg(int userId, String role, int msgId, int type, HttpUtils.ResultCallback<ResultData> callback) {
        // msgId and type are ints, sent with userId and role.
        post(Api.UP_NOTICE_MSG, params("userId", userId, "role", role, "msgId", msgId, "type", type), callback);
    }

    /**
     * 系统消息
     */
    public static void getMessList(int userId, String role, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_MESS_LIST, params("userId", userId, "role", role, "page", page, "rows", rows), callback);
    }

    /**
     * 推荐内容: the text shared with the link
     *
     * @param role 0 乘客, 1 司机
     */
    public static void getShareDetail(String role, HttpUtils.ResultCallback<ResultData> callback) {
        // role is the only field sent.
        post(Api.GET_SHARE_DETAIL, params("role", role), callback);
    }

    /**
     * 启动页广告: imgUrl
     *
     * @param role 0 乘客
     */
    public static void getStartPage(String role, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_START_PAGE, params("role", role), callback);
    }

    /**
     * 推荐奖励记录
     */
    public static void getShareRewardRecord(int userId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_SHARE_REWARD_RECORD, params("userId", userId), callback);
    }

    /**
     * 意见反馈
     */
    public static void addFeedBack(int userId, String role, String content, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.ADD_FEEDBACK, params("userId", userId, "role", role, "content", content), callback);
    }

    /**
     * 首页广告
     */
    public static void getAppBanner(HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_APP_BANNER, params(), callback);
    }

    /**
     * 充值策略: the four amounts and what each gives away
     */
    public static void getRechargeStrategy(HttpUtils.ResultCallback<ResultData> callback) {
        // No fields are sent, the same as getAppBanner.
        post(Api.GET_RECHARGE_STRATEGY, params(), callback);
    }

    /**
     * 平台账户充值: makes the recharge order (outTradeNo, subject, totalFee)
     */
    public static void rechargeHandle(int userId, double money, String role, HttpUtils.ResultCallback<ResultData> callback) {
        // money is a double written through String.valueOf, so 50 becomes "50.0".
        post(Api.RECHARGE_HANDLE, params("userId", userId, "money", money, "role", role), callback);
    }

    /**
     * 支付信息 of an order
     *
     * @param type 0 支付宝 (orderInfo), 1 微信 (the prepay fields)
     */
    public static void getPayInfo(String type, String orderNum, String subject, String body, double totalFee, HttpUtils.ResultCallback<ResultData> callback) {
        // totalFee is a double, so 0.01 becomes "0.01". type picks which payment fields the reply
        // carries, as the doc comment lists.
        post(Api.GET_PAY_INFO, params("type", type, "orderNum", orderNum, "subject", subject, "body", body, "totalFee", totalFee), callback);
    }

    /**
     * 余额
     */
    public static void getUserIncome(int userId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_USER_INCOME, params("userId", userId), callback);
    }

    /**
     * 充值记录, a page of rows
     */
    public static void getRechargeRecord(String userId, String role, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        // This variant takes userId as a String plus role and paging; getRechargeRecord2 sends
        // userId alone.
        post(Api.GET_RECHARGE_RECORD, params("userId", userId, "role", role, "page", page, "rows", rows), callback);
    }

    /**
     * 充值记录, all of them
     */
    public static void getRechargeRecord2(int userId, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_RECHARGE_RECORD2, params("userId", userId), callback);
    }

    /**
     * 提现记录, a page of rows
     */
    public static void getWithdRecord(int userId, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_WITHD_RECORD, params("userId", userId, "page", page, "rows", rows), callback);
    }

    /**
     * 申请提现
     *
     * @param flag 1 银行卡, 2 支付宝
     */
    public static void applyWithdrawals(int userId, String name, String phone, int role, String money, String account,
                                        HttpUtils.ResultCallback<ResultData> callback, String flag, String bankName) {
        // The callback comes before flag and bankName in the parameter list. The form still sends
        // flag and bankName last, after account.
        post(Api.APPLYWITHDRAWALS, params("userId", userId, "name", name, "phone", phone, "role", role, "money", money,
                "account", account, "flag", flag, "bankName", bankName), callback);
    }

    /**
     * 收入明细, a page of rows; startTime and endTime (milliseconds) empty for all
     */
    public static void getRideIncome(int userId, int page, int rows, String startTime, String endTime, HttpUtils.ResultCallback<ResultData> callback) {
        // An empty startTime or endTime is sent as an empty field; a null one would be sent as the
        // text "null".
        post(Api.GET_RIDE_INCOME, params("userId", userId, "page", page, "rows", rows, "startTime", startTime, "endTime", endTime), callback);
    }

    /**
     * 积分详情, a page of rows; startTime and endTime (milliseconds) empty for all
     */
    public static void getUserIntegral(int userId, int page, int rows, String startTime, String endTime, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_USER_INTEGRAL, params("userId", userId, "page", page, "rows", rows, "startTime", startTime, "endTime", endTime), callback);
    }

    /**
     * 出行券, a page of rows
     *
     * @param state 1 未使用, 0 已使用
     */
    public static void getUserVoucher(int userId, int state, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        // state is sent as an int with no check of its value.
        post(Api.GET_USER_VOUCHER, params("userId", userId, "state", state, "page", page, "rows", rows), callback);
    }

    /**
     * 实名认证
     */
    public static void userRealAuth(int userId, String username, String cardNum, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.USER_REAL_AUTH, params("userId", userId, "username", username, "cardNum", cardNum), callback);
    }

    /**
     * 身份证实名查询 (Api.getJuheUrl()): res 1 when the name goes with the number
     */
    public static void userRealAuthByJuHe(String key, String idcard, String realname, HttpUtils.ResultCallback<ResultData> callback) {
        // postTo takes the full URL from Api.getJuheUrl() instead of joining a path to the base
        // URL. The key comes from the caller.
        postTo(Api.getJuheUrl(), params("key", key, "idcard", idcard, "realname", realname), callback);
    }

    /**
     * 洗车项目与价格
     */
    public static void getWashPrice(HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_WASH_PRICE, params(), callback);
    }

    /**
     * 当前订单 of the member, as the ordering screens follow it: no "state" when there is none
     *
     * @param role 0 乘客
     */
    public static void pullPageData(int userId, int role, HttpUtils.ResultCallback<ResultData> callback) {
        // role is an int here, while getNotice takes it as a String.
        post(Api.PULL_PAGE_DATA, params("userId", userId, "role", role), callback);
    }

    /**
     * 快车估价: start and end as "longitude,latitude"; carpMoney 不拼车, ncarpMoney 拼车
     */
    public static void calcExpress(int userId, String start, String end, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.CALC_EXPRESS, params("userId", userId, "start", start, "end", end), callback);
    }

    /**
     * 呼叫快车
     *
     * @param otype 0 不拼车, 1 拼车
     */
    public static void callExpress(int otype, int userId, String phone, double startlon, double startlat, double endlon, double endlat,
                                   double voucher, double money, String startAdd, String endAdd, int deducId, double discount,
                                   String postCode, HttpUtils.ResultCallback<ResultData> callback) {
        // Coordinates go as four separate doubles, unlike calcExpress, which takes
        // "longitude,latitude" strings. deducId is an int here.
        post(Api.CALL_EXPRESS, params("otype", otype, "userId", userId, "phone", phone, "startlon", startlon, "startlat", startlat,
                "endlon", endlon, "endlat", endlat, "voucher", voucher, "money", money, "startAdd", startAdd, "endAdd", endAdd,
                "deducId", deducId, "discount", discount, "postCode", postCode), callback);
    }

    /**
     * 预约快车 for travelTime (milliseconds)
     */
    public static void markOrder(int otype, int userId, String phone, double startlon, double startlat, double endlon, double endlat,
                                 double voucher, double money, String startAdd, String endAdd, int deducId, long travelTime,
                                 HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as callExpress except that travelTime replaces discount and postCode.
        post(Api.MARK_ORDER, params("otype", otype, "userId", userId, "phone", phone, "startlon", startlon, "startlat", startlat,
                "endlon", endlon, "endlat", endlat, "voucher", voucher, "money", money, "startAdd", startAdd, "endAdd", endAdd,
                "deducId", deducId, "travelTime", travelTime), callback);
    }

    /**
     * 快车预约单继续等待
     */
    public static void nodaMark(String ordernum, long travelTime, HttpUtils.ResultCallback<ResultData> callback) {
        // The same two fields as nodaMarkSpe, nodaMarkTaxi and nodaMarkGen, which send them to
        // their own paths.
        post(Api.NODA_MARK, params("ordernum", ordernum, "travelTime", travelTime), callback);
    }

    /**
     * 取消快车预约单
     *
     * @param role 0 乘客
     */
    public static void canlMarkOrder(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as the other mark-order cancellations; only the path differs.
        post(Api.CANL_MARK_ORDER, params("role", role, "ordernum", ordernum), callback);
    }

    /**
     * 快车继续等待 (呼叫重新计时)
     */
    public static void expressRepeatCall(String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.EXPRESS_REPEAT_CALL, params("ordernum", ordernum), callback);
    }

    /**
     * 取消快车
     */
    public static void cancel(int role, String ordernum, int otype, HttpUtils.ResultCallback<ResultData> callback) {
        // Like canlMarkOrder, with otype added at the end.
        post(Api.CANCEL, params("role", role, "ordernum", ordernum, "otype", otype), callback);
    }

    /**
     * 专车估价: one row per car style (type, orderMoney, voucher, deducId, cataname, zhong)
     */
    public static void calSpePrcie(String userId, String start, String end, HttpUtils.ResultCallback<ResultData> callback) {
        // userId is a String here, while the express calls take an int.
        post(Api.CALC_SPE_PRICE, params("userId", userId, "start", start, "end", end), callback);
    }

    /**
     * 呼叫专车
     *
     * @param callType 1 本人叫车, 2 替他人叫车 (otherName, otherPhone; isOk 1 短信通知他)
     * @param isSmoke  1 全部司机, 2 无烟司机
     */
    public static void callExpertCar(int userId, String phone, double startlon, double startlat, double endlon, double endlat,
                                     double voucher, double money, String startAdd, String endAdd, int carcataId, String deducId,
                                     int callType, int isSmoke, int isOk, String otherPhone, String otherName,
                                     HttpUtils.ResultCallback<ResultData> callback) {
        // deducId is a String here, while callExpress takes an int.
        post(Api.CALL_EXPERT_CAR, params("userId", userId, "phone", phone, "startlon", startlon, "startlat", startlat,
                "endlon", endlon, "endlat", endlat, "voucher", voucher, "money", money, "startAdd", startAdd, "endAdd", endAdd,
                "carcataId", carcataId, "deducId", deducId, "callType", callType, "isSmoke", isSmoke, "isOk", isOk,
                "otherPhone", otherPhone, "otherName", otherName), callback);
    }

    /**
     * 预约专车 for travelTime (milliseconds)
     */
    public static void markSpeOrder(int userId, String phone, double startlon, double startlat, double endlon, double endlat,
                                    double voucher, double money, String startAdd, String endAdd, int carcataId, String deducId,
                                    long travelTime, int callType, int isSmoke, int isOk, String otherPhone, String otherName,
                                    HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as callExpertCar, with travelTime added after deducId.
        post(Api.MARK_SPE_ORDER, params("userId", userId, "phone", phone, "startlon", startlon, "startlat", startlat,
                "endlon", endlon, "endlat", endlat, "voucher", voucher, "money", money, "startAdd", startAdd, "endAdd", endAdd,
                "carcataId", carcataId, "deducId", deducId, "travelTime", travelTime, "callType", callType, "isSmoke", isSmoke,
                "isOk", isOk, "otherPhone", otherPhone, "otherName", otherName), callback);
    }

    public static void nodaMarkSpe(String ordernum, long travelTime, HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as nodaMark, sent to the NODA_MARK_SPE path.
        post(Api.NODA_MARK_SPE, params("ordernum", ordernum, "travelTime", travelTime), callback);
    }

    public static void canlMarkSpeOrder(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as canlMarkOrder, sent to the CANL_MARK_ORDER_SPE path.
        post(Api.CANL_MARK_ORDER_SPE, params("role", role, "ordernum", ordernum), callback);
    }

    /**
     * 专车取消前校验: iscompensated "1" with compensatemoney when cancelling costs the driver's
     * compensation
     */
    public static void validateCancelOrder(String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // Only the order number is sent. The compensation fields come back in the reply, which the
        // caller reads before it calls expertCancelOrder.
        post(Api.VALIDATE_CANCEL_ORDER, params("ordernum", ordernum), callback);
    }

    public static void expertCancelOrder(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // role and ordernum, like the other cancellations, sent to EXPERT_CANCEL_ORDER.
        post(Api.EXPERT_CANCEL_ORDER, params("role", role, "ordernum", ordernum), callback);
    }

    public static void expertRepeatCall(String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // Only the order number is sent, like expressRepeatCall and repeatCallTaxi.
        post(Api.EXPERT_REPEAT_CALL, params("ordernum", ordernum), callback);
    }

    /**
     * 呼叫出租车
     */
    public static void callTaxi(int userId, String phone, String startAdd, String endAdd, double startlon, double startlat,
                                double endlon, double endlat, HttpUtils.ResultCallback<ResultData> callback) {
        // The address strings come before the coordinates here, an order unlike the express and
        // special-car calls.
        post(Api.CALL_TAXI, params("userId", userId, "phone", phone, "startAdd", startAdd, "endAdd", endAdd,
                "startlon", startlon, "startlat", startlat, "endlon", endlon, "endlat", endlat), callback);
    }

    /**
     * 预约出租车 for travelTime (milliseconds)
     */
    public static void markOrderTaxi(int userId, String phone, String startAdd, String endAdd, double startlon, double startlat,
                                     double endlon, double endlat, long travelTime, HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as callTaxi, with travelTime added last.
        post(Api.MARK_ORDER_TAXI, params("userId", userId, "phone", phone, "startAdd", startAdd, "endAdd", endAdd,
                "startlon", startlon, "startlat", startlat, "endlon", endlon, "endlat", endlat, "travelTime", travelTime), callback);
    }

    public static void repeatCallTaxi(String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // The same single field as expressRepeatCall, sent to the taxi path.
        post(Api.REPEAT_CALL_TAXI, params("ordernum", ordernum), callback);
    }

    public static void nodaMarkTaxi(String ordernum, long travelTime, HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as nodaMark, sent to the NODA_MARK_TAXI path.
        post(Api.NODA_MARK_TAXI, params("ordernum", ordernum, "travelTime", travelTime), callback);
    }

    public static void cancelTaxi(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // role and ordernum, the same fields as canlMarkOrderTaxi but sent to CANCEL_TAXI.
        post(Api.CANCEL_TAXI, params("role", role, "ordernum", ordernum), callback);
    }

    public static void canlMarkOrderTaxi(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // role and ordernum, sent to the taxi mark-order cancellation path.
        post(Api.CANL_MARK_ORDER_TAXI, params("role", role, "ordernum", ordernum), callback);
    }

    /**
     * 代驾估价: start and end as "longitude,latitude"
     */
    public static void calcGeneractionCost(String userId, String start, String end, HttpUtils.ResultCallback<ResultData> callback) {
        // start and end are strings here, the same as calcExpress.
        post(Api.CALC_GENERCTION_COST, params("userId", userId, "start", start, "end", end), callback);
    }

    /**
     * 代驾下单: start and end as "longitude,latitude"
     */
    public static void generateOrder(int userId, String phone, String start, String end, double voucher, double money,
                                     String startAdd, String endAdd, int deducId, HttpUtils.ResultCallback<ResultData> callback) {
        // Here start and end are strings, not the separate coordinates the express calls take.
        post(Api.GENERATE_ORDER, params("userId", userId, "phone", phone, "start", start, "end", end, "voucher", voucher,
                "money", money, "startAdd", startAdd, "endAdd", endAdd, "deducId", deducId), callback);
    }

    /**
     * 代驾预约单 for travelTime (milliseconds)
     */
    public static void markGenOrder(int userId, String phone, String start, String end, double voucher, double money,
                                    String startAdd, String endAdd, int deducId, long travelTime,
                                    HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as generateOrder, with travelTime added last.
        post(Api.MARK_GEN_ORDER, params("userId", userId, "phone", phone, "start", start, "end", end, "voucher", voucher,
                "money", money, "startAdd", startAdd, "endAdd", endAdd, "deducId", deducId, "travelTime", travelTime), callback);
    }

    /**
     * 电话预约代驾: the platform calls back (start as "longitude,latitude")
     */
    public static void appointment(int userId, String ordernum, String start, String startAdd, String phone, String name,
                                   HttpUtils.ResultCallback<ResultData> callback) {
        // Only the start place is sent, with the caller's phone and name.
        post(Api.APPOINTMENT, params("userId", userId, "ordernum", ordernum, "start", start, "startAdd", startAdd,
                "phone", phone, "name", name), callback);
    }

    /**
     * 代驾无司机应答: keeps looking
     */
    public static void noDriverReply(String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.NO_DRIVER_REPLY, params("ordernum", ordernum), callback);
    }

    public static void nodaMarkGen(String ordernum, long travelTime, HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as nodaMark, sent to the NODA_MARK_GEN path.
        post(Api.NODA_MARK_GEN, params("ordernum", ordernum, "travelTime", travelTime), callback);
    }

    public static void canlMarkOrderGen(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // The same fields as canlMarkOrder, sent to the CANL_MARK_ORDER_GEN path.
        post(Api.CANL_MARK_ORDER_GEN, params("role", role, "ordernum", ordernum), callback);
    }

    /**
     * 取消代驾
     */
    public static void cancelOrder(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // role and ordernum, sent to CANCEL_ORDER.
        post(Api.CANCEL_ORDER, params("role", role, "ordernum", ordernum), callback);
    }

    /**
     * 洗车估价 of a project at a place ("longitude,latitude")
     */
    public static void calcWash(String userId, int washId, String start, HttpUtils.ResultCallback<ResultData> callback) {
        // start is one string, while callWashOrder takes separate startlon and startlat.
        post(Api.CALC_WASH, params("userId", userId, "washId", washId, "start", start), callback);
    }

    /**
     * 呼叫洗车
     */
    public static void callWashOrder(int userId, String phone, int washId, double startlon, double startlat, String startAdd,
                                     double voucher, double money, int deducId, HttpUtils.ResultCallback<ResultData> callback) {
        // There are no end fields; the wash order has a single place.
        post(Api.CALL_WASH_ORDER, params("userId", userId, "phone", phone, "washId", washId, "startlon", startlon,
                "startlat", startlat, "startAdd", startAdd, "voucher", voucher, "money", money, "deducId", deducId), callback);
    }

    public static void washCarCancel(int role, String ordernum, HttpUtils.ResultCallback<ResultData> callback) {
        // role and ordernum, sent to WASH_CAR_CANCEL.
        post(Api.WASH_CAR_CANCEL, params("role", role, "ordernum", ordernum), callback);
    }

    /**
     * 订单详情 of a finished order
     */
    public static void getOrderDetails(String orderId, String orderType, HttpUtils.ResultCallback<ResultData> callback) {
        // Both values are Strings here, while deleteOrder takes orderId as an int.
        post(Api.GET_ORDER_DETAILS, params("orderId", orderId, "orderType", orderType), callback);
    }

    /**
     * 评价司机
     */
    public static void addEvaluate(int orderId, int userId, int driverId, String orderType, int score, String content,
                                   HttpUtils.ResultCallback<ResultData> callback) {
        // score is an int sent as its digits; this method does not check its range.
        post(Api.ADD_EVALUATE, params("orderId", orderId, "userId", userId, "driverId", driverId, "orderType", orderType,
                "score", score, "content", content), callback);
    }

    /**
     * 司机主页: the driver and a page of rows evaluations
     *
     * @param role 0 专车, 1 快车, 2 代驾, 3 洗车, 4 出租车
     */
    public static void getPersonalCenter(int driverId, int role, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        // role is sent as an int, with no check that it is one of the listed values.
        post(Api.PERSONAL_CENTER, params("driverId", driverId, "role", role, "page", page, "rows", rows), callback);
    }
}
