/*
 * Full-screen first-run guide. It pages through three layouts with dot indicators, and the dots
 * are the first three children of ll_dot. Tapping a dot jumps to its page. Swiping the pager keeps
 * the highlighted dot in step. On start it clears the guide setting in the app model and requests
 * camera, audio, storage, fine location and SMS permissions. If any is denied, the guide closes. A
 * touch on the pager that moves at most 50 px horizontally opens MainActivity and ends the guide.
 */
package com.selralia.kd.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selralia.kd.R;
import com.selralia.kd.adapter.GuideMyPageAdapter;
import com.selralia.kd.base.BaseApp;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    /**
     * One inflated view per layout in pics, in the same order, used as the pager's pages.
     */
    private List<View> views;
    // 底部小点图片
    private ImageView[] dots;
    // 记录当前选中位置
    private int currentIndex;
    //导航图片
    private static final int[] pics = {R.layout.ui_activity_giude_one, R.layout.ui_activity_giude_two, R.layout.ui_activity_giude_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is added before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_guide_activity);
        // The guide setting is cleared as soon as the guide opens, before any permission result.
        BaseApp.getModel().setGuide(false);
        ButterKnife.bind(this);
        views = new ArrayList<View>();
        for (int pic : pics) {
            View inflate = LayoutInflater.from(this).inflate(pic, null);
            views.add(inflate);
        }
        initDots();
        viewPage.setAdapter(new GuideMyPageAdapter(views));
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // flag becomes true only on the last page, e.g. position 2 when there are three
                // dots.
                flag = position == dots.length - 1;
                setCurrentDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPage.setOnTouchListener(this);
        // Granting does nothing more, so the guide stays. Any denial finishes the activity.
        OnRequestPermissionsCallBack callBack = new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
            }

            @Override
            public void onDenied(String permission, boolean never) {
                finish();
            }
        };

        PermissionCompat.PermissionBuilder permissionBuilder = PermissionCompat.create(this);
        permissionBuilder
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_SMS)
                .retry(true)
                .callBack(callBack).build().request();
    }

    public void initDots() {
        // Needs at least three ImageView children in ll_dot. Otherwise the cast fails, or a
        // missing child leaves a null entry. Each dot's tag stores its index for onClick.
        dots = new ImageView[pics.length];
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) llDot.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }
        // Starts with the first dot enabled and all others disabled.
        currentIndex = 0;
        dots[currentIndex].setEnabled(true);
    }

    public void setCurrentView(int position) {
        // Ignores negative positions and positions beyond the number of pages.
        if (position < 0 || position > pics.length) {
            return;
        }
        viewPage.setCurrentItem(position);
    }

    public void setCurrentDots(int position) {
        // Returning when position equals currentIndex matters: enabling and then disabling the
        // same dot would leave no dot enabled.
        if (position < 0 || position > pics.length || currentIndex == position) {
            return;
        }
        dots[position].setEnabled(true);
        dots[currentIndex].setEnabled(false);
        currentIndex = position;
    }

   private static final int authBaseRequestCode = 1;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    @Override
    public void onClick(View v) {
        // The tag was set to the dot's index in initDots and is unboxed here.
        int position = (int) v.getTag();
        setCurrentView(position);
        setCurrentDots(position);
    }
    /**
     * Field declared but not read by the code shown.
     */
    private float mLastX = -1;
    private boolean flag = false;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records where the finger went down so the lift point can be compared with it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: down at x=100 and up at x=130 gives a difference of 30, which is within 50
            // either way, so MainActivity opens. Up at x=200 gives 100, which counts as a swipe
            // and does nothing.
            x2 = event.getX();
            y2 = event.getY();
            // 没有明显横向滑动时视为点击，进入首页
            if (x1 - x2 > 50) {
            } else if (x2 - x1 > 50) {
            } else {
                if (x2 - x1 < 50 || x1 - x2 < 50) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
        // Returns the activity's onTouchEvent result for this event. When that is false, the pager
        // still handles the touch and can page normally.
        return super.onTouchEvent(event);
    }

}
