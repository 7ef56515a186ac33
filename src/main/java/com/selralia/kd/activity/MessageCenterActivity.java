/*
 * Message centre with two tabs, announcements and system messages, that share one fragment
 * container. A tab tap first recolours both labels through setNavBg, then swaps the container's
 * content for that tab's fragment. The fragment is looked up by tag and built anew when the
 * manager no longer holds it. init opens the announcements tab by default.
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
import com.selralia.kd.fragment.AnnouncementFragment;
import com.selralia.kd.fragment.SystemMsgFragment;
import com.selralia.kd.util.ViewID;

/**
 * 消息中心
 */

public class MessageCenterActivity extends BaseActivity {


    @ViewID(id = R.id.tv_announcement)
    private TextView tv_announcement;
    @ViewID(id = R.id.tv_system_msg)
    private TextView tv_system_msg;


    /**
     * Layout id of the frame that both tab fragments replace each other in.
     */
    private static final int CONTAINER = R.id.navigate_msg;
    /**
     * 公告
     */
    private static final String TAG_ANNOUNCEMENT = "announcement";
    /**
     * 系统消息
     */
    private static final String TAG_SYSTEM_MSG = "system_msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("消息中心", R.mipmap.back_btn, null);
        // Shows the announcements tab as soon as the title is set up.
        navigateToAnnouncement();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_announcement.setOnClickListener(this);
        tv_system_msg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_announcement:// 公告
                navigateToAnnouncement();
                break;

            case R.id.tv_system_msg:// 系统消息
                navigateToSystemMsg();
                break;

            default:
                break;
        }
    }

    // 公告
    private void navigateToAnnouncement() {
        setNavBg(0);
        String tag = TAG_ANNOUNCEMENT;
        FragmentManager fm = getSupportFragmentManager();
        // replace removes the previous fragment and nothing goes on the back stack, so the lookup
        // finds a fragment only when its tab is already showing. Otherwise a new instance is
        // built.
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) {
            frg = new AnnouncementFragment();
        }
        replaceFragment(fm, frg, tag);

    }

    // 系统消息
    private void navigateToSystemMsg() {
        setNavBg(1);
        String tag = TAG_SYSTEM_MSG;
        FragmentManager fm = getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) {
            frg = new SystemMsgFragment();
        }
        replaceFragment(fm, frg, tag);
    }


    private void replaceFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(CONTAINER, fragment, tag);
        // The transaction is committed without addToBackStack, so Back closes the activity instead
        // of returning to the previous tab.
        ft.commit();
    }


    /**
     * Greys both labels, then highlights the chosen one: 0 for announcements, 1 for system
     * messages. Any other value leaves both grey.
     */
    private void setNavBg(int position) {
        tv_announcement.setTextColor(getResources().getColor(R.color.color_txt_9));
        tv_system_msg.setTextColor(getResources().getColor(R.color.color_txt_9));
        switch (position) {
            case 0:
                tv_announcement.setTextColor(getResources().getColor(R.color.color_button_default));
                tv_system_msg.setTextColor(getResources().getColor(R.color.color_txt_9));
                break;
            case 1:
                tv_announcement.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_system_msg.setTextColor(getResources().getColor(R.color.color_button_default));
                break;
            default:
                break;
        }
    }
}
