package com.selralia.kd.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.selralia.kd.R;
import com.selralia.kd.util.ViewID;

import java.lang.reflect.Field;

/**
 * Base of every screen, in two shapes:
 * <ul>
 * <li>MVP screens (BaseActivity&lt;P&gt;): provideContentViewId() gives the layout; onCreate sets it,
 * binds ButterKnife, creates and attaches the presenter, then calls initAllMembersView.</li>
 * <li>Older screens (raw BaseActivity): provideContentViewId() stays 0, the screen calls
 * setContentView itself (which fills its @ViewID fields) and then initViews/init/initEvents; the
 * title bar of layout/default_title is set by setDefaultTitle/setDefaultTitleTxt.</li>
 * </ul>
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView, View.OnClickListener {

    protected P presenter;

    protected Context mContext;

    protected BaseApplication mApplication;

    /**
     * Page of the older list screens, from 1.
     */
    protected int currentPage = 1;

    protected boolean isDestroy = false;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mApplication = BaseApplication.getInstance();
        if (provideContentViewId() != 0) {
            setContentView(provideContentViewId());
            ButterKnife.bind(this);
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
            initAllMembersView(savedInstanceState);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViewIDs(this, BaseActivity.class, getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        super.onDestroy();
        isDestroy = true;
    }

    /**
     * Layout of an MVP screen; 0 for an older screen, which sets its layout itself.
     */
    protected int provideContentViewId() {
        return 0;
    }

    protected String provideTitle() {
        return null;
    }

    /**
     * Text of the toolbar's right button, null for none.
     */
    protected String provideButton() {
        return null;
    }

    protected P createPresenter() {
        return null;
    }

    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    /**
     * Fills the @ViewID fields of target's classes below stopAt with the views of root.
     */
    static void bindViewIDs(Object target, Class<?> stopAt, View root) {
        for (Class<?> c = target.getClass(); c != null && c != stopAt; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewID viewID = field.getAnnotation(ViewID.class);
                if (viewID == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, root.findViewById(viewID.id()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    // ---- older screens ----

    protected void initViews() {
    }

    protected void init() {
    }

    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void setDefaultTitle(String title, int leftIconRes, String rightText) {
        setDefaultTitleTxt(title, leftIconRes, rightText);
    }

    /**
     * Title bar of layout/default_title: the title, the left button's icon (null keeps the
     * layout's) closing the screen, and the right button's text (null hides it).
     */
    protected void setDefaultTitleTxt(String title, Integer leftIconRes, String rightText) {
        TextView titleTxt = findViewById(R.id.title_txt);
        ImageButton backBtn = findViewById(R.id.back_btn);
        TextView rightBtn = findViewById(R.id.right_btn);
        titleTxt.setText(title);
        if (leftIconRes != null) {
            backBtn.setImageResource(leftIconRes);
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnim();
            }
        });
        if (rightText == null) {
            rightBtn.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(rightText);
        }
    }

    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Animation of a screen just started from here.
     */
    public void startSlideRightInAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void finishWithAnim() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    // ---- BaseView ----

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Class clazz, int code) {
        startActivityForResult(new Intent(this, clazz), code);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int code) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    @Override
    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideSoftMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
