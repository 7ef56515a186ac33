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

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void post(String path, Map<String, Object> params, final HttpUtils.ResultCallback<ResultData> callback) {
        postTo(Api.getBaseUrl() + "/" + path, params, callback);
    }

    private static void postTo(String url, Map<String, Object> params, final HttpUtils.ResultCallback<ResultData> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    private static void send(Request request, final HttpUtils.ResultCallback<ResultData> callback) {
        final Call call = getClient().newCall(request);
        Observable.fromCallable(new Callable<ResultData>() {
            @Override
            public ResultData call() throws Exception {
                try (Response response = call.execute()) {
                    return new ResultData(response.body().string());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultData>() {
                    @Override
                    public void onNext(ResultData resultData) {
                        if ("0".equals(resultData.getResult_code())) {
                            callback.onResponse(resultData);
                        } else {
                            callback.onError(resultData);
                        }
                        callback.onResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(call, "网络连接失败");
                        callback.onResult();
                    }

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
        post(Api.GET_USER_INFO, params("userId", userId), callback);
    }

    /**
     * 修改用户信息: head image address, nickname, sex (1 男, 0 女) and signature
     */
    public static void modifyUserInfo(int userId, String headUrl, String nickname, String sex, String autograph, HttpUtils.ResultCallback<ResultData> callback) {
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
        post(Api.GET_NOTICE, params("userId", userId, "role", role, "page", page, "rows", rows), callback);
    }

    /**
     * 公告设为已读
     */
    public static void upNoticeMsg(int userId, String role, int msgId, int type, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.UP_NOTICE_MSG, params("userId", userId, "role", role, "msgId", msgId, "type", type), callback);
    }

    /**
     * 系统消息
     */
    public static void getMessList(int userId, String role, int page, int rows, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_MESS_LIST, params("userId", userId, "role", role, "page", page, "rows", rows), callback);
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
        post(Api.GET_RECHARGE_STRATEGY, params(), callback);
    }

    /**
     * 平台账户充值: makes the recharge order (outTradeNo, subject, totalFee)
     */
    public static void rechargeHandle(int userId, double money, String role, HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.RECHARGE_HANDLE, params("userId", userId, "money", money, "role", role), callback);
    }

    /**
     * 支付信息 of an order
     *
     * @param type 0 支付宝 (orderInfo), 1 微信 (the prepay fields)
     */
    public static void getPayInfo(String type, String orderNum, String subject, String body, double totalFee, HttpUtils.ResultCallback<ResultData> callback) {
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
        post(Api.APPLYWITHDRAWALS, params("userId", userId, "name", name, "phone", phone, "role", role, "money", money,
                "account", account, "flag", flag, "bankName", bankName), callback);
    }

    /**
     * 收入明细, a page of rows; startTime and endTime (milliseconds) empty for all
     */
    public static void getRideIncome(int userId, int page, int rows, String startTime, String endTime, HttpUtils.ResultCallback<ResultData> callback) {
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
        postTo(Api.getJuheUrl(), params("key", key, "idcard", idcard, "realname", realname), callback);
    }

    /**
     * 洗车项目与价格
     */
    public static void getWashPrice(HttpUtils.ResultCallback<ResultData> callback) {
        post(Api.GET_WASH_PRICE, params(), callback);
    }
}
