/*
 * Holds the server addresses and the endpoint paths that the app's requests use. The getters read
 * JVM system properties on every call and fall back to the constants when a property is absent, so
 * the host can change at runtime. Most constants are relative paths with no host and no leading
 * slash. A few are full URLs built from DOMAIN when the class loads, so the kd.old.api.url
 * override never reaches them.
 */
package com.selralia.kd.request;

public class Api {

    //服务器地址
    public static final String DOMAIN="http://203.0.113.10:8080/qantas";

    /**
     * DOMAIN plus a literal is a compile-time constant, so it is fixed when the class initialises
     * and is inlined into the classes that read it. Unlike getBaseUrl(), it never sees
     * kd.old.api.url.
     */
    public static final String BASE_URL = DOMAIN+"/rest/app.server";

    /**
     * 服务器地址 in use: the setting kd.old.api.url (read at each call), DOMAIN when it is unset.
     */
    public static String getBaseUrl() {
        // Example: if kd.old.api.url is X, the result is X followed by /rest/app.server. If the
        // property is absent, the result equals BASE_URL.
        return getDomain() + "/rest/app.server";
    }

    /**
     * 服务器地址 without the rest path: the setting kd.old.api.url, DOMAIN when it is unset.
     */
    public static String getDomain() {
        // Only an absent property falls back to DOMAIN. A value that is present is returned
        // unchanged, with no check for a trailing slash or a scheme.
        return System.getProperty("kd.old.api.url", DOMAIN);
    }

    /**
     * The web pages' server (抽奖 and the other pages the ads open): the setting kd.old.web.url,
     * WEB_DOMAIN when it is unset.
     */
    public static String getWebDomain() {
        // WEB_DOMAIN is declared below this method, which is fine because a method body runs only
        // after the class has been initialised.
        return System.getProperty("kd.old.web.url", WEB_DOMAIN);
    }

    /**
     * A separate host and port from DOMAIN, so the web pages and the REST calls can point at
     * different servers.
     */
    public static final String WEB_DOMAIN = "http://203.0.113.10:9997";

    /**
     * 身份证实名查询 in use: the setting kd.juhe.url, JUHE_URL when it is unset.
     */
    public static String getJuheUrl() {
        // Resolved at each call like the other getters, so setting kd.juhe.url at runtime takes
        // effect on the next request.
        return System.getProperty("kd.juhe.url", JUHE_URL);
    }


    public static final String JUHE_URL = "http://op.juhe.cn/idcard/query";

    //注册登录页面
    public static final String CHECK_SMS = "app/smscode/checkSms";
    /**
     * The paths carry no leading slash and getBaseUrl() has no trailing one, so joining them needs
     * a '/' in between.
     */
    public static final String SEND_CODE_SMS = "app/smscode/sendCodeSms";
    public static final String USER_REGISTER = "app/user/userRegister";
    public static final String LOGIN = "app/user/logins";
    /**
     * A different path from LOGIN above; the two are not aliases.
     */
    public static final String USER_LOGIN = "app/user/userLogin";
    public static final String GET_USER_INFO = "app/user/getUserInfo";
    public static final String MODIFY_USER_INFO = "app/user/modifyUserInfo";
    public static final String CALL_WASH_ORDER = "app/washu/callWashOrder";
    public static final String GET_WASH_PRICE = "app/washu/getWashPrice";
    public static final String GET_ERROR_DATA_FOR_USER = "app/user/getErrorDataForUser";//（获取异常提示）
    public static final String CANCEL_ORDER = "app/generation/cancelOrder";//(取消)
    public static final String CALC_WASH = "app/washu/calcWash";
    /**
     * This prefix is app/wash, while the other wash entries use app/washu; each constant carries
     * its own full prefix.
     */
    public static final String WASH_CAR_CANCEL = "app/wash/cancel";


    public static final String GET_INVOICE_MONEY = "app/invoice/getInvoiceMoney";
    public static final String ADD_INVOICE = "app/invoice/addInvoice";


    //预约点击事件
    public static final String APPOINTMENT = "admin/platOrder/appointment";

    //从哪儿走
    public static final String GENERATE_ORDER = "app/generation/generateOrder";
    public static final String CALC_GENERCTION_COST = "app/generation/calcGeneractionCost";
    /**
     * Its value ends in markSpeOrder under app/generation and is distinct from MARK_SPE_ORDER's
     * app/expert/user/markSpeOrders.
     */
    public static final String MARK_GEN_ORDER = "app/generation/markSpeOrder";
    public static final String NO_DRIVER_REPLY = "app/generation/noDriverReply";
    public static final String NODA_MARK_GEN = "app/genMarkUser/nodaMark";
    /**
     * canlMarkOrder and nodaMark appear under several prefixes (genMarkUser, markOrderU,
     * speMarkUser, taxiMarkUser); only the prefix tells these constants apart.
     */
    public static final String CANL_MARK_ORDER_GEN = "app/genMarkUser/canlMarkOrder";

    public static final String GET_MESS_LIST = "app/message/getMessList";
    public static final String GET_ORDER_DETAILS = "app/userOrder/getOrderDetails";
    public static final String ADD_EVALUATE = "app/evaluate/addEvaluate";
    public static final String CASH_PAY = "app/cash/cashPay";
    public static final String GET_USER_ORDER = "app/userOrder/getUserOrder";

    //快速下单
    public static final String GET_TYPE_LIST = "app/cartype/getTypeList";
    public static final String CALC_EXPRESS = "app/exprescarp/calcExpress";
    public static final String CALL_EXPRESS = "app/exprescarp/callExpress";
    public static final String MARK_ORDER = "app/exprescarp/markOrder";
    public static final String CANL_MARK_ORDER = "app/markOrderU/canlMarkOrder";
    public static final String NODA_MARK = "app/markOrderU/nodaMark";
    public static final String EXPRESS_REPEAT_CALL = "app/express/repeatCall";
    public static final String CALL = "app/express/user/call";
    public static final String CANCEL = "app/express/cancel";
    public static final String TAKE_IN_ORDER = "app/providePathApp/takeInOrder";
    public static final String ARRIVE = "app/providePathApp/endPoint";//司机终点
    public static final String GET_SHARE_DETAIL = "admin/sharingcontent/getUserShareContent";
    public static final String GET_SHARE_REWARD_RECORD = "admin/rewarddetail/apprecommendList";

    //专车
    public static final String EXPERT_REPEAT_CALL = "app/expert/repeatCall";
    public static final String CALL_EXPERT_CAR = "app/expert/user/callExpertCars3";
    /**
     * Holds the same path as CALC_SPE_PRICE below. Each is a separate literal, so editing one
     * leaves the other unchanged.
     */
    public static final String CALC_SPECLAL_PRICE = "app/expert/user/calcSpecialPrice";
    /**
     * Suffixes such as 4, s and 3 in these expert paths are part of the path and must be kept
     * exactly as written.
     */
    public static final String VALIDATE_CANCEL_ORDER = "app/expert/validateOrder4";
    public static final String CALC_SPE_PRICE = "app/expert/user/calcSpecialPrice";
    public static final String MARK_SPE_ORDER = "app/expert/user/markSpeOrders";
    public static final String EXPERT_CANCEL_ORDER = "app/expert/cancelOrder4";
    public static final String CANL_MARK_ORDER_SPE = "app/speMarkUser/canlMarkOrder4";
    public static final String NODA_MARK_SPE = "app/speMarkUser/nodaMark";//确认车型后责任申明

    //出租车
    public static final String MARK_ORDER_TAXI = "app/taxicarp/markOrderTaxi";
    public static final String CALL_TAXI = "app/taxicarp/callTaxi";
    public static final String REPEAT_CALL_TAXI = "app/taxi/repeatCall";
    public static final String CANCEL_TAXI = "app/taxi/cancel";
    public static final String CANL_MARK_ORDER_TAXI = "app/taxiMarkUser/canlMarkOrder";
    public static final String NODA_MARK_TAXI = "app/taxiMarkUser/nodaMark";

    //账户
    public static final String APPLYWITHDRAWALS = "app/withdrawals/applyWithdrawals";
    public static final String GET_RECHARGE_RECORD = "app/recharge/getRechargeRecord";
    public static final String USER_REAL_AUTH = "app/withdrawals/userRealAuth";//平台账户申请实名认证
    public static final String RECHARGE_HANDLE = "app/recharge/rechargeHandles";//平台账户充值
    public static final String GET_WITHD_RECORD = "app/withdrawals/getWithdRecord";
    public static final String ADD_FEEDBACK = "app/feedback/addFeedBack";
    public static final String GET_USER_INCOME = "app/user/getUserIncome";
    public static final String GET_USER_INTEGRAL = "app/integral/getUserIntegral";
    public static final String GET_USER_VOUCHER = "app/uvoucher/getUserVoucher";
    public static final String MODIFY_USER_PHONE = "app/user/modifyUserPhone";
    public static final String ADD_COMPLAINT = "app/complaint/addComplaint";
    public static final String RESET_PASSWORD = "app/user/resetPwd";
    public static final String SAVE_PROVIDE_PATH = "app/providePathApp/saveProvidePath";
    public static final String UPDATE_PROVIDE_PATH_STATE = "app/providePathApp/updateProvidePathState";
    public static final String PERSONAL_CENTER = "app/driver/personal.center";
    /**
     * A full URL under DOMAIN's /rest rather than under /rest/app.server. It is fixed when the
     * class loads, so it ignores the kd.old.api.url setting.
     */
    public static final String PLAT_PRO = DOMAIN+"/rest/admin/protocol/platpro";
    public static final String GET_ABOUT_WE = DOMAIN+"/rest/admin/protocol/getAboutWe";
    public static final String GET_NOTICE = "admin/notice/getNotice";//消息中心
    public static final String UP_NOTICE_MSG = "admin/notice/upNoticeMsg";//修改成已读消息
    /**
     * Built from DOMAIN like PLAT_PRO, so it also ignores the kd.old.api.url override.
     */
    public static final String GET_NOTICE_DATA = DOMAIN+"/rest/admin/notice/getNoticeDeta";//获取公告详情
    public static final String GET_RECHARGE_STRATEGY = "admin/rechargelist/finRechargeList";//获取充值策略
    public static final String GET_RECHARGE_RECORD2 = "admin/recharge/findRechargeRecord";//获取充值记录
    public static final String GET_START_PAGE = "app/homepage/getStartPage";
    public static final String PULL_PAGE_DATA = "app/homepage/pullPageData";
    public static final String PULL_PAGE_DATAS = "app/homepage/pullPageDatas";//当前未完成的行程
    public static final String UPDATE_ACTIVE_ORDER = "app/homepage/updateActiveOrder";//设为当前行程
    public static final String UPLOAD_FILE = "app/upload/uploadFile";//上传图片
    public static final String GET_APP_BANNER = "admin/banner/getAppBanner";

    //套餐
    public static final String DELETE_ORDER = "app/userOrder/deleteOrder";
    public static final String COUNT_MONEY_FREE_RIDE = "app/RideOrderApp/countMoneyFreeRide";

    //拼车
    public static final String SAVE_RIDE_MESSAGE = "app/RideApp/saveRideMessage";
    public static final String DRIVER_ORDER_LIST = "app/RideOrderApp/driverOrderList";
    /**
     * The rider-side cancel path; DRIVER_CANCEL_ORDER below uses driverCancelOrder under the same
     * RideOrderApp prefix.
     */
    public static final String HITCH_CANCEL_ORDER = "app/RideOrderApp/cancelOrder";
    public static final String GET_PAY_INFO = "app/pay/getPayInfo";
    public static final String SAVE_RIDE_ORDER = "app/RideOrderApp/saveRideOrder";
    public static final String DRIVER_CANCEL_ORDER = "app/RideOrderApp/driverCancelOrder";
    public static final String GET_RIDE_INCOME = "app/RideApp/getRideIncome";
    public static final String HITCH_ORDER_LIST_FOR_DRIVER = "app/RideOrderApp/rideOrderListForDriver";
    public static final String HITCH_ORDER_LIST_FOR_USER = "app/RideOrderApp/rideOrderListForUser";
    public static final String GET_DRIVWE_AND_ORDER = "app/RideOrderApp/getDriverAndOrder";
    public static final String GET_USER_AND_ORDER = "app/RideOrderApp/getUserAndOrder";
    public static final String GET_RIDE_MESSAGE = "app/RideApp/getRideMessage";
    public static final String GET_ORDER_INFO = "app/RideOrderApp/getOrderInfo";
    /**
     * Relative path under app/commonApp. The GET_CHARG_RULE_n constants below reach the same
     * resource as full URLs with a type query instead.
     */
    public static final String GET_CHARY_RULE = "app/commonApp/getChargRule";
    /**
     * Each constant appends ?type=n to DOMAIN/rest/app/commonApp/getChargRule. For example,
     * GET_CHARG_RULE_3 ends in getChargRule?type=3.
     */
    public static final String GET_CHARG_RULE_1 = DOMAIN+"/rest/app/commonApp/getChargRule?type=1";
    public static final String GET_CHARG_RULE_2 = DOMAIN+"/rest/app/commonApp/getChargRule?type=2";
    public static final String GET_CHARG_RULE_3 = DOMAIN+"/rest/app/commonApp/getChargRule?type=3";
    public static final String GET_CHARG_RULE_4 = DOMAIN+"/rest/app/commonApp/getChargRule?type=4";
    public static final String GET_CHARG_RULE_6 = DOMAIN+"/rest/app/commonApp/getChargRule?type=6";

    //Socket
    public static final String SOCKET_URL = "203.0.113.10";
    /**
     * An int compile-time constant, so it is inlined into any class that reads it directly. Those
     * classes must be rebuilt after a change.
     */
    public static final int PORT = 8066;

    /**
     * 推送服务器 in use: the setting kd.socket.host, SOCKET_URL when it is unset.
     */
    public static String getSocketHost() {
        // Only an absent property falls back to SOCKET_URL, and the value is returned as is.
        return System.getProperty("kd.socket.host", SOCKET_URL);
    }

    /**
     * 推送服务器端口 in use: the setting kd.socket.port, PORT when it is unset.
     */
    public static int getSocketPort() {
        // Integer.getInteger returns PORT when the property is absent or cannot be decoded as an
        // integer. For example, kd.socket.port=abc gives 8066, while a hex value such as 0x1F82 is
        // accepted.
        return Integer.getInteger("kd.socket.port", PORT);
    }

    /**
     * 最新版本的versionNum
     */
    public static final int VERSION_NUM = 20180709;


}
