/*
 * Shows a three-page swipeable intro, one image per page, and leaves for MainActivity from the
 * last page. initView builds an image page and an indicator view for each entry in images, then
 * registers this activity as both page-change and touch listener. onPageSelected keeps flag true
 * only while the last page is showing. That flag enables two exits: a tap on the enter-now layout,
 * or a leftward swipe of more than 120 pixels on the pager. Either exit starts MainActivity with a
 * slide transition and finishes this activity.
 */
package com.selralia.kd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selralia.kd.R;
import com.selralia.kd.adapter.BasePagerAdapter;
import com.selralia.kd.utils.ClickUtil;

import java.util.ArrayList;

public class IntroActivity
        extends Activity
        implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    /**
     * Holds this activity, used as the Context when creating page and indicator image views.
     */
    private Context context;
    //    引入图标
    private ImageView[] indicators = null;
    //    引入的图片数组
    private int[] images;
    //    当前是最后一页时为true，否则false
    private boolean flag = false;
    //    立即体验点击控件
    private TextView lijitiyan;
    //    手指按下时的X坐标
    private float mLastX = -1;
    //    立即体验点击控件
    LinearLayout enterNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        加载布局
        setContentView(R.layout.ui_activity_intro);
        // Must be set before initView, which creates its views with this context.
        this.context = this;
//        初始化数据
        images = new int[]{R.drawable.yin1, R.mipmap.yindao2, R.drawable.yin3};
//        实例化
        initView();
    }

    /**
     * 初始化功能函数
     */
    private void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpage);
        LinearLayout indicator = (LinearLayout) findViewById(R.id.indicator);
//初始化立即体验
        enterNow = (LinearLayout) findViewById(R.id.ll_enter_now);
//        填充图片
        ArrayList<View> pager = new ArrayList<>();
        // Sized to match images, so the last page's index is indicators.length - 1, which
        // onPageSelected relies on.
        indicators = new ImageView[images.length];

        for (int i = 0; i < images.length; i++) {
//          图片作为页面加入
            ImageView imageView = new ImageView(context);
            // Each page is just an ImageView showing one resource, added to pager in the same
            // order as images.
            imageView.setImageResource(images[i]);
            pager.add(imageView);
//            添加图标
            indicators[i] = new ImageView(context);

                // Each indicator is added to the indicator layout in page order, so the layout
                // holds one child per page.
                indicator.addView(indicators[i]);

        }

        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(pager);
        viewPager.setAdapter(basePagerAdapter);
//       滑动监听事件
        viewPager.addOnPageChangeListener(this);
        // Lets onTouch watch raw finger positions on the pager to detect the left swipe on the
        // last page.
        viewPager.setOnTouchListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
//        是否滑动到最后一页
        flag = position == indicators.length-1;
        for (int i = 0; i < indicators.length; i++) {
            if (flag) {
//               点击立即体验,进入首页
                enterNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is acted on only when ClickUtil.canClick() returns true.
                        if (ClickUtil.canClick()) {

                            startActivity(new Intent(IntroActivity.this, MainActivity.class));
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            finish();
                        }
                    }
                });

            } else {
                // Removing the listener means taps on enter-now do nothing on any page but the
                // last.
                enterNow.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the result of the activity's own onTouchEvent. When that result is false, the
     * ViewPager still handles the event and paging works as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
//        记录手指在屏幕上首次点击的位置
//        判断为-1,记录
        if (mLastX == -1) {
            mLastX = event.getRawX(); //获取屏幕上的X坐标
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press resets the start point, so the distance is measured from the
                // latest touch-down.
                mLastX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                if (flag) {
//                    获取手指左滑的距离
                    if (mLastX - event.getRawX() > 120){
                        startActivity(new Intent(this,MainActivity.class));
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        finish();
                    }
                    return super.onTouchEvent(event);
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
