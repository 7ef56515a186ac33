/*
 * Confirms an intercity ride order before payment. It takes the chosen seats, trip legs, prefilled
 * passenger and contact from the launching Intent. The user can change pickup and drop-off points,
 * passengers, contact and coupon through child screens and popups, and then the code builds
 * per-leg seat parameters and sends the order to the presenter with a pay type. The presenter
 * answers through weixinPay, zhifubaoPay or balancePay, each of which stores orderId. Balance
 * opens the order detail at once, Alipay reports through mHandler, and WeChat success arrives as a
 * WeixinPayEvent over EventBus. The total_price field is shared by the address results, coupon
 * pick, coupon query and order call.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SpanUtils;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengcherenAdapter;
import com.selralia.kd.adapter.XuanzuoAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.BalancePayBean;
import com.selralia.kd.beans.BanciNameBean;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.beans.CouponBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.PersonHaveCouponBean;
import com.selralia.kd.beans.SeatParamBean;
import com.selralia.kd.beans.ShangcheAddressConditionBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.XuanzuouBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.ChengjiConfirmOrderPresenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.ChengjiConfirmOrderView;
import com.selralia.kd.widget.HaveCouponPopup;
import com.selralia.kd.widget.PayPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChengjiConfirmOrderActivity extends ToolBarActivity<ChengjiConfirmOrderPresenter> implements ChengjiConfirmOrderView {


    /**
     * 起点地址
     */
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_qidian_desc)
    TextView tvQidianDesc;
    /**
     * 终点地址
     */
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_zhogndian_desc)
    TextView tvZhogndianDesc;

    /**
     * Pickup point and its coordinates, filled only from the request-100 result; they stay null
     * and 0 until the user picks one, and are sent as they are in the order call.
     */
    String start_address;
    double start_lat;
    double start_lng;
    /**
     * Drop-off point and coordinates, filled only from the request-101 result; like the start
     * values they stay null and 0 if never chosen.
     */
    String end_address;
    double end_lat;
    double end_lng;
    /**
     * Order id returned by whichever pay callback ran; onEvent and mHandler read it later to open
     * the order detail, so it must be set before any payment finishes.
     */
    String orderId;

    @BindView(R.id.ll_zhongzhuan_xuanzhong)
    LinearLayout llZhongzhuanXuanzhong;
    @BindView(R.id.tv_zhongzhuan_one_xuanzhong)
    TextView tvZhongzhuanOneXuanzhong;
    @BindView(R.id.tv_zhongzhuan_two_xuanzhong)
    TextView tvZhongzhuanTwoXuanzhong;
    @BindView(R.id.recycle_view_one)
    RecyclerView recycleViewOne;
    @BindView(R.id.recycle_view_two)
    RecyclerView recycleViewTwo;

    /**
     * Seat strips for each leg of a transfer trip; only created when the seat data has two cars.
     */
    XuanzuoAdapter mOneXuanzuoAdapter;
    XuanzuoAdapter mTwoXuanzuoAdapter;
    /**
     * Seat strip for a single-car trip; stays null on the transfer layout.
     */
    XuanzuoAdapter mXuanzuoAdapter;

    /**
     * Seat-selection data from the Intent; car holds one entry per leg, and each entry's own car
     * list holds that vehicle's seats with id and you_price.
     */
    ChooseSeatBean data;
    ChengcherenAdapter mChengcherenAdapter;
    /**
     * Passenger list shared by reference with mChengcherenAdapter; the remove callback and the
     * request-103 result both edit this list and then hand it back to the adapter.
     */
    List<ChooseSeatBean.ChengBean> chengList = new ArrayList<>();
    /**
     * Position numbers of the first leg's chosen seats, used to build seat names and to count
     * required passengers.
     */
    XuanzuouBean mOneXuanzuouIdsBean;
    /**
     * Seat ids of the first leg's chosen seats, matched against each CarBean.id to collect real
     * ids and prices.
     */
    XuanzuouBean mOneXuanzuouBean;
    /**
     * Second-leg ids and positions; they remain null on a single-leg trip, and only the zhida == 2
     * branch reads them.
     */
    XuanzuouBean mTwoXuanzuouIdsBean = null;
    XuanzuouBean mTwoXuanzuouBean = null;
    BanciNameBean nameBean;
    /**
     * Seat price passed in by the launching screen; it seeds both seat_price and total_price.
     */
    double money;
    /**
     * 1单直达，2中转
     */
    int zhida;
    //接送费用
    double start_jiesongFee = 0;
    /**
     * Drop-off fee from the request-101 result; both fees start at 0, so the total equals the seat
     * price until an address is chosen.
     */
    double end_jiesongFee = 0;
    //车票原价
    double seat_price = 0;
    //优惠券价格
    double couponPrice;
    //总价
    double total_price = 0;

    /**
     * Fee strings for the order call, rebuilt on each submit: "-2" when the user goes to that
     * point on their own, otherwise the fee's String.valueOf, for example 15.0 becomes "15.0".
     */
    String start_price = "";
    String end_price = "";
    /**
     * Comma-joined passenger ids, rebuilt on each submit.
     */
    String cheng_address_id = "";
    /**
     * Opaque id string from the Intent, passed through unchanged to the order call.
     */
    String ids = "";
    /**
     * Stop names joined with "-", rebuilt on each submit.
     */
    String ban_ci_name = "";

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.recycle_view_chengcheren)
    RecyclerView recycleViewChengcheren;
    @BindView(R.id.tv_xuanze_person)
    TextView tvXuanzePerson;
    @BindView(R.id.ll_xuanze_person_add)
    XUIAlphaLinearLayout llXuanzePersonAdd;

    @BindView(R.id.tv_xuanze_lianxi_person)
    TextView tvXuanzeLianxiPerson;
    @BindView(R.id.ll_xuanze_lianxi_person_add)
    XUIAlphaLinearLayout llXuanzeLianxiPersonAdd;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    //选择的联系人id
    int lianId;

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_xiayibu)
    XUIAlphaTextView tvXiayibu;

    @BindView(R.id.ll_qidian)
    LinearLayout llQidian;
    @BindView(R.id.ll_zhongdian)
    LinearLayout llZhongdian;

    @BindView(R.id.ll_shangche_address_add)
    XUIAlphaLinearLayout llShangcheAddressAdd;
    @BindView(R.id.ll_xiache_address_add)
    XUIAlphaLinearLayout llXiacheAddressAdd;
    @BindView(R.id.tv_xuanze_shangche_address)
    TextView tvXuanzeShangcheAddress;
    @BindView(R.id.tv_xuanze_xiache_address)
    TextView tvXuanzeXiacheAddress;
    /**
     * Set from the address screen's isSelfGo extra; when true, the matching fee string is sent as
     * "-2" instead of the fee.
     */
    boolean isSelfGoQidian;
    boolean isSelfGoZhongdian;

    @BindView(R.id.tv_dikouquan)
    TextView tvDikouquan;
    @BindView(R.id.rl_dikouquan)
    RelativeLayout rlDikouquan;
    @BindView(R.id.ll_lianxiren)
    LinearLayout llLianxiren;
    @BindView(R.id.tv_lianxi_name)
    TextView tvLianxiName;
    @BindView(R.id.tv_lianxi_card_no)
    TextView tvLianxiCardNo;

    /**
     * Id of the picked coupon; it stays null until a coupon is tapped, and is sent to the order
     * call as it stands.
     */
    String coupon_id;
    @BindView(R.id.tv_banci_one)
    TextView tvBanciOne;
    @BindView(R.id.tv_banci_two)
    TextView tvBanciTwo;
    /**
     * Last coupon query result; it is null until getCouponList succeeds, and the coupon row does
     * nothing while it is null.
     */
    PersonHaveCouponBean personHaveCouponBean;
    @BindView(R.id.tv_feiyong_mingxi)
    TextView tvFeiyongMingxi;
    @BindView(R.id.rl_zhida)
    RelativeLayout rlZhida;


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_querendingdan;
    }

    @Override
    protected String provideTitle() {
        return "确认订单";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ChengjiConfirmOrderPresenter createPresenter() {
        return new ChengjiConfirmOrderPresenter();
    }

    /**
     * Registers for EventBus, reads every extra from the Intent, builds the trip labels and seat
     * strips, and seeds the price, passenger and contact views.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        Intent intent = getIntent();
        // The isRegistered guard keeps a repeated call from registering twice; onDestroy undoes
        // this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ids = intent.getStringExtra("ids");
        data = (ChooseSeatBean) intent.getSerializableExtra("seatData");
        nameBean = (BanciNameBean) intent.getSerializableExtra("banciNameBean");
        money = intent.getDoubleExtra("money", 0);
        mOneXuanzuouBean = (XuanzuouBean) intent.getSerializableExtra("oneSeats");
        mOneXuanzuouIdsBean = (XuanzuouBean) intent.getSerializableExtra("oneSeatIds");
        // The second-leg extras only matter for transfer trips; any exception while reading them
        // is swallowed and the fields keep their null defaults.
        try {
            mTwoXuanzuouBean = (XuanzuouBean) intent.getSerializableExtra("twoSeats");
            mTwoXuanzuouIdsBean = (XuanzuouBean) intent.getSerializableExtra("twoSeatIds");
        } catch (Exception e) {

        }


        // The stop count picks the trip type: two names give a direct trip (zhida 1), and three
        // names give a transfer (zhida 2) with a second label. Each label reads "A - B(MM月dd日
        // HH:mm)", using that leg's fa_time. Any other count leaves zhida at 0 and the labels
        // unset.
        if (nameBean.getNameList().size() == 2) {
            zhida = 1;
            tvBanciOne.setText(nameBean.getNameList().get(0) + " - " + nameBean.getNameList().get(1) + "(" + DateUtil.StringToString(data.car.get(0).fa_time, "MM月dd日 HH:mm") + ")");
        } else if (nameBean.getNameList().size() == 3) {
            zhida = 2;
            tvBanciTwo.setVisibility(View.VISIBLE);
            tvBanciOne.setText(nameBean.getNameList().get(0) + " - " + nameBean.getNameList().get(1) + "(" + DateUtil.StringToString(data.car.get(0).fa_time, "MM月dd日 HH:mm") + ")");
            tvBanciTwo.setText(nameBean.getNameList().get(1) + " - " + nameBean.getNameList().get(2) + "(" + DateUtil.StringToString(data.car.get(1).fa_time, "MM月dd日 HH:mm") + ")");
        }

        //如果是中转车则为车辆list.size为2
        if (data.car.size() == 2) {
            // The layout follows data.car.size(), not zhida, so the two-strip view appears
            // whenever the seat data has two cars.
            llZhongzhuanXuanzhong.setVisibility(View.VISIBLE);
            mOneXuanzuoAdapter = new XuanzuoAdapter();
            mTwoXuanzuoAdapter = new XuanzuoAdapter();
            // A car with 4 seat entries sets the adapter to 5, and a car with 6 sets it to 7; any
            // other size keeps the adapter's default.
            if (data.car.get(0).car.size() == 4) {
                mOneXuanzuoAdapter.setSeat(5);
            } else if (data.car.get(0).car.size() == 6) {
                mOneXuanzuoAdapter.setSeat(7);
            }
            recycleViewOne.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recycleViewOne.setAdapter(mOneXuanzuoAdapter);
            // The strips are fed the position numbers, not the seat ids.
            mOneXuanzuoAdapter.setNewData(mOneXuanzuouBean.getmList());
            mOneXuanzuoAdapter.notifyDataSetChanged();

            if (data.car.get(1).car.size() == 4) {
                mTwoXuanzuoAdapter.setSeat(5);
            } else if (data.car.get(1).car.size() == 6) {
                mTwoXuanzuoAdapter.setSeat(7);
            }
            recycleViewTwo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recycleViewTwo.setAdapter(mTwoXuanzuoAdapter);
            mTwoXuanzuoAdapter.setNewData(mTwoXuanzuouBean.getmList());
        } else {
            llZhongzhuanXuanzhong.setVisibility(View.GONE);
            mXuanzuoAdapter = new XuanzuoAdapter();
            if (data.car.get(0).car.size() == 4) {
                mXuanzuoAdapter.setSeat(5);
            } else if (data.car.get(0).car.size() == 6) {
                mXuanzuoAdapter.setSeat(7);
            }
            recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recycleView.setAdapter(mXuanzuoAdapter);
            mXuanzuoAdapter.setNewData(mOneXuanzuouBean.getmList());
            mXuanzuoAdapter.notifyDataSetChanged();
        }

        //初始化原票价
        seat_price = money;
        // Both fees and couponPrice are 0 at this point, so the opening total is just the seat
        // money.
        total_price = money;

        tvTotal.setText("¥" + money);

        mChengcherenAdapter = new ChengcherenAdapter();
        // Removing a passenger edits chengList in place and re-sends it, so the list and the
        // adapter stay the same object.
        mChengcherenAdapter.setMyOnClickListener(new ChengcherenAdapter.MyOnClickListener() {
            @Override
            public void remove(int pos) {
                chengList.remove(pos);
                mChengcherenAdapter.setNewData(chengList);
                mChengcherenAdapter.notifyDataSetChanged();
            }
        });
        recycleViewChengcheren.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewChengcheren.setAdapter(mChengcherenAdapter);
        // The passenger list starts with the single passenger carried in the seat data.
        chengList.clear();
        chengList.add(data.cheng);
        mChengcherenAdapter.setNewData(chengList);
        mChengcherenAdapter.notifyDataSetChanged();

        // The contact is prefilled only when the seat data carries one; otherwise lianId stays 0
        // and is sent as "0".
        if (data.lian != null) {
            lianId = data.lian.id;
            llLianxiren.setVisibility(View.VISIBLE);
            tvLianxiName.setText(data.lian.name);
            tvLianxiCardNo.setText(data.lian.number);
            tvXuanzeLianxiPerson.setText("更改联系人");
            tvXuanzeLianxiPerson.setTextColor(getContext().getResources().getColor(R.color.gray_font_1));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Routes taps. The request codes 103, 104, 100 and 101 used here are the ones onActivityResult
     * matches on to apply each child screen's result.
     */
    @OnClick({R.id.ll_xuanze_person_add, R.id.ll_xuanze_lianxi_person_add, R.id.tv_xiayibu, R.id.ll_shangche_address_add, R.id.ll_xiache_address_add, R.id.rl_dikouquan, R.id.tv_feiyong_mingxi})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_xuanze_person_add:
                //添加乘车人
                intent = new Intent(getContext(), ChengjiChengcherenListActivity.class);
                // The same list screen serves both passenger and contact picks; flag 1 with code
                // 103 returns a "cheng" extra, and flag 2 with code 104 returns a "lian" extra.
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 103);
                break;
            case R.id.ll_xuanze_lianxi_person_add:
                //选择联系人
                intent = new Intent(getContext(), ChengjiChengcherenListActivity.class);
                intent.putExtra("flag", 2);
                startActivityForResult(intent, 104);
                break;
            case R.id.tv_xiayibu:
                //下一步,调起支付弹窗
                List<ChooseSeatBean.ChengBean> list = mChengcherenAdapter.getData();
                // Passenger count must equal the number of first-leg seat positions. For example,
                // 3 seats and 1 passenger shows "please add 2 more" and stops; the second leg's
                // seat count is not checked.
                int personCount = list.size();
                int seatCount = mOneXuanzuouBean.getmList().size();
                if (personCount > seatCount) {
                    ToolsUtils.showToastFailure(getContext(), "乘车人数不能超过已选座位数");
                    return;
                } else if (personCount < seatCount) {
                    ToolsUtils.showToastFailure(getContext(), "您选择了" + seatCount + "个座位，请再添加" + (seatCount - personCount) + "位乘车人");
                    return;
                }

                // Gets one SeatParamBean per leg, in leg order: one for a direct trip and two for
                // a transfer.
                List<SeatParamBean> seat_list = new ArrayList<>();

                if (zhida == 1) {
                    //一个大list存放一个小bean
                    SeatParamBean seatParamBean = new SeatParamBean();
                    //前端获得的座椅数list
                    List<Integer> mOneList1 = mOneXuanzuouBean.getmList();
                    // The seat count of the first car picks the naming table. Cars of 4 and 6
                    // entries have tables, and any other count gives empty names.
                    int name1 = data.car.get(0).car.size();
                    String seat_name = "";
                    //筛选位置名称
                    for (Integer integer : mOneList1) {
                        String one_seat_name = "";
                        if (name1 == 4) {
                            if (integer == 1) {
                                one_seat_name = "前位";
                            } else if (integer == 2) {
                                one_seat_name = "后左";
                            } else if (integer == 3) {
                                one_seat_name = "后中";
                            } else if (integer == 4) {
                                one_seat_name = "后右";
                            }
                        } else if (name1 == 6) {
                            if (integer == 1) {
                                one_seat_name = "前位";
                            } else if (integer == 2) {
                                one_seat_name = "中左";
                            } else if (integer == 4) {
                                one_seat_name = "中右";
                            } else if (integer == 5) {
                                one_seat_name = "后左";
                            } else if (integer == 6) {
                                one_seat_name = "后中";
                            } else if (integer == 7) {
                                one_seat_name = "后右";
                            }
                        }
                        seat_name = seat_name + one_seat_name + ",";
                    }


                    //真正座位id
                    List<ChooseSeatBean.CarBeanX.CarBean> mList1 = data.car.get(0).car;
                    String seat_id = "";
                    String seat_price = "";
                    double total_price = 0;
                    // The outer loop runs over the car's seats, so ids and prices come out in the
                    // car's order, not the order of selection. A selected id not found in the car
                    // adds nothing. For example, matched prices "30" and "25" give "30,25" and a
                    // leg total of 55.0.
                    for (ChooseSeatBean.CarBeanX.CarBean seatBean : mList1) {
                        for (Integer selectedId : mOneXuanzuouIdsBean.getmList()) {
                            if (selectedId == seatBean.id) {
                                seat_id = seat_id + selectedId + ",";
                                seat_price = seat_price + seatBean.you_price + ",";
                                total_price += Double.valueOf(seatBean.you_price);
                            }
                        }
                    }
                    // Trims the trailing comma. This needs at least one matched seat: with none,
                    // the length is 0 and substring(0, -1) throws StringIndexOutOfBoundsException.
                    seat_id = seat_id.substring(0, seat_id.length() - 1);
                    seat_name = seat_name.substring(0, seat_name.length() - 1);

                    seatParamBean.setSeat_id(seat_id);
                    seatParamBean.setSeat_name(seat_name);
                    seatParamBean.setSeat_price(seat_price.substring(0, seat_price.length() - 1));
                    // This total_price is a local leg sum that shadows the field; it travels only
                    // inside the bean.
                    seatParamBean.setTotal_price(String.valueOf(total_price));

                    seat_list.add(seatParamBean);
                } else if (zhida == 2) {
                    //第一段
                    // 一个大list存放一个小bean
                    SeatParamBean seatParamBean = new SeatParamBean();
                    //前端获得的座椅数list
                    List<Integer> mOneList1 = mOneXuanzuouBean.getmList();
                    // The first leg of a transfer is built exactly like a direct trip, from car 0
                    // and the one-seat beans.
                    int name1 = data.car.get(0).car.size();
                    String seat_name = "";
                    //筛选位置名称
                    for (Integer integer : mOneList1) {
                        String one_seat_name = "";
                        if (name1 == 4) {
                            if (integer == 1) {
                                one_seat_name = "前位";
                            } else if (integer == 2) {
                                one_seat_name = "后左";
                            } else if (integer == 3) {
                                one_seat_name = "后中";
                            } else if (integer == 4) {
                                one_seat_name = "后右";
                            }
                        } else if (name1 == 6) {
                            if (integer == 1) {
                                one_seat_name = "前位";
                            } else if (integer == 2) {
                                one_seat_name = "中左";
                            } else if (integer == 4) {
                                one_seat_name = "中右";
                            } else if (integer == 5) {
                                one_seat_name = "后左";
                            } else if (integer == 6) {
                                one_seat_name = "后中";
                            } else if (integer == 7) {
                                one_seat_name = "后右";
                            }
                        }
                        seat_name = seat_name + one_seat_name + ",";
                    }


                    //真正座位id
                    List<ChooseSeatBean.CarBeanX.CarBean> mList1 = data.car.get(0).car;
                    String seat_id = "";
                    String seat_price = "";
                    double total_price = 0;
                    for (ChooseSeatBean.CarBeanX.CarBean seatBean : mList1) {
                        for (Integer selectedId : mOneXuanzuouIdsBean.getmList()) {
                            if (selectedId == seatBean.id) {
                                seat_id = seat_id + selectedId + ",";
                                seat_price = seat_price + seatBean.you_price + ",";
                                total_price += Double.valueOf(seatBean.you_price);
                            }
                        }
                    }
                    seat_id = seat_id.substring(0, seat_id.length() - 1);
                    seat_name = seat_name.substring(0, seat_name.length() - 1);

                    seatParamBean.setSeat_id(seat_id);
                    seatParamBean.setSeat_name(seat_name);
                    seatParamBean.setSeat_price(seat_price.substring(0, seat_price.length() - 1));
                    seatParamBean.setTotal_price(String.valueOf(total_price));

                    seat_list.add(seatParamBean);

                    //第二段
                    SeatParamBean seatParamBean2 = new SeatParamBean();
                    //前端获得的座椅数list
                    List<Integer> mOneList2 = mTwoXuanzuouBean.getmList();
                    // The second leg repeats the same naming and matching with car 1 and the
                    // two-seat beans, which initAllMembersView must have filled.
                    int name2 = data.car.get(1).car.size();
                    String seat_name2 = "";
                    //筛选位置名称
                    for (Integer integer : mOneList2) {
                        String one_seat_name = "";
                        if (name2 == 4) {
                            if (integer == 1) {
                                one_seat_name = "前位";
                            } else if (integer == 2) {
                                one_seat_name = "后左";
                            } else if (integer == 3) {
                                one_seat_name = "后中";
                            } else if (integer == 4) {
                                one_seat_name = "后右";
                            }
                        } else if (name2 == 6) {
                            if (integer == 1) {
                                one_seat_name = "前位";
                            } else if (integer == 2) {
                                one_seat_name = "中左";
                            } else if (integer == 4) {
                                one_seat_name = "中右";
                            } else if (integer == 5) {
                                one_seat_name = "后左";
                            } else if (integer == 6) {
                                one_seat_name = "后中";
                            } else if (integer == 7) {
                                one_seat_name = "后右";
                            }
                        }
                        seat_name2 = seat_name2 + one_seat_name + ",";
                    }


                    //真正座位id
                    List<ChooseSeatBean.CarBeanX.CarBean> mList2 = data.car.get(1).car;
                    String seat_id2 = "";
                    String seat_price2 = "";
                    double total_price2 = 0;
                    for (ChooseSeatBean.CarBeanX.CarBean seatBean : mList2) {
                        for (Integer selectedId : mTwoXuanzuouIdsBean.getmList()) {
                            if (selectedId == seatBean.id) {
                                seat_id2 = seat_id2 + selectedId + ",";
                                seat_price2 = seat_price2 + seatBean.you_price + ",";
                                total_price2 += Double.valueOf(seatBean.you_price);
                            }
                        }
                    }
                    seat_id2 = seat_id2.substring(0, seat_id2.length() - 1);
                    seat_name2 = seat_name2.substring(0, seat_name2.length() - 1);

                    seatParamBean2.setSeat_id(seat_id2);
                    seatParamBean2.setSeat_name(seat_name2);
                    seatParamBean2.setSeat_price(seat_price2.substring(0, seat_price2.length() - 1));
                    seatParamBean2.setTotal_price(String.valueOf(total_price2));

                    seat_list.add(seatParamBean2);

                }
                // The self-go flags override whatever fee is stored, so a stale fee from an
                // earlier pick is not sent.
                if (isSelfGoQidian) {
                    start_price = "-2";
                } else {
                    start_price = String.valueOf(start_jiesongFee);
                }
                if (isSelfGoZhongdian) {
                    end_price = "-2";
                } else {
                    end_price = String.valueOf(end_jiesongFee);
                }
                //乘车人信息拼接
                cheng_address_id = "";
                for (ChooseSeatBean.ChengBean chengBean : list) {
                    cheng_address_id = cheng_address_id + chengBean.id + ",";
                }
                // For example, passengers with ids 7 and 9 give "7,9". At least one passenger is
                // guaranteed here, because the count check above only passes when it equals a
                // non-empty seat list.
                cheng_address_id = cheng_address_id.substring(0, cheng_address_id.length() - 1);

                String remark = etRemark.getText().toString();
                List<String> nameList = nameBean.getNameList();
                // For example, stops ["A","B","C"] give "A-B-C" once the last "-" is trimmed.
                ban_ci_name = "";
                for (String s : nameList) {
                    ban_ci_name = ban_ci_name + s + "-";
                }
                ban_ci_name = ban_ci_name.substring(0, ban_ci_name.length() - 1);
                int people = list.size();
                // Fetches the user first and opens PayPopup with that data. The popup's select
                // callback gives the pay type, and types 1, 2 and 3 are passed to the presenter as
                // the order's pay type. Any other value does nothing.
                getUserInfo(new CallBack() {
                    @Override
                    public void callBack(UserBean data) {
                        PayPopup xPopup = new PayPopup(getContext(), data);
                        new XPopup.Builder(getContext())
                                .asCustom(xPopup)
                                .show();
                        xPopup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int payType) {
                                if (payType == 1) {
                                    // This passes the field total_price, which starts at the seat
                                    // money and is rebuilt when a point or coupon is chosen. The leg
                                    // totals built above travel only inside seat_list.
                                    presenter.user_chengji_xiadan(people, seat_list, start_price, end_price, cheng_address_id, String.valueOf(lianId), total_price, remark, ids, ban_ci_name, start_address, start_lat, start_lng, end_address, end_lat, end_lng, 1, coupon_id);
                                } else if (payType == 2) {
                                    //微信下单
                                    Const.weixinPayPageFlag = 3;
                                    // The page flag 3 set just above is the same value onEvent
                                    // checks on WeixinPayEvent.flag before opening the order
                                    // detail.
                                    presenter.user_chengji_xiadan(people, seat_list, start_price, end_price, cheng_address_id, String.valueOf(lianId), total_price, remark, ids, ban_ci_name, start_address, start_lat, start_lng, end_address, end_lat, end_lng, 2, coupon_id);
                                } else if (payType == 3) {
                                    //支付宝下单
                                    presenter.user_chengji_xiadan(people, seat_list, start_price, end_price, cheng_address_id, String.valueOf(lianId), total_price, remark, ids, ban_ci_name, start_address, start_lat, start_lng, end_address, end_lat, end_lng, 3, coupon_id);
                                }

                            }
                        });
                    }
                });


                break;

            case R.id.ll_shangche_address_add:
                //上车地址
                intent = new Intent(getContext(), ChengjiShangxiacheAddressChoooseActivity.class);
                // Position 0 with code 100 is the pickup point, and position 1 with code 101 is
                // the drop-off. Both pass the trip's banci list, free_juli and trip type.
                intent.putExtra("position", 0);
                ShangcheAddressConditionBean bean = new ShangcheAddressConditionBean();
                bean.getBanciList().clear();
                bean.setBanciList(data.banci);
                bean.setFree_juli(data.free_juli);
                intent.putExtra("banci", bean);
                intent.putExtra("zhida", zhida);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_xiache_address_add:
                //下车地址
                intent = new Intent(getContext(), ChengjiShangxiacheAddressChoooseActivity.class);
                intent.putExtra("position", 1);
                ShangcheAddressConditionBean bean1 = new ShangcheAddressConditionBean();
                bean1.getBanciList().clear();
                bean1.setBanciList(data.banci);
                bean1.setFree_juli(data.free_juli);
                intent.putExtra("banci", bean1);
                intent.putExtra("zhida", zhida);
                startActivityForResult(intent, 101);
                break;

            case R.id.rl_dikouquan:
                //优惠券
                if (personHaveCouponBean != null) {
                    HaveCouponPopup xPopup = new HaveCouponPopup(getContext(), personHaveCouponBean.coupon_list);
                    new XPopup.Builder(getContext())
                            .asCustom(xPopup)
                            .show();
                    xPopup.setMyOnClickListener(new HaveCouponPopup.MyOnClickListener() {
                        @Override
                        public void click(int pos) {
                            CouponBean couponBean = personHaveCouponBean.coupon_list.get(pos);
                            // Picking a coupon replaces the previous one. For example, seat 100,
                            // fees 10 and 0, and a coupon of 15 give a total of 95.0.
                            couponPrice = couponBean.price;
                            coupon_id = couponBean.id;
                            tvDikouquan.setText("抵扣" + couponBean.price + "元");
                            // The total is rebuilt from its parts, so the coupon is taken off
                            // once only.
                            total_price = seat_price + start_jiesongFee + end_jiesongFee - couponPrice;
                            tvTotal.setText("¥" + total_price);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Runs on the main thread. Only flag 3 opens the order detail with the orderId stored by
     * weixinPay and closes this screen; other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent bean) {
        ToolsUtils.print("weixinpay", "城际支付成功收到广播");
        if (bean.flag == 3) {
            Intent intent = new Intent(getContext(), ChengjiOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initAllMembersView so the bus holds no reference to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is applied; any other code, including a back press, leaves every
        // field unchanged. The parameter data shadows the field, so the seat data is reached as
        // this.data.
        if (resultCode == 200) {
            if (requestCode == 100) {
                //上车点
                start_address = data.getStringExtra("xuan_address");
                // The fee and self-go flag are stored before the empty-address check, so a result
                // with an empty address still replaces them while the views and total stay as they
                // were.
                start_lat = data.getDoubleExtra("xuan_lat",0);
                start_lng = data.getDoubleExtra("xuan_lng",0);
                start_jiesongFee = data.getDoubleExtra("jiesongFee", 0);
                isSelfGoQidian = data.getBooleanExtra("isSelfGo",false);
                if (!StringUtil.isEmpty(start_address)) {
                    tvXuanzeShangcheAddress.setText("重新选择");
                    llQidian.setVisibility(View.VISIBLE);
                    tvQidian.setText(start_address);
                    // A positive fee shows the route to the first banci's start_place, and zero
                    // shows the free range; both recompute the total. A negative fee only shows a
                    // toast and leaves the total unchanged.
                    if (start_jiesongFee > 0) {
                        SpanUtils.with(tvQidianDesc)
                                .append("（上车地址→" + this.data.banci.get(0).start_place + "，接送费：")
                                .append("￥" + start_jiesongFee)
                                .setForegroundColor(getContext().getResources().getColor(R.color.red1))
                                .append("）").create();
                        // For example, seat 120, pickup fee 15, drop-off fee 0 and no coupon give
                        // 135.0.
                        total_price = seat_price + start_jiesongFee + end_jiesongFee - couponPrice;
                        tvTotal.setText("¥" + total_price);
                    } else if (start_jiesongFee == 0) {
                        SpanUtils.with(tvQidianDesc)
                                .append("（免费接范围内，接送费：")
                                .append("￥" + start_jiesongFee)
                                .setForegroundColor(getContext().getResources().getColor(R.color.red1))
                                .append("）").create();
                        total_price = seat_price + start_jiesongFee + end_jiesongFee - couponPrice;
                        tvTotal.setText("¥" + total_price);
                    } else {
                        ToolsUtils.showToastSuccess(getContext(), "超出范围请自行去上车点");
                    }
                    // Coupons are re-queried against the new total. A coupon picked earlier stays
                    // in couponPrice and coupon_id until another is tapped.
                    getCouponList();
                }

            } else if (requestCode == 101) {
                //下车点
                end_address = data.getStringExtra("xuan_address");
                end_lat = data.getDoubleExtra("xuan_lat",0);
                end_lng = data.getDoubleExtra("xuan_lng",0);
                // Same flow as the pickup result. The text here names end_address itself rather
                // than a banci stop.
                end_jiesongFee = data.getDoubleExtra("jiesongFee", 0);
                isSelfGoZhongdian = data.getBooleanExtra("isSelfGo",false);
                if (!StringUtil.isEmpty(end_address)) {
                    tvXuanzeXiacheAddress.setText("重新选择");
                    llZhongdian.setVisibility(View.VISIBLE);
                    tvZhongdian.setText(end_address);
                    if (end_jiesongFee > 0) {
                        SpanUtils.with(tvZhogndianDesc)
                                .append("（下车点→" + end_address + "，附加费：")
                                .append("￥" + end_jiesongFee)
                                .setForegroundColor(getContext().getResources().getColor(R.color.red1))
                                .append("）").create();
                        total_price = seat_price + start_jiesongFee + end_jiesongFee - couponPrice;
                        tvTotal.setText("¥" + total_price);
                    } else if (end_jiesongFee == 0) {
                        SpanUtils.with(tvZhogndianDesc)
                                .append("（免费接范围内，附加费：")
                                .append("￥" + end_jiesongFee)
                                .setForegroundColor(getContext().getResources().getColor(R.color.red1))
                                .append("）").create();
                        total_price = seat_price + start_jiesongFee + end_jiesongFee - couponPrice;
                        tvTotal.setText("¥" + total_price);
                    } else {
                        ToolsUtils.showToastSuccess(getContext(), "超出范围请自行去目的地");
                    }
                    getCouponList();
                }

            } else if (requestCode == 103) {
                //添加乘车人
                ChooseSeatBean.ChengBean chengBean = (ChooseSeatBean.ChengBean) data.getSerializableExtra("cheng");
                // A passenger with an id already in the list replaces that entry in place, so
                // picking the same person twice does not add a row. New ids are appended.
                if (chengList.size() > 0) {
                    //乘车人list不为空
                    boolean isContain = false;
                    for (int i = 0; i < chengList.size(); i++) {
                        if (chengList.get(i).id == chengBean.id) {
                            chengList.set(i, chengBean);
                            isContain = true;
                        }
                    }
                    if (!isContain) {
                        chengList.add(chengBean);
                    }
                } else {
                    chengList.add(chengBean);
                }
                mChengcherenAdapter.setNewData(chengList);
                mChengcherenAdapter.notifyDataSetChanged();
            } else if (requestCode == 104) {
                //添加联系人
                ChooseSeatBean.ChengBean chengBean = (ChooseSeatBean.ChengBean) data.getSerializableExtra("lian");
                // Only the contact id and the two text views change here.
                lianId = chengBean.id;
                tvLianxiName.setText(chengBean.name);
                tvLianxiCardNo.setText(chengBean.number);
            }
        }

    }


    @Override
    public void weixinPay(final WeixinPayBean bean) {
        // Stores orderId first, so the detail screen opened from onEvent after payment can find
        // the order.
        orderId = bean.orderId;
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = bean.partnerid;
                request.prepayId = bean.prepayid;
                // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments;
                // the other fields come from the server's prepay bean.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.noncestr;
                request.timeStamp = bean.timestamp;
                request.sign = bean.sign;
                msgApi.sendReq(request);
            }
        };

        // The request is sent from a new worker thread rather than the caller's thread.
        Thread mythread = new Thread(runnable);
        mythread.start();
    }

    @Override
    public void zhifubaoPay(ZhifubaoPayBean bean) {
        // Stores orderId first, so mHandler can open the matching detail screen once the payment
        // succeeds.
        orderId = bean.orderId;
        final String orderInfo = bean.returnX;   // 订单信息

        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread, and its result
        // map is posted to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChengjiConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void balancePay(BalancePayBean bean) {
        // Balance payment needs no third-party step, so the order detail opens as soon as the
        // presenter reports success.
        orderId = bean.orderId;
        Intent intent = new Intent(getContext(), ChengjiOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finishActivity();
    }

    /**
     * Message code shared by the Alipay worker thread and mHandler.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;

    /**
     * Created during field initialization with the no-argument Handler constructor, so it uses the
     * looper of the thread that builds the activity, and the result UI runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String msgStr = "";
                    Log.i("alipay", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        msgStr = "支付成功";
                        startActivity(new Intent(getContext(), ChengjiOrderDetailActivity.class).putExtra("orderId", orderId));
                        finishActivity();
                    } else {
                        // 6001为用户取消，其余视为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            msgStr = "您取消了支付";
                        } else {
                            msgStr = "支付失败";
                        }
                    }
                    // A toast is shown for every outcome, including success after the detail
                    // screen has been started.
                    ToolsUtils.showToastSuccess(getContext(), msgStr);
                    break;
                }
                default:
                    break;
            }
        }
    };

    //优惠券列表
    public void getCouponList() {
        Map<String, Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getUser_id());
        param.put("price", total_price);
        HttpUtils.user_chengji_coupon(new SubscriberRes<PersonHaveCouponBean>() {
            @Override
            public void onSuccess(PersonHaveCouponBean data) {
                personHaveCouponBean = data;
                // UI changes are posted through runOnUiThread, so they run on the main thread
                // whichever thread calls onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of 0 disables the coupon row. The stored bean is still kept, so
                        // the null check in onViewClicked no longer blocks the popup if the row
                        // becomes clickable again.
                        if (data.count == 0) {
                            tvDikouquan.setText("暂无优惠券可用");
                            rlDikouquan.setClickable(false);
                        } else {
                            tvDikouquan.setText(data.count + "张优惠券可用");
                            rlDikouquan.setClickable(true);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        }, JiamiUtil.jiami(param));
    }

}
