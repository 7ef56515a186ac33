/*
 * Builds a settings screen whose rows open other screens, log the user out, or check for a newer
 * app version. Most rows just start another activity, and the web-view rows differ only in their
 * integer flag extra. Logout asks for confirmation in a popup, then removes the push alias, clears
 * the stored user model and restarts at the login screen. The version row sends an encrypted
 * request and compares the returned version with the installed one on the UI thread. If newer, it
 * offers a popup that either downloads and installs an apk, posting progress on EventBus, or opens
 * the link in another app.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.BanbenBean;
import com.selralia.kd.beans.ProgressEvent;
import com.selralia.kd.beans.UpdateBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.SetCenterPresenter;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.widget.MyConfirmPopup;
import com.selralia.kd.widget.UpdatePopup;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetCenterActivity extends ToolBarActivity<SetCenterPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_col)
    ImageView ivCol;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_address)
    XUIAlphaRelativeLayout rlAddress;
    @BindView(R.id.rl_security)
    XUIAlphaRelativeLayout rlSecurity;
    @BindView(R.id.rl_falv)
    XUIAlphaRelativeLayout rlFalv;
    @BindView(R.id.rl_logout)
    XUIAlphaRelativeLayout rlLogout;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_user_zhinan)
    XUIAlphaRelativeLayout rlUserZhinan;
    @BindView(R.id.rl_banben)
    XUIAlphaRelativeLayout rlBanben;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_jinji_lianxiren)
    XUIAlphaRelativeLayout rlJinjiLianxiren;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_setting;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Obtains the push service used only by logout; pushService stays null until this method
        // has run.
        pushService = PushServiceFactory.getCloudPushService();
    }

    @Override
    public SetCenterPresenter createPresenter() {
        return new SetCenterPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Set in initAllMembersView and read only inside the logout confirmation callback.
     */
    CloudPushService pushService;

    @Override
    protected String provideTitle() {
        return "设置中心";
    }

    @Override
    protected String provideButton() {
        return null;
    }


    @OnClick({R.id.rl_address, R.id.rl_security, R.id.rl_yinsi, R.id.rl_falv, R.id.rl_logout, R.id.rl_user_zhinan, R.id.rl_banben, R.id.rl_sh_address, R.id.rl_jinji_lianxiren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sh_address:
                startActivity(new Intent(getContext(), MyAddressActivity.class));
                break;
            case R.id.rl_address:
                startActivity(ChangyongAddressActivity.class);
                break;
            case R.id.rl_security:
                startActivity(AccountSecurityActivity.class);
                break;
            case R.id.rl_yinsi:
                // The web-view rows share one activity and are told apart only by the flag: 3 and
                // 4 here, and 12 for rl_user_zhinan below.
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 3));
                break;
            case R.id.rl_falv:
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 4));

                break;
            case R.id.rl_jinji_lianxiren:
                startActivity(new Intent(getContext(), AddJinjilianxirenActivity.class));
                break;
            case R.id.rl_logout:
                ToolsUtils.print("kd", "是否退出登录");

                MyConfirmPopup myConfirmPopup = new MyConfirmPopup(getContext(), "确定要退出吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup).show();
                // confirm can only run on a later user tap, so attaching the listener after show
                // still catches it.
                myConfirmPopup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        ToolsUtils.print("kd", "退出登录。。。。。");

                        // The alias string is built from the user id before clear runs below.
                        // Removal is asynchronous and its result is only logged, so logout carries
                        // on without waiting for it.
                        pushService.removeAlias("user_" + BaseApp.getModel().getUser_id(), new CommonCallback() {
                            @Override
                            public void onSuccess(String response) {
                                Log.d("MyMessageReceiver", "阿里云推送别名移除成功:" + response);

                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage) {

                            }
                        });
                        // Clears the stored user, then finishes the main screen through its static
                        // reference and finishes this screen. The login screen is left as the one
                        // started.
                        BaseApp.getModel().clear();
                        MainActivity.mMainActivity.finish();
                        finishActivity();
                        startActivity(LoginActivity.class);
                    }
                });

                break;
            case R.id.rl_user_zhinan:
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 12));

                break;
            case R.id.rl_banben:
                //界面显示，提示新版本更新
                int currentVersion = ToolsUtils.getAppVersion(getContext());
                // The request body is this single-entry map passed through JiamiUtil.jiami.
                // currentVersion above is read once per tap and captured for the comparison in the
                // callback.
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                HttpUtils.app_update(new SubscriberRes<BanbenBean>() {
                    @Override
                    public void onSuccess(BanbenBean banben) {
                        // Popups and toasts touch views, so result handling is posted to the UI
                        // thread whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // oldversion is parsed as an int and must be strictly greater.
                                // With 5 installed, a returned 6 builds the popup, while 5 or 4
                                // show the up-to-date toast.
                                if (Integer.valueOf(banben.oldversion) > currentVersion) {
                                    UpdateBean updateBean = new UpdateBean();
                                    updateBean.setTitle("有现版本啦");
                                    updateBean.setContent("");
                                    // The server status is passed into the popup as well as used
                                    // below to choose how dismissible it is.
                                    UpdatePopup updatePopup = new UpdatePopup(getContext(), updateBean, banben.status);
                                    updatePopup.setUpdateListener(new UpdatePopup.UpdateListener() {
                                        @Override
                                        public void update() {
                                            // The link counts as an apk download when it contains
                                            // .apk anywhere. Otherwise it is handed to an
                                            // ACTION_VIEW intent so another app opens it.
                                            if (banben.url.contains(".apk")) {
                                                //包含apk,说明链接就是安装文件
                                                try {
                                                    // Builds an updater that downloads the file, shows a
                                                    // percentage and installs the apk when done. Any
                                                    // exception while building or starting falls into
                                                    // the empty catch, and the popup stays as it is.
                                                    AppUpdater appUpdater = new AppUpdater.Builder()
                                                            .setUrl(banben.url)
                                                            .setInstallApk(true)
                                                            .setShowPercentage(true)
                                                            .build(getContext());
                                                    appUpdater.setUpdateCallback(new UpdateCallback() {

                                                        @Override
                                                        public void onDownloading(boolean isDownloading) {
                                                        }

                                                        @Override
                                                        public void onStart(String url) {
                                                        }

                                                        @Override
                                                        public void onProgress(long progress, long total, boolean isChange) {

                                                            // Each report is converted through a string to int
                                                            // values and posted for EventBus subscribers; the
                                                            // popup is not updated here. For example, progress
                                                            // 1048576 becomes "1048576" and then the int
                                                            // 1048576.
                                                            ProgressEvent progressEvent = new ProgressEvent();
                                                            progressEvent.setChange(isChange);
                                                            progressEvent.setProgress(Integer.valueOf(String.valueOf(progress)));
                                                            progressEvent.setTotal(Integer.valueOf(String.valueOf(total)));
                                                            EventBus.getDefault().post(progressEvent);
                                                        }

                                                        @Override
                                                        public void onFinish(File file) {
                                                            // Only completion dismisses the popup; the error and
                                                            // cancel callbacks leave it showing.
                                                            updatePopup.dismiss();


                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                        }
                                                    });
                                                    // The download starts only when the user chooses
                                                    // update in the popup, not when the popup is shown.
                                                    appUpdater.start();

                                                } catch (Exception e) {
                                                }
                                            } else {
                                                // For a non-apk link the URL is opened by whatever
                                                // app handles it, and the popup is not dismissed
                                                // here.
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                Uri content_url = Uri.parse(banben.url);
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void close() {

                                        }
                                    });

                                    // Only statuses 0 and 1 show the popup. Any other value shows
                                    // nothing, and no toast either.
                                    if (banben.status == 0) {
                                        //0=>不用强制更新，可关闭
                                        //1=>强制更新
                                        new XPopup.Builder(getContext())
                                                .dismissOnBackPressed(true)
                                                .dismissOnBackPressed(true)
                                                .asCustom(updatePopup)
                                                .show();
                                    } else if (banben.status == 1) {

                                        // With status 1, neither the back key nor a tap outside
                                        // closes the popup.
                                        new XPopup.Builder(getContext())
                                                .dismissOnBackPressed(false)
                                                .dismissOnTouchOutside(false)
                                                .asCustom(updatePopup)
                                                .show();
                                    }


                                } else {
                                    // Reached whenever the returned version is not higher than the
                                    // installed one.
                                    ToolsUtils.showToastSuccess(getContext(), "已经是最新版本");
                                }


                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }, JiamiUtil.jiami(map));

                break;
        }
    }

}
