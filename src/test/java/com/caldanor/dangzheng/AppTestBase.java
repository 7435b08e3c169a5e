/*
 * Gives each test a fresh copy of stubs/data in a temporary folder, a NewsServer on a free local
 * port serving it, and the app's server address pointed there. Helper methods let the app's
 * background tasks finish, simulate touches, and read menu titles, icon colours and highlight
 * state from an AdapterView menu.
 */
package com.caldanor.dangzheng;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.caldanor.dangzheng.home.MenuItem;
import com.sun.net.httpserver.HttpServer;

import org.caldanor.android.base.ServerAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import stubs.NewsServer;

/**
 * Runs each test against the news server stand-in, on a copy of stubs/data.
 */
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected File data;
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        data = new File(folder.getRoot(), "data");
        Path source = new File("stubs/data").toPath();
        try (Stream<Path> paths = Files.walk(source)) {
            // Files.walk lists the source folder first and parents before children; the source
            // itself relativizes to an empty path, which resolves to data, so each directory
            // exists before its files are copied in.
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, data.toPath().resolve(source.relativize(path)));
            }
        }
        // Port 0 lets the system pick a free port, which is read back below.
        server = NewsServer.start(0, data);
        // Replaces the address the application set from resources when it started.
        ServerAddress.getInstance().setAddress("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Lets the queued background tasks finish and the main thread take their results, a few
     * rounds, for the tasks that those start in turn.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The serial executor runs tasks one at a time in order, so this countdown runs only
            // after the tasks queued before it; the await result is ignored, so a timeout does not
            // fail the test here.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            // Runs main-thread work due within 100 ms, such as the tasks' onPostExecute.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * A touch at the middle of the view, as the screen hands it on.
     */
    protected static void touch(int action, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, 0));
    }

    protected static List<String> titles(AdapterView<?> menu) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.getCount(); i++) {
            titles.add(((MenuItem) menu.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }

    /**
     * The colour at the middle of the item's icon: the loaded image's, not the placeholder's.
     */
    protected static int iconColor(AdapterView<?> menu, int position) {
        // getChildAt counts visible children, which match adapter positions only while the grid is
        // scrolled to the top.
        ImageView icon = (ImageView) menu.getChildAt(position).findViewById(R.id.menu_item_icon);
        Bitmap image = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    protected static boolean highlighted(AdapterView<?> menu, int position) {
        // An item counts as highlighted when its name view's parent has any background.
        return ((View) menu.getChildAt(position).findViewById(R.id.menu_item_name).getParent()).getBackground() != null;
    }
}
