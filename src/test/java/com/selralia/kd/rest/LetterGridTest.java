/*
 * Opens ZhandianSouzuoActivity and checks its letter grid and its letter tags: picking one letter
 * shows it in a toast and turns it white, picking another returns the first to theme_black, and
 * the header cell clears the pick.
 */
package com.selralia.kd.rest;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ZhandianSouzuoActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The letter grid: a refresh cell and the letters A-Z; one letter at a time is picked. */
@RunWith(RobolectricTestRunner.class)
public class LetterGridTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Reads the current text colour of tv_name in the row laid out at that position.
     */
    private static int color(RecyclerView grid, int position) {
        return ((TextView) Steps.row(grid, position).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    @Test
    public void pickALetterThenClearIt() {
        ZhandianSouzuoActivity screen = Steps.open(ZhandianSouzuoActivity.class, new Intent());
        RecyclerView grid = screen.findViewById(R.id.recycle_view_zimu);
        int white = screen.getResources().getColor(R.color.white);
        int black = screen.getResources().getColor(R.color.theme_black);
        // the header cell, then the 26 letters
        assertEquals(27, Steps.rows(grid));
        assertEquals("A", Steps.text(Steps.row(grid, 1), R.id.tv_name));
        assertEquals("Z", Steps.text(Steps.row(grid, 26), R.id.tv_name));

        // Position 0 is the header, so letters start at 1 and position 3 is C.
        Steps.tap(Steps.row(grid, 3));
        assertEquals("C", ShadowToast.getTextOfLatestToast());
        assertEquals(white, color(grid, 3));
        Steps.tap(Steps.row(grid, 5));
        assertEquals("E", ShadowToast.getTextOfLatestToast());
        // Only one letter is white at a time: picking E turns C back to black.
        assertEquals(black, color(grid, 3));
        assertEquals(white, color(grid, 5));

        // The tap goes to the header's tv_name, and afterwards the picked letter is black again.
        Steps.tap(Steps.row(grid, 0).findViewById(R.id.tv_name));
        assertEquals(black, color(grid, 5));
    }

    @Test
    public void theLettersAlsoShowAsTags() {
        ZhandianSouzuoActivity screen = Steps.open(ZhandianSouzuoActivity.class, new Intent());
        ViewGroup tags = screen.findViewById(R.id.fl_layout);
        // The tags hold only the 26 letters, with no header, so A sits at index 0 and index 16 is
        // Q.
        assertEquals(26, tags.getChildCount());
        assertEquals("Q", Steps.text(tags.getChildAt(16), R.id.tv_name));
        Steps.tap(tags.getChildAt(16));
        assertEquals("Q", ShadowToast.getTextOfLatestToast());
    }
}
