/*
 * Rating page for a finished order. It shows the driver passed in the intent, lets the user pick 1
 * to 5 stars and pick tag phrases, then submits them. Each star tap sets star and the five star
 * images, then asks the presenter for the tags matching that rating. The reply arrives in model(),
 * which rebuilds the two-column tag grid, and a tag tap flips its checked flag. The submit button
 * joins the checked titles and sends them with star and orderId; success() then shows a toast and
 * closes the page.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.PingjiaAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.PingjiaBean;
import com.selralia.kd.presenter.PingjiaPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.PingjiaEntityView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class PingjiaActivity extends ToolBarActivity<PingjiaPresenter> implements PingjiaEntityView<ArrayList<String>> {

    @BindView(R.id.iv_tixian_siji_head)
    ImageView ivTixianSijiHead;
    @BindView(R.id.tv_tiqian_chepai)
    TextView tvTiqianChepai;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_siji_fen)
    TextView tvSijiFen;
    @BindView(R.id.tv_siji_jiedan_totle)
    TextView tvSijiJiedanTotle;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_pingjia)
    XUIAlphaTextView tvPingjia;

    /**
     * orderId comes from the intent and is sent with the rating; driverTel feeds the call button.
     */
    String orderId;
    String driverTel;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_pingjia;
    }

    @Override
    protected String provideTitle() {
        return "评价";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * content holds the joined tag titles from the last submit. contentList is cleared and
     * refilled on each submit.
     */
    String content = "";
    List<String> contentList = new ArrayList<>();

    /**
     * Rating sent on submit. It starts at 1 to match the first tag request in initAllMembersView,
     * and the star handlers keep it between 1 and 5.
     */
    Integer star = 1;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Both extras must be present: driverBean is dereferenced at once, so a missing one fails
        // here.
        orderId = getIntent().getStringExtra("orderId");

        OrderdetailBean.DriverBean driverBean = (OrderdetailBean.DriverBean) getIntent().getSerializableExtra("driverBean");

        TextUtil.getImagePath(getContext(), driverBean.image_head, ivTixianSijiHead, 1);
        tvTiqianChepai.setText(driverBean.carnumber);
        tvSijiName.setText(StringUtil.getName(driverBean.nickName));
        tvSijiFen.setText(driverBean.star + "分");
        tvSijiJiedanTotle.setText(driverBean.jiedan_num + "单");

        driverTel = driverBean.tel;

        // Loads the tags for a 1-star rating before any star is tapped, in line with star's
        // starting value.
        presenter.getPingjiaTitle(1);

        pingjiaAdapter = new PingjiaAdapter();
        // Two tags per row.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycleView.setAdapter(pingjiaAdapter);
        pingjiaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped tag's checked flag in place. The whole grid is then redrawn so
                // the new state shows.
                PingjiaBean pingjiaBean = (PingjiaBean) adapter.getData().get(position);

                if (pingjiaBean.checked) {
                    pingjiaBean.checked = false;
                } else {
                    pingjiaBean.checked = true;
                }
                adapter.getData().set(position, pingjiaBean);
                pingjiaAdapter.notifyDataSetChanged();


            }
        });


    }

    /**
     * Which star images are lit. They start false even though star starts at 1, so none is lit
     * until the first tap.
     */
    boolean one = false;
    boolean two = false;
    boolean three = false;
    boolean four = false;
    boolean five = false;

    @OnClick({R.id.iv_call, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.tv_pingjia})
    public void onViewClicked(View view) {
        // Each star handler lights images 1 to N and sets star to N. If that star was already lit,
        // it lights only stars 1 to N-1 and sets star to N-1 instead. Example: with 4 stars lit,
        // tapping star three sets star to 2.
        switch (view.getId()) {
            case R.id.iv_call:
                PhoneUtils.dial(driverTel);
                break;
            case R.id.iv_one:
                // Both branches for star one do the same thing: star stays at 1 and only the first
                // image is lit, so a rating can't go below 1.
                if (one) {
                    one = true;
                    two = false;
                    three = false;
                    four = false;
                    five = false;
                    star = 1;

                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_0);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                } else {
                    one = true;
                    two = false;
                    three = false;
                    four = false;
                    five = false;
                    star = 1;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_0);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
                presenter.getPingjiaTitle(1);
                break;
            case R.id.iv_two:
                // Star two already lit (rating 2 or more): the rating drops to 1; otherwise it
                // becomes 2.
                if (two) {
                    one = true;
                    two = false;
                    three = false;
                    four = false;
                    five = false;
                    star = 1;

                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_0);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                } else {
                    one = true;
                    two = true;
                    three = false;
                    four = false;
                    five = false;
                    star = 2;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
                // Each rating change reloads the tag list for the new star value. model() replaces
                // the beans, so earlier tag choices are lost.
                presenter.getPingjiaTitle(star);
                break;
            case R.id.iv_three:
                // Star three already lit (rating 3 or more): the rating drops to 2; otherwise it
                // becomes 3.
                if (three) {
                    one = true;
                    two = true;
                    three = false;
                    four = false;
                    five = false;
                    star = 2;

                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                } else {
                    one = true;
                    two = true;
                    three = true;
                    four = false;
                    five = false;
                    star = 3;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
                presenter.getPingjiaTitle(star);
                break;
            case R.id.iv_four:
                // Star four already lit: the rating drops to 3; otherwise it becomes 4.
                if (four) {
                    one = true;
                    two = true;
                    three = true;
                    four = false;
                    five = false;
                    star = 3;

                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                } else {
                    one = true;
                    two = true;
                    three = true;
                    four = true;
                    five = false;
                    star = 4;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_1);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
                presenter.getPingjiaTitle(star);
                break;
            case R.id.iv_five:
                // Star five already lit (rating 5): the rating drops to 4; otherwise it becomes 5.
                if (five) {
                    one = true;
                    two = true;
                    three = true;
                    four = true;
                    five = false;
                    star = 4;

                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_1);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                } else {
                    one = true;
                    two = true;
                    three = true;
                    four = true;
                    five = true;
                    star = 5;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_1);
                    ivFive.setImageResource(R.mipmap.pingjia_1);
                }
                presenter.getPingjiaTitle(star);

                break;
            case R.id.tv_pingjia:

                // Rebuilt from the adapter each time, so repeated submits never carry over stale
                // titles.
                contentList.clear();
                for (PingjiaBean pingjiaBean : pingjiaAdapter.getData()) {
                    if (pingjiaBean.checked) {
                        contentList.add(pingjiaBean.title);
                    }
                }
                // At least one tag must be checked; with none, a toast is shown and no request is
                // made.
                if (contentList.size() == 0) {
                    ToolsUtils.showToastFailure(getContext(), "请选择评价内容");
                } else {
                    ToolsUtils.print("评价内容", StringUtil.ListToString(contentList));
                    content = StringUtil.ListToString(contentList);
                    // Sends the current star value, the joined tag titles and the order id from
                    // the intent.
                    presenter.pingjia(star, content, orderId);
                }
                break;
        }
    }

    PingjiaAdapter pingjiaAdapter;

    @Override
    public PingjiaPresenter createPresenter() {
        return new PingjiaPresenter();
    }

    @Override
    public void model(ArrayList<String> strings) {
        // Makes a new bean for each title, with no checked flag set here. Clearing and re-adding
        // the adapter data then swaps in the new list.
        List<PingjiaBean> pingjiaBeans = new ArrayList<>();
        pingjiaBeans.clear();
        for (String s : strings
        ) {
            PingjiaBean pingjiaBean = new PingjiaBean();
            pingjiaBean.title = s;
            pingjiaBeans.add(pingjiaBean);
        }
        pingjiaAdapter.getData().clear();
        pingjiaAdapter.addData(pingjiaBeans);
        pingjiaAdapter.notifyDataSetChanged();
    }

    @Override
    public void success() {
        // Called by the presenter once the rating is accepted; the page closes right after the
        // toast.
        ToolsUtils.showToastSuccess(getContext(), "评价成功");
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to the star, call and submit
        // views.
        ButterKnife.bind(this);
    }
}
