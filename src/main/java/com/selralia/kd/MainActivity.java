/*
 * Hosts the app's main screen: a sliding left menu behind a content area, each filled with a
 * fragment under a fixed tag so getLeftMenuFragment and getContentFragment can find them later. On
 * creation it shows a start advert on the first launch only, fetches the stored user's profile and
 * writes it to GlobalData, registers with EventBus, starts a silent update check and opens a
 * notice dialog holding a WebView. An offline notice delivered over EventBus clears the stored
 * login and tells the user. If the profile reports a required newer version, the notice dialog is
 * swapped for a blocking dialog whose only button ends the process.
 */
package com.selralia.kd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.selralia.kd.activity.HomeAdActivity;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.fragment.ContentFragment;
import com.selralia.kd.fragment.MenuLeftFragment;
import com.selralia.kd.netty.nettybean.OfflineNotice;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.Api;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.QuantasJavascriptInterface;
import com.selralia.kd.util.Utils;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends SlidingFragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Static, so it is reachable without an activity reference; it holds the menu of the most
     * recently created instance and is null until onCreate has run.
     */
    public static SlidingMenu slidingMenu;
    private static final String FRAGMENT_LEFT_MENU = "fragment_left_menu";// 左侧边栏Fragment的Tag
    private static final String FRAGMENT_CONTENT = "fragment_content"; // 主页面Fragment的Tag

    /**
     * Kept so onDestroy and buildNeedToUpdateDialog can dismiss the notice dialog after
     * buildNoticeDialog returns.
     */
    private Dialog noticeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call has to come
        // before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // 设置左侧菜单
        setBehindContentView(R.layout.left_menu);
        // 获取SlidingMenu实例
        slidingMenu = getSlidingMenu();
        // 设置侧滑菜单位置
        slidingMenu.setMode(SlidingMenu.LEFT);
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(1);
        //设置渐出效果
        slidingMenu.setFadeDegree(0.5f);
        // 再次设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(2);
        // Width is in pixels. The offset is the strip of content left visible when the menu is
        // open; with integer maths a 1080 px screen gives 1080 * 2 / 7 = 308, so the menu spans
        // about 772 px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // 设置出屏幕左侧边宽度
        slidingMenu.setBehindOffset((width * 2) / 7);
        //初始化Fragment
        initFragment();
        //获取userId 判断是否需要保存登陆相关信息
        String userId = GlobalData.getInstance().getUserId();
        //判断是否首次打开软件
        boolean isFirst = GlobalData.getInstance().isFirst();
        // The advert activity is started on top of this one, and saveFirst is then called to
        // record that the first launch has happened.
        if (isFirst) {
            //首次进入 显示广告
            Intent intent = new Intent(MainActivity.this, HomeAdActivity.class);
            startActivity(intent);
            GlobalData.getInstance().saveFirst();
        }

        // The profile is fetched only for a non-empty id; "".equals(null) is false, so a null id
        // falls through to the second test and is skipped too.
        if (!"".equals(userId) && userId != null) {
            getPersonInfo(userId);
        }

        // Without this registration offlineNotice never receives events; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);

        /**
         * 检查更新弹窗
         */
        checkUpdateSilent();
        
        buildNoticeDialog();
    }

    /**
     * Builds and immediately shows a notice dialog whose body is a WebView page from the web
     * domain. The dialog is shown before its window's content view is set, and the button and
     * WebView are then looked up from that window. Script on the page can reach a
     * QuantasJavascriptInterface under the name "User", which is handed this dialog. The page
     * title, once received, becomes the dialog title.
     */
    private  void buildNoticeDialog(){
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);//设置是否点击对话框外消失
        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(R.layout.dialog_main_notice);
        noticeDialog=mDialog;

        Button bt_closeDialogNotice= (Button) mWindow.findViewById(R.id.dialog_main_notice_bt_cancel);
        bt_closeDialogNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        WebView wv_dilogNotice= (WebView) mWindow.findViewById(R.id.dialog_main_notice_wv);
        // Script must be on for the page to call the interface added next.
        wv_dilogNotice.getSettings().setJavaScriptEnabled(true);// 设置支持javascript脚本
        wv_dilogNotice.addJavascriptInterface(new QuantasJavascriptInterface(this, mDialog), "User");
        wv_dilogNotice.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView stop loading the page on any certificate error
                // instead of going on.
                handler.cancel();//拒绝证书无效的页面
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        wv_dilogNotice.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mDialog.setTitle(title);
            }
        });//对WevView做一些必要的配置

        // role=0 is sent as a query parameter on the notice page URL.
        wv_dilogNotice.loadUrl(Api.getWebDomain() + "/jumpapp/jumpToApp?role=0");
    }

    /**
     * 自动检查更新
     */
    private void checkUpdateSilent(){
        // The update check runs only when a package name is present; 10 * 1000 gives 10000, passed
        // with false to autoUpdate.
        String pkgName = this.getPackageName();
        if(!TextUtils.isEmpty(pkgName)){
            UpdateHelper.getInstance().init(getApplicationContext(), Color.parseColor("#00C15C"));
            //开启调试模式
            UpdateHelper.getInstance().setDebugMode(true);
            long i=10 * 1000;
            UpdateHelper.getInstance().autoUpdate(pkgName,false, i);
        }
    }



    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the activity is torn down avoids Android's
        // leaked-window error.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the profile for userId and, on success, copies fifteen fields into GlobalData
     * through savePersonInfo. The optX getters never throw: a missing key gives "" for strings, 0
     * for ints, false for booleans and NaN for balance. Request errors are shown to the user as a
     * toast.
     */
    private void getPersonInfo(String userId) {
        RequestManager.getUserInfo(userId, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject object = resultData.getJsonObject();

                double balance = object.optDouble("balance");
                String headUrl = object.optString("headUrl");
                String phone = object.optString("phone");
                String onlinestate = object.optString("onlinestate");
                String nickname = object.optString("nickname");
                String sex = object.optString("sex");
                String autograph = object.optString("autograph");
                String role = object.optString("role");
                String isauth = object.optString("isauth");
                String income = object.optString("income");
                // Shadows the method parameter; the id saved is the one in the response, not the
                // one requested.
                String userId = object.optString("userId");
                String username = object.optString("username");
                int isTriver = object.optInt("isTriver");
                String platPhone = object.optString("platPhone");
                String servicePhone = object.optString("servicePhone");

                savePersonInfo(balance, headUrl, phone, onlinestate, nickname, sex, autograph,
                        role, isauth, income, userId, username, isTriver, platPhone, servicePhone);

                int versionNum = object.optInt("versionnum");
                boolean ifUpdate =object.optBoolean("isupdated");

                // Both conditions are needed: versionnum 20180710 with isupdated true opens the
                // dialog, while a missing versionnum reads as 0 and never does.
                if (20180709<versionNum&&ifUpdate){
                    //弹窗提示需要更新
                    buildNeedToUpdateDialog();
                }

            }

            @Override
            public void onResult() {
                super.onResult();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(MainActivity.this, e);
            }
        });
    }

    /**
     * Closes the notice dialog, then shows a dialog that back and outside taps cannot close,
     * because setCancelable(false) leaves the positive button as the only way out, and that button
     * ends the process.
     */
    private void buildNeedToUpdateDialog(){
        if(noticeDialog!=null){
            noticeDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("此版本需更新至最新版才能正常使用，请下载更新至最新版！");
        builder.setTitle("版本更新提示");
        builder.setCancelable(false);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                android.os.Process.killProcess(android.os.Process.myPid()); //结束当前进程
                System.exit(0);
            }
        });

        // The negative button gets an empty label and no listener.
        builder.setNegativeButton("", null);
        builder.create().show();
    }

    /**
     * Packs the profile into a map keyed by the same names as the JSON fields; balance is stored
     * as a boxed Double and isTriver as an Integer.
     */
    private void savePersonInfo(double balance, String headUrl, String phone, String onlinestate, String nickname,
                                String sex, String autograph, String role, String isauth, String income, String userId
            , String username, int isTriver, String platPhone, String servicePhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("balance", balance);
        map.put("headUrl", headUrl);
        map.put("phone", phone);
        map.put("onlinestate", onlinestate);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("autograph", autograph);
        map.put("role", role);
        map.put("isauth", isauth);
        map.put("income", income);
        map.put("userId", userId);
        map.put("username", username);
        map.put("isTriver", isTriver);
        map.put("platPhone", platPhone);
        map.put("servicePhone", servicePhone);

        GlobalData.getInstance().saveLoginMessage(map);
    }

    /**
     * Fills both containers in one transaction. commit only schedules it, so the tag lookups below
     * can return null until the fragment manager has run it.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_left_menu, new MenuLeftFragment(), FRAGMENT_LEFT_MENU);
        transaction.replace(R.id.fl_content, new ContentFragment(), FRAGMENT_CONTENT);
        transaction.commit();
    }

    // 获取侧边栏Fragment
    public MenuLeftFragment getLeftMenuFragment() {
        // Returns null when no fragment carries the tag yet.
        MenuLeftFragment fragment = (MenuLeftFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_LEFT_MENU);
        return fragment;
    }

    public ContentFragment getContentFragment() {
        ContentFragment fragment = (ContentFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_CONTENT);
        return fragment;
    }

    /**
     * 后台下线通知的监听
     *
     * @param offlineNotice
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void offlineNotice(OfflineNotice offlineNotice) {
        // Runs on the main thread because of ThreadMode.MAIN, which the dialog needs. The stored
        // user id and phone become empty strings and the login message null, so the next onCreate
        // skips the profile fetch.
        GlobalData.getInstance().saveUserId("");
        GlobalData.getInstance().savePhone("");
        GlobalData.getInstance().saveLoginMessage(null);

        final MessageDialog messageDialog = new MessageDialog("下线通知", offlineNotice.getMessage(), null, "确定", null, true);
        messageDialog.show(getSupportFragmentManager(), "MessageDialog");
        messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
            @Override
            public void confirmOnClick() {
                // Only confirm does anything; cancel is left empty.
                messageDialog.dismiss();
            }

            @Override
            public void cancelOnClick() {

            }
        });
    }

    /**
     * True only in the two seconds after a first back press; cleared by message 0 on the handler
     * below.
     */
    private boolean appExit = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is acted on; any other what value is ignored.
            switch (msg.what) {
                case 0:
                    appExit = false;
                    break;
            }
        }
    };

    /**
     * Back first closes an open menu. Otherwise the first press sets appExit, shows a toast and
     * schedules message 0 in 2000 ms; a second press before that message arrives calls finish. For
     * example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast
     * again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            // 监听back键
            case KeyEvent.KEYCODE_BACK:
                // 如果侧边菜单栏已经打开，则关闭
                // 如果没有打开，提示是否退出
                if (slidingMenu.isMenuShowing()) {
                    slidingMenu.toggle();
                } else {
                    if (appExit) {
                        finish();
                    } else {
                        appExit = true;
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                    // Back is reported as handled here so the default back action does not also
                    // run.
                    flag = true;
                }
                break;
            default:
                // Every key other than back gets the default handling.
                flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
