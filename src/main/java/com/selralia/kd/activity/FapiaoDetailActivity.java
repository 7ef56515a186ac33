/*
 * Shows one invoice. initAllMembersView asks FapiaoDetailPresenter for the detail of the order it
 * was started for, and the presenter answers through model. model fills every text view and keeps
 * the file address that the download button later opens. The bean's address type alone decides
 * which of the two title blocks the code switches on.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.FapiaoDetaiBean;
import com.selralia.kd.presenter.FapiaoDetailPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * 发票详情 of the order passed as the String extra "orderId": its state, the title (company or
 * personal part), content, amount and time. Download opens the issued invoice's file.
 */
public class FapiaoDetailActivity extends ToolBarActivity<FapiaoDetailPresenter> implements EntityView<FapiaoDetaiBean> {
    TextView tvStatus;
    XUIAlphaImageView ivView;
    TextView tvName;
    LinearLayout llGeren;
    TextView tvCompanyName;
    TextView tvShuihao;
    TextView tvAddress;
    TextView tvMobile;
    TextView tvBank;
    TextView tvBankNo;
    LinearLayout llGongsi;
    TextView tvFapiaoContent;
    TextView tvFapiaoMoney;
    TextView tvApplyTime;
    TextView tvRemark;
    XUIAlphaTextView tvDownFapiao;
    /**
     * The issued invoice's file, empty until the invoice is issued.
     */
    String fapiaoUrl;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_fapiao_detail;
    }

    @Override
    protected String provideTitle() {
        return "发票详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public FapiaoDetailPresenter createPresenter() {
        return new FapiaoDetailPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The request is sent once, while the views are set up. The answer arrives later in model,
        // so nothing here touches the text views.
        presenter.getFapiaoDetail(getIntent().getStringExtra("orderId"));
    }

    @Override
    public void model(FapiaoDetaiBean bean) {
        fapiaoUrl = bean.open_img;
        // open_state 1 reads as issued; every other value, including 0, shows as in progress.
        tvStatus.setText(bean.open_state == 1 ? "已开票" : "开票中");
        FapiaoDetaiBean.AddressBean taitou = bean.address;
        // With no address, both title blocks keep the visibility the layout gave them and no title
        // text is set.
        if (taitou != null) {
            // type_k 1 is a company title with tax number, address, phone and bank details. Any
            // other value is treated as personal, and only the name is shown.
            if (taitou.type_k == 1) {
                llGongsi.setVisibility(View.VISIBLE);
                llGeren.setVisibility(View.GONE);
                tvCompanyName.setText(taitou.name);
                tvShuihao.setText(taitou.number);
                tvAddress.setText(taitou.address);
                tvMobile.setText(taitou.tel);
                tvBank.setText(taitou.open_name);
                tvBankNo.setText(taitou.open_number);
            } else {
                llGongsi.setVisibility(View.GONE);
                llGeren.setVisibility(View.VISIBLE);
                tvName.setText(taitou.name);
            }
        }
        tvFapiaoContent.setText(bean.content);
        // The total is joined to 元 as text, with no number formatting, so 30 becomes 30元.
        tvFapiaoMoney.setText(bean.orders_total + "元");
        tvApplyTime.setText(bean.addtime);
        tvRemark.setText(bean.remark);
    }

    public void onViewClicked() {
        // Until the server supplies open_img, the button only shows a failure toast.
        if (StringUtil.isEmpty(fapiaoUrl)) {
            ToolsUtils.showToastFailure(getContext(), "发票还未开具");
        } else {
            // The address goes to whichever installed app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fapiaoUrl)));
        }
    }
}
