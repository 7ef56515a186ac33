/*
 * Centered dialog that shows an UpdateBean's title and content, starts an update through
 * UpdateListener, and displays download progress that arrives as ProgressEvent posts on EventBus.
 * status decides whether the close row is shown (0) or hidden (1). The EventBus subscription
 * follows visibility: onCreate and onShow register when not yet registered, and onDismiss
 * unregisters, so progress posted while the dialog is dismissed is not delivered here. Tapping
 * update reveals the progress row, disables the button and calls the listener. Tapping the close
 * icon dismisses.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.beans.ProgressEvent;
import com.selralia.kd.beans.UpdateBean;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePopup extends CenterPopupView {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.pb_main_download)
    ProgressBar pbMainDownload;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    Context ctx;
    /**
     * Read in onCreate, so it must be non-null by the time the popup is first shown.
     */
    UpdateBean bean;
    //0须要更新1强制更新
    int status;
    /**
     * Must be set before the update button is tapped, because onViewClicked calls it without a
     * null check.
     */
    UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public UpdatePopup(Context context, UpdateBean bean, int status) {
        super(context);
        this.ctx = context;
        this.bean = bean;
        this.status = status;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The isRegistered guard is needed because EventBus throws when one subscriber registers
        // twice, and onShow repeats this registration.
        if ((!EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        tvTitle.setText(bean.getTitle());
        tvUpdateInfo.setText(bean.getContent());

        // Any status other than 0 or 1 leaves llClose at the visibility its layout defines.
        if (status == 0) {
            llClose.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            llClose.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ProgressEvent event) {
        pbMainDownload.setProgress(event.progress);
        pbMainDownload.setMax(event.total);

        try {
            // Float division avoids integer truncation. For example, progress 512 of total 2048
            // gives 0.25 * 100 = 25.0, shown as 25%. A total of 0 yields NaN (0%) or Infinity
            // (Integer.MAX_VALUE) instead of an exception.
            Float bl = Float.valueOf(event.progress) / Float.valueOf(event.total) * 100;
            tvBl.setText((bl.intValue() + "") + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_update, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                llProgress.setVisibility(View.VISIBLE);
                // Making the button unclickable and gray stops a second tap from starting another
                // update while the first one runs.
                btnUpdate.setClickable(false);
                btnUpdate.setBackgroundColor(getContext().getResources().getColor(R.color.theme_hint));
                updateListener.update();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface UpdateListener {
        void update();

        void close();
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unregistering here stops progress events from reaching this popup's views while it is
        // off screen. onShow registers again if the popup is shown anew.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xupdate_dialog_app;
    }
}
