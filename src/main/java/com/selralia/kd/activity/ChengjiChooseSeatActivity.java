/*
 * Seat-picking screen for one booked trip, which is either a single direct leg or two legs joined
 * at a transfer stop. initAllMembersView reads the route names and the ids string from the
 * launching Intent, asks the presenter for seats and sets up three horizontal summary lists. The
 * presenter's result arrives in model, which chooses a four-seat or six-seat layout for each leg
 * and paints every seat's prices and booked colour. Each seat tap in onViewClicked toggles one
 * flag, updates the shared id and type lists and then calls caculateFee, which recomputes the
 * total and refills the summary lists. The next-step button sends everything to
 * ChengjiConfirmOrderActivity and closes this screen.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.XuanzuoAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.BanciNameBean;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.beans.XuanzuouBean;
import com.selralia.kd.presenter.ChengjiChooseSeatPresenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.DrawLineTextView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class ChengjiChooseSeatActivity extends ToolBarActivity<ChengjiChooseSeatPresenter> implements EntityView<ChooseSeatBean> {

    /**
     * Summary list of picked seats for a direct trip. It sits inside llZhidaXuanzhong, is driven
     * by mXuanzuoAdapter and is refilled on every caculateFee call.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Start-point label, set from the first route name in initAllMembersView.
     */
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    /**
     * Middle-stop label. initAllMembersView fills it and makes it visible only when the route has
     * exactly three names.
     */
    @BindView(R.id.tv_zhongjiandian)
    TextView tvZhongjiandian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    /**
     * Arrow in front of the middle stop, shown together with tvZhongjiandian and only for a
     * three-name route.
     */
    @BindView(R.id.iv_zhongjiandian_jiantou)
    ImageView ivZhongjiandianJiantou;
    /**
     * Departure time of the first leg, written by model in both direct and transfer mode.
     */
    @BindView(R.id.tv_banci_time)
    TextView tvBanciTime;
    /**
     * Container for the six-seat layout of the first leg. model shows it when that leg has six
     * seat entries and hides it when the leg has four.
     */
    @BindView(R.id.ll_qizuoche)
    LinearLayout llQizuoche;
    /**
     * Container for the four-seat layout of the first leg. It is the counterpart of llQizuoche, so
     * at most one of the two is made visible.
     */
    @BindView(R.id.ll_wuzuoche)
    LinearLayout llWuzuoche;
    /**
     * Each six-seat tile is a LinearLayout whose background shows its state, plus two labels: a
     * DrawLineTextView with the "原价：" price and a TextView with the "优惠价：" price. The tiles map to
     * seat indexes 0 to 5 of the first leg, in the order they are declared here.
     */
    @BindView(R.id.ll_qizuoche_qianwei)
    LinearLayout llQizuocheQianwei;
    @BindView(R.id.tv_qizuoche_qianwei_yuanjia)
    DrawLineTextView tvQizuocheQianweiYuanjia;
    @BindView(R.id.tv_qizuoche_qianwei_youhuijia)
    TextView tvQizuocheQianweiYouhuijia;
    @BindView(R.id.ll_qizuoche_zhong_zuo)
    LinearLayout llQizuocheZhongZuo;
    @BindView(R.id.tv_qizuoche_zhongzuo_yuanjia)
    DrawLineTextView tvQizuocheZhongzuoYuanjia;
    @BindView(R.id.tv_qizuoche_zhongzuo_youhuijia)
    TextView tvQizuocheZhongzuoYouhuijia;
    @BindView(R.id.ll_qizuoche_zhongyou)
    LinearLayout llQizuocheZhongyou;
    @BindView(R.id.tv_qizuoche_zhongyou_yuanjia)
    DrawLineTextView tvQizuocheZhongyouYuanjia;
    @BindView(R.id.tv_qizuoche_zhongyou_youhuijia)
    TextView tvQizuocheZhongyouYouhuijia;
    @BindView(R.id.ll_qizuoche_hou_zuo)
    LinearLayout llQizuocheHouZuo;
    @BindView(R.id.tv_qizuoche_huzuo_yuanjia)
    DrawLineTextView tvQizuocheHuzuoYuanjia;
    @BindView(R.id.tv_qizuoche_houzuo_youhuijia)
    TextView tvQizuocheHouzuoYouhuijia;
    @BindView(R.id.ll_qizuoche_houzhong)
    LinearLayout llQizuocheHouzhong;
    @BindView(R.id.tv_qizuoche_houzhong_yuanjia)
    DrawLineTextView tvQizuocheHouzhongYuanjia;
    @BindView(R.id.tv_qizuoche_houzhong_youhuiji)
    TextView tvQizuocheHouzhongYouhuiji;
    @BindView(R.id.ll_qizuoche_houyou)
    LinearLayout llQizuocheHouyou;
    @BindView(R.id.tv_qizuoche_houyou_yuanjia)
    DrawLineTextView tvQizuocheHouyouYuanjia;
    @BindView(R.id.tv_qizuoche_houyou_youhuijia)
    TextView tvQizuocheHouyouYouhuijia;
    /**
     * The four-seat tiles follow the same pattern as the six-seat ones and map to first-leg seat
     * indexes 0 to 3: front, rear left, rear middle, rear right.
     */
    @BindView(R.id.ll_wuzuoche_qianwei)
    LinearLayout llWuzuocheQianwei;
    @BindView(R.id.tv_wuzuoche_qianwei_yuanjia)
    DrawLineTextView tvWuzuocheQianweiYuanjia;
    @BindView(R.id.tv_wuzuoche_qianwei_youhuijia)
    TextView tvWuzuocheQianweiYouhuijia;
    @BindView(R.id.ll_wuzuoche_houzuo)
    LinearLayout llWuzuocheHouzuo;
    @BindView(R.id.tv_wuzuoche_houzuo_yuanjia)
    DrawLineTextView tvWuzuocheHouzuoYuanjia;
    @BindView(R.id.tv_wuzuoche_houzuo_youhuijia)
    TextView tvWuzuocheHouzuoYouhuijia;
    @BindView(R.id.ll_wuzuoche_houzhong)
    LinearLayout llWuzuocheHouzhong;
    @BindView(R.id.tv_wuzuoche_houzhong_yuanjia)
    DrawLineTextView tvWuzuocheHouzhongYuanjia;
    @BindView(R.id.tv_wuzuoche_houzhong_youhuijia)
    TextView tvWuzuocheHouzhongYouhuijia;
    @BindView(R.id.ll_wuzuoche_houyou)
    LinearLayout llWuzuocheHouyou;
    @BindView(R.id.tv_wuzuoche_houyou_yuanjia)
    DrawLineTextView tvWuzuocheHouyouYuanjia;
    @BindView(R.id.tv_wuzuoche_houyou_youhuijia)
    TextView tvWuzuocheHouyouYouhuijia;
    /**
     * Shows the running total as "¥" followed by the double from caculateFee. A total of 55
     * appears as "¥55.0".
     */
    @BindView(R.id.tv_zongji)
    TextView tvZongji;
    /**
     * Next-step button, handled by the tv_xiayibu case of onViewClicked.
     */
    @BindView(R.id.tv_xiayibu)
    XUIAlphaTextView tvXiayibu;
    /**
     * Whole second-leg block. model hides it for a direct trip and shows it when the response has
     * more than one leg.
     */
    @BindView(R.id.ll_zhongchuanche)
    LinearLayout llZhongchuanche;
    /**
     * Departure time of the second leg, set only in transfer mode.
     */
    @BindView(R.id.tv_zhongchuan_banci_time)
    TextView tvZhongchuanBanciTime;
    /**
     * Six-seat and four-seat containers for the second leg, toggled against each other exactly
     * like the first-leg pair.
     */
    @BindView(R.id.ll_zhongzhuanche_qizuoche)
    LinearLayout llZhongzhuancheQizuoche;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche)
    LinearLayout llZhongzhuancheWuzuoche;
    /**
     * Second-leg six-seat tiles. They read from data.car.get(1) and share the background and
     * price-label pattern of the first-leg tiles.
     */
    @BindView(R.id.ll_zhongzhuanche_qizuoche_qianwei)
    LinearLayout llZhongzhuancheQizuocheQianwei;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheQianweiQianweiYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_youhuijia)
    TextView tvZhongzhuancheQizuocheQianweiQianweiYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_zhongzuo)
    LinearLayout llZhongzhuancheQizuocheZhongzuo;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongzuo_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheZhongzuoYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongzuo_youhuijia)
    TextView tvZhongzhuancheQizuocheZhongzuoYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_zhongyou)
    LinearLayout llZhongzhuancheQizuocheZhongyou;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongyou_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheZhongyouYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongyou_youhuijia)
    TextView tvZhongzhuancheQizuocheZhongyouYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_houzuo)
    LinearLayout llZhongzhuancheQizuocheHouzuo;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzuo_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheHouzuoYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzuo_youhuijia)
    TextView tvZhongzhuancheQizuocheHouzuoYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_houzhong)
    LinearLayout llZhongzhuancheQizuocheHouzhong;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzhong_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheHouzhongYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzhong_youhuijia)
    TextView tvZhongzhuancheQizuocheHouzhongYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_houyou)
    LinearLayout llZhongzhuancheQizuocheHouyou;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houyou_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheHouyouYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houyou_youhuijia)
    TextView tvZhongzhuancheQizuocheHouyouYouhuijia;
    /**
     * Second-leg four-seat tiles, mapped to indexes 0 to 3 of data.car.get(1).
     */
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_qianwei)
    LinearLayout llZhongzhuancheWuzuocheQianwei;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_qianwei_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheQianweiYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_qianwei_youhuijia)
    TextView tvZhongzhuancheWuzuocheQianweiYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_houzuo)
    LinearLayout llZhongzhuancheWuzuocheHouzuo;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzuo_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheHouzuoYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzuo_youhuijia)
    TextView tvZhongzhuancheWuzuocheHouzuoYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_houzhong)
    LinearLayout llZhongzhuancheWuzuocheHouzhong;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzhong_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheHouzhongYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzhong_youhuijia)
    TextView tvZhongzhuancheWuzuocheHouzhongYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_houyou)
    LinearLayout llZhongzhuancheWuzuocheHouyou;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houyou_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheHouyouYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houyou_youhuijia)
    TextView tvZhongzhuancheWuzuocheHouyouYouhuijia;
    /**
     * Summary row for a direct trip. caculateFee shows it and hides llZhongzhuanXuanzhong when
     * isZhida is true.
     */
    @BindView(R.id.ll_zhida_xuanzhong)
    LinearLayout llZhidaXuanzhong;
    @BindView(R.id.tv_zhida_xuanzhong)
    TextView tvZhidaXuanzhong;
    /**
     * Summary row for a transfer trip, holding one list per leg.
     */
    @BindView(R.id.ll_zhongzhuan_xuanzhong)
    LinearLayout llZhongzhuanXuanzhong;
    @BindView(R.id.tv_zhongzhuan_one_xuanzhong)
    TextView tvZhongzhuanOneXuanzhong;
    @BindView(R.id.tv_zhongzhuan_two_xuanzhong)
    TextView tvZhongzhuanTwoXuanzhong;
    /**
     * Summary lists for the first and second transfer legs, driven by mOneXuanzuoAdapter and
     * mTwoXuanzuoAdapter.
     */
    @BindView(R.id.recycle_view_one)
    RecyclerView recycleViewOne;
    @BindView(R.id.recycle_view_two)
    RecyclerView recycleViewTwo;

    /**
     * One flag per first-leg tile, flipped by the matching click case after it has updated the
     * lists. The four-seat and six-seat flags are kept apart because each layout has its own tiles
     * and ids.
     */
    boolean oneRight5Checked = false; //5座——前排
    boolean twoLeft5Checked = false;//5座——后排左
    boolean twoCenter5Checked = false;//5座——后排中
    boolean twoRight5Checked = false;//5座——后排右

    boolean oneRight7Checked = false;//7座——右前排
    boolean twoLeft7Checked = false;//7座——中排左
    boolean twoRight7Checked = false;//7座——中排右
    boolean threeLeft7Checked = false;//7座——后排左
    boolean threeCenter7Checked = false;//7座——后排中
    boolean threeRight7Checked = false;//7座——后排右

    /**
     * Second-leg copies of the flags above. They are touched only by the transfer click cases,
     * which write checkedTwoId, checkedTwoIds and newcheckedTwoIds.
     */
    boolean oneRight5zhuanChecked = false; //5座——前排
    boolean twoLeft5zhuanChecked = false;//5座——后排左
    boolean twoCenter5zhuanChecked = false;//5座——后排中
    boolean twoRight5zhuanChecked = false;//5座——后排右

    boolean oneRight7zhuanChecked = false;//7座——右前排
    boolean twoLeft7zhuanChecked = false;//7座——中排左
    boolean twoRight7zhuanChecked = false;//7座——中排右
    boolean threeLeft7zhuanChecked = false;//7座——后排左
    boolean threeCenter7zhuanChecked = false;//7座——后排中
    boolean threeRight7zhuanChecked = false;//7座——后排右
    //是否单选
    boolean isSingleChecked = false;
    /**
     * The seat id picked most recently on leg one. It is set on every select and nulled on every
     * deselect of any leg-one seat, even a seat other than the last one picked. caculateFee reads
     * it only in single-select mode.
     */
    Integer checkedOneId = null;
    /**
     * Leg-two counterpart of checkedOneId, written only by the transfer click cases.
     */
    Integer checkedTwoId = null;
    /**
     * Ids of every picked leg-one seat, in the order they were picked. In multi-select mode
     * caculateFee sums the prices of the seats that match these ids, and the next-step button
     * forwards the list as "oneSeatIds". checkedTwoIds plays the same role for leg two.
     */
    List<Integer> checkedOneIds = new ArrayList<>();
    List<Integer> checkedTwoIds = new ArrayList<>();
    /**
     * The type values of the picked seats, added and removed together with the ids. These lists,
     * not the id lists, fill the summary adapters in multi-select mode. Removal is by value, so if
     * two picked seats share a type, the first matching entry is the one removed.
     */
    List<Integer> newcheckedOneIds = new ArrayList<>();
    List<Integer> newcheckedTwoIds = new ArrayList<>();
    //是否直达
    boolean isZhida = true;


    /**
     * One adapter for the direct summary list and one for each transfer leg. All three are created
     * in initAllMembersView and receive setSeat and setNewData calls from caculateFee.
     */
    XuanzuoAdapter mXuanzuoAdapter, mOneXuanzuoAdapter, mTwoXuanzuoAdapter;
    /**
     * Raw "ids" extra from the launching Intent. It is passed to presenter.chooseSeat and
     * forwarded again as "ids" to the confirm screen.
     */
    String ids;
    /**
     * Route names received as a Serializable extra. They label the route here and are forwarded
     * unchanged as "banciNameBean".
     */
    BanciNameBean nameBean;

    /**
     * Reads the launch extras, labels the route, asks for seat data and attaches the three summary
     * adapters. It reads nameBean.getNameList() with no null check, so a missing "banciNameBean"
     * extra fails at that call.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        Intent intent = getIntent();
        ids = intent.getStringExtra("ids");
        nameBean = (BanciNameBean) intent.getSerializableExtra("banciNameBean");
        // A two-name route fills only the start and end labels, and the middle stop stays in its
        // layout state. A three-name route also shows the middle label and its arrow. Any other
        // count leaves all three labels untouched.
        if (nameBean.getNameList().size() == 2) {
            tvQidian.setText(nameBean.getNameList().get(0));
            tvZhongdian.setText(nameBean.getNameList().get(1));
        } else if (nameBean.getNameList().size() == 3) {
            tvQidian.setText(nameBean.getNameList().get(0));
            tvZhongjiandian.setVisibility(View.VISIBLE);
            ivZhongjiandianJiantou.setVisibility(View.VISIBLE);
            tvZhongjiandian.setText(nameBean.getNameList().get(1));
            tvZhongdian.setText(nameBean.getNameList().get(2));
        }

        // Requests the seat layout for these ids. The result comes back through model, which the
        // EntityView contract routes here.
        presenter.chooseSeat(ids);
        // Each leg gets its own adapter instance, so setSeat and setNewData on one list never
        // change another list.
        mXuanzuoAdapter = new XuanzuoAdapter();
        mOneXuanzuoAdapter = new XuanzuoAdapter();
        mTwoXuanzuoAdapter = new XuanzuoAdapter();
        // Horizontal layout managers make each summary list scroll sideways as a single row of
        // picked seats.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleView.setAdapter(mXuanzuoAdapter);

        recycleViewOne.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleViewOne.setAdapter(mOneXuanzuoAdapter);

        recycleViewTwo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleViewTwo.setAdapter(mTwoXuanzuoAdapter);
    }

    @Override
    protected int provideContentViewId() {
        // Layout inflated by the base activity. It has to contain every view id bound above, or
        // ButterKnife.bind fails.
        return R.layout.ui_activity_chengji_xuanzuo;
    }

    @Override
    protected String provideTitle() {
        // Toolbar title of this screen.
        return "预约座位";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ChengjiChooseSeatPresenter createPresenter() {
        // Presenter instance that the base class keeps in the presenter field used by
        // initAllMembersView.
        return new ChengjiChooseSeatPresenter();
    }

    /**
     * Last seat response from the presenter, read by every tap, by caculateFee and by the
     * next-step extras.
     */
    ChooseSeatBean data;

    /**
     * Paints the seat map from the response. One entry in data.car means a direct trip; any other
     * count is treated as a transfer and reads entries 0 and 1. Within a leg, a seat list of size
     * 4 selects the four-seat tiles and size 6 the six-seat tiles. Any other size leaves both
     * containers and all prices as they were. For each seat the two price labels are set, and the
     * background is pink when is_ding is 1 and green for every other value.
     */
    @Override
    public void model(ChooseSeatBean data) {
        this.data = data;
        // Records the mode before any painting, because caculateFee and the next-step button
        // branch on isZhida.
        if (data.car.size() == 1) {
            isZhida = true;
            //直达
            llZhongchuanche.setVisibility(View.GONE);
            // Reformats fa_time with the "MM月dd日 HH:mm" pattern through DateUtil. The direct
            // branch adds "预约" with no space, while the transfer branch adds "预约 " with a trailing
            // space.
            tvBanciTime.setText("预约" + DateUtil.StringToString(data.car.get(0).fa_time, "MM月dd日 HH:mm"));
            // The seat count picks the layout: four entries map to the five-seat car tiles and six
            // entries to the seven-seat car tiles, matching the setSeat(5) and setSeat(7) calls in
            // caculateFee.
            if (data.car.get(0).car.size() == 4) {
                llQizuoche.setVisibility(View.GONE);
                llWuzuoche.setVisibility(View.VISIBLE);

                // Four-seat order in the list: index 0 front, 1 rear left, 2 rear middle, 3 rear
                // right. The click cases use the same indexes.
                ChooseSeatBean.CarBeanX.CarBean qianwei = data.car.get(0).car.get(0);
                tvWuzuocheQianweiYuanjia.setText("原价：" + qianwei.yuan_price);
                tvWuzuocheQianweiYouhuijia.setText("优惠价：" + qianwei.you_price);
                // Only is_ding 1 turns pink here, while onViewClicked accepts taps only when
                // is_ding is 2. A seat with any third value therefore shows green but ignores
                // taps.
                if (qianwei.is_ding == 1) {//已售
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzuo = data.car.get(0).car.get(1);
                tvWuzuocheHouzuoYuanjia.setText("原价：" + houzuo.yuan_price);
                tvWuzuocheHouzuoYouhuijia.setText("优惠价：" + houzuo.you_price);
                if (houzuo.is_ding == 1) {//已售
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzhong = data.car.get(0).car.get(2);
                tvWuzuocheHouzhongYuanjia.setText("原价：" + houzhong.yuan_price);
                tvWuzuocheHouzhongYouhuijia.setText("优惠价：" + houzhong.you_price);
                if (houzhong.is_ding == 1) {//已售
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houyou = data.car.get(0).car.get(3);
                tvWuzuocheHouyouYuanjia.setText("原价：" + houyou.yuan_price);
                tvWuzuocheHouyouYouhuijia.setText("优惠价：" + houyou.you_price);
                if (houyou.is_ding == 1) {//已售
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            } else if (data.car.get(0).car.size() == 6) {
                // Six-seat order in the list: index 0 front right, 1 middle left, 2 middle right,
                // 3 rear left, 4 rear middle, 5 rear right.
                llQizuoche.setVisibility(View.VISIBLE);
                llWuzuoche.setVisibility(View.GONE);

                ChooseSeatBean.CarBeanX.CarBean qianwei = data.car.get(0).car.get(0);
                tvQizuocheQianweiYuanjia.setText("原价：" + qianwei.yuan_price);
                tvQizuocheQianweiYouhuijia.setText("优惠价：" + qianwei.you_price);
                if (qianwei.is_ding == 1) {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                // Same price and colour step for seat index 1, written into the tile named
                // llQizuocheZhongZuo.
                ChooseSeatBean.CarBeanX.CarBean zhongzuo = data.car.get(0).car.get(1);
                tvQizuocheZhongzuoYuanjia.setText("原价：" + zhongzuo.yuan_price);
                tvQizuocheZhongzuoYouhuijia.setText("优惠价：" + zhongzuo.you_price);
                if (zhongzuo.is_ding == 1) {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));

                }
                ChooseSeatBean.CarBeanX.CarBean zhongyou = data.car.get(0).car.get(2);
                tvQizuocheZhongyouYuanjia.setText("原价：" + zhongyou.yuan_price);
                tvQizuocheZhongyouYouhuijia.setText("优惠价：" + zhongyou.you_price);
                if (zhongyou.is_ding == 1) {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzuo = data.car.get(0).car.get(3);
                tvQizuocheHuzuoYuanjia.setText("原价：" + houzuo.yuan_price);
                tvQizuocheHouzuoYouhuijia.setText("优惠价：" + houzuo.you_price);
                if (houzuo.is_ding == 1) {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzhong = data.car.get(0).car.get(4);
                tvQizuocheHouzhongYuanjia.setText("原价：" + houzhong.yuan_price);
                tvQizuocheHouzhongYouhuiji.setText("优惠价：" + houzhong.you_price);
                if (houzhong.is_ding == 1) {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houyou = data.car.get(0).car.get(5);
                tvQizuocheHouyouYuanjia.setText("原价：" + houyou.yuan_price);
                tvQizuocheHouyouYouhuijia.setText("优惠价：" + houyou.you_price);
                if (houyou.is_ding == 1) {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
            }
        } else {
            //中转
            isZhida = false;
            // Transfer mode shows the second-leg block. Because data.car.get(1) is read next, the
            // response must hold at least two legs.
            llZhongchuanche.setVisibility(View.VISIBLE);
            // First-leg time label, written with the spaced "预约 " prefix.
            tvBanciTime.setText("预约 " + DateUtil.StringToString(data.car.get(0).fa_time, "MM月dd日 HH:mm"));
            // The second leg's departure goes into its own label inside the transfer block.
            tvZhongchuanBanciTime.setText("预约 " + DateUtil.StringToString(data.car.get(1).fa_time, "MM月dd日 HH:mm"));

            // The first leg of a transfer uses the same first-leg tiles and index mapping as a
            // direct trip.
            if (data.car.get(0).car.size() == 4) {
                llQizuoche.setVisibility(View.GONE);
                llWuzuoche.setVisibility(View.VISIBLE);

                ChooseSeatBean.CarBeanX.CarBean qianwei = data.car.get(0).car.get(0);
                tvWuzuocheQianweiYuanjia.setText("原价：" + qianwei.yuan_price);
                tvWuzuocheQianweiYouhuijia.setText("优惠价：" + qianwei.you_price);
                if (qianwei.is_ding == 1) {//已售
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzuo = data.car.get(0).car.get(1);
                tvWuzuocheHouzuoYuanjia.setText("原价：" + houzuo.yuan_price);
                tvWuzuocheHouzuoYouhuijia.setText("优惠价：" + houzuo.you_price);
                if (houzuo.is_ding == 1) {//已售
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzhong = data.car.get(0).car.get(2);
                tvWuzuocheHouzhongYuanjia.setText("原价：" + houzhong.yuan_price);
                tvWuzuocheHouzhongYouhuijia.setText("优惠价：" + houzhong.you_price);
                if (houzhong.is_ding == 1) {//已售
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houyou = data.car.get(0).car.get(3);
                tvWuzuocheHouyouYuanjia.setText("原价：" + houyou.yuan_price);
                tvWuzuocheHouyouYouhuijia.setText("优惠价：" + houyou.you_price);
                if (houyou.is_ding == 1) {//已售
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            } else if (data.car.get(0).car.size() == 6) {
                llQizuoche.setVisibility(View.VISIBLE);
                llWuzuoche.setVisibility(View.GONE);

                ChooseSeatBean.CarBeanX.CarBean qianwei = data.car.get(0).car.get(0);
                tvQizuocheQianweiYuanjia.setText("原价：" + qianwei.yuan_price);
                tvQizuocheQianweiYouhuijia.setText("优惠价：" + qianwei.you_price);
                if (qianwei.is_ding == 1) {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean zhongzuo = data.car.get(0).car.get(1);
                tvQizuocheZhongzuoYuanjia.setText("原价：" + zhongzuo.yuan_price);
                tvQizuocheZhongzuoYouhuijia.setText("优惠价：" + zhongzuo.you_price);
                if (zhongzuo.is_ding == 1) {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));

                }
                ChooseSeatBean.CarBeanX.CarBean zhongyou = data.car.get(0).car.get(2);
                tvQizuocheZhongyouYuanjia.setText("原价：" + zhongyou.yuan_price);
                tvQizuocheZhongyouYouhuijia.setText("优惠价：" + zhongyou.you_price);
                if (zhongyou.is_ding == 1) {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzuo = data.car.get(0).car.get(3);
                tvQizuocheHuzuoYuanjia.setText("原价：" + houzuo.yuan_price);
                tvQizuocheHouzuoYouhuijia.setText("优惠价：" + houzuo.you_price);
                if (houzuo.is_ding == 1) {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzhong = data.car.get(0).car.get(4);
                tvQizuocheHouzhongYuanjia.setText("原价：" + houzhong.yuan_price);
                tvQizuocheHouzhongYouhuiji.setText("优惠价：" + houzhong.you_price);
                if (houzhong.is_ding == 1) {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houyou = data.car.get(0).car.get(5);
                tvQizuocheHouyouYuanjia.setText("原价：" + houyou.yuan_price);
                tvQizuocheHouyouYouhuijia.setText("优惠价：" + houyou.you_price);
                if (houyou.is_ding == 1) {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
            }

            // Second leg, chosen independently of the first. For example, a four-seat first leg
            // followed by a six-seat second leg shows llWuzuoche and llZhongzhuancheQizuoche.
            if (data.car.get(1).car.size() == 4) {
                llZhongzhuancheQizuoche.setVisibility(View.GONE);
                llZhongzhuancheWuzuoche.setVisibility(View.VISIBLE);

                // Four-seat second leg, with indexes 0 to 3 mapped to front, rear left, rear
                // middle and rear right.
                ChooseSeatBean.CarBeanX.CarBean qianwei = data.car.get(1).car.get(0);
                tvZhongzhuancheWuzuocheQianweiYuanjia.setText("原价：" + qianwei.yuan_price);
                tvZhongzhuancheWuzuocheQianweiYouhuijia.setText("优惠价：" + qianwei.you_price);
                if (qianwei.is_ding == 1) {//已售
                    llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                ChooseSeatBean.CarBeanX.CarBean houzuo = data.car.get(1).car.get(1);
                tvZhongzhuancheWuzuocheHouzuoYuanjia.setText("原价：" + houzuo.yuan_price);
                tvZhongzhuancheWuzuocheHouzuoYouhuijia.setText("优惠价：" + houzuo.you_price);
                if (houzuo.is_ding == 1) {//已售
                    llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzhong = data.car.get(1).car.get(2);
                tvZhongzhuancheWuzuocheHouzhongYuanjia.setText("原价：" + houzhong.yuan_price);
                tvZhongzhuancheWuzuocheHouzhongYouhuijia.setText("优惠价：" + houzhong.you_price);
                if (houzhong.is_ding == 1) {//已售
                    llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houyou = data.car.get(1).car.get(3);
                tvZhongzhuancheWuzuocheHouyouYuanjia.setText("原价：" + houyou.yuan_price);
                tvZhongzhuancheWuzuocheHouyouYouhuijia.setText("优惠价：" + houyou.you_price);
                if (houyou.is_ding == 1) {//已售
                    llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            } else if (data.car.get(1).car.size() == 6) {
                llZhongzhuancheQizuoche.setVisibility(View.VISIBLE);
                llZhongzhuancheWuzuoche.setVisibility(View.GONE);

                // Six-seat second leg, with indexes 0 to 5 mapped as for the first leg. The price
                // labels here carry the doubled "QianweiQianwei" field names.
                ChooseSeatBean.CarBeanX.CarBean qianwei = data.car.get(1).car.get(0);
                tvZhongzhuancheQizuocheQianweiQianweiYuanjia.setText("原价：" + qianwei.yuan_price);
                tvZhongzhuancheQizuocheQianweiQianweiYouhuijia.setText("优惠价：" + qianwei.you_price);
                if (qianwei.is_ding == 1) {
                    llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean zhongzuo = data.car.get(1).car.get(1);
                tvZhongzhuancheQizuocheZhongzuoYuanjia.setText("原价：" + zhongzuo.yuan_price);
                tvZhongzhuancheQizuocheZhongzuoYouhuijia.setText("优惠价：" + zhongzuo.you_price);
                if (zhongzuo.is_ding == 1) {
                    llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean zhongyou = data.car.get(1).car.get(2);
                tvZhongzhuancheQizuocheZhongyouYuanjia.setText("原价：" + zhongyou.yuan_price);
                tvZhongzhuancheQizuocheZhongyouYouhuijia.setText("优惠价：" + zhongyou.you_price);
                if (zhongyou.is_ding == 1) {
                    llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzuo = data.car.get(1).car.get(3);
                tvZhongzhuancheQizuocheHouzuoYuanjia.setText("原价：" + houzuo.yuan_price);
                tvZhongzhuancheQizuocheHouzuoYouhuijia.setText("优惠价：" + houzuo.you_price);
                if (houzuo.is_ding == 1) {
                    llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houzhong = data.car.get(1).car.get(4);
                tvZhongzhuancheQizuocheHouzhongYuanjia.setText("原价：" + houzhong.yuan_price);
                tvZhongzhuancheQizuocheHouzhongYouhuijia.setText("优惠价：" + houzhong.you_price);
                if (houzhong.is_ding == 1) {
                    llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                ChooseSeatBean.CarBeanX.CarBean houyou = data.car.get(1).car.get(5);
                tvZhongzhuancheQizuocheHouyouYuanjia.setText("原价：" + houyou.yuan_price);
                tvZhongzhuancheQizuocheHouyouYouhuijia.setText("优惠价：" + houyou.you_price);
                if (houyou.is_ding == 1) {
                    llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Registers one handler for the next-step button and twenty seat tiles: four and six for the
     * first leg, and six and four for the second.
     */
    @OnClick({R.id.tv_xiayibu, R.id.ll_wuzuoche_qianwei, R.id.ll_wuzuoche_houzuo, R.id.ll_wuzuoche_houzhong, R.id.ll_wuzuoche_houyou, R.id.ll_qizuoche_qianwei, R.id.ll_qizuoche_zhong_zuo, R.id.ll_qizuoche_zhongyou,
            R.id.ll_qizuoche_hou_zuo, R.id.ll_qizuoche_houzhong, R.id.ll_qizuoche_houyou, R.id.ll_zhongzhuanche_qizuoche_qianwei, R.id.ll_zhongzhuanche_qizuoche_zhongzuo, R.id.ll_zhongzhuanche_qizuoche_zhongyou
            , R.id.ll_zhongzhuanche_qizuoche_houzuo, R.id.ll_zhongzhuanche_qizuoche_houzhong, R.id.ll_zhongzhuanche_qizuoche_houyou, R.id.ll_zhongzhuanche_wuzuoche_qianwei, R.id.ll_zhongzhuanche_wuzuoche_houzuo,
            R.id.ll_zhongzhuanche_wuzuoche_houzhong, R.id.ll_zhongzhuanche_wuzuoche_houyou})
    public void onViewClicked(View view) {
        // Every seat case follows one pattern. A tap is ignored unless is_ding is 2. The current
        // flag decides between deselect and select, the lists change, the flag flips, and
        // caculateFee refreshes the total and summaries.
        switch (view.getId()) {
            case R.id.ll_wuzuoche_qianwei://五座车前排
                // Only seats whose is_ding equals 2 react to a tap. For any other value, the case
                // neither changes state nor recalculates.
                if (data.car.get(0).car.get(0).is_ding == 2) {
                    // The branch reads the flag before it flips at the end of the case. A true
                    // flag means the seat is already picked, so this tap unpicks it.
                    if (oneRight5Checked) {
                        checkedOneId = null;
                        // The (Integer) cast makes Java call List.remove(Object), which removes
                        // the first element equal to the id. Without the cast, the int overload
                        // would treat the id as a list index.
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(0).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(0).type);
                        llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        // Selecting a seat records it as the latest pick, appends its id and type,
                        // and turns the tile blue.
                        checkedOneId = data.car.get(0).car.get(0).id;
                        checkedOneIds.add(data.car.get(0).car.get(0).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(0).type);
                        llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));

                        // In single-select mode, picking a seat resets the flags and green
                        // backgrounds of the other open seats on this leg. Their ids and types
                        // stay in the lists, but the single-select fee and summary read only
                        // checkedOneId.
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft5Checked = false;
                                llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoCenter5Checked = false;
                                llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                twoRight5Checked = false;
                                llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }

                        }
                    }
                    // Flipping only after the lists have changed keeps the flag in step with the
                    // list contents for the next tap on this tile.
                    oneRight5Checked = !oneRight5Checked;
                    // The total and summary list are rebuilt from scratch on each tap, so they
                    // always reflect the current list contents.
                    caculateFee();
                }
                break;
            // Rear-left four-seat tile, list index 1. It follows the same toggle steps as the
            // front tile.
            case R.id.ll_wuzuoche_houzuo://5座车后排左
                if (data.car.get(0).car.get(1).is_ding == 2) {
                    if (twoLeft5Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(1).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(1).type);
                        llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(1).id;
                        checkedOneIds.add(data.car.get(0).car.get(1).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(1).type);
                        llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                oneRight5Checked = false;
                                llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoCenter5Checked = false;
                                llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                twoRight5Checked = false;
                                llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoLeft5Checked = !twoLeft5Checked;
                    caculateFee();
                }
                break;
            // Rear-middle four-seat tile, list index 2. In single-select mode it resets indexes 0,
            // 1 and 3.
            case R.id.ll_wuzuoche_houzhong://5座车后排中
                if (data.car.get(0).car.get(2).is_ding == 2) {
                    if (twoCenter5Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(2).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(2).type);
                        llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(2).id;
                        checkedOneIds.add(data.car.get(0).car.get(2).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(2).type);
                        llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(0).is_ding == 2) {
                                oneRight5Checked = false;
                                llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft5Checked = false;
                                llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                twoRight5Checked = false;
                                llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoCenter5Checked = !twoCenter5Checked;
                    caculateFee();
                }
                break;
            // Rear-right four-seat tile, list index 3. In single-select mode it resets indexes 0,
            // 1 and 2.
            case R.id.ll_wuzuoche_houyou://5座车后排右
                if (data.car.get(0).car.get(3).is_ding == 2) {
                    if (twoRight5Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(3).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(3).type);
                        llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(3).id;
                        checkedOneIds.add(data.car.get(0).car.get(3).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(3).type);
                        llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(0).is_ding == 2) {
                                oneRight5Checked = false;
                                llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft5Checked = false;
                                llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoCenter5Checked = false;
                                llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoRight5Checked = !twoRight5Checked;
                    caculateFee();
                }
                break;
            // Six-seat front tile, list index 0. In single-select mode it resets the five other
            // open seats, indexes 1 to 5.
            case R.id.ll_qizuoche_qianwei://7座车前排
                if (data.car.get(0).car.get(0).is_ding == 2) {
                    if (oneRight7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(0).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(0).type);
                        llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(0).id;
                        checkedOneIds.add(data.car.get(0).car.get(0).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(0).type);
                        llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft7Checked = false;
                                llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoRight7Checked = false;
                                llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                threeLeft7Checked = false;
                                llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(4).is_ding == 2) {
                                threeCenter7Checked = false;
                                llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(5).is_ding == 2) {
                                threeRight7Checked = false;
                                llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    oneRight7Checked = !oneRight7Checked;
                    caculateFee();
                }
                break;
            // Six-seat middle-left tile, list index 1. It writes the same checkedOneId and
            // checkedOneIds as the four-seat tiles, because only one first-leg layout is shown at
            // a time.
            case R.id.ll_qizuoche_zhong_zuo://7座车中排左
                if (data.car.get(0).car.get(1).is_ding == 2) {
                    if (twoLeft7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(1).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(1).type);
                        llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(1).id;
                        checkedOneIds.add(data.car.get(0).car.get(1).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(1).type);
                        llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(0).is_ding == 2) {
                                oneRight7Checked = false;
                                llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoRight7Checked = false;
                                llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                threeLeft7Checked = false;
                                llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(4).is_ding == 2) {
                                threeCenter7Checked = false;
                                llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(5).is_ding == 2) {
                                threeRight7Checked = false;
                                llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoLeft7Checked = !twoLeft7Checked;
                    caculateFee();
                }
                break;
            // Six-seat middle-right tile, list index 2.
            case R.id.ll_qizuoche_zhongyou://7座车中排右
                if (data.car.get(0).car.get(2).is_ding == 2) {
                    if (twoRight7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(2).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(2).type);
                        llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(2).id;
                        checkedOneIds.add(data.car.get(0).car.get(2).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(2).type);
                        llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));

                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(0).is_ding == 2) {
                                oneRight7Checked = false;
                                llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft7Checked = false;
                                llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                threeLeft7Checked = false;
                                llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(4).is_ding == 2) {
                                threeCenter7Checked = false;
                                llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(5).is_ding == 2) {
                                threeRight7Checked = false;
                                llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoRight7Checked = !twoRight7Checked;
                    caculateFee();
                }
                break;
            // Six-seat rear-left tile, list index 3.
            case R.id.ll_qizuoche_hou_zuo://7座车后排左
                if (data.car.get(0).car.get(3).is_ding == 2) {
                    if (threeLeft7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(3).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(3).type);
                        llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(3).id;
                        checkedOneIds.add(data.car.get(0).car.get(3).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(3).type);
                        llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(0).is_ding == 2) {
                                oneRight7Checked = false;
                                llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft7Checked = false;
                                llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoRight7Checked = false;
                                llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(4).is_ding == 2) {
                                threeCenter7Checked = false;
                                llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(5).is_ding == 2) {
                                threeRight7Checked = false;
                                llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    threeLeft7Checked = !threeLeft7Checked;
                    caculateFee();
                }
                break;
            // Six-seat rear-middle tile, list index 4.
            case R.id.ll_qizuoche_houzhong://7座车后排中
                if (data.car.get(0).car.get(4).is_ding == 2) {
                    if (threeCenter7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(4).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(4).type);
                        llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(4).id;
                        checkedOneIds.add(data.car.get(0).car.get(4).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(4).type);
                        llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(0).is_ding == 2) {
                                oneRight7Checked = false;
                                llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft7Checked = false;
                                llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoRight7Checked = false;
                                llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                threeLeft7Checked = false;
                                llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(5).is_ding == 2) {
                                threeRight7Checked = false;
                                llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    threeCenter7Checked = !threeCenter7Checked;
                    caculateFee();
                }
                break;
            // Six-seat rear-right tile, list index 5. In single-select mode it resets indexes 0 to
            // 4.
            case R.id.ll_qizuoche_houyou://7座车后排右
                if (data.car.get(0).car.get(5).is_ding == 2) {
                    if (threeRight7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(5).id);
                        newcheckedOneIds.remove((Integer) data.car.get(0).car.get(5).type);
                        llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(5).id;
                        checkedOneIds.add(data.car.get(0).car.get(5).id);
                        newcheckedOneIds.add(data.car.get(0).car.get(5).type);
                        llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(0).car.get(0).is_ding == 2) {
                                oneRight7Checked = false;
                                llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(1).is_ding == 2) {
                                twoLeft7Checked = false;
                                llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(2).is_ding == 2) {
                                twoRight7Checked = false;
                                llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(3).is_ding == 2) {
                                threeLeft7Checked = false;
                                llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(0).car.get(4).is_ding == 2) {
                                threeCenter7Checked = false;
                                llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    threeRight7Checked = !threeRight7Checked;
                    caculateFee();
                }
                break;
            //中转五座
            case R.id.ll_zhongzhuanche_wuzuoche_qianwei:
                // The second-leg cases mirror the first-leg ones but read data.car.get(1) and
                // write only the leg-two fields. Picking a second-leg seat never touches first-leg
                // state.
                if (data.car.get(1).car.get(0).is_ding == 2) {
                    if (oneRight5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(0).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(0).type);
                        llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(0).id;
                        checkedTwoIds.add(data.car.get(1).car.get(0).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(0).type);
                        llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoCenter5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                twoRight5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    // The leg-two flag flips after the list update, using the same ordering as the
                    // first-leg cases.
                    oneRight5zhuanChecked = !oneRight5zhuanChecked;

                    caculateFee();
                }
                break;
            // Second-leg four-seat rear left, list index 1.
            case R.id.ll_zhongzhuanche_wuzuoche_houzuo:
                if (data.car.get(1).car.get(1).is_ding == 2) {
                    if (twoLeft5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(1).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(1).type);
                        llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(1).id;
                        checkedTwoIds.add(data.car.get(1).car.get(1).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(1).type);
                        llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight5zhuanChecked = false;
                                llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoCenter5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                twoRight5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoLeft5zhuanChecked = !twoLeft5zhuanChecked;
                    caculateFee();
                }
                break;
            // Second-leg four-seat rear middle, list index 2.
            case R.id.ll_zhongzhuanche_wuzuoche_houzhong:
                if (data.car.get(1).car.get(2).is_ding == 2) {
                    if (twoCenter5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(2).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(2).type);
                        llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(2).id;
                        checkedTwoIds.add(data.car.get(1).car.get(2).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(2).type);
                        llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight5zhuanChecked = false;
                                llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                twoRight5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoCenter5zhuanChecked = !twoCenter5zhuanChecked;
                    caculateFee();
                }
                break;
            // Second-leg four-seat rear right, list index 3.
            case R.id.ll_zhongzhuanche_wuzuoche_houyou:
                if (data.car.get(1).car.get(3).is_ding == 2) {
                    if (twoRight5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(3).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(3).type);
                        llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(3).id;
                        checkedTwoIds.add(data.car.get(1).car.get(3).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(3).type);
                        llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight5zhuanChecked = false;
                                llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoCenter5zhuanChecked = false;
                                llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoRight5zhuanChecked = !twoRight5zhuanChecked;
                    caculateFee();
                }
                break;
            //中转七座
            case R.id.ll_zhongzhuanche_qizuoche_qianwei:
                // Second-leg six-seat front, list index 0. In single-select mode it resets indexes
                // 1 to 5 of the second leg.
                if (data.car.get(1).car.get(0).is_ding == 2) {
                    if (oneRight7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(0).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(0).type);
                        llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(0).id;
                        checkedTwoIds.add(data.car.get(1).car.get(0).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(0).type);
                        llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                threeLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(4).is_ding == 2) {
                                threeCenter7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(5).is_ding == 2) {
                                threeRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    oneRight7zhuanChecked = !oneRight7zhuanChecked;

                    caculateFee();
                }
                break;
            // Second-leg six-seat middle left, list index 1.
            case R.id.ll_zhongzhuanche_qizuoche_zhongzuo:
                if (data.car.get(1).car.get(1).is_ding == 2) {
                    if (twoLeft7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(1).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(1).type);
                        llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(1).id;
                        checkedTwoIds.add(data.car.get(1).car.get(1).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(1).type);
                        llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                threeLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(4).is_ding == 2) {
                                threeCenter7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(5).is_ding == 2) {
                                threeRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoLeft7zhuanChecked = !twoLeft7zhuanChecked;
                    caculateFee();
                }
                break;
            // Second-leg six-seat middle right, list index 2.
            case R.id.ll_zhongzhuanche_qizuoche_zhongyou:
                if (data.car.get(1).car.get(2).is_ding == 2) {
                    if (twoRight7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(2).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(2).type);
                        llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(2).id;
                        checkedTwoIds.add(data.car.get(1).car.get(2).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(2).type);
                        llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                threeLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(4).is_ding == 2) {
                                threeCenter7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(5).is_ding == 2) {
                                threeRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    twoRight7zhuanChecked = !twoRight7zhuanChecked;
                    caculateFee();
                }
                break;
            // Second-leg six-seat rear left, list index 3.
            case R.id.ll_zhongzhuanche_qizuoche_houzuo:
                if (data.car.get(1).car.get(3).is_ding == 2) {
                    if (threeLeft7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(3).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(3).type);
                        llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(3).id;
                        checkedTwoIds.add(data.car.get(1).car.get(3).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(3).type);
                        llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(4).is_ding == 2) {
                                threeCenter7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(5).is_ding == 2) {
                                threeRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    threeLeft7zhuanChecked = !threeLeft7zhuanChecked;
                    caculateFee();
                }
                break;
            // Second-leg six-seat rear middle, list index 4.
            case R.id.ll_zhongzhuanche_qizuoche_houzhong:
                if (data.car.get(1).car.get(4).is_ding == 2) {
                    if (threeCenter7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(4).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(4).type);
                        llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(4).id;
                        checkedTwoIds.add(data.car.get(1).car.get(4).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(4).type);
                        llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                threeLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(5).is_ding == 2) {
                                threeRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    threeCenter7zhuanChecked = !threeCenter7zhuanChecked;
                    caculateFee();
                }
                break;
            // Second-leg six-seat rear right, list index 5.
            case R.id.ll_zhongzhuanche_qizuoche_houyou:
                if (data.car.get(1).car.get(5).is_ding == 2) {
                    if (threeRight7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(5).id);
                        newcheckedTwoIds.remove((Integer) data.car.get(1).car.get(5).type);
                        llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(5).id;
                        checkedTwoIds.add(data.car.get(1).car.get(5).id);
                        newcheckedTwoIds.add(data.car.get(1).car.get(5).type);
                        llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        if (isSingleChecked) {
                            if (data.car.get(1).car.get(0).is_ding == 2) {
                                oneRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(1).is_ding == 2) {
                                twoLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(2).is_ding == 2) {
                                twoRight7zhuanChecked = false;
                                llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(3).is_ding == 2) {
                                threeLeft7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                            if (data.car.get(1).car.get(4).is_ding == 2) {
                                threeCenter7zhuanChecked = false;
                                llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                            }
                        }
                    }
                    threeRight7zhuanChecked = !threeRight7zhuanChecked;
                    caculateFee();
                }
                break;
            // Builds the confirm-screen Intent, then checks that a seat has been picked. When a
            // summary adapter is empty it shows the failure toast and returns before
            // startActivity, so the screen stays open with its selection intact.
            case R.id.tv_xiayibu:
                Intent intent = new Intent(getContext(), ChengjiConfirmOrderActivity.class);
                // cheng and lian are copied from the response as they are. The confirm screen
                // reads them by these exact keys.
                intent.putExtra("cheng", data.cheng);
                intent.putExtra("lian", data.lian);
                // Sends the total last computed by caculateFee. If no seat tap ever ran, this is
                // still 0.
                intent.putExtra("money", totalMoney);
                // Logs the full response as JSON through Gson before it is attached.
                ToolsUtils.print("seatData", new Gson().toJson(data));
                // Attaches the whole response as "seatData", which requires ChooseSeatBean to be
                // Serializable or Parcelable for putExtra to compile.
                intent.putExtra("seatData", data);
                intent.putExtra("banciNameBean", nameBean);
                intent.putExtra("ids",ids);
                // Only the direct branch sends a single "oneSeats" list. The transfer branch adds
                // "twoSeats" and "twoSeatIds" as well.
                if (isZhida) {
                    XuanzuouBean bean = new XuanzuouBean();
                    // The check uses the summary adapter's contents rather than checkedOneIds. It
                    // passes once caculateFee has put at least one entry into the adapter.
                    if (mXuanzuoAdapter.getData().size() == 0) {
                        ToolsUtils.showToastFailure(getContext(), "请先预约座位");
                        return;
                    }
                    // "oneSeats" carries what the summary list shows: seat types in multi-select
                    // mode, or the single picked id in single-select mode.
                    bean.setmList(mXuanzuoAdapter.getData());
                    intent.putExtra("oneSeats", bean);
                    XuanzuouBean bean1 = new XuanzuouBean();
                    // "oneSeatIds" always carries the raw id list, whichever mode is active.
                    bean1.setmList(checkedOneIds);
                    intent.putExtra("oneSeatIds", bean1);
                } else {
                    XuanzuouBean bean = new XuanzuouBean();
                    // Both legs must show at least one picked seat. The first empty leg triggers
                    // the toast and stops the hand-off.
                    if (mOneXuanzuoAdapter.getData().size() == 0) {
                        ToolsUtils.showToastFailure(getContext(), "请先预约座位");
                        return;
                    }
                    bean.setmList(mOneXuanzuoAdapter.getData());
                    XuanzuouBean bean1 = new XuanzuouBean();
                    if (mTwoXuanzuoAdapter.getData().size() == 0) {
                        ToolsUtils.showToastFailure(getContext(), "请先预约座位");
                        return;
                    }
                    bean1.setmList(mTwoXuanzuoAdapter.getData());
                    // The two legs travel as separate XuanzuouBean extras, keyed "oneSeats" and
                    // "twoSeats".
                    intent.putExtra("oneSeats", bean);//第一程座位
                    intent.putExtra("twoSeats", bean1);//第二程座位
                    XuanzuouBean bean2 = new XuanzuouBean();
                    bean2.setmList(checkedOneIds);
                    intent.putExtra("oneSeatIds", bean2);
                    XuanzuouBean bean3 = new XuanzuouBean();
                    bean3.setmList(checkedTwoIds);
                    intent.putExtra("twoSeatIds", bean3);


                }
                // Starts the confirm screen with all the extras above.
                startActivity(intent);
                // Closes this screen, so returning from the confirm screen does not land back on
                // this seat map.
                finish();
                break;

        }
    }


    /**
     * Total from the last caculateFee call, sent as the "money" extra.
     */
    double totalMoney = 0;

    /**
     * 计算费用
     */
    public void caculateFee() {

        // Rebuilds the total from scratch, then refreshes the summary lists. Direct mode sums leg
        // one only, and transfer mode adds the first-leg subtotal to the second-leg amount.
        // Single-select mode prices just checkedOneId and checkedTwoId. Multi-select mode prices
        // every seat whose id appears in the id lists. Each price comes from you_price through
        // Double.valueOf.
        double money = 0;
        // isZhida comes from model, so this choice matches the layout currently painted.
        if (isZhida) {
            // Single-select mode adds at most one price per leg, from the seat whose id equals
            // checkedOneId.
            if (isSingleChecked) {
                //选了座位
                for (ChooseSeatBean.CarBeanX.CarBean bean : data.car.get(0).car) {
                    // A null checkedOneId, for example right after a deselect, leaves money at 0
                    // for this leg.
                    if (checkedOneId != null) {
                        // Compares a seat's id with the boxed Integer chosen in onViewClicked. The
                        // match marks the one seat whose discounted price is added.
                        if (bean.id == checkedOneId) {
                            money = money + Double.valueOf(bean.you_price);
                        }
                    }
                }

            } else {
                //选了几个座位
                for (ChooseSeatBean.CarBeanX.CarBean bean : data.car.get(0).car) {
                    // For each seat, every picked id is checked, so a seat adds its price once per
                    // matching entry. Example: picked ids [11, 13] against seats 10 to 13 priced
                    // 20, 25, 20 and 30 give 25 + 30 = 55.0.
                    for (Integer id : checkedOneIds) {
                        if (id == bean.id) {
                            money = money + Double.valueOf(bean.you_price);
                        }
                    }
                }
            }
        } else {
            //第一程费用
            double firstMoney = 0;
            // The transfer first leg is summed into firstMoney and the second leg into money. The
            // two are added together after both loops.
            if (isSingleChecked) {
                //选了座位
                for (ChooseSeatBean.CarBeanX.CarBean bean : data.car.get(0).car) {
                    if (checkedOneId != null) {
                        if (bean.id == checkedOneId) {
                            firstMoney = firstMoney + Double.valueOf(bean.you_price);
                        }
                    }
                }
                // Second-leg single pick, matched against checkedTwoId.
                for (ChooseSeatBean.CarBeanX.CarBean bean : data.car.get(1).car) {
                    if (checkedTwoId != null) {
                        if (bean.id == checkedTwoId) {
                            money = money + Double.valueOf(bean.you_price);
                        }
                    }
                }

            } else {
                //选了几个座位
                for (ChooseSeatBean.CarBeanX.CarBean bean : data.car.get(0).car) {
                    // First-leg multi pick, with the same nested matching as the direct case.
                    for (Integer id : checkedOneIds) {
                        if (id == bean.id) {
                            firstMoney = firstMoney + Double.valueOf(bean.you_price);
                        }
                    }
                }
                // Second-leg multi pick. Each matched seat is logged as JSON before its price is
                // added.
                for (ChooseSeatBean.CarBeanX.CarBean bean : data.car.get(1).car) {
                    for (Integer id : checkedTwoIds) {
                        if (id == bean.id) {
                            ToolsUtils.print("对象", new Gson().toJson(bean));
                            money = money + Double.valueOf(bean.you_price);
                        }
                    }
                }
            }
            // Example: a first-leg seat at 20 and a second-leg seat at 35 give a total of 55.0.
            money = money + firstMoney;
        }

        // Saved so the next-step button can pass the same figure that is displayed.
        totalMoney = money;
        ToolsUtils.print("checkedOneIds1", new Gson().toJson(checkedOneIds));
        // String concatenation of the double adds a decimal part, so 40 shows as "¥40.0".
        tvZongji.setText("¥" + money);

        //设置选好了的座位
        if (isZhida) {
            // Shows only the direct summary row, keeping the two rows mutually exclusive.
            llZhidaXuanzhong.setVisibility(View.VISIBLE);
            llZhongzhuanXuanzhong.setVisibility(View.GONE);
            List<Integer> listone = new ArrayList<>();
            listone.clear();
            // Tells the adapter which car size to render: 4 seats map to 5 and 6 seats map to 7.
            // Any other size leaves the adapter's seat setting as it was.
            if (data.car.get(0).car.size() == 4) {
                mXuanzuoAdapter.setSeat(5);
            } else if (data.car.get(0).car.size() == 6) {
                mXuanzuoAdapter.setSeat(7);
            }

            // Single-select mode shows a one-element list holding the picked id, or an empty list
            // when nothing is picked.
            if (isSingleChecked) {
                if (checkedOneId != null) {
                    listone.add(checkedOneId);
                }
                mXuanzuoAdapter.setNewData(listone);
            } else {
                ToolsUtils.print("选座_1", new Gson().toJson(newcheckedOneIds));
                // Multi-select mode hands the adapter the type list field itself, so the entries
                // shown are seat types, not ids.
                mXuanzuoAdapter.setNewData(newcheckedOneIds);
            }
            // Forces a redraw after the data swap.
            mXuanzuoAdapter.notifyDataSetChanged();
        } else {
            llZhidaXuanzhong.setVisibility(View.GONE);
            llZhongzhuanXuanzhong.setVisibility(View.VISIBLE);
            // Transfer single-select: each leg's adapter gets its own car size and a list holding
            // at most one id.
            if (isSingleChecked) {
                if (data.car.get(0).car.size() == 4) {
                    mOneXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(0).car.size() == 6) {
                    mOneXuanzuoAdapter.setSeat(7);
                }
                List<Integer> listone = new ArrayList<>();
                listone.clear();
                if (checkedOneId != null) {
                    listone.add(checkedOneId);
                }
                mOneXuanzuoAdapter.setNewData(listone);
                mOneXuanzuoAdapter.notifyDataSetChanged();

                // The second-leg size is checked separately, because the two legs can use
                // different car sizes.
                if (data.car.get(1).car.size() == 4) {
                    mTwoXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(1).car.size() == 6) {
                    mTwoXuanzuoAdapter.setSeat(7);
                }
                List<Integer> listtwo = new ArrayList<>();
                listtwo.clear();
                if (checkedTwoId != null) {
                    listtwo.add(checkedTwoId);
                }
                mTwoXuanzuoAdapter.setNewData(listtwo);
                mTwoXuanzuoAdapter.notifyDataSetChanged();
            } else {
                //多选
                if (data.car.get(0).car.size() == 4) {
                    // Transfer multi-select: the first-leg adapter is sized from data.car.get(0),
                    // then filled with the leg-one type list.
                    mOneXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(0).car.size() == 6) {
                    mOneXuanzuoAdapter.setSeat(7);
                }
                ToolsUtils.print("checkedOneIds2", new Gson().toJson(checkedOneIds));
                ToolsUtils.print("选座_1", new Gson().toJson(newcheckedOneIds));
                // The first transfer list shows newcheckedOneIds, which stays in step with
                // checkedOneIds through the click cases.
                mOneXuanzuoAdapter.setNewData(newcheckedOneIds);
                mOneXuanzuoAdapter.notifyDataSetChanged();

                if (data.car.get(1).car.size() == 4) {
                    mTwoXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(1).car.size() == 6) {
                    mTwoXuanzuoAdapter.setSeat(7);
                }
                ToolsUtils.print("选座_2", new Gson().toJson(newcheckedOneIds));
                // The second transfer list shows the leg-two type list. The print line just before
                // it logs the leg-one list.
                mTwoXuanzuoAdapter.setNewData(newcheckedTwoIds);
                mTwoXuanzuoAdapter.notifyDataSetChanged();

            }
        }
    }



}
