/*
 * Opens the coupon screen for a freshly signed-in member and checks that the list holds the
 * coupons the member starts with. The first two rows are read to see how each kind of coupon is
 * labelled.
 */
package com.selralia.kd.points;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.PersonKaquanActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My coupons from the drawer, by kind. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void myCouponsShowByKind() {
        Steps.signIn(backend, "13800001451");

        PersonKaquanActivity coupons = Steps.open(PersonKaquanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonKaquanActivity.class));

        RecyclerView list = coupons.findViewById(R.id.recycle_view);
        // catalogue new_member_coupons: 满减 (type 1) and 无门槛 (type 2), for express, taxi and intercity
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 0 is a spend-threshold coupon, and its tv_dikou states both the minimum and the
        // deduction; row 1 has no minimum and shows only its label.
        View spend = Steps.row(list, 0);
        assertEquals("满20元可抵扣5.0元", Steps.text(spend, R.id.tv_dikou));
        assertEquals("5.0", Steps.text(spend, R.id.tv_money));
        assertEquals("无门槛", Steps.text(Steps.row(list, 1), R.id.tv_dikou));
    }
}
