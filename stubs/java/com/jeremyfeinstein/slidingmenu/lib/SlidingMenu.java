// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu): a menu laid out
// behind the content; showing it slides the content aside so that behindOffset pixels of it stay
// in view. toggle() (or a swipe, as the touch mode allows) shows and hides it; a tap on the content
// left in view hides it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {
    /** The menu is on the left; the content slides right. */
    public static final int LEFT = 0;
    private static final int RIGHT = 1;

    /** Touch modes: a swipe from the edge, a swipe anywhere, or no swipe at all. */
    private static final int TOUCHMODE_MARGIN = 0;
    private static final int TOUCHMODE_FULLSCREEN = 1;
    private static final int TOUCHMODE_NONE = 2;

    private static final int MARGIN_DP = 24;
    private static final long SLIDE_MS = 250;

    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private final int margin;
    private View menu;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private float fadeDegree;
    private int behindOffset;
    private boolean showing;
    /** 0 = content in place, 1 = menu fully shown. */
    private float openFraction;
    private ValueAnimator animator;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        margin = (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density);
        fadePaint.setColor(Color.BLACK);
    }

    /** Puts the view in the content's place (used by SlidingFragmentActivity). */
    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view);
        applyFraction();
    }

    /** Puts the view in the menu's place (used by SlidingFragmentActivity). */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(view, 0);
        applyFraction();
    }

    /** LEFT: the menu is behind the left side. */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    /** 0: swipe from the edge opens the menu; 1: swipe anywhere; 2: only toggle(). */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /** How much the menu is darkened while it is still mostly hidden, 0 (not) to 1. */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        invalidate();
    }

    /** Pixels of the content that stay in view while the menu is shown. */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        requestLayout();
    }

    public boolean isMenuShowing() {
        return showing;
    }

    /** Shows the menu if it is hidden, hides it if it is shown. */
    public void toggle() {
        slideTo(!showing);
    }

    private void slideTo(boolean show) {
        showing = show;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(openFraction, show ? 1f : 0f);
        animator.setDuration(SLIDE_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                openFraction = (Float) animation.getAnimatedValue();
                applyFraction();
            }
        });
        animator.start();
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void applyFraction() {
        if (content != null) {
            content.setTranslationX((mode == RIGHT ? -1 : 1) * openFraction * menuWidth());
        }
        if (menu != null) {
            menu.setVisibility(openFraction > 0 ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), heightSpec);
        }
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (menu != null) {
            int menuLeft = mode == RIGHT ? width - menu.getMeasuredWidth() : 0;
            menu.layout(menuLeft, 0, menuLeft + menu.getMeasuredWidth(), height);
        }
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        applyFraction();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == menu && fadeDegree > 0 && openFraction < 1) {
            fadePaint.setAlpha((int) (255 * fadeDegree * (1 - openFraction)));
            canvas.drawRect(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom(), fadePaint);
        }
        return more;
    }

    /** Whether x lies on the part of the content left in view while the menu is shown. */
    private boolean onContentLeft(float x) {
        return mode == RIGHT ? x < getWidth() - menuWidth() : x > menuWidth();
    }

    /** Whether a swipe starting at x may open the menu. */
    private boolean mayOpenFrom(float x) {
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            return mode == RIGHT ? x >= getWidth() - margin : x <= margin;
        }
        return false;
    }

    /** Distance moved towards opening the menu. */
    private float openingDistance(MotionEvent event) {
        return (mode == RIGHT ? -1 : 1) * (event.getX() - downX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return showing && onContentLeft(downX);
            case MotionEvent.ACTION_MOVE:
                float dx = openingDistance(event);
                return !showing && mayOpenFrom(downX) && dx > touchSlop && dx > Math.abs(event.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return showing ? onContentLeft(downX) : mayOpenFrom(downX);
            case MotionEvent.ACTION_UP:
                if (showing) {
                    // A tap or a swipe on the content left in view hides the menu.
                    slideTo(false);
                } else if (openingDistance(event) > touchSlop) {
                    slideTo(true);
                }
                return true;
            default:
                return true;
        }
    }
}
