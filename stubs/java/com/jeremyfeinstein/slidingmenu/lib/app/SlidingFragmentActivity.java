// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity): a
// FragmentActivity whose window holds a SlidingMenu; setContentView fills its content and
// setBehindContentView its menu; toggle() shows or hides the menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;
    private boolean menuInWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, slidingMenu, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        slidingMenu.setContent(view);
        putMenuInWindow();
    }

    /** Fills the menu behind the content with the layout. */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(LayoutInflater.from(this).inflate(layoutResID, slidingMenu, false));
        putMenuInWindow();
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /** Shows the menu if it is hidden, hides it if it is shown. */
    public void toggle() {
        slidingMenu.toggle();
    }

    private void putMenuInWindow() {
        if (!menuInWindow) {
            menuInWindow = true;
            super.setContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
