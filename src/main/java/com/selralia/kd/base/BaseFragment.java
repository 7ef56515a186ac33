/*
 * Ties a fragment to its presenter and gives it the BaseView navigation, keyboard and
 * progress-dialog helpers. The context and application are stored in onAttach, before onCreateView
 * runs, so both are ready when views are built. In the MVP path the presenter is attached before
 * initAllMembersView, so that method and initThing may already call it. The progress dialog is
 * created once and reused, and onDestroy dismisses it. The navigation and keyboard helpers use
 * getContext() or getActivity(), so they need the fragment to be attached.
 */
package com.selralia.kd.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of every fragment, in two shapes:
 * <ul>
 * <li>MVP fragments (BaseFragment&lt;P&gt;): onCreateView inflates provideContentViewId(), binds
 * ButterKnife, creates and attaches the presenter, then calls initAllMembersView and initThing.</li>
 * <li>Older fragments (raw BaseFragment): they inflate their layout in their own onCreateView and call
 * initViews(view) (which fills their @ViewID fields), initEvents(view) and init(view).</li>
 * </ul>
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, View.OnClickListener {

    protected P presenter;

    protected Context mContext;

    protected BaseApplication mApplication;

    /**
     * Page of the older list fragments, from 1.
     */
    protected int currentPage = 1;

    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mApplication = BaseApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (provideContentViewId() == 0) {
            // With no layout id, Fragment's default result is returned (null unless a layout was
            // given to its constructor), so an older fragment must override onCreateView and
            // supply its own view.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(provideContentViewId(), container, false);
        // Binding uses the inflated view, since getView() is still null while onCreateView runs.
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initAllMembersView(view);
        initThing(savedInstanceState);
        return view;
    }

    /**
     * Layout of an MVP fragment; 0 for an older fragment, which inflates its layout itself.
     */
    protected int provideContentViewId() {
        return 0;
    }

    protected String provideTitle() {
        return null;
    }

    protected P createPresenter() {
        return null;
    }

    protected void initAllMembersView(View view) {
    }

    protected void initThing(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        stopProgressDialog();
        super.onDestroy();
    }

    // ---- older fragments ----

    protected void initViews(View view) {
        // The walk starts at the concrete class and stops at BaseFragment, so only @ViewID fields
        // declared in subclasses are filled; an id missing from view leaves its field null.
        BaseActivity.bindViewIDs(this, BaseFragment.class, view);
    }

    protected void init(View view) {
    }

    protected void initEvents(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    public void startProgressDialog(String msg) {
        // Created on first use with the host activity and then kept, so later calls only change
        // the message and show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already hidden, so onDestroy can
        // always call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Animation of a screen just started from here.
     */
    public void startSlideRightInAnim() {
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // ---- BaseView (getContext() is Fragment's) ----

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Class clazz, int code) {
        // Started through the fragment, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(new Intent(getContext(), clazz), code);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle bundle, int code) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    @Override
    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideSoftMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
