/*
 * Puts each ApiService endpoint behind a static method that takes a callback and the request text,
 * so callers never handle Retrofit themselves. Every wrapper asks getApi() for the service and
 * passes the resulting Observable to toSubscribe, which sets the threads and starts the request.
 * getApi() builds one Retrofit-backed ApiService and builds it again only when the base URL
 * changes. The cached api and apiUrl are the only shared state, and both are read and written
 * under getApi's lock. ResultCallback stands apart: it is the callback shape used by the older
 * request path.
 */
package com.selralia.kd.network;

import com.selralia.kd.base.ChengxiangBanciBean;
import com.selralia.kd.beans.BalancePayBean;
import com.selralia.kd.beans.BanbenBean;
import com.selralia.kd.beans.BaocheBean;
import com.selralia.kd.beans.ChengXiangBanciDetailBean;
import com.selralia.kd.beans.ChengXiangFuJinZhanDianBean;
import com.selralia.kd.beans.ChengjiBanciBean;
import com.selralia.kd.beans.ChengjiBanciZhongZhuanBean;
import com.selralia.kd.beans.ChengjiJiesongPrice;
import com.selralia.kd.beans.ChengjiOrderDetailBean;
import com.selralia.kd.beans.ChengjiOrderListBean;
import com.selralia.kd.beans.ChengjiSaoCodeBean;
import com.selralia.kd.beans.ChengxiangBanciActualBean;
import com.selralia.kd.beans.ChengxiangLuxianBean;
import com.selralia.kd.beans.ChengxiangOrderListBean;
import com.selralia.kd.beans.ChongBean;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.beans.CityBean;
import com.selralia.kd.beans.CouponBean;
import com.selralia.kd.beans.DaijiaPriceYuguBean;
import com.selralia.kd.beans.FangDianmianBean;
import com.selralia.kd.beans.FapiaoDetaiBean;
import com.selralia.kd.beans.FapiaoTaitouListBean;
import com.selralia.kd.beans.FujinChuzucheBean;
import com.selralia.kd.beans.FujinKuaicheBean;
import com.selralia.kd.beans.GoodDetailBean;
import com.selralia.kd.beans.GuPriceBean;
import com.selralia.kd.beans.HuoyunCarBean;
import com.selralia.kd.beans.HuoyunPriceYuguBean;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.beans.JifenDuihuanBean;
import com.selralia.kd.beans.JifenIndexBean;
import com.selralia.kd.beans.JijiaguizeBean;
import com.selralia.kd.beans.KuaicheChuzucheSaoBean;
import com.selralia.kd.beans.KuaicheNewPriceBean;
import com.selralia.kd.beans.LianxirenBean;
import com.selralia.kd.beans.LuxianOrderBean;
import com.selralia.kd.beans.MyAddressBean;
import com.selralia.kd.beans.MyJifenBean;
import com.selralia.kd.beans.MyTeamCountBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.PaihangUserBean;
import com.selralia.kd.beans.PersonHaveCouponBean;
import com.selralia.kd.beans.PriceGusuanBean;
import com.selralia.kd.beans.ProvinceBean;
import com.selralia.kd.beans.RedPacketBean;
import com.selralia.kd.beans.RunningOrderBean;
import com.selralia.kd.beans.SousuoZhandianBean;
import com.selralia.kd.beans.SystemNewsBean;
import com.selralia.kd.beans.TeamBean;
import com.selralia.kd.beans.TuijianlishiBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.XiaofeiBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Calls of the main API. Each method sends its request through ApiService on an io thread and
 * delivers the reply to the caller's SubscriberRes on the main thread. The server address is
 * Const.getBaseUrl().
 */
public class HttpUtils {

    /**
     * Shared by every wrapper. It is null until the first getApi() call and is replaced only when
     * the base URL changes.
     */
    private static ApiService api;

    /**
     * The address api was built for; a changed Const.getBaseUrl() builds it again.
     */
    private static String apiUrl;

    /**
     * synchronized so that two threads calling at once cannot both see api as null and build two
     * instances. It also stops one thread from seeing apiUrl already updated while api still
     * points at the old address.
     */
    private static synchronized ApiService getApi() {
        // Read on every call, so changing the kd.api.url property takes effect on the next request
        // without a restart. A request that has already started keeps the instance it was given.
        String url = Const.getBaseUrl();
        // Example: the first call with address A builds a service for A, and later calls with A
        // reuse it. Once the property reads B, url no longer equals apiUrl, so a new service for B
        // replaces the old one. equals compares the text exactly, so A with and without a trailing
        // slash count as two addresses.
        if (api == null || !url.equals(apiUrl)) {
            apiUrl = url;
            // Retrofit throws IllegalArgumentException here, before any request, if the base URL
            // does not end in "/" or cannot be parsed. Gson turns reply bodies into the declared
            // types. The RxJava adapter makes each ApiService method return an Observable that
            // sends its request only when it is subscribed.
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * Every wrapper passes through here. T ties the Observable's item type to the callback's type,
     * which is why a SubscriberRes must be a Subscriber of that same type.
     */
    private static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn(io) moves the network call and the Gson parsing off the caller's thread.
        // observeOn(mainThread) then delivers onNext, onError and onCompleted on the Android main
        // thread, so callbacks may touch views. The Subscription returned by subscribe is not
        // kept, so stopping delivery is up to the caller's subscriber.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The form fields of savePassword, which sends them one by one instead of in "parameter".
     */
    public static Map<String, Object> getMap(Map<String, Object> map) {
        // Returns a new HashMap with the same entries, so later edits to the caller's map do not
        // reach the copy. Iteration order follows HashMap, not the input map, and a null map
        // throws NullPointerException.
        return new HashMap<>(map);
    }

    /**
     * The wrappers below hand parameter to ApiService unchanged, and its format is agreed between
     * the caller and ApiService. A raw SubscriberRes, as here, skips the generic check, so the
     * callback gets whatever type ApiService declares for the reply.
     */
    public static void getCode(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().getCode(parameter), subscriber);
    }

    /**
     * signUp, setPassword, passwordLogin, codeLogin and otherLogin all reply with UserBean, so one
     * callback type serves every login path.
     */
    public static void signUp(SubscriberRes<UserBean> subscriber, String parameter) {
        toSubscribe(getApi().signUp(parameter), subscriber);
    }

    public static void setPassword(SubscriberRes<UserBean> subscriber, String parameter) {
        toSubscribe(getApi().setPassword(parameter), subscriber);
    }

    public static void passwordLogin(SubscriberRes<UserBean> subscriber, String parameter) {
        toSubscribe(getApi().passwordLogin(parameter), subscriber);
    }

    public static void codeLogin(SubscriberRes<UserBean> subscriber, String parameter) {
        toSubscribe(getApi().codeLogin(parameter), subscriber);
    }

    public static void yanzhengCode(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().yanzhengCode(parameter), subscriber);
    }

    /**
     * Here the caller chooses T, not ApiService. The raw Observable cast below lets any
     * SubscriberRes<T> compile.
     */
    public static <T> void getUserInfo(SubscriberRes<T> subscriber, String parameter) {
        // The cast removes the compile-time link between the reply type and T. If T differs from
        // what Gson actually built, the mismatch shows up only at run time, as a
        // ClassCastException when the value reaches code typed as T.
        toSubscribe((Observable) getApi().getUserInfo(parameter), subscriber);
    }

    public static void querenShangche(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().querenShangche(parameter), subscriber);
    }

    public static void pingjiaTitle(SubscriberRes<ArrayList<String>> subscriber, String parameter) {
        toSubscribe(getApi().pingjiaTitle(parameter), subscriber);
    }

    public static void pingjiaSiji(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().pingjiaSiji(parameter), subscriber);
    }

    public static void otherLogin(SubscriberRes<UserBean> subscriber, String parameter) {
        toSubscribe(getApi().otherLogin(parameter), subscriber);
    }

    public static void otherLoginBindPhone(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().otherLoginBindPhone(parameter), subscriber);
    }

    public static void cancelOrder(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().cancelOrder(parameter), subscriber);
    }

    public static void updateHomeCompanyAddress(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().updateHomeCompanyAddress(parameter), subscriber);
    }

    /**
     * Three payment forms of one cancel request. cancelYuePay has no typed reply, while the weixin
     * and zhifubao forms reply with WeixinPayBean and ZhifubaoPayBean. The three chuzuche payment
     * wrappers below split the same way.
     */
    public static void cancelYuePay(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().cancelYuePay(parameter), subscriber);
    }

    public static void cancelWeixinPay(SubscriberRes<WeixinPayBean> subscriber, String parameter) {
        toSubscribe(getApi().cancelWeixinPay(parameter), subscriber);
    }

    public static void cancelZhifubaoPay(SubscriberRes<ZhifubaoPayBean> subscriber, String parameter) {
        toSubscribe(getApi().cancelZhifubaoPay(parameter), subscriber);
    }

    public static void chuzucheWeixinPay(SubscriberRes<WeixinPayBean> subscriber, String parameter) {
        toSubscribe(getApi().chuzucheWeixinPay(parameter), subscriber);
    }

    public static void chuzucheZhifubaoPay(SubscriberRes<ZhifubaoPayBean> subscriber, String parameter) {
        toSubscribe(getApi().chuzucheZhifubaoPay(parameter), subscriber);
    }

    public static void chuzucheYuePay(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().chuzucheYuePay(parameter), subscriber);
    }

    /**
     * kuaicheJiaoche and chuzucheJiaoche both reply with JiaocheBean, as does call_driving_people
     * further down, so a change to that class reaches all three.
     */
    public static void getKuaichePrice(SubscriberRes<KuaicheNewPriceBean> subscriber, String parameter) {
        toSubscribe(getApi().getKuaichePrice(parameter), subscriber);
    }

    public static void kuaicheJiaoche(SubscriberRes<JiaocheBean> subscriber, String parameter) {
        toSubscribe(getApi().kuaicheJiaoche(parameter), subscriber);
    }

    public static void chuzucheJiaoche(SubscriberRes<JiaocheBean> subscriber, String parameter) {
        toSubscribe(getApi().chuzucheJiaoche(parameter), subscriber);
    }

    public static void chooseSeat(SubscriberRes<ChooseSeatBean> subscriber, String parameter) {
        toSubscribe(getApi().chooseSeat(parameter), subscriber);
    }

    /**
     * Only the list call has a typed reply. user_lianxiren_delete and user_lianxiren_add are raw,
     * so whatever data they return arrives untyped.
     */
    public static void user_lianxiren_list(SubscriberRes<ArrayList<LianxirenBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_lianxiren_list(parameter), subscriber);
    }

    public static void user_lianxiren_delete(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_lianxiren_delete(parameter), subscriber);
    }

    public static void user_lianxiren_add(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_lianxiren_add(parameter), subscriber);
    }

    public static void user_pai(SubscriberRes<PaihangUserBean> subscriber, String parameter) {
        toSubscribe(getApi().user_pai(parameter), subscriber);
    }

    public static void get_send_price(SubscriberRes<PriceGusuanBean> subscriber, String parameter) {
        toSubscribe(getApi().get_send_price(parameter), subscriber);
    }

    public static void user_coupon(SubscriberRes<ArrayList<CouponBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_coupon(parameter), subscriber);
    }

    public static void my_team(SubscriberRes<ArrayList<TeamBean>> subscriber, String parameter) {
        toSubscribe(getApi().my_team(parameter), subscriber);
    }

    public static void my_team_count(SubscriberRes<MyTeamCountBean> subscriber, String parameter) {
        toSubscribe(getApi().my_team_count(parameter), subscriber);
    }

    public static void app_update(SubscriberRes<BanbenBean> subscriber, String parameter) {
        toSubscribe(getApi().app_update(parameter), subscriber);
    }

    /**
     * register_red_packet and share_red_packet share the reply class RedPacketBean.
     */
    public static void register_red_packet(SubscriberRes<RedPacketBean> subscriber, String parameter) {
        toSubscribe(getApi().register_red_packet(parameter), subscriber);
    }

    public static void share_red_packet(SubscriberRes<RedPacketBean> subscriber, String parameter) {
        toSubscribe(getApi().share_red_packet(parameter), subscriber);
    }

    public static void fujinChuzuche(SubscriberRes<ArrayList<FujinChuzucheBean>> subscriber, String parameter) {
        toSubscribe(getApi().fujinChuzuche(parameter), subscriber);
    }

    public static void fujinKuaiche(SubscriberRes<ArrayList<FujinKuaicheBean>> subscriber, String parameter) {
        toSubscribe(getApi().fujinKuaiche(parameter), subscriber);
    }

    /**
     * Elements use ChengBean, the type nested in ChooseSeatBean, which is chooseSeat's reply
     * class.
     */
    public static void getChengjiChengcherenList(SubscriberRes<ArrayList<ChooseSeatBean.ChengBean>> subscriber, String parameter) {
        toSubscribe(getApi().getChengjiChengcherenList(parameter), subscriber);
    }

    public static void saveChengjiChengcheren(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().saveChengjiChengcheren(parameter), subscriber);
    }

    public static void addChengjiChengcheren(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().addChengjiChengcheren(parameter), subscriber);
    }

    public static void delPerson_address(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().delPerson_address(parameter), subscriber);
    }

    public static void getFanweiPrice(SubscriberRes<ChengjiJiesongPrice> subscriber, String parameter) {
        toSubscribe(getApi().getFanweiPrice(parameter), subscriber);
    }

    /**
     * Three queries of the Banci family with different reply shapes: getChengjiBanci02 returns one
     * ChengjiBanciBean, getChengjiBanci03 a list of ChengjiBanciZhongZhuanBean, and
     * getChengjiBanci a list of ChengjiBanciBean. A caller must pick the wrapper whose shape it
     * expects.
     */
    public static void getChengjiBanci02(SubscriberRes<ChengjiBanciBean> subscriber, String parameter) {
        toSubscribe(getApi().getChengjiBanci02(parameter), subscriber);
    }

    public static void getChengjiBanci03(SubscriberRes<ArrayList<ChengjiBanciZhongZhuanBean>> subscriber, String parameter) {
        toSubscribe(getApi().getChengjiBanci03(parameter), subscriber);
    }

    public static void getChengjiBanci(SubscriberRes<ArrayList<ChengjiBanciBean>> subscriber, String parameter) {
        toSubscribe(getApi().getChengjiBanci(parameter), subscriber);
    }

    public static void user_chengji_fang_dianmian_zhandian(SubscriberRes<ArrayList<SousuoZhandianBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_fang_dianmian_zhandian(parameter), subscriber);
    }

    public static void user_chengji_tuijian_lishi2(SubscriberRes<TuijianlishiBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_tuijian_lishi2(parameter), subscriber);
    }

    public static void user_chengji_coupon(SubscriberRes<PersonHaveCouponBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_coupon(parameter), subscriber);
    }

    public static void user_chengji_xiadan_zhifubao_pay(SubscriberRes<ZhifubaoPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_xiadan_zhifubao_pay(parameter), subscriber);
    }

    /**
     * Unlike the baoche and dai balance calls below, which are raw, this balance form has a typed
     * reply, BalancePayBean.
     */
    public static void user_chengji_xiadan_balance_pay(SubscriberRes<BalancePayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_xiadan_balance_pay(parameter), subscriber);
    }

    public static void user_chengji_xiadan_weixin_pay(SubscriberRes<WeixinPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_xiadan_weixin_pay(parameter), subscriber);
    }

    public static void user_jijia_rule(SubscriberRes<ArrayList<JijiaguizeBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_jijia_rule(parameter), subscriber);
    }

    public static void user_chengji_baoche_pay_weixin(SubscriberRes<WeixinPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_baoche_pay_weixin(parameter), subscriber);
    }

    public static void user_chengji_baoche_pay_zhifubao(SubscriberRes<ZhifubaoPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_baoche_pay_zhifubao(parameter), subscriber);
    }

    public static void user_chengji_baoche_pay_balance(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_baoche_pay_balance(parameter), subscriber);
    }

    public static void user_chengji_order_dai_pay_zhifubao(SubscriberRes<ZhifubaoPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_order_dai_pay_zhifubao(parameter), subscriber);
    }

    public static void user_chengji_order_dai_pay_weixin(SubscriberRes<WeixinPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_order_dai_pay_weixin(parameter), subscriber);
    }

    public static void user_chengji_sao(SubscriberRes<ChengjiSaoCodeBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_sao(parameter), subscriber);
    }

    public static void user_chengji_order_cancel(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_order_cancel(parameter), subscriber);
    }

    public static void user_chengji_order_dai_pay_balance(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_order_dai_pay_balance(parameter), subscriber);
    }

    public static void user_yijian_fankui(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_yijian_fankui(parameter), subscriber);
    }

    public static void user_chengji_order_list(SubscriberRes<ArrayList<ChengjiOrderListBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_order_list(parameter), subscriber);
    }

    public static void user_kuai_chu_che_coupon(SubscriberRes<PersonHaveCouponBean> subscriber, String parameter) {
        toSubscribe(getApi().user_kuai_chu_che_coupon(parameter), subscriber);
    }

    public static void user_chengji_order_detail(SubscriberRes<ChengjiOrderDetailBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_order_detail(parameter), subscriber);
    }

    public static void user_chengji_baoche(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_baoche(parameter), subscriber);
    }

    public static void user_chengji_baoche_shenhe_list(SubscriberRes<ArrayList<BaocheBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_baoche_shenhe_list(parameter), subscriber);
    }

    public static void user_chengji_baoche_detail(SubscriberRes<BaocheBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengji_baoche_detail(parameter), subscriber);
    }

    /**
     * The only wrapper that takes a Map instead of parameter. The map is handed straight to
     * ApiService, so a caller that wants it kept apart from later edits passes the copy from
     * getMap.
     */
    public static void savePassword(SubscriberRes subscriber, Map<String, Object> map) {
        toSubscribe(getApi().savePassword(map), subscriber);
    }

    public static void user_tixian(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_tixian(parameter), subscriber);
    }

    public static void user_update_info(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_update_info(parameter), subscriber);
    }

    public static void user_baoche_gujia(SubscriberRes<GuPriceBean> subscriber, String parameter) {
        toSubscribe(getApi().user_baoche_gujia(parameter), subscriber);
    }

    public static void user_chong_list(SubscriberRes<ArrayList<ChongBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_chong_list(parameter), subscriber);
    }

    public static void user_system_news(SubscriberRes<ArrayList<SystemNewsBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_system_news(parameter), subscriber);
    }

    public static void user_qianbao_xiaofei_jilu_list(SubscriberRes<ArrayList<XiaofeiBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_qianbao_xiaofei_jilu_list(parameter), subscriber);
    }

    /**
     * ChengxiangBanciBean is imported from the base package, unlike the other reply types, which
     * come from beans.
     */
    public static void user_chengxiang_banci_list(SubscriberRes<ArrayList<ChengxiangBanciBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_banci_list(parameter), subscriber);
    }

    public static void user_chengxiang_banci_detail(SubscriberRes<ChengxiangBanciActualBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_banci_detail(parameter), subscriber);
    }

    public static void user_chengxiang_luxian_xiadan(SubscriberRes<LuxianOrderBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_luxian_xiadan(parameter), subscriber);
    }

    /**
     * Same raw-cast pattern as getUserInfo: the caller's T decides how the reply is read, and a
     * wrong T fails only at run time.
     */
    public static <T> void user_chengxiang_luxian_zhifubao_pay(SubscriberRes<T> subscriber, String parameter) {
        toSubscribe((Observable) getApi().user_chengxiang_luxian_zhifubao_pay(parameter), subscriber);
    }

    public static void user_chengxiang_luxian_balance_pay(SubscriberRes<ZhifubaoPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_luxian_balance_pay(parameter), subscriber);
    }

    public static void user_chengxiang_luxian(SubscriberRes<ChengxiangLuxianBean> subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_luxian(parameter), subscriber);
    }

    public static void user_chengxiang_order_list(SubscriberRes<ArrayList<ChengxiangOrderListBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_order_list(parameter), subscriber);
    }

    public static void getChengXiangNearsite(SubscriberRes<ArrayList<ChengXiangFuJinZhanDianBean>> subscriber, String parameter) {
        toSubscribe(getApi().getChengXiangNearsite(parameter), subscriber);
    }

    public static void user_chengxiang_geton(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_geton(parameter), subscriber);
    }

    public static void user_chengxiang_cancel_orders(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_chengxiang_cancel_orders(parameter), subscriber);
    }

    public static void getChengXiangOrderDetails(SubscriberRes<ChengXiangBanciDetailBean> subscriber, String parameter) {
        toSubscribe(getApi().getChengXiangOrderDetails(parameter), subscriber);
    }

    public static void user_pingjia_chengxiang_siji(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().user_pingjia_chengxiang_siji(parameter), subscriber);
    }

    /**
     * Two levels of place list: getCityOne replies with ProvinceBean items and getCityTwo with
     * CityBean items.
     */
    public static void getCityOne(SubscriberRes<ArrayList<ProvinceBean>> subscriber, String parameter) {
        toSubscribe(getApi().getCityOne(parameter), subscriber);
    }

    public static void getCityTwo(SubscriberRes<ArrayList<CityBean>> subscriber, String parameter) {
        toSubscribe(getApi().getCityTwo(parameter), subscriber);
    }

    public static void user_kuai_chuzu_sao(SubscriberRes<KuaicheChuzucheSaoBean> subscriber, String parameter) {
        toSubscribe(getApi().user_kuai_chuzu_sao(parameter), subscriber);
    }

    /**
     * OrderdetailBean is also the reply of call_freight, order_daikaipiao_list,
     * order_kaipiao_history, orderDetail, tiqian_xiache and update_zhongdian, so one change to
     * that class affects all of them.
     */
    public static void user_kuaiche_chuzuche_order_list(SubscriberRes<ArrayList<OrderdetailBean>> subscriber, String parameter) {
        toSubscribe(getApi().user_kuaiche_chuzuche_order_list(parameter), subscriber);
    }

    /**
     * search_qidian and search_zhongdian share the reply type FangDianmianBean.
     */
    public static void search_qidian(SubscriberRes<ArrayList<FangDianmianBean>> subscriber, String parameter) {
        toSubscribe(getApi().search_qidian(parameter), subscriber);
    }

    public static void search_zhongdian(SubscriberRes<ArrayList<FangDianmianBean>> subscriber, String parameter) {
        toSubscribe(getApi().search_zhongdian(parameter), subscriber);
    }

    public static void product_list(SubscriberRes<JifenIndexBean> subscriber, String parameter) {
        toSubscribe(getApi().product_list(parameter), subscriber);
    }

    public static void product_details(SubscriberRes<GoodDetailBean> subscriber, String parameter) {
        toSubscribe(getApi().product_details(parameter), subscriber);
    }

    public static void orders_product(SubscriberRes<ArrayList<JifenDuihuanBean>> subscriber, String parameter) {
        toSubscribe(getApi().orders_product(parameter), subscriber);
    }

    public static void me_integral(SubscriberRes<MyJifenBean> subscriber, String parameter) {
        toSubscribe(getApi().me_integral(parameter), subscriber);
    }

    public static void huo_car_price(SubscriberRes<HuoyunPriceYuguBean> subscriber, String parameter) {
        toSubscribe(getApi().huo_car_price(parameter), subscriber);
    }

    public static void dai_car_price(SubscriberRes<DaijiaPriceYuguBean> subscriber, String parameter) {
        toSubscribe(getApi().dai_car_price(parameter), subscriber);
    }

    public static void call_freight(SubscriberRes<OrderdetailBean> subscriber, String parameter) {
        toSubscribe(getApi().call_freight(parameter), subscriber);
    }

    public static void call_driving_people(SubscriberRes<JiaocheBean> subscriber, String parameter) {
        toSubscribe(getApi().call_driving_people(parameter), subscriber);
    }

    public static void me_address(SubscriberRes<ArrayList<MyAddressBean>> subscriber, String parameter) {
        toSubscribe(getApi().me_address(parameter), subscriber);
    }

    public static void add_address(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().add_address(parameter), subscriber);
    }

    public static void save_address(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().save_address(parameter), subscriber);
    }

    public static void del_address(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().del_address(parameter), subscriber);
    }

    public static void ti_order(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().ti_order(parameter), subscriber);
    }

    public static void getRunningOrder(SubscriberRes<RunningOrderBean> subscriber, String parameter) {
        toSubscribe(getApi().getRunningOrder(parameter), subscriber);
    }

    public static void add_fapiao_taitou(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().add_fapiao_taitou(parameter), subscriber);
    }

    public static void fapiao_taitou_list(SubscriberRes<ArrayList<FapiaoTaitouListBean>> subscriber, String parameter) {
        toSubscribe(getApi().fapiao_taitou_list(parameter), subscriber);
    }

    public static void edit_fapiao_taitou(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().edit_fapiao_taitou(parameter), subscriber);
    }

    public static void order_daikaipiao_list(SubscriberRes<ArrayList<OrderdetailBean>> subscriber, String parameter) {
        toSubscribe(getApi().order_daikaipiao_list(parameter), subscriber);
    }

    public static void order_kaipiao(SubscriberRes subscriber, String parameter) {
        toSubscribe(getApi().order_kaipiao(parameter), subscriber);
    }

    public static void order_kaipiao_history(SubscriberRes<ArrayList<OrderdetailBean>> subscriber, String parameter) {
        toSubscribe(getApi().order_kaipiao_history(parameter), subscriber);
    }

    public static void order_kaipiao_detail(SubscriberRes<FapiaoDetaiBean> subscriber, String parameter) {
        toSubscribe(getApi().order_kaipiao_detail(parameter), subscriber);
    }

    public static void orderDetail(SubscriberRes<OrderdetailBean> subscriber, String parameter) {
        toSubscribe(getApi().orderDetail(parameter), subscriber);
    }

    public static void tiqian_xiache(SubscriberRes<OrderdetailBean> subscriber, String parameter) {
        toSubscribe(getApi().tiqian_xiache(parameter), subscriber);
    }

    public static void update_zhongdian(SubscriberRes<OrderdetailBean> subscriber, String parameter) {
        toSubscribe(getApi().update_zhongdian(parameter), subscriber);
    }

    /**
     * Recharge has only weixin and zhifubao forms here; no balance form exists for it.
     */
    public static void user_qianbao_recharge_weixin(SubscriberRes<WeixinPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_qianbao_recharge_weixin(parameter), subscriber);
    }

    public static void user_qianbao_recharge_zhifubao(SubscriberRes<ZhifubaoPayBean> subscriber, String parameter) {
        toSubscribe(getApi().user_qianbao_recharge_zhifubao(parameter), subscriber);
    }

    /**
     * Like every wrapper, a new one needs its ApiService method first, then a call through
     * toSubscribe.
     */
    public static void sel_huo_type(SubscriberRes<ArrayList<HuoyunCarBean>> subscriber, String parameter) {
        toSubscribe(getApi().sel_huo_type(parameter), subscriber);
    }

    /**
     * Callback of the older API (request.RequestManager), on the main thread: onResponse gets a
     * reply with result_code "0"; a refused reply goes to onError(ResultData), which hands its
     * message to onError(Call, String), as does a request without a readable reply; onResult
     * comes last in either case.
     */
    public static abstract class ResultCallback<T> {

        /**
         * Called only for an accepted reply. Each subclass must implement it.
         */
        public abstract void onResponse(T response);

        /**
         * Default handling for every failure, including those forwarded from onError(ResultData),
         * so overriding only this method covers both paths. call may be null.
         */
        public void onError(okhttp3.Call call, String e) {
            // The default only passes the text to ToolsUtils.print and does nothing else.
            com.selralia.kd.utils.ToolsUtils.print("ResultCallback", e);
        }

        /**
         * A refused reply reaches this form. Its default keeps only the message and drops the rest
         * of the ResultData, so an override that needs anything else must override this method.
         */
        public void onError(com.selralia.kd.request.result.ResultData resultData) {
            // Passes null as the Call because a refused reply has no failed call to report. A null
            // resultData throws NullPointerException here.
            onError(null, resultData.getMessage());
        }

        /**
         * Empty by default. Override it for work that must run after either outcome, such as
         * ending a progress display.
         */
        public void onResult() {
        }
    }
}
