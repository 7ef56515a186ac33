/*
 * Lets the user apply for an invoice covering their trips. On start it fetches the invoiceable
 * total for the logged-in user, shows it, and picks the postage mode from it: 200 or more means
 * free postage with the payment radio group hidden, anything less means postage is due and the
 * group is shown. Tapping the address row opens a city picker, and its choice fills the region
 * text. Confirm checks that the total is nonzero and that each required field is filled, then
 * addInvoice posts the form with totelMoney and paymethod and closes the screen on success. Both
 * of those fields are set by the fetch and read at submit.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.dialog.CityPickerDialogFragment;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 按行程开票
 */

public class InvoiceActivity extends BaseActivity{

    @ViewID(id = R.id.tv_invoice_price)
    private TextView tv_invoice_price;// 总金额
    @ViewID(id = R.id.tv_invoice_style)
    private TextView tv_invoice_style;// 发票种类
    @ViewID(id = R.id.et_title)
    private EditText et_title;// 发票抬头
    @ViewID(id = R.id.et_remark)
    private EditText et_remark;// 备注

    @ViewID(id = R.id.tv_tip)
    private TextView tv_tip;
    @ViewID(id = R.id.rg_pay)
    private RadioGroup rg_pay;
    @ViewID(id = R.id.rb_pay)
    private RadioButton rb_pay;

    @ViewID(id = R.id.et_receiver)
    private EditText et_receiver;// 收件人
    @ViewID(id = R.id.et_phone)
    private EditText et_phone;// 联系电话
    @ViewID(id = R.id.rl_address)
    private RelativeLayout rl_address;
    @ViewID(id = R.id.tv_address)
    private TextView tv_address;// 省市区
    @ViewID(id = R.id.et_address)
    private EditText et_address;// 详细地址
    @ViewID(id = R.id.et_mail)
    private EditText et_mail;// 邮箱地址

    @ViewID(id = R.id.btn_conform)
    private Button btn_conform;// 确定


    /**
     * Parsed once in init from the string id held by GlobalData, then sent with both the amount
     * request and the invoice request.
     */
    private int userId;
    /**
     * Stays 0.0 until the amount request answers, so a confirm tap before then, or after a failed
     * fetch, is refused by the zero check.
     */
    private double totelMoney;// 总金额
    /**
     * Only the amount response sets this. It keeps the default 0 (postage due) until that response
     * arrives.
     */
    private int paymethod=0;// 0 需支付邮费  1 包邮


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init and initEvents use the annotated view fields, so they run after the layout is set
        // and initViews has run.
        setContentView(R.layout.activity_invoice);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("按行程开票", R.mipmap.back_btn, null);

        userId = Utils.toInt(GlobalData.getInstance().getUserId());
        String phone = GlobalData.getInstance().getPhone();
        // Pre-fills the stored login phone. The user may edit it, and the edited text is what gets
        // validated and submitted.
        et_phone.setText(phone);


        getInvoiceMoney();
    }

    // 获取开票金额
    private void getInvoiceMoney() {
        startProgressDialog("加载中...");
        RequestManager.getInvoiceMoney(userId, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // The value stored here is the amount addInvoice later submits, not anything the
                // user typed.
                totelMoney = jsonObject.optDouble("totelMoney");
                // Two decimals with a 元 suffix, for example 156.5 becomes "156.50元".
                String invoice_price = String.format(Locale.CHINA, "%.2f元", totelMoney);
                // The range 0 to length-1 covers every character except the trailing 元. For
                // "156.50元" (length 7) that is the six characters "156.50".
                tv_invoice_price.setText(StringUtil.getSpannableString(mContext, invoice_price, 0, invoice_price.length() - 1, R.color.color_txt_orange));
                // The threshold is inclusive: 200.00 gets free postage (paymethod 1), while 199.99
                // shows the radio group and keeps paymethod 0.
                if (totelMoney >= 200) {
                    tv_tip.setText("开票金额满200包邮，本次邮费由星途支付");
                    rg_pay.setVisibility(View.GONE);
                    paymethod =1;
                } else {
                    tv_tip.setText("开票金额不足200元，需要支付邮费");
                    rg_pay.setVisibility(View.VISIBLE);
                    paymethod =0;
                }
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        rl_address.setOnClickListener(this);
        btn_conform.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_address:
                // A new picker is built on every tap of the address row. Its listener only writes
                // the region text.
                CityPickerDialogFragment dialogFragment = new CityPickerDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "CityPickerDialogFragment");
                dialogFragment.setOnCityPickerSelectedListener(new CityPickerDialogFragment.OnCityPickerSelectedListener() {
                    @Override
                    public void onCityPickerSelected(String province, String city, String district) {
                        // Joins the three parts with single spaces. This text is what the region
                        // check below and addInvoice read.
                        tv_address.setText(String.format(Locale.CHINA, "%s %s %s", province, city, district));
                    }
                });
                break;
            case R.id.btn_conform:// 确定
                // Checks run in a fixed order: amount, title, receiver, phone, region, detail,
                // mail. The first failure shows its toast and returns, so the user sees one
                // message at a time.
                String title = et_title.getText().toString();
                // An exact comparison with zero, which catches the untouched default as well as a
                // total the server reports as 0.
                if (totelMoney == 0) {
                    Utils.showToast(mContext, "可以申请的发票金额为0，不能申请发票");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    Utils.showToast(mContext, "请填写发票抬头");
                    return;
                }
                String receiver = et_receiver.getText().toString();
                if (TextUtils.isEmpty(receiver)) {
                    Utils.showToast(mContext, "请填写收件人");
                    return;
                }
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Utils.showToast(mContext, "请填写联系电话");
                    return;
                }
                // Only the city picker fills this view, so this check fails until the user has
                // picked a region.
                String address = tv_address.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    Utils.showToast(mContext, "请选择区域");
                    return;
                }
                String detail = et_address.getText().toString();
                if (TextUtils.isEmpty(detail)) {
                    Utils.showToast(mContext, "请填写详细地址");
                    return;
                }
                String mail = et_mail.getText().toString();
                if (TextUtils.isEmpty(mail)) {
                    Utils.showToast(mContext, "请填写邮件地址");
                    return;
                }

                addInvoice();
                break;
            default:
                break;
        }
    }

    // 申请发票
    private void addInvoice() {
        String rise = et_title.getText().toString().trim();
        // The invoice type is taken from the displayed text of the style label rather than from
        // any input.
        String content = tv_invoice_style.getText().toString();
        String remark = et_remark.getText().toString().trim();
        String recipients = et_receiver.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        String detail = et_address.getText().toString().trim();
        String mail = et_mail.getText().toString().trim();
        startProgressDialog("加载中...");
        // Arguments go in the order the request expects: title, type, amount, remark, receiver,
        // phone, region, detail, mail, then the postage mode.
        RequestManager.addInvoice(userId, rise, content, totelMoney, remark, recipients, phone, address, detail, mail, paymethod, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                Utils.showToast(mContext, resultData.getMessage());
                // The screen closes only on success. On error it stays open with the form intact
                // so the user can retry.
                finishWithAnim();
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });

    }
}
