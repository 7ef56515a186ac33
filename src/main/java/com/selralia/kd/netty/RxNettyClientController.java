/*
 * Routes each JSON push message to a typed event on the default EventBus, chosen by its "method"
 * string. Most branches either parse the whole message with Gson into a response bean or copy
 * fields from the "con" object into a new location bean. Cancel branches post an empty
 * DriverCancelOrder. The PING branch builds a reply and posts it wrapped in a MessageEvent. After
 * the matching branch runs, or when no branch matches, the raw string itself is posted. The PING
 * early return and any exception both skip that post.
 */
package com.selralia.kd.netty;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.netty.nettybean.DriverCancelOrder;
import com.selralia.kd.netty.nettybean.DriverGrabLocation;
import com.selralia.kd.netty.nettybean.DriverLocation;
import com.selralia.kd.netty.nettybean.DriverPositionListRsp;
import com.selralia.kd.netty.nettybean.MessageEvent;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.netty.nettybean.OfflineNotice;
import com.selralia.kd.netty.nettybean.RobOrderSuccessRsp;
import com.selralia.kd.netty.nettybean.StartBillingRsp;
import com.selralia.kd.netty.nettybean.UserPing;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds only static dispatch logic and keeps no state between calls, so each message is handled on
 * its own.
 */
public class RxNettyClientController {


    /**
     * Each test below is a separate if rather than an else-if, but the method literals all differ,
     * so at most one branch runs per message. Any exception is caught at the end, printed, and
     * skips every later branch and the final raw-string post. Examples are msg not being JSON, or
     * "con" missing where getJSONObject is used.
     */
    public static void JudgeOperation(Context context, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            // optString yields an empty string when "method" is absent, so such a message matches
            // no branch and only reaches the final raw-string post.
            String method = json.optString("method");
            if (method.equals("USER_LOGIN")) {
                // optJSONObject returns null when "con" is missing or is not an object. The next
                // line then throws, the catch absorbs it, and neither an OfflineNotice nor the raw
                // string is posted.
                JSONObject jsonObject = json.optJSONObject("con");
                String message = jsonObject.optString("msg");
                OfflineNotice offlineNotice = new OfflineNotice();
                offlineNotice.setMessage(message);
                EventBus.getDefault().post(offlineNotice);
            }
            //PING
            if (method.equals("PING")) {
                Log.e("-------ping----->", "ping");
                String userId = GlobalData.getInstance().getUserId();
                // With no stored user id the method returns here, so no reply is built and, unlike
                // other messages, the raw string is not posted.
                if ("".equals(userId)) {
                    return;
                }
                UserPing ping = new UserPing();
                ping.setMethod("OK");
                ping.setCode(0);
                ping.setMsg("SUCCESS");
                UserPing.ConBean conBean = new UserPing.ConBean();
                // The reply carries the stored user id converted to an int, role 0, and the value
                // of Utils.getUUID(context) as the token. Gson then turns the bean into the JSON
                // text that the MessageEvent carries.
                conBean.setId(Utils.toInt(GlobalData.getInstance().getUserId()));
                conBean.setRole(0);
                conBean.setToken(Utils.getUUID(context));
                ping.setCon(conBean);
                String value = new Gson().toJson(ping);
                Log.e("-------ping----->", "ok");
                MessageEvent messageEvent = new MessageEvent();
                // The reply is not written to any channel here; it goes to whichever EventBus
                // subscriber handles MessageEvent.
                messageEvent.setMsg(value);
                EventBus.getDefault().post(messageEvent);
            }
            /**
             * 司机位置得到司机位置列表
             * 快代驾，一口价，租车 ，洗车，出租车司机位置
             */
            if (method.equals("UN_DRIVER") || method.equals("SPE_UN_DRIVER") || method.equals("EXP_UN_DRIVER") || method.equals("WASH_USER_REQUEST_DRIVER") || method.equals("TAXI_UN_DRIVER")) {
                // Five methods share this branch, so all five must send a message in the JSON
                // shape that DriverPositionListRsp expects.
                Log.e("UN_DRIVER", "UN_DRIVER");
                // The anonymous TypeToken subclass supplies the target type. Gson maps the whole
                // message, not just "con", so the bean's fields must mirror the top-level JSON.
                DriverPositionListRsp driverPositionList = new Gson().fromJson(msg,
                        new TypeToken<DriverPositionListRsp>() {
                        }.getType());
                EventBus.getDefault().post(driverPositionList);
            }
            /**
             * 快代驾抢单回来司机id
             */
            if (method.equals("GU_PLUSH")) {
                Log.e("GU_PLUSH", "GU_PLUSH");
                // The SPE, EXP, WASH and TAXI grab branches post this same RobOrderSuccessRsp
                // type, so a subscriber cannot tell the service kind from the event type alone.
                RobOrderSuccessRsp robOrderSuccessReq = new Gson().fromJson(msg,
                        new TypeToken<RobOrderSuccessRsp>() {
                        }.getType());
                EventBus.getDefault().post(robOrderSuccessReq);
            }
            /**
             * 代驾开始代驾通知
             */
            if (method.equals("GU_COST")) {
                Log.e("GU_COST", "GU_COST");
                // StartBillingRsp is also posted for SPE_USER_COST, EXP_USER_COST, TAXI_USER_COST
                // and WASH_DRIVER_START_SERVER, so all of them reach the same subscribers.
                StartBillingRsp startBillingRsp = new Gson().fromJson(msg,
                        new TypeToken<StartBillingRsp>() {
                        }.getType());
                EventBus.getDefault().post(startBillingRsp);
            }
            /**
             * 通知用户去支付
             */
            if (method.equals("GD_ORDER")) {
                Log.e("GD_ORDER", "GD_ORDER");
                // NoticeUserToPay is also posted for SPE_DRIVER_ORDER, EXP_DRIVER_ORDER,
                // TAXI_DRIVER_ORDER and WASH_DRIVER_STOP_SERVER.
                NoticeUserToPay noticeUserToPay = new Gson().fromJson(msg,
                        new TypeToken<NoticeUserToPay>() {
                        }.getType());
                EventBus.getDefault().post(noticeUserToPay);
            }
            /**
             * 代驾司机位置
             */
            if (method.equals("GU_LOCATION")) {
                Log.e("GU_LOCATION", "GU_LOCATION");
                // getJSONObject throws when "con" is missing, which ends the method through the
                // catch. Inside "con", optString keeps the coordinates as text ("" when absent),
                // and optInt turns a missing duration or distance into 0.
                JSONObject con = json.getJSONObject("con");
                String dlat = con.optString("dlat");
                String dlon = con.optString("dlon");
                int duration = con.optInt("duration");
                int distance = con.optInt("distance");
                DriverLocation driverLocation = new DriverLocation();
                driverLocation.setDlat(dlat);
                driverLocation.setDlon(dlon);
                driverLocation.setDistance(distance);
                driverLocation.setDuration(duration);
                EventBus.getDefault().post(driverLocation);
            }
            /**
             * 快代驾取消订单
             */

            if (method.equals("GU_PUSH_CANCEL_ORDER")) {
                Log.e("GU_PUSH_CANCEL_ORDER", "GU_PUSH_CANCEL_ORDER");
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                // The cancel event carries no data; nothing from the message is copied into it.
                EventBus.getDefault().post(driverCancelOrder);
            }
            if (method.equals("GU_DRIVER_LOCATION")) {
                Log.e("GU_DRIVER_LOCATION", "GU_DRIVER_LOCATION");
                DriverGrabLocation location = new DriverGrabLocation();
                // Unlike GU_LOCATION, coordinates are read with getDouble, which throws on a
                // missing or non-numeric value, so an incomplete message posts nothing. A missing
                // driverId still becomes 0.
                JSONObject con = json.getJSONObject("con");
                int driverId = con.optInt("driverId");
                double lon = con.getDouble("dlon");
                double lat = con.getDouble("dlat");
                location.setDriverId(driverId);
                location.setLat(lat);
                location.setLon(lon);
                EventBus.getDefault().post(location);
            }

            /**
             * 一口价抢单司机id
             */
            if (method.equals("SPE_USER_PLUSH")) {
                Log.e("SPE_USER_PLUSH", "SPE_USER_PLUSH");
                RobOrderSuccessRsp robOrderSuccessReq = new Gson().fromJson(msg,
                        new TypeToken<RobOrderSuccessRsp>() {
                        }.getType());
                EventBus.getDefault().post(robOrderSuccessReq);
            }
            /**
             * 一口价开始代驾通知
             */
            if (method.equals("SPE_USER_COST")) {
                Log.e("SPE_USER_COST", "SPE_USER_COST");
                StartBillingRsp startBillingRsp = new Gson().fromJson(msg,
                        new TypeToken<StartBillingRsp>() {
                        }.getType());
                EventBus.getDefault().post(startBillingRsp);
            }
            /**
             * 通知用户去支付
             */
            if (method.equals("SPE_DRIVER_ORDER")) {
                Log.e("SPE_DRIVER_ORDER", "SPE_DRIVER_ORDER");
                NoticeUserToPay noticeUserToPay = new Gson().fromJson(msg,
                        new TypeToken<NoticeUserToPay>() {
                        }.getType());
                EventBus.getDefault().post(noticeUserToPay);
            }
            /**
             * 代驾司机位置
             */
            if (method.equals("SPE_USER_DRIVER_LOCATION")) {
                Log.e("SPE_USER_LOCATION", "SPE_USER_DRIVER_LOCATION");
                JSONObject con = json.getJSONObject("con");
                // optDouble returns NaN for a missing or non-numeric coordinate instead of
                // throwing. This branch therefore still posts a DriverGrabLocation in that case,
                // unlike GU_DRIVER_LOCATION and TAXI_USER_DRIVER_LOCATION.
                double dlat = con.optDouble("dlat");
                double dlon = con.optDouble("dlon");
                int driverId = con.optInt("driverId");
                DriverGrabLocation driverLocation = new DriverGrabLocation();
                driverLocation.setLat(dlat);
                driverLocation.setLon(dlon);
                driverLocation.setDriverId(driverId);
                EventBus.getDefault().post(driverLocation);
            }
            if (method.equals("SPE_USER_LOCATION")) {
                Log.e("SPE_USER_LOCATION", "SPE_USER_LOCATION");
                JSONObject con = json.getJSONObject("con");
                // Same field copy as GU_LOCATION: string coordinates, and 0 for a missing duration
                // or distance.
                String dlat = con.optString("dlat");
                String dlon = con.optString("dlon");
                int duration = con.optInt("duration");
                int distance = con.optInt("distance");
                DriverLocation driverLocation = new DriverLocation();
                driverLocation.setDlat(dlat);
                driverLocation.setDlon(dlon);
                driverLocation.setDistance(distance);
                driverLocation.setDuration(duration);
                EventBus.getDefault().post(driverLocation);
            }
            /**
             * 一口价取消订单
             */

            if (method.equals("SPE_USER_PUSH_CANCEL_ORDER")) {
                Log.e("PUSH_CANCEL_ORDER", "SPE_USER_PUSH_CANCEL_ORDER");
                // Every cancel method, including the EXP, WASH and TAXI ones below, posts this
                // same empty DriverCancelOrder.
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            /**
             * 租车抢单司机id
             */
            if (method.equals("EXP_USER_PLUSH")) {
                Log.e("EXP_USER_PLUSH", "EXP_USER_PLUSH");
                RobOrderSuccessRsp robOrderSuccessReq = new Gson().fromJson(msg,
                        new TypeToken<RobOrderSuccessRsp>() {
                        }.getType());
                EventBus.getDefault().post(robOrderSuccessReq);
            }
            /**
             * 租车开始代驾通知
             */
            if (method.equals("EXP_USER_COST")) {
                Log.e("EXP_USER_COST", "EXP_USER_COST");
                StartBillingRsp startBillingRsp = new Gson().fromJson(msg,
                        new TypeToken<StartBillingRsp>() {
                        }.getType());
                EventBus.getDefault().post(startBillingRsp);
            }
            /**
             * 通知用户去支付
             */
            if (method.equals("EXP_DRIVER_ORDER")) {
                Log.e("EXP_DRIVER_ORDER", "EXP_DRIVER_ORDER");
                NoticeUserToPay noticeUserToPay = new Gson().fromJson(msg,
                        new TypeToken<NoticeUserToPay>() {
                        }.getType());
                EventBus.getDefault().post(noticeUserToPay);
            }


            /**
             * 租车取消订单
             *
             */

            if (method.equals("EXP_USER_PUSH_CANCEL_ORDER")) {
                Log.e("EXP_CANCEL_ORDER", "EXP_USER_PUSH_CANCEL_ORDER");
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            /**
             * 租车司机位置
             */
            if (method.equals("EXP_USER_LOCATION")) {
                Log.e("EXP_USER_LOCATION", "EXP_USER_LOCATION");
                // Same copy as GU_LOCATION, SPE_USER_LOCATION and TAXI_USER_LOCATION, so a change
                // to the DriverLocation mapping must be made in all four branches.
                JSONObject con = json.getJSONObject("con");
                String dlat = con.optString("dlat");
                String dlon = con.optString("dlon");
                int duration = con.optInt("duration");
                int distance = con.optInt("distance");
                DriverLocation driverLocation = new DriverLocation();
                driverLocation.setDlat(dlat);
                driverLocation.setDlon(dlon);
                driverLocation.setDistance(distance);
                driverLocation.setDuration(duration);
                EventBus.getDefault().post(driverLocation);
            }
            /**
             * 洗车订单抢单通知
             */
            if (method.equals("WASH_USER_PLUSH_ORDER")) {
                Log.e("WASH_USER_PLUSH_ORDER", "WASH_USER_PLUSH_ORDER");
                // Wash grab notices reuse RobOrderSuccessRsp, the type posted by the *_PLUSH
                // methods.
                RobOrderSuccessRsp robOrderSuccessReq = new Gson().fromJson(msg,
                        new TypeToken<RobOrderSuccessRsp>() {
                        }.getType());
                EventBus.getDefault().post(robOrderSuccessReq);
            }
            /**
             * 司机开始洗车
             */
            if (method.equals("WASH_DRIVER_START_SERVER")) {
                Log.e("WASH_START_SERVER", "WASH_DRIVER_START_SERVER");
                // Starting a wash reuses StartBillingRsp, the type posted by the *_COST methods.
                StartBillingRsp startBillingRsp = new Gson().fromJson(msg,
                        new TypeToken<StartBillingRsp>() {
                        }.getType());
                EventBus.getDefault().post(startBillingRsp);
            }

            /**
             * 司机停止洗车
             */
            if (method.equals("WASH_DRIVER_STOP_SERVER")) {
                Log.e("WASH_DRIVER_STOP_SERVER", "WASH_DRIVER_STOP_SERVER");
                // Stopping a wash maps to NoticeUserToPay, the type posted by the *_DRIVER_ORDER
                // methods, so the same subscribers handle it.
                NoticeUserToPay startBillingRsp = new Gson().fromJson(msg,
                        new TypeToken<NoticeUserToPay>() {
                        }.getType());
                EventBus.getDefault().post(startBillingRsp);
            }
            /**
             * 洗车订单取消
             */
            if (method.equals("WASH_DRIVER_CANCEL_ORDER")) {
                Log.e("WASH_CANCEL_ORDER", "WASH_DRIVER_CANCEL_ORDER");
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            /**
             * 出租车抢单司机id
             */
            if (method.equals("TAXI_USER_PLUSH")) {
                Log.e("TAXI_USER_PLUSH", "TAXI_USER_PLUSH");
                RobOrderSuccessRsp robOrderSuccessReq = new Gson().fromJson(msg,
                        new TypeToken<RobOrderSuccessRsp>() {
                        }.getType());
                EventBus.getDefault().post(robOrderSuccessReq);
            }
            /**
             * 出租车开始代驾通知
             */
            if (method.equals("TAXI_USER_COST")) {
                Log.e("TAXI_USER_COST", "TAXI_USER_COST");
                StartBillingRsp startBillingRsp = new Gson().fromJson(msg,
                        new TypeToken<StartBillingRsp>() {
                        }.getType());
                EventBus.getDefault().post(startBillingRsp);
            }
            /**
             * 通知用户去支付
             */
            if (method.equals("TAXI_DRIVER_ORDER")) {
                Log.e("TAXI_DRIVER_ORDER", "TAXI_DRIVER_ORDER");
                NoticeUserToPay noticeUserToPay = new Gson().fromJson(msg,
                        new TypeToken<NoticeUserToPay>() {
                        }.getType());
                EventBus.getDefault().post(noticeUserToPay);
            }


            /**
             * 出租车取消订单
             *
             */

            if (method.equals("TAXI_USER_PUSH_CANCEL_ORDER")) {
                Log.e("TAXI_CANCEL_ORDER", "TAXI_USER_PUSH_CANCEL_ORDER");
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            /**
             * 出租车司机位置
             */
            if (method.equals("TAXI_USER_LOCATION")) {
                Log.e("TAXI_USER_LOCATION", "TAXI_USER_LOCATION");
                JSONObject con = json.getJSONObject("con");
                String dlat = con.optString("dlat");
                String dlon = con.optString("dlon");
                int duration = con.optInt("duration");
                int distance = con.optInt("distance");
                DriverLocation driverLocation = new DriverLocation();
                driverLocation.setDlat(dlat);
                driverLocation.setDlon(dlon);
                driverLocation.setDistance(distance);
                driverLocation.setDuration(duration);
                EventBus.getDefault().post(driverLocation);
            }
            if (method.equals("TAXI_USER_DRIVER_LOCATION")) {
                Log.e("TAXI_DRIVER_LOCATION", "TAXI_USER_DRIVER_LOCATION");
                DriverGrabLocation location = new DriverGrabLocation();
                // Reads like GU_DRIVER_LOCATION: a missing dlon or dlat makes getDouble throw, and
                // nothing is posted.
                JSONObject con = json.getJSONObject("con");
                int driverId = con.optInt("driverId");
                double lon = con.getDouble("dlon");
                double lat = con.getDouble("dlat");
                location.setDriverId(driverId);
                location.setLat(lat);
                location.setLon(lon);
                EventBus.getDefault().post(location);
            }
            // Runs after whichever branch matched, or alone for unknown methods. String
            // subscribers thus get every message that reached this point without an exception or
            // the PING early return.
            EventBus.getDefault().post(msg);
        } catch (
                Exception e)

        {
            // Failures are only printed; the caller gets no sign that a message was dropped.
            e.printStackTrace();
        }
    }
}
