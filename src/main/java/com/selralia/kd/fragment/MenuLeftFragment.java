/*
 * Builds the left menu: a cached view whose header shows the logged-in user's nickname and avatar
 * from GlobalData, and whose rows each open an activity when clicked. onCreateView inflates the
 * layout once, wires views, listeners and the header, and sends a share-detail request that fills
 * serverContent. The share row opens a dialog whose radio group switches shareContent, shareUrl
 * and serverContent between two targets. Its confirm button hands those three fields to
 * ShareUtils. onResume fills the header again, so changes made in other screens show on return.
 */
package com.selralia.kd.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selralia.kd.R;
import com.selralia.kd.activity.AccountingRulesActivity;
import com.selralia.kd.activity.CurrentTripActivity;
import com.selralia.kd.activity.MessageCenterActivity;
import com.selralia.kd.activity.MyJourneyActivity;
import com.selralia.kd.activity.MyWalletActivity;
import com.selralia.kd.activity.PersonalInfoActivity;
import com.selralia.kd.activity.SettingActivity;
import com.selralia.kd.activity.ShareRecordActivity;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.custom.RoundedImageView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.util.share.ShareUtils;

import java.util.Map;

import org.json.JSONObject;

public class MenuLeftFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls, so the layout, the listeners and the first share request are
     * set up only once per fragment instance.
     */
    private View rootView = null;
    @ViewID(id = R.id.headportrait)
    private RoundedImageView headportrait;
    @ViewID(id = R.id.tv_name)
    private TextView tv_name;

    @ViewID(id = R.id.tv_trip)
    private TextView tv_trip;

    @ViewID(id = R.id.tv_quan)
    private TextView tv_quan;

    @ViewID(id = R.id.tv_message)
    private TextView tv_message;

    @ViewID(id = R.id.tv_accounting_rules)
    private TextView tv_accounting_rules;

    @ViewID(id = R.id.tv_setting)
    private TextView tv_setting;
    @ViewID(id = R.id.action_share)
    private TextView action_share;
    @ViewID(id = R.id.action_share_record)
    private TextView action_shareRecord;
    @ViewID(id = R.id.tv_current_trip)
    private TextView tv_currentTrip;
    /**
     * Read once at creation and appended to both share links, so the links keep the id that was
     * current at that moment.
     */
    private String userId;
    /**
     * shareContent is the label that is shared and also tells the request callbacks which target
     * is current. shareUrl is the link, and serverContent is the text last taken from a
     * getShareDetail reply.
     */
    private String shareContent;
    private String shareUrl;
    private String serverContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_menu_left, container, false);
            userId = GlobalData.getInstance().getUserId();
            // These defaults match the driver radio case, so confirming the dialog without
            // touching the radio group shares the driver link.
            shareContent = "快达司机端";
            shareUrl = "http://app.example:8080/qantas/resources/upload/share/driver.html" +
                    "?role=0&userid=" + userId;
            // Type "1" is the same request that the driver radio case sends. Whenever the reply
            // arrives, it overwrites serverContent with its "content" field.
            RequestManager.getShareDetail("1", new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    JSONObject jsonObject = resultData.getJsonObject();
                    serverContent = jsonObject.optString("content");
                }
            });
            initViews(rootView);
            initEvents(rootView);
            init(rootView);
        }
        // A reused rootView may still be attached to the container from an earlier onCreateView.
        // Android lets a view have only one parent, so the view is detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    protected void initEvents(View rootView) {
        super.initEvents(rootView);
        // Every row routes to this fragment's onClick, which tells them apart by view id.
        headportrait.setOnClickListener(this);
        tv_trip.setOnClickListener(this);
        tv_quan.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_accounting_rules.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        action_share.setOnClickListener(this);
        action_shareRecord.setOnClickListener(this);
        tv_currentTrip.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after init's own call on first show, and again on every return, so
        // a nickname or avatar edited in another screen appears here.
        initUI();
    }

    @Override
    protected void init(View view) {
        super.init(view);
        initUI();

    }

    private void initUI() {
        Map<String, Object> userInfo = GlobalData.getInstance().getLoginMessage();
        // With no login data, the header keeps whatever the layout or the last call put there.
        if (userInfo != null) {
            String nickname = (String) userInfo.get("nickname");
            String url = (String) userInfo.get("headUrl");
            tv_name.setText(nickname);
            //加载圆角头像
            ImgTools.getInstance().getImgFromNetByUrl(url, headportrait, R.mipmap.icon_default);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each navigation case starts its activity and then calls startSlideRightInAnim. Ids with
        // no case do nothing.
        switch (v.getId()) {
            case R.id.headportrait:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.tv_trip:
                startActivity(new Intent(getActivity(), MyJourneyActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.tv_current_trip:
                startActivity(new Intent(getActivity(), CurrentTripActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.tv_quan:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.tv_message:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.tv_accounting_rules:
                startActivity(new Intent(getActivity(), AccountingRulesActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.action_share:
                // A new dialog is built on every tap. Its listeners write straight into this
                // fragment's share fields, so a choice made and then cancelled is still in place
                // when the next dialog opens.
                final Dialog mDialog = new Dialog(getActivity());
                mDialog.show();
                mDialog.setTitle("选择推荐目标");
                mDialog.setCanceledOnTouchOutside(true);
                // The layout is set on the window after show(), and the views below are looked up
                // in that window rather than in rootView.
                Window mWindow = mDialog.getWindow();
                mWindow.setContentView(R.layout.dialog_share);
                RadioGroup dialog_share_rg = (RadioGroup) mWindow.findViewById(R.id.dialog_share_rg);
                final RadioButton dialog_share_rb_driver = (RadioButton) mWindow.findViewById(R.id.dialog_share_rb_driver);
                final RadioButton dialog_share_rb_user = (RadioButton) mWindow.findViewById(R.id.dialog_share_rb_user);
                Button dialog_share_bt_cancel = (Button) mWindow.findViewById(R.id.dialog_share_bt_cancel);
                Button dialog_share_bt_ensure = (Button) mWindow.findViewById(R.id.dialog_share_bt_ensure);
                dialog_share_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        // Each case resets the label and link and requests the server text for its
                        // type: "1" for the driver button, "0" for the user button.
                        switch (checkedId) {
                            case R.id.dialog_share_rb_driver:
                                shareContent = "快达司机端";
                                shareUrl = "http://app.example:8080/qantas/resources/upload/share/driver.html" +
                                        "?role=0&userid=" + userId;
                                RequestManager.getShareDetail("1", new HttpUtils.ResultCallback<ResultData>() {
                                    @Override
                                    public void onResponse(ResultData resultData) {
                                        // Drops a late reply. For example, if the user picks
                                        // driver and then user before this response comes back,
                                        // shareContent now holds the user label, so the driver
                                        // text does not overwrite the user text.
                                        if (!"快达司机端".equals(shareContent)) {
                                            return;
                                        }
                                        JSONObject jsonObject = resultData.getJsonObject();
                                        serverContent = jsonObject.optString("content");
                                    }
                                });
                                break;
                            case R.id.dialog_share_rb_user:
                                shareContent = "快达乘客端";
                                shareUrl = "http://app.example:8080/qantas/resources/upload/share/user.html" +
                                        "?role=0&userid=" + userId;
                                RequestManager.getShareDetail("0", new HttpUtils.ResultCallback<ResultData>() {
                                    @Override
                                    public void onResponse(ResultData resultData) {
                                        // The same guard for the user choice, keyed on the user
                                        // label.
                                        if (!"快达乘客端".equals(shareContent)) {
                                            return;
                                        }
                                        JSONObject jsonObject = resultData.getJsonObject();
                                        serverContent = jsonObject.optString("content");
                                    }
                                });
                                break;
                        }
                    }
                });
                dialog_share_bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                dialog_share_bt_ensure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first in both branches. The share then uses
                        // serverContent exactly as it stands at the moment of the tap.
                        mDialog.dismiss();
                        if (shareContent == null || shareUrl == null) {
                            Toast.makeText(getActivity(), "请选择推荐目标", Toast.LENGTH_SHORT).show();
                        } else {
                            ShareUtils.share(getActivity(), serverContent, shareContent, shareUrl);
                            startSlideRightInAnim();
                        }

                    }
                });
                break;
            case R.id.action_share_record:
                startActivity(new Intent(getActivity(), ShareRecordActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                startSlideRightInAnim();
                break;

            default:
                break;
        }
    }


}
