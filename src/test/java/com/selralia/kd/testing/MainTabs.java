package com.selralia.kd.testing;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selralia.kd.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home's tabs as the app opens them: MainActivity on the tab its "index" extra names. */
public final class MainTabs {

    private MainTabs() {
    }

    /** MainActivity opened on this tab (0 express, 1 intercity and rural, 2 taxi, 3 designated driver, 4 freight). */
    public static MainActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Backend.idle();
        return main;
    }

    /** The tab's fragment, MainActivity opened on it. */
    public static <T extends Fragment> T open(int index, Class<T> tab) {
        return tab(open(index), tab);
    }

    /** The fragment of this type among the home's tabs. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return tab.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The tab the home shows. */
    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == com.selralia.kd.R.id.fl_content) {
                if (shown != null) {
                    throw new AssertionError("two tabs shown: " + shown + ", " + fragment);
                }
                shown = fragment;
            }
        }
        return shown;
    }
}
