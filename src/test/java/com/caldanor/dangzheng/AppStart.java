package com.caldanor.dangzheng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.caldanor.dangzheng.home.LRGridHomeActivity;
import com.caldanor.dangzheng.home.LRHomeActivity;
import com.caldanor.dangzheng.home.MenuItem;
import com.caldanor.dangzheng.home.MenuManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host does, against the news server at the app's address, prints the menu
 * and the page, and writes the screen to target/screen.png. Not in the default test run:
 * mvn -B test -Dtest=AppStart [-Dmenu=grid]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * AppStart does not extend AppTestBase, so no stub server runs and the address stays the one
     * from resources.
     */
    @Test
    public void start() throws Exception {
        // -Dmenu=grid picks the grid home; any other value, or none, picks the list home.
        Class<? extends LRHomeActivity> home = "grid".equals(System.getProperty("menu"))
                ? LRGridHomeActivity.class : LRHomeActivity.class;
        // setup() runs create, start, post-create and resume, so Initialization has already begun.
        Activity activity = Robolectric.buildActivity(home).setup().get();
        // Lets the menu request and the image loads it starts finish before anything is read.
        AppTestBase.settle();
        for (MenuItem item : new MenuManager().getMenuItems()) {
            System.out.println("menu: " + item.getTitle());
        }
        System.out.println("page:\n" + ((TextView) activity.findViewById(R.id.home_page)).getText());
        View screen = activity.getWindow().getDecorView();
        // The decor view has its size once laid out; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory, which is the module root under Maven.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
