/*
 * Robolectric tests for the screen that takes a passenger's name and mobile for an order placed
 * for someone else. Each test builds the screen through Steps.open, fills both fields, and taps
 * confirm through Steps.tap, which idles the main looper. It then checks either the result handed
 * back to the caller or the refusal toast.
 */
package com.selralia.kd.shared;

import android.content.Intent;
import android.widget.EditText;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengcherenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order for someone else: their name and mobile go back to the express-car tab. */
@RunWith(RobolectricTestRunner.class)
public class ChengcherenActivityTest {

    /** As KuaicheFragment opens it: startActivityForResult(ChengcherenActivity.class, 102). */
    private ChengcherenActivity open() {
        return Steps.open(ChengcherenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChengcherenActivity.class));
    }

    /**
     * Sets both fields straight on their EditTexts, so the screen sees the same text it would get
     * from typing.
     */
    private static void fill(ChengcherenActivity screen, String name, String mobile) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(mobile);
    }

    @Test
    public void thePassengerGoesBackToTheCaller() {
        ChengcherenActivity screen = open();
        fill(screen, "李四", "13700000009");
        Steps.tap(screen, R.id.tv_confirm);

        assertTrue(screen.isFinishing());
        // Success is reported with result code 200, not Activity.RESULT_OK, so a caller must
        // compare against 200.
        assertEquals(200, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        assertEquals("李四", data.getStringExtra("name"));
        assertEquals("13700000009", data.getStringExtra("mobile"));
    }

    @Test
    public void aShortMobileIsRefusedAndTheScreenStays() {
        ChengcherenActivity screen = open();
        // Seven digits, four short of the eleven-digit number in the other test, so the check must
        // reject it before any result is set.
        fill(screen, "李四", "1370000");
        Steps.tap(screen, R.id.tv_confirm);

        // A refused number leaves the screen open with no result, and the only feedback is the
        // toast.
        assertFalse(screen.isFinishing());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
