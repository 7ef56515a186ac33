package com.selralia.kd.start;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.activity.PersonKaquanActivity;
import com.selralia.kd.fragment.ChuzucheFragment;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "use now" on a coupon opens the home on the tab of the coupon's service. */
@RunWith(RobolectricTestRunner.class)
public class CouponUseTest {

    @Rule
    public Backend backend = new Backend();

    private static Intent useNow(PersonKaquanActivity coupons, int position) {
        Home.tap(Home.row((RecyclerView) coupons.findViewById(R.id.recycle_view), position).findViewById(R.id.ll_use_now));
        return shadowOf(coupons).getNextStartedActivity();
    }

    /** The drawer's coupons: a taxi coupon closes the home and opens it again on 出租车. */
    @Test
    public void aTaxiCouponOpensTheTaxiTab() {
        Home.signIn(backend, "13900001608", "钱七");
        MainActivity main = Home.launch();
        Home.tap(main, R.id.ll_kaquan);
        PersonKaquanActivity coupons = Home.openStarted(main, PersonKaquanActivity.class);

        // the new-member coupons of the catalogue: express, express, taxi, intercity
        Intent home = useNow(coupons, 2);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(coupons.isFinishing());
        MainActivity again = Home.open(MainActivity.class, home);
        assertTrue(MainTabs.shown(again) instanceof ChuzucheFragment);
    }

    /** An express coupon names the express tab, an intercity one 城际城乡. */
    @Test
    public void eachServiceHasItsTab() {
        Home.signIn(backend, "13900001609", "孙八");
        Home.launch();
        PersonKaquanActivity coupons = Home.open(PersonKaquanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonKaquanActivity.class));

        assertEquals(0, useNow(coupons, 0).getIntExtra("index", -1));
        assertEquals(1, useNow(coupons, 3).getIntExtra("index", -1));
    }
}
