/*
 * Shows a referral web page in a bridge-enabled WebView and lets that page start social sharing.
 * Setup configures the WebView, loads a URL built from a system property (or a fixed fallback)
 * plus the current user id, and prepares one shared web-media object and a result listener. The
 * bridge's default handler then parses each message from the page as JSON, sets the media's link,
 * and picks a share target or a clipboard copy from a numeric flag. A text button in the toolbar
 * area opens the team screen.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.WebViewBean;
import com.selralia.kd.utils.CommonUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;

public class TuijianyoujiangActivity extends ToolBarActivity {

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, since nothing in this screen calls one; sharing runs directly
        // through the social API.
        return null;
    }

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.webview)
    BridgeWebView webview;

    @Override
    protected String provideTitle() {
        return "推荐有奖";
    }

    @Override
    protected String provideButton() {
        // No button text is supplied here; the tv_edit view is made visible and labelled in
        // initAllMembersView instead.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_tuijianyoujiang;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("我的团队");
        tvEdit.setTextSize(12);
        // JavaScript must be on for the page to talk through the bridge; the zoom and
        // wide-viewport settings let the page open at overview width and be pinch-zoomed.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // The base URL is the kd.share.url system property when set, otherwise the default; the
        // query adds the logged-in user's id and type=1, so user id 42 gives
        // ...share?id=42&type=1.
        webview.loadUrl(System.getProperty("kd.share.url", "https://app.ridehail.example/index.php/api/Index/share") + "?id="+ BaseApp.getModel().getUser_id()+"&type=1");
        // The default handler receives the page's bridge messages, and the client must be a
        // BridgeWebViewClient for those messages to reach it.
        webview.setDefaultHandler(new TuijianyoujiangActivity.myHadlerCallBack());
        webview.setWebViewClient(new TuijianyoujiangActivity.MyWebViewClient(webview));
        mSocialApi = SocialApi.get(getApplicationContext());
        // One media object is reused for every share: title, description and thumbnail are fixed
        // here, and only the web-page URL changes per message.
        shareMedia = new ShareWebMedia();
        shareMedia.setTitle("星途出行邀您体验领红包");
        shareMedia.setDescription("愉快出行，安全到达");
        shareMedia.setThumb(ToolsUtils.readBitMap(getContext(), R.mipmap.logo));
        // Must run before any bridge message arrives, because the handler passes shareListener to
        // every share call and it would otherwise be null.
        initListener();
    }


    SocialApi mSocialApi;
    ShareWebMedia shareMedia;
    ShareListener shareListener;

    /**
     * Builds the share-result callback. Completion and cancel both show a success-style toast; an
     * error shows a failure toast and logs the reason text.
     */
    public void initListener() {
        shareListener = new ShareListener() {
            @Override
            public void onComplete(PlatformType platformType) {
                ToolsUtils.showToastSuccess(getContext(),"分享成功");
            }

            @Override
            public void onError(PlatformType platformType, String s) {
                ToolsUtils.showToastFailure(getContext(),"分享失败");
                ToolsUtils.print("分享失败原因",s);
            }

            @Override
            public void onCancel(PlatformType platformType) {
                ToolsUtils.showToastSuccess(getContext(),"取消分享");
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tv_edit click through the generated
        // TuijianyoujiangActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        startActivity(MyTeamActivity.class);
    }

    /**
     * Adds nothing to BridgeWebViewClient; it only hands the bridge client this WebView.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    /**
     * Handles bridge messages from the page, each a JSON string carrying a url and a numeric flg.
     */
    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, final CallBackFunction jsCallback) {
            // Lets DefaultHandler answer the page's callback before the share starts.
            super.handler(data, jsCallback);
            ToolsUtils.print("H5数据", data);
            WebViewBean bean = new Gson().fromJson(data, WebViewBean.class);
            // The URL is set before the dispatch, so flags 1 to 4 share this message's link. Flag
            // 5 copies the link only when it is non-empty, and any other flag does nothing beyond
            // setting the URL.
            shareMedia.setWebPageUrl(bean.url);

            //开始分享
            if (bean.flg == 1) {
                //微信会话
                mSocialApi.doShare(TuijianyoujiangActivity.this, PlatformType.WEIXIN, shareMedia, shareListener);
            } else if (bean.flg == 2) {
                //微信朋友圈
                mSocialApi.doShare(TuijianyoujiangActivity.this, PlatformType.WEIXIN_CIRCLE, shareMedia, shareListener);

            } else if (bean.flg == 3) {
                //QQ好友
                mSocialApi.doShare(TuijianyoujiangActivity.this, PlatformType.QQ, shareMedia, shareListener);

            } else if (bean.flg == 4) {
                //QQ空间
                mSocialApi.doShare(TuijianyoujiangActivity.this, PlatformType.QZONE, shareMedia, shareListener);

            } else if (bean.flg == 5) {
              //复制连接
                if (!StringUtil.isEmpty(bean.url)){
                    CommonUtil.copy(bean.url,getContext());
                }
            }
        }
    }


}
