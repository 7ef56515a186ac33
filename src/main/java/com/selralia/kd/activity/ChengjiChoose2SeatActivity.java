/*
 * Shows the seats of one vehicle, or of two vehicles when the route has a transfer, lets the user
 * toggle free seats, keeps a running fare and hands the choice to ChengjiConfirmOrderActivity.
 * initAllMembersView reads the "ids" and "banciNameBean" extras, asks the presenter for seat data
 * and sets up three horizontal summary lists. model then takes a ChooseSeatBean, fills the route,
 * time, price and status views, and sets isZhida from how many vehicles came back. Each seat tap
 * in onViewClicked flips a per-seat flag, updates the selected ids for that vehicle, recolours the
 * tile and calls caculateFee. caculateFee sums the prices, refills the summary adapters and stores
 * totalMoney, and the tv_xiayibu tap reads all of this shared state, so model must run before any
 * tap.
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

/**
 * Every seat tile is made of three parts. One is a DrawLineTextView for yuan_price, one is a
 * TextView for you_price, and one is a LinearLayout whose background shows the seat's state. A
 * boolean flag further down tracks whether the tile is selected. The entry's index in its
 * vehicle's car list decides which tile is used.
 */
public class ChengjiChoose2SeatActivity extends ToolBarActivity<ChengjiChooseSeatPresenter> implements EntityView<ChooseSeatBean> {

    /**
     * Raw "ids" extra; it goes to presenter.chooseSeat and is forwarded unchanged as the "ids"
     * extra of the next screen.
     */
    String ids;
    /**
     * Assigned only in model. The click handlers and caculateFee index into data.car without a
     * null check, so they rely on model having run first. data.car.get(0) is always the first
     * vehicle, and get(1) is the second when there are two.
     */
    ChooseSeatBean data;
    /**
     * Route endpoints come from data.banci. The start is always from index 0, and the end is from
     * index 0 for one entry or index 1 for two.
     */
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    /**
     * The midpoint label and its arrow are made visible only when banci has two entries. Their
     * text is taken from nameBean, not from the seat response.
     */
    @BindView(R.id.tv_zhongjiandian)
    TextView tvZhongjiandian;
    @BindView(R.id.iv_zhongjiandian_jiantou)
    ImageView ivZhongjiandianJiantou;
    /**
     * Departure time of data.car.get(0), reformatted by DateUtil with the pattern MM月dd日 HH:mm and
     * prefixed with a label.
     */
    @BindView(R.id.tv_banci_time)
    TextView tvBanciTime;


    /**
     * These are the first vehicle's six-entry tiles. Index 0 maps to qianwei, 1 to zhongzuo, 2 to
     * zhongyou, 3 to houzuo, 4 to houzhong and 5 to houyou. Each tile pairs a discounted-price
     * TextView, a struck-through original-price DrawLineTextView and a LinearLayout that carries
     * the state colour.
     */
    @BindView(R.id.tv_qizuoche_qianwei_youhuijia)
    TextView tvQizuocheQianweiYouhuijia;
    @BindView(R.id.tv_qizuoche_qianwei_yuanjia)
    DrawLineTextView tvQizuocheQianweiYuanjia;
    @BindView(R.id.ll_qizuoche_qianwei)
    LinearLayout llQizuocheQianwei;

    @BindView(R.id.tv_qizuoche_zhongzuo_youhuijia)
    TextView tvQizuocheZhongzuoYouhuijia;
    @BindView(R.id.tv_qizuoche_zhongzuo_yuanjia)
    DrawLineTextView tvQizuocheZhongzuoYuanjia;
    @BindView(R.id.ll_qizuoche_zhong_zuo)
    LinearLayout llQizuocheZhongZuo;

    @BindView(R.id.tv_qizuoche_zhongyou_youhuijia)
    TextView tvQizuocheZhongyouYouhuijia;
    @BindView(R.id.tv_qizuoche_zhongyou_yuanjia)
    DrawLineTextView tvQizuocheZhongyouYuanjia;
    @BindView(R.id.ll_qizuoche_zhongyou)
    LinearLayout llQizuocheZhongyou;

    /**
     * Index 3 tile of the six-entry layout. Its original-price field is spelled Huzuo while the
     * discounted one is spelled Houzuo, but both belong to the same tile.
     */
    @BindView(R.id.tv_qizuoche_huzuo_yuanjia)
    DrawLineTextView tvQizuocheHuzuoYuanjia;
    @BindView(R.id.tv_qizuoche_houzuo_youhuijia)
    TextView tvQizuocheHouzuoYouhuijia;
    @BindView(R.id.ll_qizuoche_hou_zuo)
    LinearLayout llQizuocheHouZuo;

    @BindView(R.id.tv_qizuoche_houzhong_yuanjia)
    DrawLineTextView tvQizuocheHouzhongYuanjia;
    /**
     * Index 4 tile; the discounted-price field name ends in Youhuiji, but the view id it binds is
     * the houzhong tile's.
     */
    @BindView(R.id.tv_qizuoche_houzhong_youhuiji)
    TextView tvQizuocheHouzhongYouhuiji;
    @BindView(R.id.ll_qizuoche_houzhong)
    LinearLayout llQizuocheHouzhong;

    @BindView(R.id.tv_qizuoche_houyou_yuanjia)
    DrawLineTextView tvQizuocheHouyouYuanjia;
    @BindView(R.id.tv_qizuoche_houyou_youhuijia)
    TextView tvQizuocheHouyouYouhuijia;
    @BindView(R.id.ll_qizuoche_houyou)
    LinearLayout llQizuocheHouyou;

    /**
     * Container of the first vehicle's six-entry layout. model shows it and hides llWuzuoche when
     * the seat list has six entries, and does the reverse for four.
     */
    @BindView(R.id.ll_qizuoche)
    LinearLayout llQizuoche;

    /**
     * These are the first vehicle's four-entry tiles. Index 0 maps to qianwei, 1 to houzuo, 2 to
     * houzhong and 3 to houyou of data.car.get(0).
     */
    @BindView(R.id.tv_wuzuoche_qianwei_yuanjia)
    DrawLineTextView tvWuzuocheQianweiYuanjia;
    @BindView(R.id.tv_wuzuoche_qianwei_youhuijia)
    TextView tvWuzuocheQianweiYouhuijia;
    @BindView(R.id.ll_wuzuoche_qianwei)
    LinearLayout llWuzuocheQianwei;

    @BindView(R.id.tv_wuzuoche_houzuo_yuanjia)
    DrawLineTextView tvWuzuocheHouzuoYuanjia;
    @BindView(R.id.tv_wuzuoche_houzuo_youhuijia)
    TextView tvWuzuocheHouzuoYouhuijia;
    @BindView(R.id.ll_wuzuoche_houzuo)
    LinearLayout llWuzuocheHouzuo;

    @BindView(R.id.tv_wuzuoche_houzhong_yuanjia)
    DrawLineTextView tvWuzuocheHouzhongYuanjia;
    @BindView(R.id.tv_wuzuoche_houzhong_youhuijia)
    TextView tvWuzuocheHouzhongYouhuijia;
    @BindView(R.id.ll_wuzuoche_houzhong)
    LinearLayout llWuzuocheHouzhong;

    @BindView(R.id.tv_wuzuoche_houyou_yuanjia)
    DrawLineTextView tvWuzuocheHouyouYuanjia;
    @BindView(R.id.tv_wuzuoche_houyou_youhuijia)
    TextView tvWuzuocheHouyouYouhuijia;
    @BindView(R.id.ll_wuzuoche_houyou)
    LinearLayout llWuzuocheHouyou;

    @BindView(R.id.ll_wuzuoche)
    LinearLayout llWuzuoche;

    /**
     * Tapping it runs the tv_xiayibu case, which checks that a seat was chosen and then opens
     * ChengjiConfirmOrderActivity.
     */
    @BindView(R.id.tv_xiayibu)
    XUIAlphaTextView tvXiayibu;

    /**
     * caculateFee writes "¥" plus the current sum here on every toggle. model never writes to it,
     * so it keeps its layout text until the first tap.
     */
    @BindView(R.id.tv_zongji)
    TextView tvZongji;

    /**
     * Block holding the second vehicle's time and seat layouts. model hides it for a one-vehicle
     * response and shows it otherwise.
     */
    @BindView(R.id.ll_zhongchuanche)
    LinearLayout llZhongchuanche;

    /**
     * Departure time of data.car.get(1), in the same format as tvBanciTime.
     */
    @BindView(R.id.tv_zhongchuan_banci_time)
    TextView tvZhongchuanBanciTime;

    /**
     * Second vehicle's six-entry tiles, with the same index-to-tile mapping as the first vehicle's
     * qizuoche views but reading data.car.get(1). The index 0 field names repeat Qianwei twice.
     */
    @BindView(R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheQianweiQianweiYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_youhuijia)
    TextView tvZhongzhuancheQizuocheQianweiQianweiYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_qianwei)
    LinearLayout llZhongzhuancheQizuocheQianwei;

    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongzuo_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheZhongzuoYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongzuo_youhuijia)
    TextView tvZhongzhuancheQizuocheZhongzuoYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_zhongzuo)
    LinearLayout llZhongzhuancheQizuocheZhongzuo;

    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongyou_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheZhongyouYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_zhongyou_youhuijia)
    TextView tvZhongzhuancheQizuocheZhongyouYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_zhongyou)
    LinearLayout llZhongzhuancheQizuocheZhongyou;

    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzuo_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheHouzuoYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzuo_youhuijia)
    TextView tvZhongzhuancheQizuocheHouzuoYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_houzuo)
    LinearLayout llZhongzhuancheQizuocheHouzuo;

    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzhong_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheHouzhongYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houzhong_youhuijia)
    TextView tvZhongzhuancheQizuocheHouzhongYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_houzhong)
    LinearLayout llZhongzhuancheQizuocheHouzhong;

    @BindView(R.id.tv_zhongzhuanche_qizuoche_houyou_yuanjia)
    DrawLineTextView tvZhongzhuancheQizuocheHouyouYuanjia;
    @BindView(R.id.tv_zhongzhuanche_qizuoche_houyou_youhuijia)
    TextView tvZhongzhuancheQizuocheHouyouYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_qizuoche_houyou)
    LinearLayout llZhongzhuancheQizuocheHouyou;

    @BindView(R.id.ll_zhongzhuanche_qizuoche)
    LinearLayout llZhongzhuancheQizuoche;


    /**
     * Second vehicle's four-entry tiles. Index 0 maps to qianwei, 1 to houzuo, 2 to houzhong and 3
     * to houyou of data.car.get(1).
     */
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_qianwei_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheQianweiYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_qianwei_youhuijia)
    TextView tvZhongzhuancheWuzuocheQianweiYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_qianwei)
    LinearLayout llZhongzhuancheWuzuocheQianwei;


    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzuo_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheHouzuoYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzuo_youhuijia)
    TextView tvZhongzhuancheWuzuocheHouzuoYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_houzuo)
    LinearLayout llZhongzhuancheWuzuocheHouzuo;

    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzhong_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheHouzhongYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houzhong_youhuijia)
    TextView tvZhongzhuancheWuzuocheHouzhongYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_houzhong)
    LinearLayout llZhongzhuancheWuzuocheHouzhong;

    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houyou_yuanjia)
    DrawLineTextView tvZhongzhuancheWuzuocheHouyouYuanjia;
    @BindView(R.id.tv_zhongzhuanche_wuzuoche_houyou_youhuijia)
    TextView tvZhongzhuancheWuzuocheHouyouYouhuijia;
    @BindView(R.id.ll_zhongzhuanche_wuzuoche_houyou)
    LinearLayout llZhongzhuancheWuzuocheHouyou;


    @BindView(R.id.ll_zhongzhuanche_wuzuoche)
    LinearLayout llZhongzhuancheWuzuoche;


    @BindView(R.id.tv_zhida_xuanzhong)
    TextView tvZhidaXuanzhong;

    @BindView(R.id.tv_zhongzhuan_one_xuanzhong)
    TextView tvZhongzhuanOneXuanzhong;

    @BindView(R.id.tv_zhongzhuan_two_xuanzhong)
    TextView tvZhongzhuanTwoXuanzhong;

    /**
     * Summary area for a one-vehicle trip, backed by recycleView. caculateFee shows it and hides
     * llZhongzhuanXuanzhong when isZhida is true, and does the reverse otherwise.
     */
    @BindView(R.id.ll_zhida_xuanzhong)
    LinearLayout llZhidaXuanzhong;

    /**
     * Summary area for a two-vehicle trip, backed by recycleViewOne for the first vehicle and
     * recycleViewTwo for the second.
     */
    @BindView(R.id.ll_zhongzhuan_xuanzhong)
    LinearLayout llZhongzhuanXuanzhong;

    /**
     * Adapters for the selected-seat summaries. mXuanzuoAdapter serves a one-vehicle trip, while
     * mOneXuanzuoAdapter and mTwoXuanzuoAdapter serve the first and second of two. caculateFee
     * replaces their data on every toggle, and tv_xiayibu reads getData() back to build the order
     * extras.
     */
    XuanzuoAdapter mXuanzuoAdapter;
    XuanzuoAdapter mOneXuanzuoAdapter;
    XuanzuoAdapter mTwoXuanzuoAdapter;

    /**
     * Hosts mXuanzuoAdapter. recycleViewOne and recycleViewTwo below host the two-vehicle
     * adapters, and all three are set up in initAllMembersView.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.recycle_view_one)
    RecyclerView recycleViewOne;
    @BindView(R.id.recycle_view_two)
    RecyclerView recycleViewTwo;

    /**
     * Selection flags for the first vehicle's four-entry layout, one per index: oneRight5 is index
     * 0, twoLeft5 is 1, twoCenter5 is 2 and twoRight5 is 3. A flag is true while its tile is blue.
     * The click handler reads the flag to choose between selecting and deselecting.
     */
    boolean oneRight5Checked = false;
    boolean twoLeft5Checked = false;
    boolean twoCenter5Checked = false;
    boolean twoRight5Checked = false;

    /**
     * First vehicle, six-entry layout: oneRight7 is index 0, twoLeft7 is 1 (zhong_zuo), twoRight7
     * is 2 (zhongyou), threeLeft7 is 3, threeCenter7 is 4 and threeRight7 is 5.
     */
    boolean oneRight7Checked = false;
    boolean twoLeft7Checked = false;
    boolean twoRight7Checked = false;
    boolean threeLeft7Checked = false;
    boolean threeCenter7Checked = false;
    boolean threeRight7Checked = false;

    /**
     * Same four-entry mapping for the second vehicle, data.car.get(1). These flags drive
     * checkedTwoId and checkedTwoIds rather than the first vehicle's ids.
     */
    boolean oneRight5zhuanChecked = false;
    boolean twoLeft5zhuanChecked = false;
    boolean twoCenter5zhuanChecked = false;
    boolean twoRight5zhuanChecked = false;

    /**
     * Six-entry mapping for the second vehicle, with the same indexes as the first vehicle's 7
     * flags.
     */
    boolean oneRight7zhuanChecked = false;
    boolean twoLeft7zhuanChecked = false;
    boolean twoRight7zhuanChecked = false;
    boolean threeLeft7zhuanChecked = false;
    boolean threeCenter7zhuanChecked = false;
    boolean threeRight7zhuanChecked = false;

    /**
     * Switches between single-seat and multi-seat behaviour. When true, selecting a seat turns the
     * vehicle's other free tiles green and clears their flags, and caculateFee prices only
     * checkedOneId and checkedTwoId. When false, its starting value, every id in the two lists is
     * priced.
     */
    boolean isSingleChecked = false;
    /**
     * Last seat id selected on each vehicle. Any deselect on that vehicle sets it to null, even if
     * other seats are still selected. It is read only in the isSingleChecked branches of
     * caculateFee.
     */
    Integer checkedOneId = null;
    Integer checkedTwoId = null;
    /**
     * All selected seat ids per vehicle, in tap order. Ids are removed by value on deselect. In
     * multi-seat mode caculateFee hands these very list objects to the summary adapters'
     * setNewData.
     */
    List<Integer> checkedOneIds = new ArrayList<>();
    List<Integer> checkedTwoIds = new ArrayList<>();
    /**
     * Arrives in the "banciNameBean" extra. model uses element 1 of its name list for the midpoint
     * label, and tv_xiayibu forwards it unchanged.
     */
    BanciNameBean nameBean;


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_xuanzuo;
    }

    /**
     * Toolbar title handed to ToolBarActivity.
     */
    @Override
    protected String provideTitle() {
        return "预约座位";
    }

    @Override
    protected String provideButton() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reads both extras, starts the seat request and prepares the three summary lists. The
     * adapters start empty and are filled only by caculateFee after a seat tap.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is missing, and that null is passed to
        // chooseSeat as it is.
        ids = intent.getStringExtra("ids");
        nameBean = (BanciNameBean) intent.getSerializableExtra("banciNameBean");
        // Requests seat data for ids. Nothing else on the screen is filled until model is called
        // with a ChooseSeatBean.
        presenter.chooseSeat(ids);
        mXuanzuoAdapter = new XuanzuoAdapter();
        mOneXuanzuoAdapter = new XuanzuoAdapter();
        mTwoXuanzuoAdapter = new XuanzuoAdapter();
        // Each summary list scrolls horizontally and has its own adapter, so the one-vehicle
        // summary and the two per-vehicle summaries never share data.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleView.setAdapter(mXuanzuoAdapter);
        recycleViewOne.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleViewOne.setAdapter(mOneXuanzuoAdapter);
        recycleViewTwo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleViewTwo.setAdapter(mTwoXuanzuoAdapter);
    }

    /**
     * Returns a new ChengjiChooseSeatPresenter; chooseSeat is the only presenter method this class
     * calls.
     */
    @Override
    public ChengjiChooseSeatPresenter createPresenter() {
        return new ChengjiChooseSeatPresenter();
    }

    /**
     * Fills the fixed part of the screen for one response: route, departure times, prices and
     * booked/free colours. It does not touch any flag, id list or total, so selections made before
     * a second call survive it. A seat list whose size is neither 4 nor 6 leaves both of that
     * vehicle's layouts at their layout defaults.
     */
    @Override
    public void model(ChooseSeatBean data) {
        // Kept for onViewClicked and caculateFee, which re-read is_ding, id and you_price from it
        // on every tap.
        this.data = data;
        // With one banci entry, its start and end are shown. With two, the first entry's start and
        // the second entry's end are shown, plus the midpoint label and arrow. Any other size
        // leaves these views unchanged.
        if (data.banci.size() == 1) {
            tvQidian.setText(data.banci.get(0).start_place);
            tvZhongdian.setText(data.banci.get(0).end_place);
        } else if (data.banci.size() == 2) {
            tvQidian.setText(data.banci.get(0).start_place);
            tvZhongjiandian.setVisibility(View.VISIBLE);
            ivZhongjiandianJiantou.setVisibility(View.VISIBLE);
            // Element 1 of the name list from the intent is cast to CharSequence before display.
            tvZhongjiandian.setText((CharSequence) nameBean.getNameList().get(1));
            tvZhongdian.setText(data.banci.get(1).end_place);
        }
        // A single vehicle means a direct trip: isZhida is set true, the second-vehicle block is
        // hidden and only data.car.get(0) is read. isZhida later steers caculateFee and
        // tv_xiayibu.
        if (data.car.size() == 1) {
            isZhida = true;
            llZhongchuanche.setVisibility(View.GONE);
            // Here the label is joined straight to the formatted time, while the two-vehicle
            // branch puts a space between them.
            tvBanciTime.setText("预约" + DateUtil.StringToString(data.car.get(0).fa_time, "MM月dd日 HH:mm"));
            // Four seat entries select the four-entry layout and six select the six-entry layout.
            // Within a layout, an entry's index fixes which tile it fills.
            if (data.car.get(0).car.size() == 4) {
                llQizuoche.setVisibility(View.GONE);
                llWuzuoche.setVisibility(View.VISIBLE);
                // For each tile, the original price goes into the struck-through view and the
                // discounted price into the plain view. The background is pink when is_ding is 1
                // and green for any other value, and the same steps repeat for each index.
                ChooseSeatBean.CarBeanX.CarBean item = data.car.get(0).car.get(0);
                tvWuzuocheQianweiYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheQianweiYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                // Index 1 fills the houzuo tile, index 2 the houzhong tile and index 3 the houyou
                // tile.
                item = data.car.get(0).car.get(1);
                tvWuzuocheHouzuoYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheHouzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(2);
                tvWuzuocheHouzhongYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheHouzhongYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(3);
                tvWuzuocheHouyouYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheHouyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            } else if (data.car.get(0).car.size() == 6) {
                // Six entries: indexes 0 to 5 fill qianwei, zhongzuo, zhongyou, houzuo, houzhong
                // and houyou in that order, using the same is_ding colour rule.
                llQizuoche.setVisibility(View.VISIBLE);
                llWuzuoche.setVisibility(View.GONE);
                ChooseSeatBean.CarBeanX.CarBean item = data.car.get(0).car.get(0);
                tvQizuocheQianweiYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheQianweiYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(1);
                tvQizuocheZhongzuoYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheZhongzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(2);
                tvQizuocheZhongyouYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheZhongyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(3);
                // Index 3 writes to tvQizuocheHuzuoYuanjia and tvQizuocheHouzuoYouhuijia, which
                // are both in the houzuo tile.
                tvQizuocheHuzuoYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheHouzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(4);
                tvQizuocheHouzhongYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheHouzhongYouhuiji.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                item = data.car.get(0).car.get(5);
                tvQizuocheHouyouYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheHouyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            }
        } else {
            // Any vehicle count other than 1 is treated as two vehicles. isZhida becomes false,
            // the second block is shown, and indexes 0 and 1 of data.car are both read.
            isZhida = false;
            llZhongchuanche.setVisibility(View.VISIBLE);
            // Both departure times use the same pattern, each with a space after the label; the
            // second time is taken from data.car.get(1).
            tvBanciTime.setText("预约 " + DateUtil.StringToString(data.car.get(0).fa_time, "MM月dd日 HH:mm"));
            tvZhongchuanBanciTime.setText("预约 " + DateUtil.StringToString(data.car.get(1).fa_time, "MM月dd日 HH:mm"));
            // The first vehicle is drawn exactly as in the direct branch, into the same views.
            if (data.car.get(0).car.size() == 4) {
                llQizuoche.setVisibility(View.GONE);
                llWuzuoche.setVisibility(View.VISIBLE);
                ChooseSeatBean.CarBeanX.CarBean item = data.car.get(0).car.get(0);
                tvWuzuocheQianweiYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheQianweiYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(1);
                tvWuzuocheHouzuoYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheHouzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(2);
                tvWuzuocheHouzhongYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheHouzhongYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(3);
                tvWuzuocheHouyouYuanjia.setText("原价：" + item.yuan_price);
                tvWuzuocheHouyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            } else if (data.car.get(0).car.size() == 6) {
                llQizuoche.setVisibility(View.VISIBLE);
                llWuzuoche.setVisibility(View.GONE);
                ChooseSeatBean.CarBeanX.CarBean item = data.car.get(0).car.get(0);
                tvQizuocheQianweiYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheQianweiYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(1);
                tvQizuocheZhongzuoYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheZhongzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(2);
                tvQizuocheZhongyouYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheZhongyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(3);
                tvQizuocheHuzuoYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheHouzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(0).car.get(4);
                tvQizuocheHouzhongYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheHouzhongYouhuiji.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                item = data.car.get(0).car.get(5);
                tvQizuocheHouyouYuanjia.setText("原价：" + item.yuan_price);
                tvQizuocheHouyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            }
            // The second vehicle picks its layout from its own seat count, independently of the
            // first. A four-entry first vehicle can therefore sit beside a six-entry second one.
            if (data.car.get(1).car.size() == 4) {
                llZhongzhuancheQizuoche.setVisibility(View.GONE);
                llZhongzhuancheWuzuoche.setVisibility(View.VISIBLE);
                // Same colour rule as the first vehicle, written into the zhongzhuanche wuzuoche
                // views for indexes 0 to 3.
                ChooseSeatBean.CarBeanX.CarBean item = data.car.get(1).car.get(0);
                tvZhongzhuancheWuzuocheQianweiYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheWuzuocheQianweiYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(1).car.get(1);
                tvZhongzhuancheWuzuocheHouzuoYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheWuzuocheHouzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(1).car.get(2);
                tvZhongzhuancheWuzuocheHouzhongYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheWuzuocheHouzhongYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(1).car.get(3);
                tvZhongzhuancheWuzuocheHouyouYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheWuzuocheHouyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
            } else if (data.car.get(1).car.size() == 6) {
                // Six-entry second vehicle: indexes 0 to 5 fill the zhongzhuanche qizuoche tiles
                // qianwei, zhongzuo, zhongyou, houzuo, houzhong and houyou.
                llZhongzhuancheQizuoche.setVisibility(View.VISIBLE);
                llZhongzhuancheWuzuoche.setVisibility(View.GONE);
                ChooseSeatBean.CarBeanX.CarBean item = data.car.get(1).car.get(0);
                tvZhongzhuancheQizuocheQianweiQianweiYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheQizuocheQianweiQianweiYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(1).car.get(1);
                tvZhongzhuancheQizuocheZhongzuoYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheQizuocheZhongzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(1).car.get(2);
                tvZhongzhuancheQizuocheZhongyouYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheQizuocheZhongyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(1).car.get(3);
                tvZhongzhuancheQizuocheHouzuoYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheQizuocheHouzuoYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }
                item = data.car.get(1).car.get(4);
                tvZhongzhuancheQizuocheHouzhongYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheQizuocheHouzhongYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

                item = data.car.get(1).car.get(5);
                tvZhongzhuancheQizuocheHouyouYuanjia.setText("原价：" + item.yuan_price);
                tvZhongzhuancheQizuocheHouyouYouhuijia.setText("优惠价：" + item.you_price);
                if (item.is_ding == 1) {
                    llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.pink_radius5_bg));
                } else {
                    llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                }

            }
        }
    }


    /**
     * Handles every seat tile and the next-step button. A seat case acts only when that entry's
     * is_ding is 2, so booked seats (1) and any other value ignore the tap. An acting case
     * deselects if its flag is true and selects otherwise, then flips the flag and calls
     * caculateFee. This keeps the flag, the tile colour and the id list in step.
     */
    @OnClick({R.id.ll_wuzuoche_qianwei, R.id.ll_wuzuoche_houzuo, R.id.ll_wuzuoche_houzhong,
            R.id.ll_wuzuoche_houyou, R.id.ll_qizuoche_qianwei, R.id.ll_qizuoche_zhongyou,
            R.id.ll_qizuoche_zhong_zuo, R.id.ll_qizuoche_hou_zuo, R.id.ll_qizuoche_houzhong,
            R.id.ll_qizuoche_houyou, R.id.ll_zhongzhuanche_wuzuoche_qianwei, R.id.ll_zhongzhuanche_wuzuoche_houzuo,
            R.id.ll_zhongzhuanche_wuzuoche_houzhong, R.id.ll_zhongzhuanche_wuzuoche_houyou, R.id.ll_zhongzhuanche_qizuoche_qianwei,
            R.id.ll_zhongzhuanche_qizuoche_zhongyou, R.id.ll_zhongzhuanche_qizuoche_zhongzuo, R.id.ll_zhongzhuanche_qizuoche_houzuo,
            R.id.ll_zhongzhuanche_qizuoche_houzhong, R.id.ll_zhongzhuanche_qizuoche_houyou, R.id.tv_xiayibu})
    public void onViewClicked(View view) {
        // Each case reads data.car by fixed index. Only tiles in the layout model made visible can
        // be tapped, which keeps these indexes within the list size model checked.
        switch (view.getId()) {
            case R.id.ll_wuzuoche_qianwei:
                // Four-entry index 0. Deselecting clears checkedOneId, removes the id and turns
                // the tile green. Selecting stores the id in checkedOneId, appends it to
                // checkedOneIds and turns the tile blue.
                if (data.car.get(0).car.get(0).is_ding == 2) {
                    if (oneRight5Checked) {
                        checkedOneId = null;
                        // The cast makes the call resolve to List.remove(Object), deleting the
                        // first matching id rather than the element at a position equal to the id.
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(0).id);
                        llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(0).id;
                        checkedOneIds.add(data.car.get(0).car.get(0).id);
                        llWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.blue_radius5_bg));
                        // In single mode, the vehicle's other free tiles turn green and their
                        // flags go false. Their ids stay in checkedOneIds, but single-mode pricing
                        // and the summary read only checkedOneId.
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
                    // The flag flips last, after the branch above has read its old value.
                    // caculateFee then reprices from the updated ids and redraws the summary.
                    oneRight5Checked = !oneRight5Checked;
                    caculateFee();
                }
                break;
            case R.id.ll_wuzuoche_houzuo:
                // Four-entry index 1 (houzuo); the select and deselect steps are the same as for
                // index 0.
                if (data.car.get(0).car.get(1).is_ding == 2) {
                    if (twoLeft5Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(1).id);
                        llWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(1).id;
                        checkedOneIds.add(data.car.get(0).car.get(1).id);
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
            case R.id.ll_wuzuoche_houzhong:
                // Four-entry index 2 (houzhong). In single mode, selecting it resets free indexes
                // 0, 1 and 3.
                if (data.car.get(0).car.get(2).is_ding == 2) {
                    if (twoCenter5Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(2).id);
                        llWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(2).id;
                        checkedOneIds.add(data.car.get(0).car.get(2).id);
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
            case R.id.ll_wuzuoche_houyou:

                // Four-entry index 3 (houyou). In single mode, selecting it resets free indexes 0,
                // 1 and 2.
                if (data.car.get(0).car.get(3).is_ding == 2) {

                    // Example in multi mode, for an entry with id 42. The first tap makes
                    // checkedOneIds [42], turns the tile blue and sets the flag true. A second tap
                    // makes the list [], sets checkedOneId to null, turns the tile green and sets
                    // the flag false.
                    if (twoRight5Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(3).id);
                        llWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {

                        checkedOneId = data.car.get(0).car.get(3).id;
                        checkedOneIds.add(data.car.get(0).car.get(3).id);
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
            case R.id.ll_qizuoche_qianwei:
                // Six-entry index 0 (qianwei) of the first vehicle. In single mode, selecting it
                // resets any free seat among indexes 1 to 5.
                if (data.car.get(0).car.get(0).is_ding == 2) {
                    if (oneRight7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(0).id);
                        llQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(0).id;
                        checkedOneIds.add(data.car.get(0).car.get(0).id);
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
            case R.id.ll_qizuoche_zhongyou:
                // Six-entry index 2 (zhongyou). Case order here differs from index order, but each
                // case reads only its own index.
                if (data.car.get(0).car.get(2).is_ding == 2) {
                    if (twoRight7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(2).id);
                        llQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(2).id;
                        checkedOneIds.add(data.car.get(0).car.get(2).id);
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
            case R.id.ll_qizuoche_zhong_zuo:
                // Six-entry index 1 (zhong_zuo), resetting indexes 0 and 2 to 5 in single mode.
                if (data.car.get(0).car.get(1).is_ding == 2) {
                    if (twoLeft7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(1).id);
                        llQizuocheZhongZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(1).id;
                        checkedOneIds.add(data.car.get(0).car.get(1).id);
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
            case R.id.ll_qizuoche_hou_zuo:
                // Six-entry index 3 (hou_zuo), resetting indexes 0 to 2, 4 and 5 in single mode.
                if (data.car.get(0).car.get(3).is_ding == 2) {
                    if (threeLeft7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(3).id);
                        llQizuocheHouZuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(3).id;
                        checkedOneIds.add(data.car.get(0).car.get(3).id);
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
            case R.id.ll_qizuoche_houzhong:
                // Six-entry index 4 (houzhong), resetting indexes 0 to 3 and 5 in single mode.
                if (data.car.get(0).car.get(4).is_ding == 2) {
                    if (threeCenter7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(4).id);
                        llQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(4).id;
                        checkedOneIds.add(data.car.get(0).car.get(4).id);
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
            case R.id.ll_qizuoche_houyou:

                // Six-entry index 5 (houyou), resetting indexes 0 to 4 in single mode.
                if (data.car.get(0).car.get(5).is_ding == 2) {
                    if (threeRight7Checked) {
                        checkedOneId = null;
                        checkedOneIds.remove((Integer) data.car.get(0).car.get(5).id);
                        llQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedOneId = data.car.get(0).car.get(5).id;
                        checkedOneIds.add(data.car.get(0).car.get(5).id);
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
            case R.id.ll_zhongzhuanche_wuzuoche_qianwei:
                // The second vehicle starts here. The structure is the same, but these cases read
                // data.car.get(1), use the zhuan flags and update checkedTwoId and checkedTwoIds,
                // so the two vehicles' selections stay separate.
                if (data.car.get(1).car.get(0).is_ding == 2) {
                    if (oneRight5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(0).id);
                        llZhongzhuancheWuzuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(0).id;
                        checkedTwoIds.add(data.car.get(1).car.get(0).id);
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
                    oneRight5zhuanChecked = !oneRight5zhuanChecked;
                    caculateFee();
                }
                break;
            case R.id.ll_zhongzhuanche_wuzuoche_houzuo:
                // Second vehicle, four-entry index 1 (houzuo).
                if (data.car.get(1).car.get(1).is_ding == 2) {
                    if (twoLeft5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(1).id);
                        llZhongzhuancheWuzuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(1).id;
                        checkedTwoIds.add(data.car.get(1).car.get(1).id);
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
            case R.id.ll_zhongzhuanche_wuzuoche_houzhong:
                // Second vehicle, four-entry index 2 (houzhong).
                if (data.car.get(1).car.get(2).is_ding == 2) {
                    if (twoCenter5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(2).id);
                        llZhongzhuancheWuzuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(2).id;
                        checkedTwoIds.add(data.car.get(1).car.get(2).id);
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
            case R.id.ll_zhongzhuanche_wuzuoche_houyou:

                // Second vehicle, four-entry index 3 (houyou).
                if (data.car.get(1).car.get(3).is_ding == 2) {
                    if (twoRight5zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(3).id);
                        llZhongzhuancheWuzuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(3).id;
                        checkedTwoIds.add(data.car.get(1).car.get(3).id);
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
            case R.id.ll_zhongzhuanche_qizuoche_qianwei:
                // Second vehicle, six-entry index 0 (qianwei). In single mode, selecting it resets
                // free indexes 1 to 5 of data.car.get(1).
                if (data.car.get(1).car.get(0).is_ding == 2) {
                    if (oneRight7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(0).id);
                        llZhongzhuancheQizuocheQianwei.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(0).id;
                        checkedTwoIds.add(data.car.get(1).car.get(0).id);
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
            case R.id.ll_zhongzhuanche_qizuoche_zhongyou:
                // Second vehicle, six-entry index 2 (zhongyou).
                if (data.car.get(1).car.get(2).is_ding == 2) {
                    if (twoRight7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(2).id);
                        llZhongzhuancheQizuocheZhongyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(2).id;
                        checkedTwoIds.add(data.car.get(1).car.get(2).id);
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
            case R.id.ll_zhongzhuanche_qizuoche_zhongzuo:
                // Second vehicle, six-entry index 1 (zhongzuo).
                if (data.car.get(1).car.get(1).is_ding == 2) {
                    if (twoLeft7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(1).id);
                        llZhongzhuancheQizuocheZhongzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(1).id;
                        checkedTwoIds.add(data.car.get(1).car.get(1).id);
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
            case R.id.ll_zhongzhuanche_qizuoche_houzuo:
                // Second vehicle, six-entry index 3 (houzuo).
                if (data.car.get(1).car.get(3).is_ding == 2) {
                    if (threeLeft7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(3).id);
                        llZhongzhuancheQizuocheHouzuo.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(3).id;
                        checkedTwoIds.add(data.car.get(1).car.get(3).id);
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
            case R.id.ll_zhongzhuanche_qizuoche_houzhong:
                // Second vehicle, six-entry index 4 (houzhong).
                if (data.car.get(1).car.get(4).is_ding == 2) {
                    if (threeCenter7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(4).id);
                        llZhongzhuancheQizuocheHouzhong.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(4).id;
                        checkedTwoIds.add(data.car.get(1).car.get(4).id);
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
            case R.id.ll_zhongzhuanche_qizuoche_houyou:

                // Second vehicle, six-entry index 5 (houyou).
                if (data.car.get(1).car.get(5).is_ding == 2) {
                    if (threeRight7zhuanChecked) {
                        checkedTwoId = null;
                        checkedTwoIds.remove((Integer) data.car.get(1).car.get(5).id);
                        llZhongzhuancheQizuocheHouyou.setBackground(getContext().getResources().getDrawable(R.drawable.green_radius5_bg));
                    } else {
                        checkedTwoId = data.car.get(1).car.get(5).id;
                        checkedTwoIds.add(data.car.get(1).car.get(5).id);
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
            // Next step: the common extras are put first and the selection is checked afterwards.
            // If a required summary is empty, a failure toast is shown and return leaves this
            // screen open without starting anything.
            case R.id.tv_xiayibu:
                Intent intent = new Intent(getContext(), ChengjiConfirmOrderActivity.class);
                intent.putExtra("cheng", data.cheng);
                intent.putExtra("lian", data.lian);
                // totalMoney holds whatever caculateFee stored on the last toggle, or 0.0 if no
                // seat was ever tapped.
                intent.putExtra("money", totalMoney);
                // The whole response goes along with cheng and lian, so the next screen gets the
                // same seat data this one drew.
                intent.putExtra("seatData", data);
                intent.putExtra("banciNameBean", nameBean);
                intent.putExtra("ids", ids);
                // Direct trip: the one summary adapter must hold at least one entry. Its list and
                // checkedOneIds are wrapped in XuanzuouBean holders and sent as oneSeats and
                // oneSeatIds.
                if (isZhida) {
                    XuanzuouBean listBean = new XuanzuouBean();
                    // The check reads the adapter's data as the last caculateFee run left it. In
                    // single mode that is at most checkedOneId, and in multi mode it is the
                    // selected id list.
                    if (mXuanzuoAdapter.getData().size() == 0) {
                        ToolsUtils.showToastFailure(getContext(), "请先预约座位");
                        return;
                    }
                    listBean.setmList(mXuanzuoAdapter.getData());
                    intent.putExtra("oneSeats", listBean);
                    XuanzuouBean idsBean = new XuanzuouBean();
                    idsBean.setmList(checkedOneIds);
                    intent.putExtra("oneSeatIds", idsBean);
                } else {
                    // Two vehicles: both summaries must be non-empty, so a seat is needed on each
                    // vehicle. They are sent as oneSeats and twoSeats.
                    XuanzuouBean listBean = new XuanzuouBean();
                    if (mOneXuanzuoAdapter.getData().size() == 0) {
                        ToolsUtils.showToastFailure(getContext(), "请先预约座位");
                        return;
                    }
                    listBean.setmList(mOneXuanzuoAdapter.getData());
                    XuanzuouBean listBeans = new XuanzuouBean();
                    if (mTwoXuanzuoAdapter.getData().size() == 0) {
                        ToolsUtils.showToastFailure(getContext(), "请先预约座位");
                        return;
                    }
                    listBeans.setmList(mTwoXuanzuoAdapter.getData());
                    intent.putExtra("oneSeats", listBean);
                    intent.putExtra("twoSeats", listBeans);
                }

                // finish removes this screen from the back stack, so going back from the order
                // screen does not return to the seat picker.
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Last total from caculateFee, sent as the "money" extra.
     */
    double totalMoney = 0.00;
    /**
     * Set by model from the size of data.car. Its true default means caculateFee and tv_xiayibu
     * assume one vehicle until model runs.
     */
    boolean isZhida = true;

    /**
     * Rebuilds the total from scratch on every toggle rather than adjusting it, so it depends only
     * on the current ids. Each matching seat adds Double.valueOf(you_price). It then refreshes
     * whichever summary, one-vehicle or two-vehicle, matches isZhida.
     */
    public void caculateFee() {
        double money = 0.00;
        if (isZhida) {
            if (isSingleChecked) {
                // Single mode: adds the price of the entry whose id equals checkedOneId. A null
                // checkedOneId adds nothing and leaves money at 0.0.
                for (ChooseSeatBean.CarBeanX.CarBean carBean : data.car.get(0).car) {
                    if (checkedOneId != null && carBean.id == checkedOneId) {
                        money += Double.valueOf(carBean.you_price);
                    }
                }
            } else {
                // Multi mode: for each seat entry, each matching id in checkedOneIds adds that
                // entry's price once. For example, ids [11, 13] with you_price 30 and 25.5 give a
                // money of 55.5.
                for (ChooseSeatBean.CarBeanX.CarBean carBean : data.car.get(0).car) {
                    for (Integer id : checkedOneIds) {
                        if (id == carBean.id)
                            money += Double.valueOf(carBean.you_price);
                    }
                }
            }
        } else {


            // Two vehicles in single mode: at most one seat from each vehicle is counted, giving
            // one price per vehicle at most.
            if (isSingleChecked) {
                for (ChooseSeatBean.CarBeanX.CarBean carBean : data.car.get(0).car) {
                    if (checkedOneId != null && carBean.id == checkedOneId) {
                        money += Double.valueOf(carBean.you_price);
                    }
                }

                for (ChooseSeatBean.CarBeanX.CarBean carBean : data.car.get(1).car) {
                    if (checkedTwoId != null && carBean.id == checkedTwoId) {
                        money += Double.valueOf(carBean.you_price);
                    }
                }
            } else {
                // Two vehicles in multi mode: first-vehicle ids are matched only against
                // data.car.get(0), and second-vehicle ids only against get(1). An id that appears
                // on both vehicles is therefore priced once per vehicle.
                for (ChooseSeatBean.CarBeanX.CarBean carBean : data.car.get(0).car) {
                    for (Integer id : checkedOneIds) {
                        if (id == carBean.id)
                            money += Double.valueOf(carBean.you_price);
                    }
                }

                for (ChooseSeatBean.CarBeanX.CarBean carBean : data.car.get(1).car) {
                    for (Integer id : checkedTwoIds) {
                        if (id == carBean.id) {
                            // Prints each matched second-vehicle seat as Gson JSON through
                            // ToolsUtils.print before adding its price.
                            ToolsUtils.print("对象", new Gson().toJson(carBean));
                            money += Double.valueOf(carBean.you_price);
                        }
                    }
                }
            }

        }
        // Stored for the tv_xiayibu case, which sends it as "money".
        totalMoney = money;

        ToolsUtils.print("checkedOneIds1", new Gson().toJson(checkedOneIds));
        // Plain double-to-string concatenation with no rounding: 55.5 shows as ¥55.5, and a whole
        // 60 shows as ¥60.0.
        tvZongji.setText("¥" + money);
        // Summary visibility is set here and not in model, so neither summary area changes until
        // the first toggle.
        if (isZhida) {
            llZhidaXuanzhong.setVisibility(View.VISIBLE);
            llZhongzhuanXuanzhong.setVisibility(View.GONE);
            List<Integer> selectedList = new ArrayList<>();
            selectedList.clear();
            // setSeat gets 5 for a four-entry list and 7 for a six-entry list. Any other size
            // keeps the adapter's earlier setting.
            if (data.car.get(0).car.size() == 4) {
                mXuanzuoAdapter.setSeat(5);
            } else if (data.car.get(0).car.size() == 6) {
                mXuanzuoAdapter.setSeat(7);
            }
            // Single mode hands the adapter a fresh list holding only checkedOneId, or an empty
            // list. Multi mode hands over the checkedOneIds object itself.
            if (isSingleChecked) {
                if (checkedOneId != null) {
                    selectedList.add(checkedOneId);
                }
                mXuanzuoAdapter.setNewData(selectedList);
            } else {
                mXuanzuoAdapter.setNewData(checkedOneIds);
            }

            mXuanzuoAdapter.notifyDataSetChanged();
        } else {
            llZhidaXuanzhong.setVisibility(View.GONE);
            llZhongzhuanXuanzhong.setVisibility(View.VISIBLE);
            // Two vehicles: each adapter gets its setSeat value from its own vehicle's list size
            // and its own selection, in the same order for both.
            if (isSingleChecked) {

                if (data.car.get(0).car.size() == 4) {
                    mOneXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(0).car.size() == 6) {
                    mOneXuanzuoAdapter.setSeat(7);
                }
                // Fresh lists here keep the single-mode summaries apart from the checkedOneIds and
                // checkedTwoIds fields.
                List<Integer> selectedList = new ArrayList<>();
                selectedList.clear();
                if (checkedOneId != null) {
                    selectedList.add(checkedOneId);
                }
                mOneXuanzuoAdapter.setNewData(selectedList);
                mOneXuanzuoAdapter.notifyDataSetChanged();

                if (data.car.get(1).car.size() == 4) {
                    mTwoXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(1).car.size() == 6) {
                    mTwoXuanzuoAdapter.setSeat(7);
                }
                List<Integer> selectedLists = new ArrayList<>();
                selectedLists.clear();
                if (checkedTwoId != null) {
                    selectedLists.add(checkedTwoId);
                }
                mTwoXuanzuoAdapter.setNewData(selectedLists);
                mTwoXuanzuoAdapter.notifyDataSetChanged();
            } else {
                if (data.car.get(0).car.size() == 4) {
                    mOneXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(0).car.size() == 6) {
                    mOneXuanzuoAdapter.setSeat(7);
                }
                // Prints the first vehicle's id list as JSON before it is handed to the adapter.
                ToolsUtils.print("checkedOneIds2", new Gson().toJson(checkedOneIds));

                mOneXuanzuoAdapter.setNewData(checkedOneIds);
                mOneXuanzuoAdapter.notifyDataSetChanged();


                if (data.car.get(1).car.size() == 4) {
                    mTwoXuanzuoAdapter.setSeat(5);
                } else if (data.car.get(1).car.size() == 6) {
                    mTwoXuanzuoAdapter.setSeat(7);
                }
                // In multi mode the second summary receives the checkedTwoIds object directly,
                // matching what the first summary gets.
                mTwoXuanzuoAdapter.setNewData(checkedTwoIds);
                mTwoXuanzuoAdapter.notifyDataSetChanged();
            }

        }

    }

}
