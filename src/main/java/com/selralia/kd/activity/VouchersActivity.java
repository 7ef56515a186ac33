/*
 * Shows a voucher screen with two text tabs that swap an unused-voucher fragment and a
 * used-voucher fragment into one container. init opens the unused tab. Each tab tap recolours the
 * tabs, reuses the fragment already registered under that tab's tag or creates a new one, and
 * replaces whatever the container holds.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.fragment.UnusedFragment;
import com.selralia.kd.fragment.UsedFragment;
import com.selralia.kd.util.ViewID;

public class VouchersActivity extends BaseActivity {
    /**
     * Container id used by every transaction, and also checked to decide whether a fragment is
     * already shown there.
     */
    private static final int CONTAINER = R.id.navigate_vouchers;
    private static final String TAG_UNUSED = "unused";
    private static final String TAG_USED = "used";

    @ViewID(id = R.id.tv_unused)
    private TextView tv_unused;
    @ViewID(id = R.id.tv_used)
    private TextView tv_used;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("出行券", R.mipmap.back_btn, null);
        navigateToUnused();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_unused.setOnClickListener(this);
        tv_used.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_unused:
                navigateToUnused();
                break;
            case R.id.tv_used:
                navigateToUsed();
                break;
        }
    }

    private void navigateToUnused() {
        setNavBg(0);
        String tag = TAG_UNUSED;
        FragmentManager fm = getSupportFragmentManager();
        // Looking up by tag reuses an instance the manager still holds, such as one kept on the
        // back stack, instead of creating a second copy.
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null)
            frg = new UnusedFragment();
        replaceFragment(fm, frg, tag);
    }

    private void navigateToUsed() {
        setNavBg(1);
        String tag = TAG_USED;
        FragmentManager fm = getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null)
            frg = new UsedFragment();
        replaceFragment(fm, frg, tag);
    }

    private void replaceFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(CONTAINER, fragment, tag);
        // The first replace, made from init, finds the container empty and is not added to the
        // back stack, so popping the stack never leaves a blank container. Every later switch adds
        // one entry, even tapping the tab that is already shown.
        if (fm.findFragmentById(CONTAINER) != null)
            ft.addToBackStack(tag);
        ft.commit();
    }

    private void setNavBg(int position) {
        // Both tabs are reset to the plain colour first, so a position other than 0 or 1 leaves
        // neither tab highlighted.
        tv_unused.setTextColor(getResources().getColor(R.color.color_txt_9));
        tv_used.setTextColor(getResources().getColor(R.color.color_txt_9));
        switch (position) {
            case 0:
                tv_unused.setTextColor(getResources().getColor(R.color.color_button_default));
                tv_used.setTextColor(getResources().getColor(R.color.color_txt_9));
                break;
            case 1:
                tv_unused.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_used.setTextColor(getResources().getColor(R.color.color_button_default));
                break;
        }
    }
}
