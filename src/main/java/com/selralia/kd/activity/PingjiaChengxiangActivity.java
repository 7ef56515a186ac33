/*
 * Drives a screen where the user rates a driver on an order. Driver details come from the
 * launching intent and are shown once. Five star icons set `star` from 1 to 5, and each change
 * asks the presenter for the tag titles for that count. `model()` turns those titles into
 * selectable grid items. The submit button sends the checked titles, `star` and `orderId` to the
 * presenter, and `success()` closes the screen. The `@BindView` fields and the `@OnClick` handler
 * are wired by the matching `_ViewBinding` class when `onCreate` calls `ButterKnife.bind`.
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
import com.selralia.kd.beans.ChengXiangBanciDetailBean;
import com.selralia.kd.beans.PingjiaBean;
import com.selralia.kd.presenter.PingjiaChengxiangPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.PingjiaEntityView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class PingjiaChengxiangActivity extends ToolBarActivity<PingjiaChengxiangPresenter> implements PingjiaEntityView<ArrayList<String>> {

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
     * Taken from the "orderId" intent extra and passed unchanged to the presenter when the rating
     * is submitted.
     */
    String orderId;
    /**
     * Set from the driver extra and used only by the call icon to open the dialer.
     */
    String driverTel;
    String content = "";
    List<String> contentList = new ArrayList<>();
    /**
     * The current rating, always kept between 1 and 5 by the star handlers. It starts at 1 to
     * match the initial title request in `initAllMembersView`, and it is what gets submitted.
     */
    Integer star=1;
    PingjiaAdapter pingjiaAdapter;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        ChengXiangBanciDetailBean.DriverBean driverBean = (ChengXiangBanciDetailBean.DriverBean) getIntent().getSerializableExtra("driverBean");
        TextUtil.getImagePath(getContext(),driverBean.image_head,ivTixianSijiHead,1);
        tvTiqianChepai.setText(driverBean.carnumber);
        tvSijiName.setText(driverBean.nickName);
        tvSijiFen.setText("0分");
        // Concatenates the order count with a suffix. For a count of 12, the text becomes "12"
        // followed by that suffix.
        tvSijiJiedanTotle.setText(driverBean.order_count+"单");
        driverTel = driverBean.tel;
        // Uses 1 because `star` starts at 1. The titles come back through `model()`.
        presenter.getPingjiaTitle(1);

        pingjiaAdapter=new PingjiaAdapter();
        // Lays the tags out two per row.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recycleView.setAdapter(pingjiaAdapter);

        pingjiaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PingjiaBean pingjiaBean= (PingjiaBean) adapter.getData().get(position);
                if (pingjiaBean.checked){
                    pingjiaBean.checked=false;
                }else {
                    pingjiaBean.checked=true;
                }
                adapter.getData().set(position,pingjiaBean);
                // Redraws every row, not only the tapped one, so the changed check state appears.
                pingjiaAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public PingjiaChengxiangPresenter createPresenter() {
        return new PingjiaChengxiangPresenter();
    }

    @Override
    public void model(ArrayList<String> arrayList) {
        List<PingjiaBean> pingjiaBeans=new ArrayList<>();
        pingjiaBeans.clear();
        for (String title : arrayList) {
            PingjiaBean pingjiaBean=new PingjiaBean();
            pingjiaBean.title = title;
            pingjiaBeans.add(pingjiaBean);
        }
        // Clearing before adding replaces the old items entirely. Tags checked under the previous
        // star count are dropped, and a star change starts with a new, unchosen set.
        pingjiaAdapter.getData().clear();
        pingjiaAdapter.addData(pingjiaBeans);
        pingjiaAdapter.notifyDataSetChanged();
    }

    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(),"评价成功");
        finishActivity();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs after `super.onCreate`. Through the `_ViewBinding` class it fills every
        // `@BindView` field and routes clicks to `onViewClicked`.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String provideTitle() {
        return "评价";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_pingjia;
    }

    /**
     * Flags that track which star icons are lit. Each star handler checks only its own flag to
     * decide whether the tap raises or lowers the rating.
     */
    boolean one=false;
    boolean two=false;
    boolean three=false;
    boolean four=false;
    boolean five=false;
    @OnClick({R.id.iv_call, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.tv_pingjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                PhoneUtils.dial(driverTel);
                break;
            case R.id.iv_one:
                // Both branches do the same thing, so tapping the first star always results in one
                // lit icon and `star` = 1. The rating can never drop to zero.
                if (one){
                    one=true;
                    two=false;
                    three=false;
                    four=false;
                    five=false;
                    star=1;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_0);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }else {
                    one=true;
                    two=false;
                    three=false;
                    four=false;
                    five=false;
                    star=1;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_0);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
               presenter.getPingjiaTitle(1);
                break;
            case R.id.iv_two:
                // Example: with three stars lit, `two` is true, so this tap drops to `star` = 1
                // with only the first icon lit. With one star lit, `two` is false, so the tap
                // raises `star` to 2.
                if (two){
                    one=true;
                    two=false;
                    three=false;
                    four=false;
                    five=false;
                    star=1;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_0);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }else {
                    one=true;
                    two=true;
                    three=false;
                    four=false;
                    five=false;
                    star=2;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
                presenter.getPingjiaTitle(star);
                break;
            case R.id.iv_three:
                // Example: with five stars lit, `three` is true, so tapping the third star gives
                // `star` = 2. Only the tapped star's flag decides the direction, not the highest
                // lit star.
                if (three){
                    one=true;
                    two=true;
                    three=false;
                    four=false;
                    five=false;
                    star=2;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_0);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }else {
                    one=true;
                    two=true;
                    three=true;
                    four=false;
                    five=false;
                    star=3;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
                presenter.getPingjiaTitle(star);
                break;
            case R.id.iv_four:
                if (four){
                    one=true;
                    two=true;
                    three=true;
                    four=false;
                    five=false;
                    star=3;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_0);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }else {
                    one=true;
                    two=true;
                    three=true;
                    four=true;
                    five=false;
                    star=4;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_1);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }
                presenter.getPingjiaTitle(star);
                break;
            case R.id.iv_five:
                // The only path to `star` = 4 from a full rating. Tapping the lit fifth star
                // removes just that star.
                if (five){
                    one=true;
                    two=true;
                    three=true;
                    four=true;
                    five=false;
                    star=4;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_1);
                    ivFive.setImageResource(R.mipmap.pingjia_0);
                }else {
                    one=true;
                    two=true;
                    three=true;
                    four=true;
                    five=true;
                    star=5;
                    ivOne.setImageResource(R.mipmap.pingjia_1);
                    ivTwo.setImageResource(R.mipmap.pingjia_1);
                    ivThree.setImageResource(R.mipmap.pingjia_1);
                    ivFour.setImageResource(R.mipmap.pingjia_1);
                    ivFive.setImageResource(R.mipmap.pingjia_1);
                }
                presenter.getPingjiaTitle(star);
                break;
            case R.id.tv_pingjia:
                // The buffer is reused across presses. Clearing it first stops titles from an
                // earlier attempt from being sent again.
                contentList.clear();
                // Collects checked titles in grid order. Order matters because it fixes the order
                // inside the joined content string.
                for (PingjiaBean pingjiaBean : pingjiaAdapter.getData()) {
                    if (pingjiaBean.checked){
                        contentList.add(pingjiaBean.title);
                    }
                }
                // At least one tag must be checked. Otherwise a failure toast is shown and the
                // presenter is not called.
                if (contentList.size()==0){
                    ToolsUtils.showToastFailure(getContext(),"请选择评价内容");
                    return;
                }
                ToolsUtils.print("评价内容", StringUtil.ListToString(contentList));
                content= StringUtil.ListToString(contentList);
                // Sends the rating as it stands. The presenter reports back through `success()`.
                presenter.pingjia(star,content,orderId);
                break;
        }
    }
}
