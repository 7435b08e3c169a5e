/*
 * Drives the home screen's side menu under Robolectric: the first start loads the menu from the
 * server and stores it, a first start with the server stopped finishes, tapping a row switches the
 * page text and highlight, dragged order persists across starts, and back returns to the first
 * page before it finishes. Every test gets its activity from start(), and the server is stopped
 * inside a test only when a stored or failing start is wanted.
 */
package com.caldanor.dangzheng;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanor.dangzheng.home.LRHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    /**
     * Menu titles in the order the list shows them after an untouched start.
     */
    private static final List<String> MENU = asList("首页", "新闻", "政策", "服务");
    /**
     * Expected home_page text on start and after going back; each entry ends with a newline.
     */
    private static final String HOME_PAGE = "要闻\n时政\n图片\n";

    private LRHomeActivity start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // tests read views only after settle() returns.
        LRHomeActivity activity = Robolectric.buildActivity(LRHomeActivity.class).setup().get();
        settle();
        return activity;
    }

    private ListView menu(Activity activity) {
        return (ListView) activity.findViewById(R.id.silder_left_list_view);
    }

    private String page(Activity activity) {
        return ((TextView) activity.findViewById(R.id.home_page)).getText().toString();
    }

    /**
     * Drags an item by its handle onto another's place.
     */
    private void drag(ListView menu, int from, int to) throws Exception {
        // getChildAt counts rows currently on screen, so from and to are visible row indexes, not
        // adapter positions.
        touch(MotionEvent.ACTION_DOWN, menu.getChildAt(from).findViewById(R.id.drag_sortHandler));
        // Idling the main looper for a second between press and move lets delayed tasks posted on
        // the press run before the move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_MOVE, menu.getChildAt(to).findViewById(R.id.drag_sortHandler));
        touch(MotionEvent.ACTION_UP, menu.getChildAt(to).findViewById(R.id.drag_sortHandler));
        // the drop animates frame by frame
        for (int i = 0; i < 50; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void firstStartLoadsAndStoresTheMenuThenLaterStartsNeedNoServer() throws Exception {
        LRHomeActivity activity = start();
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MENU, titles(menu(activity)));
        assertEquals(HOME_PAGE, page(activity));

        // stop(0) shuts the server without delay, so the second start can only rely on what the
        // first one stored.
        server.stop(0);
        ShadowToast.reset();
        LRHomeActivity later = start();
        // No toast at all means neither the success nor the failure message was shown.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(later.isFinishing());
        assertEquals(MENU, titles(menu(later)));
    }

    @Test
    public void firstStartWithTheServerDownFinishes() throws Exception {
        server.stop(0);
        LRHomeActivity activity = start();
        assertEquals("初始化失败！，请检查是否联网", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listMenuShowsItemsAndHighlightsTheTappedOne() throws Exception {
        LRHomeActivity activity = start();
        ListView menu = menu(activity);
        assertNotNull(((ImageView) activity.findViewById(R.id.silder_left_logo)).getDrawable());
        assertEquals("党政", ((TextView) activity.findViewById(R.id.silder_left_name)).getText().toString());
        assertEquals(0xFF1E88E5, iconColor(menu, 1));
        assertTrue(highlighted(menu, 0));

        // Position 1 and id 1 select the second row, 新闻.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        settle();
        assertEquals("国内\n国际\n", page(activity));
        assertTrue(highlighted(menu, 1));
        assertFalse(highlighted(menu, 0));

        // Tapping the already selected row again leaves the page as it is.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals("国内\n国际\n", page(activity));
    }

    @Test
    public void listReorderIsSavedAndHoldsOnTheNextStart() throws Exception {
        ListView menu = menu(start());
        // The expected order equals the first drag alone, which moves 服务 from row 3 to row 1; the
        // two later drags involve row 0, and the assertion expects 首页 to stay first.
        drag(menu, 3, 1);
        drag(menu, 1, 0);
        drag(menu, 0, 2);
        List<String> order = asList("首页", "服务", "新闻", "政策");
        assertEquals(order, titles(menu));
        // A fresh start() builds a new activity, so its order can only come from what the drags
        // saved.
        assertEquals(order, titles(menu(start())));
    }

    @Test
    public void backOnAnotherPageReturnsToTheHomePage() throws Exception {
        LRHomeActivity activity = start();
        ListView menu = menu(activity);
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        assertEquals("法规\n解读\n", page(activity));

        // The first back resets page and highlight to row 0 while the activity stays open; only a
        // back on the first page finishes it.
        activity.onBackPressed();
        settle();
        assertEquals(HOME_PAGE, page(activity));
        assertTrue(highlighted(menu, 0));
        assertFalse(highlighted(menu, 2));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
