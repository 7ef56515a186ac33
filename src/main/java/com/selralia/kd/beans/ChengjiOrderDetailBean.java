/*
 * Holds one order's detail as public fields in nested static types: a header record named find, a
 * list of order entries, and two person lists named lian and cheng. FindBean in turn nests a seat
 * list and two order records, start_fen_list and end_fen_list, whose fields largely repeat those
 * of ListBean. No field has an initializer, so every reference starts null and every int starts at
 * 0. Readers must therefore null-check lists and nested objects before use. Amounts, times and
 * coordinates are mostly Strings and must be parsed before arithmetic or numeric comparison.
 */
package com.selralia.kd.beans;

import java.util.List;

public class ChengjiOrderDetailBean {


    /**
     * This field is null until assigned, so read the header fields only after checking it.
     */
    public FindBean find;
    /**
     * This list may be null or empty, so check both before calling list.get(0), which throws
     * IndexOutOfBoundsException on an empty list.
     */
    public List<ListBean> list;
    /**
     * The lian and cheng lists use separate types with identical fields, so a method written for
     * LianBean cannot accept a ChengBean without an overload or a copy.
     */
    public List<LianBean> lian;
    public List<ChengBean> cheng;

    /**
     * The header of the order. Its id, memberId and state codes are ints, while cheng_address_id,
     * lian_address_id, belong_order_id and ban_ci_id are Strings, so each comparison must use the
     * matching type.
     */
    public static class FindBean {
        public int id;
        public String order_no;
        public int memberId;
        /**
         * This field defaults to 0, so an unset state cannot be told apart from a state sent as 0.
         */
        public int order_state;
        public int pay_state;
        /**
         * This id is kept as a String although id and memberId are ints; compare it with equals,
         * as in "12".equals(cheng_address_id), not with ==.
         */
        public String cheng_address_id;
        public String lian_address_id;
        public int people_num;
        public int payment;
        public String pay_time;
        /**
         * This amount is text: Double.parseDouble("35.50") yields 35.5, while null throws
         * NullPointerException and "" throws NumberFormatException, so guard the value before
         * parsing.
         */
        public String total_amount;
        public String addtime;
        public String belong_order_id;
        /**
         * A typed list of seat entries, each of which keeps its prices as Strings; it may be null.
         */
        public List<BelongSeatListBean> belong_seat_list;
        public String ban_ci_id;
        public String ban_ci_name;//班次名称
        public int start_zhan_id;//顺路一段开始
        public int end_zhan_id;//顺路一段结束
        /**
         * This field is null unless assigned. start_fen_list and end_fen_list are different types
         * even though their fields nearly match, so shared handling needs code for each type.
         */
        public StartFenListBean start_fen_list;
        public EndFenListBean end_fen_list;

        /**
         * Both seat_price and total_price are text, and nothing here keeps total_price consistent
         * with seat_price.
         */
        public static class BelongSeatListBean {
            public String seat_name;
            public String seat_id;
            public String seat_price;
            public String total_price;
        }

        /**
         * Has the same field set as EndFenListBean plus seat_car_id. Compared with ListBean, it
         * lacks fa_time, jie_time and driver, and it holds belong_kua_zhi as a String instead of
         * an object.
         */
        public static class StartFenListBean {
            public int orderId;
            public String order_number;
            public int type;//订单类型：1=时租，2=接机 ，3=送机4=顺风车
            public int yu_type;//用车类型：1=市内接机，2=跨城接机，3=上车付费接送，4=在线预约接送)
            public int memberId;
            public int people;
            public String w_time;//预估耗时
            public String wait_money;//等候单价
            /**
             * The coordinates are text, so parse lat and lng before using them in a map or a
             * distance calculation; parsing null throws NullPointerException.
             */
            public String start_lng;
            public String start_lat;
            public String start_address;
            public String end_lng;
            public String end_lat;
            public String end_address;
            public int state;
            public String addtime;
            public String pay_time;
            public String end_price;//结束金额
            public int pay_method;// 支付方式，0=未付款，1=支付宝，2=微信，3=账号余额
            public String ji_money;//基础结束费
            public String xing_money;//里程结束费
            public String remark;
            public String voice;//语音留言
            public int fu;//附加费id
            public String other_money;//其他金额
            public String orders_total;//支付金额：最终支付金额字段
            public int refund_status;//是否退款审核，0=未退款，1=已退款，2=待审核，3=未通过
            public int ping;//是否评价
            public String pingjia;//套餐费用或顺风车费用
            public String time_long_price;////租赁时长计费
            public String you_money;//优惠金额
            public String district_name;
            public String city_name;
            public String province_name;
            public String remarks;//其他费用名称
            public String driver_money;//这是需要传过去的代驾的系统费用的改变的  和接送时的梯级费用,
            public String cancel_price;
            public String cancel_order_no;
            public int is_self_open;//是否客户自助开票，0=不允许，1=允许，此字段针对后台设置
            public int is_update_address;//是否修改地址站点  0关闭 1 开启
            public String city_id;
            public String district_id;
            public int city_start_id;//0不为顺路
            public int city_end_id;//0不为顺路
            public String province_id;
            public int is_city_pay;//是否城际接送
            public int is_city_fen;//接送是否分段0=不分段，1=已分段
            public int is_zhuan;//是否支持接送转代驾 0=不，1=是
            public String confirm_car_time;
            public String levei_money_shi;
            public String level_money_qu;
            public String level_money_sheng;
            public int is_city_kua;
            public String yugu_time;//预估时长
            public String yugu_juli;//预估里程数
            public String yugu_price;//预估结束费用
            public String lian_address_id;
            public String cheng_address_id;
            public int is_pin;//0 不拼车 1 拼车
            public String round_money;
            public String ban_ci;
            /**
             * This field is a plain String here, while ListBean.belong_kua_zhi is a
             * BelongKuaZhiBean object, so moving a value between them needs conversion.
             */
            public String belong_kua_zhi;
            public String dai_name;
            public String dai_tel;
            public String driver_accept_time;
            /**
             * This field is an int and is 0 when unset; this type has no nested driver object,
             * unlike ListBean.
             */
            public int driver_user_id;
            public int is_take_car;
            public int kuai_type;
            public String refund_end_time;
            public String refund_reason;
            /**
             * This field exists only in StartFenListBean; EndFenListBean has no seat_car_id field.
             */
            public String seat_car_id;
            public String seat_name_fen;
            public String seat_number;
            public String seat_price;
            public String start_price;
            public String yuyue_time;
        }

        /**
         * Mirrors StartFenListBean without seat_car_id. A field added to one is not added to the
         * other or to ListBean, so all three must be edited together to stay aligned.
         */
        public static class EndFenListBean {
            public int orderId;
            public String order_number;
            public int type;//订单类型：1=时租，2=接机 ，3=送机4=顺风车
            public int yu_type;//用车类型：1=市内接机，2=跨城接机，3=上车付费接送，4=在线预约接送)
            public int memberId;
            public int people;
            public String w_time;//预估耗时
            public String wait_money;//等候单价
            public String start_lng;
            public String start_lat;
            public String start_address;
            public String end_lng;
            public String end_lat;
            public String end_address;
            public int state;
            public String addtime;
            public String pay_time;
            public String end_price;//结束金额
            public int pay_method;// 支付方式，0=未付款，1=支付宝，2=微信，3=账号余额
            public String ji_money;//基础结束费
            public String xing_money;//里程结束费
            public String remark;
            public String voice;//语音留言
            public int fu;//附加费id
            public String other_money;//其他金额
            public String orders_total;//支付金额：最终支付金额字段
            public int refund_status;//是否退款审核，0=未退款，1=已退款，2=待审核，3=未通过
            public int ping;//是否评价
            public String pingjia;//套餐费用或顺风车费用
            public String time_long_price;////租赁时长计费
            public String you_money;//优惠金额
            public String district_name;
            public String city_name;
            public String province_name;
            public String remarks;//其他费用名称
            public String driver_money;//这是需要传过去的代驾的系统费用的改变的  和接送时的梯级费用,
            public String cancel_price;
            public String cancel_order_no;
            public int is_self_open;//是否客户自助开票，0=不允许，1=允许，此字段针对后台设置
            public int is_update_address;//是否修改地址站点  0关闭 1 开启
            public String city_id;
            public String district_id;
            public int city_start_id;//0不为顺路
            public int city_end_id;//0不为顺路
            public String province_id;
            public int is_city_pay;//是否城际接送
            public int is_city_fen;//接送是否分段0=不分段，1=已分段
            public int is_zhuan;//是否支持接送转代驾 0=不，1=是
            public String confirm_car_time;
            public String levei_money_shi;
            public String level_money_qu;
            public String level_money_sheng;
            public int is_city_kua;
            public String yugu_time;//预估时长
            public String yugu_juli;//预估里程数
            public String yugu_price;//预估结束费用
            public String lian_address_id;
            public String cheng_address_id;
            public int is_pin;//0 不拼车 1 拼车
            public String round_money;
            public String ban_ci;
            public String belong_kua_zhi;
            public String dai_name;
            public String dai_tel;
            public String driver_accept_time;
            public int driver_user_id;
            public int is_take_car;
            public int kuai_type;
            public String refund_end_time;
            public String refund_reason;
            public String seat_name_fen;
            public String seat_number;
            public String seat_price;
            public String start_price;
            public String yuyue_time;


        }
    }

    /**
     * The order entry with the widest field set here: to the fields shared with the two Fen types
     * it adds fa_time, jie_time, a nested driver and an object-typed belong_kua_zhi.
     */
    public static class ListBean {
        public int orderId;
        public String order_number;
        public int type;//订单类型：1=时租，2=接机 ，3=送机4=顺风车
        public int yu_type;//用车类型：1=市内接机，2=跨城接机，3=上车付费接送，4=在线预约接送)
        public int memberId;
        public int people;
        public String w_time;//预估耗时
        public String wait_money;//等候单价
        public String start_lng;
        public String start_lat;
        public String start_address;
        public String end_lng;
        public String end_lat;
        public String end_address;
        /**
         * Among this file's order types, fa_time and jie_time exist only in ListBean.
         */
        public String fa_time;
        public String jie_time;
        public int state;
        public String addtime;
        public String pay_time;
        public String end_price;//结束金额
        public int pay_method;// 支付方式，0=未付款，1=支付宝，2=微信，3=账号余额
        public String ji_money;//基础结束费
        public String xing_money;//里程结束费
        public String remark;
        public String voice;//语音留言
        public int fu;//附加费id
        public String other_money;//其他金额
        public String orders_total;//支付金额：最终支付金额字段
        public int refund_status;//是否退款审核，0=未退款，1=已退款，2=待审核，3=未通过
        public String refund_end_time;//退款驳回后的上次申请退款的截止时间
        public int ping;//是否评价
        public String pingjia;//套餐费用或顺风车费用
        public String time_long_price;////租赁时长计费
        public String you_money;//优惠金额
        public String district_name;
        public String city_name;
        public String province_name;
        public String remarks;//其他费用名称
        public String driver_money;//这是需要传过去的代驾的系统费用的改变的  和接送时的梯级费用,
        public String cancel_price;
        public String cancel_order_no;
        public int is_self_open;//是否客户自助开票，0=不允许，1=允许，此字段针对后台设置
        public int is_update_address;//是否修改地址站点  0关闭 1 开启
        public String city_id;
        public String district_id;
        public int city_start_id;//0不为顺路
        public int city_end_id;//0不为顺路
        public String province_id;
        public int is_city_pay;//是否城际接送
        public int is_city_fen;//接送是否分段0=不分段，1=已分段
        public int is_zhuan;//是否支持接送转代驾 0=不，1=是
        public String confirm_car_time;
        public String levei_money_shi;
        public String level_money_qu;
        public String level_money_sheng;
        public int is_city_kua;
        public String yugu_time;//预估时长
        public String yugu_juli;//预估里程数
        public String yugu_price;//预估结束费用
        public String lian_address_id;
        public String cheng_address_id;
        public int is_pin;//0 不拼车 1 拼车
        public String round_money;
        public int driver_user_id;
        public String yuyue_time;
        public String driver_accept_time;
        public int kuai_type;//0快车 顺风车
        /**
         * Refers to the nested ListBean.DriverBean, not to the top-level
         * com.selralia.kd.beans.DriverBean, so code that imports both must qualify one of the
         * names. This field is null when no driver is set.
         */
        public DriverBean driver;
        /**
         * This field is an object here, unlike the String belong_kua_zhi in the Fen types; it is
         * null when absent, so read its coordinates only after a null check.
         */
        public BelongKuaZhiBean belong_kua_zhi;//跨城具体路段
        public String dai_name;
        public String dai_tel;
        public String seat_name_fen;//拼车座位或套餐名
        public String seat_price;//拼车单价
        public String seat_number;//拼车人数
        public String seat_car_id;
        public int is_take_car;//是否已上车，1上车，
        public String ban_ci;
        public String refund_reason;
        public String start_price;

        /**
         * A nested driver summary in which coordinates, star and jiedan_num are text, while money
         * is a double that starts at 0.0.
         */
        public static class DriverBean {
            public String tel;
            public String carnumber;
            public String nickName;
            public String image_head;
            public String lat;
            public String lng;
            public String star;
            public String car_brand;
            public String sex;
            public String jiedan_num;
            /**
             * This field is numeric, unlike the String money in the top-level DriverBean, so
             * converting between them needs String.valueOf or parsing.
             */
            public double money;
        }

        /**
         * Segment endpoints with text coordinates; every field starts null.
         */
        public static class BelongKuaZhiBean {
            public String start_address;
            public String end_address;
            public String start_lat;
            public String start_lng;
            public String end_lat;
            public String end_lng;

        }
    }

    /**
     * Has the same fields and types as ChengBean; id, memberId and type are ints that default to
     * 0.
     */
    public static class LianBean {
        public int id;
        public int memberId;
        public String name;
        public String number;
        public String mobile;
        public String qin_name;
        public int type;

    }

    /**
     * Kept apart from LianBean although the fields match, so each type can change independently.
     */
    public static class ChengBean {
        public int id;
        public int memberId;
        public String name;
        public String number;
        public String mobile;
        public String qin_name;
        public int type;
    }
}
