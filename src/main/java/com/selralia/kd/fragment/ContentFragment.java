/*
 * Hosts a top bar and a row of six service tabs, and swaps the matching child fragment into the
 * navigate container through the host activity's fragment manager on each tab click, starting on
 * the special-car tab. On creation it registers with EventBus, starts CoreService and asks the
 * server whether the user is a driver. For drivers it fetches page data and, from the returned
 * state, posts WaitForTheReply, RobOrderSuccessRsp or StartBillingRsp events to other subscribers.
 * The flags isTriver and isFirstPullPageData are shared by the network callbacks and the
 * JumpTabSuccess handler, so that fetch runs at most once per instance. Incoming events switch
 * between the two title bars and close the cancel-order dialog.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.MainActivity;
import com.selralia.kd.R;
import com.selralia.kd.activity.HomeAdActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.eventbus.CancelOrderEvent;
import com.selralia.kd.eventbus.GoBackEvent;
import com.selralia.kd.eventbus.HiddenOrShowTabEvent;
import com.selralia.kd.eventbus.JumpTabSuccess;
import com.selralia.kd.netty.CoreService;
import com.selralia.kd.netty.nettybean.CloseCancelDialog;
import com.selralia.kd.netty.nettybean.RobOrderSuccessRsp;
import com.selralia.kd.netty.nettybean.StartBillingRsp;
import com.selralia.kd.netty.nettybean.WaitForTheReply;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ContentFragment extends BaseFragment {
    /**
     * Each tag serves both as the fragment tag used by findFragmentByTag and as the back stack
     * entry name, so a tab's fragment is reused while the manager still holds it.
     */
    private static final String TAG_FAST_TRAIN = "fast_train";
    private static final String TAG_HITCHING_RIDE = "hitching_ride";
    private static final String TAG_DESIGNATED_DRIVER = "designated_driver";
    private static final String TAG_WASH_CAR = "wash_car";
    private static final String TAG_TAXI = "taxi";
    private static final String TAG_SPECIAL_CAR = "special_car";
    /**
     * Transactions go through the activity's fragment manager, not the child manager, so this id
     * must be findable in the activity's view hierarchy when a transaction runs.
     */
    private static final int CONTAINER = R.id.navigate_container;
    /**
     * Cached across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    private View rootView = null;
    @ViewID(id = R.id.ll_tab)
    private LinearLayout ll_tab;

    @ViewID(id = R.id.rl_title_1)
    private RelativeLayout rl_title_1;

    @ViewID(id = R.id.rl_title_2)
    private RelativeLayout rl_title_2;

    @ViewID(id = R.id.ib_cancle)
    private ImageButton ib_cancle;
    @ViewID(id = R.id.tv_title)
    private TextView tv_title;
    @ViewID(id = R.id.tv_right)
    private TextView tv_right;

    @ViewID(id = R.id.back_btn)
    private ImageButton back_btn;
    @ViewID(id = R.id.right_btn)
    private ImageButton right_btn;

    @ViewID(id = R.id.tv_fast_train)
    private TextView tv_fast_train;
    @ViewID(id = R.id.tv_hitching_ride)
    private TextView tv_hitching_ride;
    @ViewID(id = R.id.tv_special_car)
    private TextView tv_special_car;
    @ViewID(id = R.id.tv_designated_driver)
    private TextView tv_designated_driver;
    @ViewID(id = R.id.tv_wash_car)
    private TextView tv_wash_car;
    @ViewID(id = R.id.tv_taxi)
    private TextView tv_taxi;

    /**
     * Holds the cancel dialog last created by showCancelDialog, so closeCancelDialog can dismiss
     * it when an event arrives. It is reset to null only after such an event closes a visible
     * dialog.
     */
    private MessageDialog messageDialog;
    /**
     * Stays true until pullPageData is first triggered. Both JumpTab and JumpTabSuccess check it
     * and clear it.
     */
    private boolean isFirstPullPageData = true;
    /**
     * Remains 0 until the response to getErrorDataForUser arrives, so any JumpTabSuccess event
     * before then fetches nothing.
     */
    private int isTriver;
    public ContentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Later calls, such as when the fragment's view is recreated, skip inflation and listener
        // setup and reuse the existing view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_content, container, false);
            initViews(rootView);
            initEvents(rootView);
            init(rootView);
        }
        // A view can have only one parent, so the cached view is detached from its old parent
        // first. Otherwise the framework would throw when it adds the view to the new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy. Without it the @Subscribe methods below would never
        // receive events.
        EventBus.getDefault().register(this);
        // The service is stopped again in onDestroy, so its run time follows this fragment's
        // lifetime.
        Intent i = new Intent(mContext, CoreService.class);
        mContext.startService(i);
        getErrorDataForUser();
    }


    private void getErrorDataForUser() {
        // optInt yields 0 when the key is absent, so a response without isTriver is treated as a
        // non-driver and no page data is pulled.
        RequestManager.getErrorDataForUser(Utils.toInt(GlobalData.getInstance().getUserId()), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                isTriver = jsonObject.optInt("isTriver");
                //是司机身份
                if (isTriver == 1) {
                    pullPageDataJump();
                }

            }
        });
    }

    /**
     * Only orderType 0 leads anywhere. For example, with orderType 0, isTriver 1 and the flag
     * still true, pullPageData runs and the flag is cleared, so a later JumpTabSuccess event does
     * nothing.
     */
    private void JumpTab(int orderType) {
        switch (orderType) {
            case 0:
                if (isFirstPullPageData && isTriver == 1) {
                    pullPageData();
                    isFirstPullPageData = false;
                }
                break;
        }
    }

    /**
     * Calls the same endpoint with the same arguments as pullPageData, but reads only orderType to
     * decide whether the full state handling should run.
     */
    private void pullPageDataJump() {
        String userId = GlobalData.getInstance().getUserId();
        // When no user id is stored, no request is sent and nothing further happens.
        if (!"".equals(userId) && userId != null) {
            RequestManager.pullPageData(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    JSONObject jsonObject = resultData.getJsonObject();
                    int orderType = jsonObject.optInt("orderType");
                    JumpTab(orderType);
                }

                @Override
                public void onError(Call call, String e) {
                    super.onError(call, e);
                    Utils.showToast(mContext, e);
                }
            });
        }
    }

    /**
     * Maps the server's order state to one of three event types. Subscribers elsewhere react to
     * those events, not to this response.
     */
    private void pullPageData() {
        String userId = GlobalData.getInstance().getUserId();
        if (!"".equals(userId) && userId != null) {
            RequestManager.pullPageData(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    JSONObject jsonObject = resultData.getJsonObject();
                    // A missing state reads as 0, which selects the waiting-for-reply branch.
                    // States other than 0, 1, 2, 3, 4 and 10 post nothing.
                    int state = jsonObject.optInt("state");
                    switch (state) {
                        case 0:
                            //等待司机回复
                            WaitForTheReply waitForTheReply = new Gson().fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                            }.getType());
                            EventBus.getDefault().post(waitForTheReply);
                            break;
                        case 1:
                        case 2:
                        case 10:
                            // States 1, 2 and 10 share one event. The flat response is parsed as
                            // the inner ConBean and wrapped, because the event class holds its
                            // data under con.
                            RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                            RobOrderSuccessRsp.ConBean conBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                            }.getType());
                            robOrderSuccessRsp.setCon(conBean);
                            EventBus.getDefault().post(robOrderSuccessRsp);
                            break;
                        case 3:
                        case 4:
                            // States 3 and 4 use the same wrap-the-ConBean pattern, but with the
                            // billing event type.
                            StartBillingRsp startBillingRsp = new StartBillingRsp();
                            StartBillingRsp.ConBean startconBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                            }.getType());
                            startBillingRsp.setCon(startconBean);
                            EventBus.getDefault().post(startBillingRsp);

                            break;
                    }
                }

                @Override
                public void onError(Call call, String e) {
                    super.onError(call, e);
                    Utils.showToast(mContext, e);
                }
            });
        }

    }

    /**
     * Uses the same guard as JumpTab, so whichever path fires first while the user is a driver
     * pulls the data. Every later trigger is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpTabSuccess(JumpTabSuccess jumpTabSuccess) {
        if (isFirstPullPageData && isTriver == 1) {
            pullPageData();
            isFirstPullPageData = false;
        }
    }

    /**
     * Reverses what onCreate set up: it unregisters from EventBus and stops CoreService.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Intent i = new Intent(mContext, CoreService.class);
        mContext.stopService(i);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Chooses the special-car tab as the initial screen, which highlights position 2 and adds
        // it to the back stack.
        navigateToSpeciaCar();
    }

    @Override
    protected void initEvents(View view) {
        super.initEvents(view);
        // Every listed view routes to this fragment's onClick, which dispatches on the view id.
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        ib_cancle.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_fast_train.setOnClickListener(this);
        tv_hitching_ride.setOnClickListener(this);
        tv_special_car.setOnClickListener(this);
        tv_designated_driver.setOnClickListener(this);
        tv_wash_car.setOnClickListener(this);
        tv_taxi.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_designated_driver:
                navigateToDesignatedDriver();
                break;
            case R.id.tv_special_car:
                navigateToSpeciaCar();
                break;
            case R.id.tv_taxi:
                navigateToTaxi();
                break;
            case R.id.tv_hitching_ride:
                navigateToHitchingRide();
                break;
            // When a user id is stored, the cast assumes the host is MainActivity and would throw
            // a ClassCastException under any other activity. With no user id, the login screen
            // opens instead.
            case R.id.back_btn:
                //MainActivity中toggle()方法控制侧滑菜单的打开和关闭
                if (GlobalData.getInstance().getUserId() == null || "".equals(GlobalData.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    startSlideRightInAnim();
                } else {
                    ((MainActivity) getActivity()).toggle();
                }
                break;
            case R.id.right_btn:
                startActivity(new Intent(getActivity(), HomeAdActivity.class));
                startSlideRightInAnim();
                break;
            // Restores the primary title bar locally and posts GoBackEvent so that other
            // subscribers can undo their own state.
            case R.id.ib_cancle:
                rl_title_1.setVisibility(View.VISIBLE);
                rl_title_2.setVisibility(View.GONE);
                EventBus.getDefault().post(new GoBackEvent());
                break;
            case R.id.tv_right:
                showCancelDialog();
                break;
            case R.id.tv_fast_train:
                navigateToFastTrain();
                break;
            case R.id.tv_wash_car:
                navigateToWashCar();
                break;
        }
    }


    /**
     * Builds a new dialog on every call and overwrites the field. Confirm posts CancelOrderEvent
     * and dismisses the dialog, while cancel only dismisses it.
     */
    private void showCancelDialog() {
        messageDialog = new MessageDialog("提示", "您要取消该订单吗？", null, "确定", "取消", false);
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
        // The action is attached after show() and before any click, so both buttons reach these
        // callbacks.
        messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
            @Override
            public void confirmOnClick() {
                EventBus.getDefault().post(new CancelOrderEvent());
                messageDialog.dismiss();
            }

            @Override
            public void cancelOnClick() {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * Dismisses the dialog only when it is visible. A dialog that is not visible stays referenced
     * and is not dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeCancelDialog(CloseCancelDialog closeCancelDialog) {
        if (messageDialog != null) {
            if (messageDialog.isVisible()) {
                messageDialog.dismiss();
                messageDialog = null;
            }

        }

    }

    /**
     * Every call adds a back stack entry, even when the same tab is clicked again, so pressing
     * back reverses tab switches one at a time.
     */
    private void replaceFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        //替换fragment
        ft.replace(CONTAINER, fragment, tag);
        //加入回退栈
        ft.addToBackStack(tag);
        //提交
        ft.commit();
    }

    /**
     * Each navigate method follows the same steps: highlight the tab, reuse the fragment stored
     * under its tag or create a new one, then replace the container.
     */
    private void navigateToFastTrain() {
        setNavBg(0);
        String tag = TAG_FAST_TRAIN;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Returns the instance still held by the manager, for example one kept in the back stack,
        // so no second fragment with the same tag is created.
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) frg = new FastTrainFragment();
        replaceFragment(fm, frg, tag);

    }

    //顺风车
    private void navigateToHitchingRide() {
        setNavBg(1);
        String tag = TAG_HITCHING_RIDE;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) frg = new HitchRideFragment();
        replaceFragment(fm, frg, tag);
    }


    //专车
    private void navigateToSpeciaCar() {
        setNavBg(2);
        String tag = TAG_SPECIAL_CAR;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) frg = new SpecialCarFragment();
        replaceFragment(fm, frg, tag);
    }


    //代驾
    private void navigateToDesignatedDriver() {
        setNavBg(3);
        String tag = TAG_DESIGNATED_DRIVER;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) frg = new DesignatedDriverFragment();
        replaceFragment(fm, frg, tag);
    }

    //洗车
    private void navigateToWashCar() {
        setNavBg(4);
        String tag = TAG_WASH_CAR;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) frg = new WashCarFragment();
        replaceFragment(fm, frg, tag);
    }

    //的士
    private void navigateToTaxi() {
        setNavBg(5);
        String tag = TAG_TAXI;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) frg = new TaxiFragment();
        replaceFragment(fm, frg, tag);
    }


    /**
     * Resets all six tabs to the plain text color and title background, then highlights one tab.
     * Positions run from 0 for fast train to 5 for taxi, and any other value leaves every tab
     * plain.
     */
    private void setNavBg(int position) {
        //初始背景
        tv_fast_train.setTextColor(getResources().getColor(R.color.color_txt_5));
        tv_hitching_ride.setTextColor(getResources().getColor(R.color.color_txt_5));
        tv_special_car.setTextColor(getResources().getColor(R.color.color_txt_5));
        tv_designated_driver.setTextColor(getResources().getColor(R.color.color_txt_5));
        tv_wash_car.setTextColor(getResources().getColor(R.color.color_txt_5));
        tv_taxi.setTextColor(getResources().getColor(R.color.color_txt_5));

        tv_fast_train.setBackgroundColor(getResources().getColor(R.color.color_title));
        tv_hitching_ride.setBackgroundColor(getResources().getColor(R.color.color_title));
        tv_special_car.setBackgroundColor(getResources().getColor(R.color.color_title));
        tv_designated_driver.setBackgroundColor(getResources().getColor(R.color.color_title));
        tv_wash_car.setBackgroundColor(getResources().getColor(R.color.color_title));
        tv_taxi.setBackgroundColor(getResources().getColor(R.color.color_title));

        switch (position) {
            case 0:
                tv_fast_train.setBackgroundResource(R.drawable.corners_border_tab);
                tv_fast_train.setTextColor(getResources().getColor(R.color.color_tab));
                break;
            case 1:
                tv_hitching_ride.setBackgroundResource(R.drawable.corners_border_tab);
                tv_hitching_ride.setTextColor(getResources().getColor(R.color.color_tab));
                break;
            case 2:
                tv_special_car.setBackgroundResource(R.drawable.corners_border_tab);
                tv_special_car.setTextColor(getResources().getColor(R.color.color_tab));
                break;
            case 3:
                tv_designated_driver.setBackgroundResource(R.drawable.corners_border_tab);
                tv_designated_driver.setTextColor(getResources().getColor(R.color.color_tab));
                break;
            case 4:
                tv_wash_car.setBackgroundResource(R.drawable.corners_border_tab);
                tv_wash_car.setTextColor(getResources().getColor(R.color.color_tab));
                break;
            case 5:
                tv_taxi.setBackgroundResource(R.drawable.corners_border_tab);
                tv_taxi.setTextColor(getResources().getColor(R.color.color_tab));
                break;
        }

    }

    /**
     * The event decides which of the two title bars shows, whether the cancel button and the right
     * text appear, and the title text. This lets child screens drive this fragment's header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hiddenTabOrShowEvent(HiddenOrShowTabEvent hiddenOrShowTabEvent) {
        if (hiddenOrShowTabEvent.isShowTitle()) {
            rl_title_1.setVisibility(View.VISIBLE);
            rl_title_2.setVisibility(View.GONE);
        } else {
            rl_title_2.setVisibility(View.VISIBLE);
            rl_title_1.setVisibility(View.GONE);
        }
        ib_cancle.setVisibility(hiddenOrShowTabEvent.isLeftShow() ? View.VISIBLE : View.GONE);
        tv_right.setVisibility(hiddenOrShowTabEvent.isRightShow() ? View.VISIBLE : View.GONE);
        tv_title.setText(hiddenOrShowTabEvent.getTitle());
    }


}
