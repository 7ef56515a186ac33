/*
 * Settings screen that opens account-related pages, shares an invite link, dials the service
 * phone, checks for app updates and logs out. Each row is wired to onClick in initEvents, which
 * switches on the view id. The service phone comes from the stored login message map; it is read
 * once for display in init and again when calling.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralia.kd.MainActivity;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.request.Api;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.util.share.ShareUtils;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;

/**
 * Des 设置页面
 */
public class SettingActivity extends BaseActivity {
    @ViewID(id = R.id.rl_share)
    private RelativeLayout rl_share;

    @ViewID(id = R.id.rl_mobile)
    private RelativeLayout rl_mobile;

    @ViewID(id = R.id.rl_feedback)
    private RelativeLayout rl_feedback;

    @ViewID(id = R.id.rl_platform_agreement)
    private RelativeLayout rl_platform_agreement;

    @ViewID(id = R.id.rl_call_me)
    private RelativeLayout rl_call_me;

    @ViewID(id = R.id.rl_about_us)
    private RelativeLayout rl_about_us;

    @ViewID(id = R.id.tv_exit)
    private TextView tv_exit;

    @ViewID(id = R.id.tv_phone)
    private TextView tv_phone;

    @ViewID(id = R.id.rl_version)
    private View rl_version;

    @ViewID(id = R.id.tv_version)
    private TextView tv_version;

    /**
     * Current user id, read in init and embedded as the id parameter of the share link.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("设置", R.mipmap.back_btn, null);
        userId = GlobalData.getInstance().getUserId();
        // The login message is a map whose servicePhone entry is cast to String for the label.
        String servicePhone = (String) GlobalData.getInstance().getLoginMessage().get("servicePhone");
        tv_phone.setText(servicePhone);
        // The label shows the app's version name prefixed with a lowercase v.
        tv_version.setText("v" + Utils.getVersionName(this));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        rl_share.setOnClickListener(this);
        rl_mobile.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_platform_agreement.setOnClickListener(this);
        rl_call_me.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_version.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_share:
                // The link is the API domain plus a fixed share page path, with the user id as its
                // id query parameter.
                ShareUtils.share(this,"优途约车","优途约车，让我们的出行更方便！",Api.getDomain() + "/resources/upload/share/user.html?id="+userId);
                break;
            case R.id.rl_mobile:
                startActivity(new Intent(this, ChangeMobilePhoneActivity.class));
                // Each page opened from here is followed by the slide-in transition.
                startSlideRightInAnim();
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, AdviceFeedback.class));
                startSlideRightInAnim();
                break;
            case R.id.rl_platform_agreement:
                startActivity(new Intent(this, PlatformAgreementActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutusActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.rl_call_me:
                String servicePhone = (String) GlobalData.getInstance().getLoginMessage().get("servicePhone");
                // Dialling happens only when a non-empty number is stored.
                if (!TextUtils.isEmpty(servicePhone)) {
                    Utils.callPhone(mContext, servicePhone);
                }
                break;
            case R.id.rl_version:
                // The update helper is initialised with a theme color before the manual check for
                // this package.
                UpdateHelper.getInstance().init(this, Color.parseColor("#0A93DB"));
                UpdateHelper.getInstance().manualUpdate(getPackageName());
                break;

            case R.id.tv_exit:
                // Logging out clears the stored user id, phone and login message before closing
                // this screen and toggling the main screen's sliding menu.
                GlobalData.getInstance().saveUserId("");
                GlobalData.getInstance().savePhone("");
                GlobalData.getInstance().saveLoginMessage(null);
                finishWithAnim();
                MainActivity.slidingMenu.toggle();
                break;
            default:break;
        }
    }

    /**
     * Alternative update check that uses the application context with debug mode on; it runs only
     * when the package name is non-empty.
     */
    private void checkUpdateManual(){
        String packageName = getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            UpdateHelper.getInstance().init(getApplicationContext(),
                    Color.parseColor("#0A93DB"));
            // 调用手动更新函数
            UpdateHelper.getInstance().setDebugMode(true);
            UpdateHelper.getInstance().manualUpdate(packageName);
        }
    }
}
