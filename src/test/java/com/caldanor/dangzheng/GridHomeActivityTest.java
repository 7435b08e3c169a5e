/*
 * Drives the grid home against the served data: the menu's titles, branding, icon and highlight,
 * page switching on a tap, and a long-press drag that reorders the menu on screen and in the
 * database.
 */
package com.caldanor.dangzheng;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.dangzheng.home.LRGridHomeActivity;
import com.caldanor.dangzheng.home.MenuManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GridHomeActivityTest extends AppTestBase {

    private Activity activity;
    private GridView grid;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(LRGridHomeActivity.class).setup().get();
        // Lets the menu download and icon loads finish before the grid is read.
        settle();
        grid = (GridView) activity.findViewById(R.id.silder_left_draggable_grid_view);
    }

    @Test
    public void gridMenuShowsItemsAndSwitchesPages() throws Exception {
        assertEquals(asList("首页", "新闻", "政策", "服务"), titles(grid));
        assertNotNull(((ImageView) activity.findViewById(R.id.silder_left_logo)).getDrawable());
        assertEquals("党政", ((TextView) activity.findViewById(R.id.silder_left_name)).getText().toString());
        assertEquals(0xFFFB8C00, iconColor(grid, 2));
        assertTrue(highlighted(grid, 0));

        // Taps position 2, whose columns then fill the page one title per line.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        settle();
        assertEquals("法规\n解读\n", ((TextView) activity.findViewById(R.id.home_page)).getText().toString());
        assertTrue(highlighted(grid, 2));
        assertFalse(highlighted(grid, 0));
    }

    @Test
    public void longPressLiftsACellAndTheDropRearranges() throws Exception {
        touch(MotionEvent.ACTION_DOWN, grid.getChildAt(3));
        // Idling past the long-press timeout fires onItemLongClick, which hides the lifted cell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, grid.getChildAt(3).getVisibility());

        touch(MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        touch(MotionEvent.ACTION_UP, grid.getChildAt(1));
        settle();
        // Dropping cell 3 on cell 1 moves that item to position 1 and shifts the items between one
        // place right: [a, b, c, d] becomes [a, d, b, c].
        assertEquals(asList("首页", "服务", "新闻", "政策"), titles(grid));
        // The new order is also saved, so a fresh MenuManager reads it back.
        assertEquals("服务", new MenuManager().getMenuItems().get(1).getTitle());
        // The release also ends the drag, so every cell is shown again.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
        }
    }
}
