/*
 * Declares the HTTP calls the client makes: accounts and login, fare quotes, ordering and payment
 * for several ride services, coupons, contacts, addresses, points goods and invoices. Retrofit
 * turns each method into a POST of a URL-encoded form, and the result is an RxJava 1 Observable of
 * a BaseEntityRes envelope whose type argument tells the converter how to parse the payload. Every
 * method except savePassword sends one form field named parameter, holding a string the caller
 * builds; savePassword sends each map entry as its own field. Several endpoints are declared more
 * than once with different payload types, so the caller picks the variant that matches the
 * response it asked for. The Retrofit instance that builds this interface supplies the base URL,
 * the converter and the Rx call adapter; nothing here enforces an order of calls.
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
import com.selralia.kd.beans.ChengjiTuijianlishiBean;
import com.selralia.kd.beans.ChengxiangBanciActualBean;
import com.selralia.kd.beans.ChengxiangLuxianBean;
import com.selralia.kd.beans.ChengxiangOrderListBean;
import com.selralia.kd.beans.ChexingBean;
import com.selralia.kd.beans.ChongBean;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.beans.CityBean;
import com.selralia.kd.beans.CouponBean;
import com.selralia.kd.beans.DaijiaPriceYuguBean;
import com.selralia.kd.beans.DriverBean;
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
import com.selralia.kd.beans.KuaichePriceBean;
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
import com.selralia.kd.beans.TixianJiluBean;
import com.selralia.kd.beans.TuijianlishiBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WuliuBean;
import com.selralia.kd.beans.XiajiBean;
import com.selralia.kd.beans.XiaofeiBean;
import com.selralia.kd.beans.ZengBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit creates the implementation at runtime. With its RxJava 1 call adapter, calling a method
 * only builds a cold Observable: the request is sent when something subscribes, and a second
 * subscription sends it again.
 */
public interface ApiService {

    /**
     * Declares no payload type, so only the envelope is typed. Retrofit form-encodes the number
     * string as the parameter field and does no other checking or formatting.
     */
    @POST("index.php/api/user/send_msg")
    @FormUrlEncoded
    Observable<BaseEntityRes> getCode(@Field("parameter") String number);

    /**
     * signUp, setPassword, passwordLogin, codeLogin, getUserInfo and otherLogin all parse their
     * payload as UserBean, so a field change in that bean affects every one of these login and
     * profile paths.
     */
    @POST("index.php/api/user/tel_reg")
    @FormUrlEncoded
    Observable<BaseEntityRes<UserBean>> signUp(@Field("parameter") String userNum);

    /**
     * Posts the single parameter field to user/set_user. It is separate from savePassword further
     * down, which posts a field map to user/save_password.
     */
    @POST("index.php/api/user/set_user")
    @FormUrlEncoded
    Observable<BaseEntityRes<UserBean>> setPassword(@Field("parameter") String userNum);

    /**
     * Same request shape as codeLogin. Only the endpoint differs, so the caller decides which
     * login mode the parameter string describes.
     */
    @POST("index.php/api/user/pwd_login")
    @FormUrlEncoded
    Observable<BaseEntityRes<UserBean>> passwordLogin(@Field("parameter") String userNum);

    /**
     * This path uses the segment User, capitalised, while the neighbouring account calls use user.
     * Retrofit sends path strings exactly as written.
     */
    @POST("index.php/api/User/code_login")
    @FormUrlEncoded
    Observable<BaseEntityRes<UserBean>> codeLogin(@Field("parameter") String userNum);

    /**
     * Like getCode, this call declares no payload type, so its result carries only the envelope.
     */
    @POST("index.php/api/user/checking_msg")
    @FormUrlEncoded
    Observable<BaseEntityRes> yanzhengCode(@Field("parameter") String s);

    /**
     * Fetches the account record into the same UserBean type that the login calls return.
     */
    @POST("index.php/api/user/member_xiang")
    @FormUrlEncoded
    Observable<BaseEntityRes<UserBean>> getUserInfo(@Field("parameter") String s);

    /**
     * Posts to user/Confirm_car and declares no payload type.
     */
    @POST("index.php/api/user/Confirm_car")
    @FormUrlEncoded
    Observable<BaseEntityRes> querenShangche(@Field("parameter") String s);

    /**
     * The payload is parsed as a plain list of strings rather than as a bean.
     */
    @POST("index.php/api/user/title_ping")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<String>>> pingjiaTitle(@Field("parameter") String s);

    /**
     * Posts to user/ping_driver. The Town variant, user_pingjia_chengxiang_siji, posts to
     * Town/ping_driver instead.
     */
    @POST("index.php/api/user/ping_driver")
    @FormUrlEncoded
    Observable<BaseEntityRes> pingjiaSiji(@Field("parameter") String s);

    /**
     * Returns a UserBean like the phone-based logins. otherLoginBindPhone below posts to
     * User/bind_tel and declares no payload.
     */
    @POST("index.php/api/user/loginOther")
    @FormUrlEncoded
    Observable<BaseEntityRes<UserBean>> otherLogin(@Field("parameter") String s);

    /**
     * Declares no payload type, so a binding result carries only the envelope.
     */
    @POST("index.php/api/User/bind_tel")
    @FormUrlEncoded
    Observable<BaseEntityRes> otherLoginBindPhone(@Field("parameter") String s);

    /**
     * Posts to User/cancel_orders. Town orders cancel through Town/cancel_orders and city orders
     * through User/cancel_order_city, which are separate methods below.
     */
    @POST("index.php/api/User/cancel_orders")
    @FormUrlEncoded
    Observable<BaseEntityRes> cancelOrder(@Field("parameter") String s);

    /**
     * Posts to user/save_lat with no payload type.
     */
    @POST("index.php/api/user/save_lat")
    @FormUrlEncoded
    Observable<BaseEntityRes> updateLatlng(@Field("parameter") String s);

    /**
     * Posts to user/save_home_addr_lng with no payload type.
     */
    @POST("index.php/api/user/save_home_addr_lng")
    @FormUrlEncoded
    Observable<BaseEntityRes> updateHomeCompanyAddress(@Field("parameter") String s);

    /**
     * cancelYuePay, cancelWeixinPay and cancelZhifubaoPay all post to Driver/cancel_orders_pay.
     * The requests are identical; only the declared payload type differs: none, WeixinPayBean or
     * ZhifubaoPayBean.
     */
    @POST("index.php/api/Driver/cancel_orders_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes> cancelYuePay(@Field("parameter") String s);

    /**
     * Same endpoint as cancelYuePay. The response body is parsed into WeixinPayBean.
     */
    @POST("index.php/api/Driver/cancel_orders_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<WeixinPayBean>> cancelWeixinPay(@Field("parameter") String s);

    /**
     * Same endpoint again. The response body is parsed into ZhifubaoPayBean.
     */
    @POST("index.php/api/Driver/cancel_orders_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> cancelZhifubaoPay(@Field("parameter") String s);

    /**
     * User/taxi_pay is declared four times: with WeixinPayBean, with ZhifubaoPayBean, and twice
     * with no payload type (chuzucheYuePay and pay). The variant changes only how the response is
     * parsed.
     */
    @POST("index.php/api/User/taxi_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<WeixinPayBean>> chuzucheWeixinPay(@Field("parameter") String s);

    /**
     * Same request as chuzucheWeixinPay. The payload is parsed as ZhifubaoPayBean.
     */
    @POST("index.php/api/User/taxi_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> chuzucheZhifubaoPay(@Field("parameter") String s);

    /**
     * Same endpoint with no payload type. It behaves exactly like pay below.
     */
    @POST("index.php/api/User/taxi_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes> chuzucheYuePay(@Field("parameter") String s);

    /**
     * Another taxi_pay variant with no payload type. It is indistinguishable on the wire from
     * chuzucheYuePay.
     */
    @POST("index.php/api/User/taxi_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes> pay(@Field("parameter") String s);

    /**
     * Uses kuai_car_price with KuaichePriceBean. getKuaichePrice below uses the separate
     * kuai_car_price2 endpoint and the separate KuaicheNewPriceBean type.
     */
    @POST("index.php/api/User/kuai_car_price")
    @FormUrlEncoded
    Observable<BaseEntityRes<KuaichePriceBean>> kuaichePrice(@Field("parameter") String s);

    /**
     * A different endpoint and bean from kuaichePrice, so the two price calls cannot be swapped
     * without changing the parsing.
     */
    @POST("index.php/api/User/kuai_car_price2")
    @FormUrlEncoded
    Observable<BaseEntityRes<KuaicheNewPriceBean>> getKuaichePrice(@Field("parameter") String s);

    /**
     * kuaicheJiaoche posts to cal_kuai_car and chuzucheJiaoche posts to cal_taxi, but both share
     * JiaocheBean, as does call_driving_people further down.
     */
    @POST("index.php/api/User/cal_kuai_car")
    @FormUrlEncoded
    Observable<BaseEntityRes<JiaocheBean>> kuaicheJiaoche(@Field("parameter") String s);

    /**
     * Same payload type as kuaicheJiaoche. Only the endpoint differs.
     */
    @POST("index.php/api/User/cal_taxi")
    @FormUrlEncoded
    Observable<BaseEntityRes<JiaocheBean>> chuzucheJiaoche(@Field("parameter") String s);

    /**
     * ChooseSeatBean's nested ChengBean is also the element type returned by
     * getChengjiChengcherenList, so the two calls share that shape.
     */
    @POST("index.php/api/User/car_seat")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChooseSeatBean>> chooseSeat(@Field("parameter") String s);

    /**
     * Returns the list read from User/sel_phone. The add and delete calls below declare no
     * payload, so a caller must run this call again to see the new state.
     */
    @POST("index.php/api/User/sel_phone")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<LianxirenBean>>> user_lianxiren_list(@Field("parameter") String s);

    /**
     * Posts to User/del_phone and declares no payload type.
     */
    @POST("index.php/api/User/del_phone")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_lianxiren_delete(@Field("parameter") String s);

    /**
     * Posts to User/add_phone and declares no payload type.
     */
    @POST("index.php/api/User/add_phone")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_lianxiren_add(@Field("parameter") String s);

    /**
     * This is the only call under the Xin path segment.
     */
    @POST("index.php/api/Xin/user_pai")
    @FormUrlEncoded
    Observable<BaseEntityRes<PaihangUserBean>> user_pai(@Field("parameter") String s);

    /**
     * Posts to user/gu_price and parses the payload as PriceGusuanBean.
     */
    @POST("index.php/api/user/gu_price")
    @FormUrlEncoded
    Observable<BaseEntityRes<PriceGusuanBean>> get_send_price(@Field("parameter") String s);

    /**
     * Returns a list of CouponBean. The two *_coupon_buy variants further down return a single
     * PersonHaveCouponBean instead.
     */
    @POST("index.php/api/Coupon/me_coupon")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<CouponBean>>> user_coupon(@Field("parameter") String s);

    /**
     * Posts to coupon/zeng_price and parses the payload as ZengBean.
     */
    @POST("index.php/api/coupon/zeng_price")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZengBean>> user_zeng_price(@Field("parameter") String s);

    /**
     * 我的团队列表
     */
    @POST("index.php/api/Index/team")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<TeamBean>>> my_team(@Field("parameter") String s);

    /**
     * 团队人数统计
     */
    @POST("index.php/api/Index/team_xin")
    @FormUrlEncoded
    Observable<BaseEntityRes<MyTeamCountBean>> my_team_count(@Field("parameter") String s);

    /**
     * 提现记录
     */
    @POST("api.php/User/withdrawal_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<TixianJiluBean>>> tixianJilu(@Field("parameter") String s);

    /**
     * 统计下级数量
     */
    @POST("api.php/Login/count_ff")
    @FormUrlEncoded
    Observable<BaseEntityRes<XiajiBean>> tongjiXiaji(@Field("parameter") String s);

    /**
     * 关于我们
     */
    @POST("api.php/user/about_me")
    @FormUrlEncoded
    Observable<BaseEntityRes<BanbenBean>> versionInfo(@Field("parameter") String s);

    /**
     * 获取物流信息
     * api.php/user/get_expressOp
     */
    @POST("api.php/user/get_expressOp")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<WuliuBean>>> wuliuInfo(@Field("parameter") String s);


    /**
     * <p>app版本检测更新</p>
     * index.php/api/coupon/renew
     */
    @POST("index.php/api/coupon/renew")
    @FormUrlEncoded
    Observable<BaseEntityRes<BanbenBean>> app_update(@Field("parameter") String s);

    /**
     * <p>app注册送红包</p>
     * index.php/api/packet/registpacket
     */
    @POST("index.php/api/packet/registpacket")
    @FormUrlEncoded
    Observable<BaseEntityRes<RedPacketBean>> register_red_packet(@Field("parameter") String s);

    /**
     * <p>app分享红包</p>
     * index.php/api/packet/sharepacket
     */
    @POST("index.php/api/packet/sharepacket")
    @FormUrlEncoded
    Observable<BaseEntityRes<RedPacketBean>> share_red_packet(@Field("parameter") String s);

    /**
     * <p>获取附近出租车</p>
     * index.php/api/User/near_driver
     */
    @POST("index.php/api/User/near_driver")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<FujinChuzucheBean>>> fujinChuzuche(@Field("parameter") String s);

    /**
     * <p>获取附近快车</p>
     * index.php/api/User/near_driver_kuai
     */
    @POST("index.php/api/User/near_driver_kuai")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<FujinKuaicheBean>>> fujinKuaiche(@Field("parameter") String s);

    /**
     * <p>乘车人查询接口</p>
     * index.php/api/User/me_address
     */
    @POST("index.php/api/User/me_address")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChooseSeatBean.ChengBean>>> getChengjiChengcherenList(@Field("parameter") String s);

    /**
     * <p>保存乘车人</p>
     * index.php/api/User/save_address
     */
    @POST("index.php/api/User/save_address")
    @FormUrlEncoded
    Observable<BaseEntityRes> saveChengjiChengcheren(@Field("parameter") String s);

    /**
     * <p>新增乘车人</p>
     * index.php/api/User/add_address
     */
    @POST("index.php/api/User/add_address")
    @FormUrlEncoded
    Observable<BaseEntityRes> addChengjiChengcheren(@Field("parameter") String s);

    /**
     * <p>删除乘车人</p>
     * index.php/api/User/del_address
     */
    @POST("index.php/api/User/del_address")
    @FormUrlEncoded
    Observable<BaseEntityRes> delPerson_address(@Field("parameter") String s);


    /**
     * <p>成缴最近地址</p>
     * index.php/api/User/city_round
     */
    @POST("index.php/api/User/city_round")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengjiTuijianlishiBean>> getChengjituijianlishi(@Field("parameter") String s);

    /**
     * <p>查询所有车型</p>
     * index.php/api/User/sel_huo_type
     */
    @POST("index.php/api/User/sel_huo_type")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChexingBean>>> getChengjiChexingList(@Field("parameter") String s);

    /**
     * <p>jisuanjijia</p>
     * index.php/api/User/find_center_price
     */
    @POST("index.php/api/User/find_center_price")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengjiJiesongPrice>> getFanweiPrice(@Field("parameter") String s);

    /**
     * <p>班次列表</p>
     * index.php/api/User/ban_ci_nonstop2
     */
    @POST("index.php/api/User/ban_ci_nonstop2")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengjiBanciBean>> getChengjiBanci02(@Field("parameter") String s);

    /**
     * <p>班次列表</p>
     * index.php/api/User/ban_ci_transfer2
     */
    @POST("index.php/api/User/ban_ci_transfer2")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChengjiBanciZhongZhuanBean>>> getChengjiBanci03(@Field("parameter") String s);

    /**
     * <p>班次列表</p>
     * index.php/api/User/sel_banci
     */
    @POST("index.php/api/User/sel_banci")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChengjiBanciBean>>> getChengjiBanci(@Field("parameter") String s);

    /**
     * <p>乘城靠排获取一城</p>
     * index.php/api/Index/kua_city_one
     */
    @POST("index.php/api/Index/kua_city_one")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<SousuoZhandianBean>>> user_chengji_fang_dianmian_zhandian(@Field("parameter") String s);

    /**
     * <p>乘城推荐历史</p>
     * index.php/api/User/city_round2
     */
    @POST("index.php/api/User/city_round2")
    @FormUrlEncoded
    Observable<BaseEntityRes<TuijianlishiBean>> user_chengji_tuijian_lishi2(@Field("parameter") String s);

    /**
     * <p>乘城优惠券</p>
     * index.php/api/Coupon/me_coupon_buy_city2
     */
    @POST("index.php/api/Coupon/me_coupon_buy_city2")
    @FormUrlEncoded
    Observable<BaseEntityRes<PersonHaveCouponBean>> user_chengji_coupon(@Field("parameter") String s);

    /**
     * <p>乘城下单</p>
     * index.php/api/User/call_city_car
     */
    @POST("index.php/api/User/call_city_car")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_chengji_xiadan(@Field("parameter") String s);

    /**
     * <p>乘城下单alipay</p>
     * index.php/api/User/call_city_car
     */
    @POST("index.php/api/User/call_city_car")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> user_chengji_xiadan_zhifubao_pay(@Field("parameter") String s);

    /**
     * <p>乘城下单balance</p>
     * index.php/api/User/call_city_car
     */
    @POST("index.php/api/User/call_city_car")
    @FormUrlEncoded
    Observable<BaseEntityRes<BalancePayBean>> user_chengji_xiadan_balance_pay(@Field("parameter") String s);

    /**
     * <p>乘城下单wxpay</p>
     * index.php/api/User/call_city_car
     */
    @POST("index.php/api/User/call_city_car")
    @FormUrlEncoded
    Observable<BaseEntityRes<WeixinPayBean>> user_chengji_xiadan_weixin_pay(@Field("parameter") String s);

    /**
     * <p>乘城机加规则</p>
     * index.php/api/User/gui_list
     */
    @POST("index.php/api/User/gui_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<JijiaguizeBean>>> user_jijia_rule(@Field("parameter") String s);

    /**
     * <p>乘城微信支付</p>
     * index.php/api/User/bao_city_pay
     */
    @POST("index.php/api/User/bao_city_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<WeixinPayBean>> user_chengji_baoche_pay_weixin(@Field("parameter") String s);

    /**
     * <p>乘城支付宝支付</p>
     * index.php/api/User/bao_city_pay
     */
    @POST("index.php/api/User/bao_city_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> user_chengji_baoche_pay_zhifubao(@Field("parameter") String s);

    /**
     * <p>乘城余额支付</p>
     * index.php/api/User/bao_city_pay
     */
    @POST("index.php/api/User/bao_city_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_chengji_baoche_pay_balance(@Field("parameter") String s);

    /**
     * <p>乘城待支付订单支付宝支付</p>
     * index.php/api/User/dai_city_pay
     */
    @POST("index.php/api/User/dai_city_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> user_chengji_order_dai_pay_zhifubao(@Field("parameter") String s);

    /**
     * <p>乘城待支付订单微信支付</p>
     * index.php/api/User/dai_city_pay
     */
    @POST("index.php/api/User/dai_city_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes<WeixinPayBean>> user_chengji_order_dai_pay_weixin(@Field("parameter") String s);

    /**
     * <p>乘城扫码</p>
     * index.php/api/Driving/sao_qrcode
     */
    @POST("index.php/api/Driving/sao_qrcode")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengjiSaoCodeBean>> user_chengji_sao(@Field("parameter") String s);

    /**
     * <p>乘城取消订单</p>
     * index.php/api/User/cancel_order_city
     */
    @POST("index.php/api/User/cancel_order_city")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_chengji_order_cancel(@Field("parameter") String s);

    /**
     * <p>乘城支付余额</p>
     * index.php/api/User/dai_city_pay
     */
    @POST("index.php/api/User/dai_city_pay")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_chengji_order_dai_pay_balance(@Field("parameter") String s);

    /**
     * <p>意见反馈</p>
     * index.php/api/User/ide
     */
    @POST("index.php/api/User/ide")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_yijian_fankui(@Field("parameter") String s);

    /**
     * <p>乘城订单列表</p>
     * index.php/api/User/order_list_city
     */
    @POST("index.php/api/User/order_list_city")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChengjiOrderListBean>>> user_chengji_order_list(@Field("parameter") String s);

    /**
     * <p>快车出租车优惠券</p>
     * index.php/api/Coupon/me_coupon_buy
     */
    @POST("index.php/api/Coupon/me_coupon_buy")
    @FormUrlEncoded
    Observable<BaseEntityRes<PersonHaveCouponBean>> user_kuai_chu_che_coupon(@Field("parameter") String s);

    /**
     * <p>乘城订单详情</p>
     * index.php/api/User/order_city_details
     */
    @POST("index.php/api/User/order_city_details")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengjiOrderDetailBean>> user_chengji_order_detail(@Field("parameter") String s);

    /**
     * <p>乘城包车下单</p>
     * index.php/api/User/bao_city_car
     */
    @POST("index.php/api/User/bao_city_car")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_chengji_baoche(@Field("parameter") String s);

    /**
     * <p>乘城查看包车审核状态</p>
     * index.php/api/User/sel_city_bao
     */
    @POST("index.php/api/User/sel_city_bao")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<BaocheBean>>> user_chengji_baoche_shenhe_list(@Field("parameter") String s);

    /**
     * <p>乘城包车详情</p>
     * index.php/api/User/bao_city_xiang
     */
    @POST("index.php/api/User/bao_city_xiang")
    @FormUrlEncoded
    Observable<BaseEntityRes<BaocheBean>> user_chengji_baoche_detail(@Field("parameter") String s);

    /**
     * <p>修改登录密码</p>
     * index.php/api/user/save_password
     */
    @POST("index.php/api/user/save_password")
    @FormUrlEncoded
    Observable<BaseEntityRes> savePassword(@FieldMap Map<String, Object> objectMap);

    /**
     * This path uses the lowercase segment driver, while the other Driver calls capitalise it. The
     * path is sent as written.
     */
    @POST("index.php/api/driver/ti_xian")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_tixian(@Field("parameter") String s);

    /**
     * Posts to User/save_member and declares no payload type.
     */
    @POST("index.php/api/User/save_member")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_update_info(@Field("parameter") String s);

    /**
     * Posts to coupon/bao_car_price and parses the payload as GuPriceBean.
     */
    @POST("index.php/api/coupon/bao_car_price")
    @FormUrlEncoded
    Observable<BaseEntityRes<GuPriceBean>> user_baoche_gujia(@Field("parameter") String s);

    /**
     * Returns a list of ChongBean from coupon/chong_zeng_list.
     */
    @POST("index.php/api/coupon/chong_zeng_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChongBean>>> user_chong_list(@Field("parameter") String s);

    /**
     * Returns a list of SystemNewsBean from User/system_list.
     */
    @POST("index.php/api/User/system_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<SystemNewsBean>>> user_system_news(@Field("parameter") String s);

    /**
     * Posts to User/blance_list exactly as spelled and parses each entry as XiaofeiBean.
     */
    @POST("index.php/api/User/blance_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<XiaofeiBean>>> user_qianbao_xiaofei_jilu_list(@Field("parameter") String s);

    /**
     * The element type ChengxiangBanciBean is imported from the base package, while every other
     * bean comes from the beans package.
     */
    @POST("index.php/api/Town/linelist")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChengxiangBanciBean>>> user_chengxiang_banci_list(@Field("parameter") String s);

    /**
     * Town/line_details has no leading slash, so it resolves under the base URL's path, like
     * linelist above.
     */
    @POST("index.php/api/Town/line_details")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengxiangBanciActualBean>> user_chengxiang_banci_detail(@Field("parameter") String s);

    @POST("/index.php/api/Town/addorder")
    @FormUrlEncoded
    Observable<BaseEntityRes<LuxianOrderBean>> user_chengxiang_luxian_xiadan(@Field("parameter") String s);

    /**
     * Town/payorder is declared three times. The request is identical; the declared payload type
     * decides the parsing.
     */
    @POST("/index.php/api/Town/payorder")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> user_chengxiang_luxian_zhifubao_pay(@Field("parameter") String s);

    /**
     * Same Town/payorder request as the previous method. The response is parsed as WeixinPayBean.
     */
    @POST("/index.php/api/Town/payorder")
    @FormUrlEncoded
    Observable<BaseEntityRes<WeixinPayBean>> user_chengxiang_luxian_weixin_pay(@Field("parameter") String s);

    /**
     * Shares ZhifubaoPayBean with user_chengxiang_luxian_zhifubao_pay, so the two variants parse
     * the response identically.
     */
    @POST("/index.php/api/Town/payorder")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> user_chengxiang_luxian_balance_pay(@Field("parameter") String s);

    /**
     * Leading slash, so this resolves from the host root. The payload is ChengxiangLuxianBean.
     */
    @POST("/index.php/api/Town/line")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengxiangLuxianBean>> user_chengxiang_luxian(@Field("parameter") String s);

    /**
     * Leading slash. The payload is a list of ChengxiangOrderListBean.
     */
    @POST("/index.php/api/Town/orderlist")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChengxiangOrderListBean>>> user_chengxiang_order_list(@Field("parameter") String s);


    /**
     * No leading slash, unlike the Town calls just above, so the path resolves under the base
     * URL's path.
     */
    @POST("index.php/api/Town/nearsite")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<ChengXiangFuJinZhanDianBean>>> getChengXiangNearsite(@Field("parameter") String s);

    /**
     * Posts to Town/geton and declares no payload type.
     */
    @POST("index.php/api/Town/geton")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_chengxiang_geton(@Field("parameter") String s);

    /**
     * Town/cancel_orders is separate from User/cancel_orders used by cancelOrder, so each order
     * kind cancels through its own method.
     */
    @POST("index.php/api/Town/cancel_orders")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_chengxiang_cancel_orders(@Field("parameter") String s);

    /**
     * Town/order_details parses into ChengXiangBanciDetailBean. User/order_details, used by
     * orderDetail below, parses into OrderdetailBean.
     */
    @POST("index.php/api/Town/order_details")
    @FormUrlEncoded
    Observable<BaseEntityRes<ChengXiangBanciDetailBean>> getChengXiangOrderDetails(@Field("parameter") String s);

    /**
     * Posts to Town/ping_driver, which is separate from user/ping_driver used by pingjiaSiji.
     */
    @POST("index.php/api/Town/ping_driver")
    @FormUrlEncoded
    Observable<BaseEntityRes> user_pingjia_chengxiang_siji(@Field("parameter") String s);


    /**
     * Retrofit does not care about the order of the annotations. The first region call returns a
     * list of ProvinceBean.
     */
    @FormUrlEncoded
    @POST("/index.php/api/Driver/area_one")
    Observable<BaseEntityRes<ArrayList<ProvinceBean>>> getCityOne(@Field("parameter") String s);

    /**
     * Leading slash like getCityOne. The payload is a list of CityBean.
     */
    @FormUrlEncoded
    @POST("/index.php/api/Driver/area_two")
    Observable<BaseEntityRes<ArrayList<CityBean>>> getCityTwo(@Field("parameter") String s);


    /**
     * <p>APP用户司机扫码乘车人上车状态变更</p>
     * index.php/api/Driving/qrcode_kuai
     */
    @POST("index.php/api/Driving/qrcode_kuai")
    @FormUrlEncoded
    Observable<BaseEntityRes<KuaicheChuzucheSaoBean>> user_kuai_chuzu_sao(@Field("parameter") String s);

    /**
     * <p>用户的订单列表</p>
     * index.php/api/User/order_list
     */
    @POST("index.php/api/User/order_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<OrderdetailBean>>> user_kuaiche_chuzuche_order_list(@Field("parameter") String s);


    /**
     * <p>乘城搜索站点</p>
     * index.php/api/Index/kua_city_one_pi
     */
    @POST("/index.php/api/Index/kua_city_one_pi")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<FangDianmianBean>>> search_qidian(@Field("parameter") String s);

    /**
     * <p>乘城搜索站点(终点)</p>
     * index.php/api/Index/kua_city_two_pi
     */
    @POST("/index.php/api/Index/kua_city_two_pi")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<FangDianmianBean>>> search_zhongdian(@Field("parameter") String s);


    /**
     * index.php/api/Driving/product_list
     */
    @POST("index.php/api/Driving/product_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<JifenIndexBean>> product_list(@Field("parameter") String s);

    /**
     * index.php/api/Driving/product_details
     */
    @POST("index.php/api/Driving/product_details")
    @FormUrlEncoded
    Observable<BaseEntityRes<GoodDetailBean>> product_details(@Field("parameter") String s);

    /**
     * index.php/api/Driving/orders_product
     */
    @POST("index.php/api/Driving/orders_product")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<JifenDuihuanBean>>> orders_product(@Field("parameter") String s);

    /**
     * index.php/api/Driving/me_integral
     */
    @POST("index.php/api/Driving/me_integral")
    @FormUrlEncoded
    Observable<BaseEntityRes<MyJifenBean>> me_integral(@Field("parameter") String s);

    /**
     * index.php/api/Driving/huo_car_price
     */
    @POST("index.php/api/Driving/huo_car_price")
    @FormUrlEncoded
    Observable<BaseEntityRes<HuoyunPriceYuguBean>> huo_car_price(@Field("parameter") String s);

    /**
     * index.php/api/Driving/dai_car_price
     */
    @POST("index.php/api/Driving/dai_car_price")
    @FormUrlEncoded
    Observable<BaseEntityRes<DaijiaPriceYuguBean>> dai_car_price(@Field("parameter") String s);

    /**
     * index.php/api/Driving/call_freight
     */
    @POST("index.php/api/Driving/call_freight")
    @FormUrlEncoded
    Observable<BaseEntityRes<OrderdetailBean>> call_freight(@Field("parameter") String s);

    /**
     * index.php/api/Driving/call_driving_people
     */
    @POST("index.php/api/Driving/call_driving_people")
    @FormUrlEncoded
    Observable<BaseEntityRes<JiaocheBean>> call_driving_people(@Field("parameter") String s);

    /**
     * index.php/api/Driving/me_address
     */
    @POST("index.php/api/Driving/me_address")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<MyAddressBean>>> me_address(@Field("parameter") String s);

    /**
     * index.php/api/Driving/add_address
     */
    @POST("index.php/api/Driving/add_address")
    @FormUrlEncoded
    Observable<BaseEntityRes> add_address(@Field("parameter") String s);

    /**
     * index.php/api/Driving/save_address
     */
    @POST("index.php/api/Driving/save_address")
    @FormUrlEncoded
    Observable<BaseEntityRes> save_address(@Field("parameter") String s);

    /**
     * index.php/api/Driving/del_address
     */
    @POST("index.php/api/Driving/del_address")
    @FormUrlEncoded
    Observable<BaseEntityRes> del_address(@Field("parameter") String s);

    /**
     * index.php/api/Driving/ti_order
     */
    @POST("/index.php/api/Driving/ti_order")
    @FormUrlEncoded
    Observable<BaseEntityRes> ti_order(@Field("parameter") String s);

    /**
     * <p>进行中的订单</p>
     * index.php/api/Index/dai_order_list
     */
    @POST("index.php/api/Index/dai_order_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<RunningOrderBean>> getRunningOrder(@Field("parameter") String s);

    /**
     * <p>司机详情</p>
     * index.php/api/Driver/driver_xiang
     */
    @POST("index.php/api/Driver/driver_xiang")
    @FormUrlEncoded
    Observable<BaseEntityRes<DriverBean>> getDriverInfo(@Field("parameter") String s);


    @POST("index.php/api/User/add_ticket")
    @FormUrlEncoded
    Observable<BaseEntityRes> add_fapiao_taitou(@Field("parameter") String s);

    /**
     * Returns a list of FapiaoTaitouListBean. This is the only call in the ticket group that
     * returns data.
     */
    @POST("index.php/api/User/me_ticket")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<FapiaoTaitouListBean>>> fapiao_taitou_list(@Field("parameter") String s);

    /**
     * Posts to User/del_ticket and declares no payload type.
     */
    @POST("index.php/api/User/del_ticket")
    @FormUrlEncoded
    Observable<BaseEntityRes> delete_fapiao_taitou(@Field("parameter") String s);

    /**
     * Posts to User/edit_ticket and declares no payload type.
     */
    @POST("index.php/api/User/edit_ticket")
    @FormUrlEncoded
    Observable<BaseEntityRes> edit_fapiao_taitou(@Field("parameter") String s);

    /**
     * Order lists here reuse OrderdetailBean as their element type, as order_kaipiao_history and
     * user_kuaiche_chuzuche_order_list also do.
     */
    @POST("index.php/api/User/open_order_list")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<OrderdetailBean>>> order_daikaipiao_list(@Field("parameter") String s);

    /**
     * Posts to User/add_order_ticket and declares no payload type.
     */
    @POST("index.php/api/User/add_order_ticket")
    @FormUrlEncoded
    Observable<BaseEntityRes> order_kaipiao(@Field("parameter") String s);

    /**
     * Posts to User/open_order_hostory exactly as spelled. The payload is a list of
     * OrderdetailBean.
     */
    @POST("index.php/api/User/open_order_hostory")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<OrderdetailBean>>> order_kaipiao_history(@Field("parameter") String s);

    /**
     * Parses the payload into FapiaoDetaiBean, the type name as written.
     */
    @POST("index.php/api/User/open_order_xiang")
    @FormUrlEncoded
    Observable<BaseEntityRes<FapiaoDetaiBean>> order_kaipiao_detail(@Field("parameter") String s);

    /**
     * OrderdetailBean is also the payload of call_freight, tiqian_xiache and update_zhongdian, so
     * changes to that bean affect all of these calls.
     */
    @POST("index.php/api/User/order_details")
    @FormUrlEncoded
    Observable<BaseEntityRes<OrderdetailBean>> orderDetail(@Field("parameter") String s);

    /**
     * Posts to User/first_take_car and parses the payload as an OrderdetailBean.
     */
    @POST("index.php/api/User/first_take_car")
    @FormUrlEncoded
    Observable<BaseEntityRes<OrderdetailBean>> tiqian_xiache(@Field("parameter") String s);

    /**
     * Posts to User/save_end_address and also parses the payload as an OrderdetailBean.
     */
    @POST("index.php/api/User/save_end_address")
    @FormUrlEncoded
    Observable<BaseEntityRes<OrderdetailBean>> update_zhongdian(@Field("parameter") String s);

    /**
     * User/chong is declared twice, with WeixinPayBean here and ZhifubaoPayBean next. The request
     * is the same and only the parsing differs.
     */
    @POST("index.php/api/User/chong")
    @FormUrlEncoded
    Observable<BaseEntityRes<WeixinPayBean>> user_qianbao_recharge_weixin(@Field("parameter") String s);

    /**
     * Same User/chong request as user_qianbao_recharge_weixin, parsed into ZhifubaoPayBean.
     */
    @POST("index.php/api/User/chong")
    @FormUrlEncoded
    Observable<BaseEntityRes<ZhifubaoPayBean>> user_qianbao_recharge_zhifubao(@Field("parameter") String s);


    /**
     * Posts to the same User/sel_huo_type endpoint as getChengjiChexingList, but parses each
     * element as HuoyunCarBean instead of ChexingBean.
     */
    @POST("index.php/api/User/sel_huo_type")
    @FormUrlEncoded
    Observable<BaseEntityRes<ArrayList<HuoyunCarBean>>> sel_huo_type(@Field("parameter") String s);

}
