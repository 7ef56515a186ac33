package com.selralia.kd.start;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selralia.kd.R;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.fragment.ChuzucheFragment;
import com.selralia.kd.fragment.DaijiaFragment;
import com.selralia.kd.fragment.HuoyunFragment;
import com.selralia.kd.fragment.KuaicheFragment;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The home's five tabs and the city switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public Backend backend = new Backend();

    /** Each tab of the bar shows its own fragment. */
    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Home.launch();
        String[] titles = {"市内快车", "城际城乡", "出租车", "代驾", "货运"};
        Class<?>[] tabs = {KuaicheFragment.class, ChengjichengxiangFragment.class, ChuzucheFragment.class,
                DaijiaFragment.class, HuoyunFragment.class};
        for (int i = 0; i < titles.length; i++) {
            Home.tap(Home.tabButton(main, titles[i]));
            assertEquals(titles[i], tabs[i], MainTabs.shown(main).getClass());
        }
    }

    /** A hot city picked in the picker shows in the position row, and the tabs move there. */
    @Test
    public void aPickedCityShowsAndReachesTheTabs() {
        Home.signIn(backend, "13900001602", "李四");
        Home.standInKunming();
        MainActivity main = Home.launch();
        KuaicheFragment express = MainTabs.tab(main, KuaicheFragment.class);
        String kunming = ((TextView) express.getView().findViewById(R.id.tv_qidian)).getText().toString();

        Home.tap(main, R.id.ll_position);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityPicker");
        View dali = Home.withText(picker.getView(), "大理");
        Home.tap(dali);

        // the picked city, then the prefecture the express tab finds there
        assertEquals("大理白族自治州", Home.text(main, R.id.tv_position));
        assertEquals("东风东路与白塔路交叉口东风广场", kunming);
        assertEquals("苍山西路大理市人民政府", ((TextView) express.getView().findViewById(R.id.tv_qidian)).getText().toString());
    }
}
