package com.selralia.kd.util.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 第三方支付 of the older screens: Alipay (the result string arrives on the caller's Handler as
 * message 1, to be read with beans.PayResult) and WeChat (the result arrives at the app's WeChat
 * callback screen).
 */
public class TPayUtil {

    public static final int PAY_ALIPAY = 1;

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private static IWXAPI wxApi;

    /**
     * Whether the Alipay app is on the device.
     */
    public static boolean checkAliPayState(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Pays the order string with Alipay on a worker thread.
     */
    public static void aliPay(final Context context, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask((Activity) context).pay(orderInfo, true);
                Message msg = new Message();
                msg.what = PAY_ALIPAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    public static void initWeChatPay(Context context, String appId) {
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        wxApi.registerApp(appId);
    }

    /**
     * Whether WeChat is on the device (initWeChatPay first).
     */
    public static boolean checkSupportWeChat(Context context) {
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    /**
     * Sends the prepay fields the server gave (appid, partnerid, prepayid, noncestr, timestamp,
     * package, sign) to WeChat.
     */
    public static void weChatPay(Context context, JSONObject json) {
        PayReq req = new PayReq();
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.packageValue = json.optString("package", "Sign=WXPay");
        req.sign = json.optString("sign");
        if (wxApi == null) {
            initWeChatPay(context, req.appId);
        }
        wxApi.sendReq(req);
    }
}
