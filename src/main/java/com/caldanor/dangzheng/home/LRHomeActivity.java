/*
 * Hosts a menu fragment beside a text page that lists the chosen item's column titles. onCreate
 * adds the fragment that createMenuFragment returns, and subclasses override that method to pick
 * another menu. After creation an Initialization run calls back onFinish, which refreshes the menu
 * and shows the home columns from the database. Taps reach changeFragmentPage, and the homePage
 * flag set by showPage decides whether back leaves the activity or returns to the home page.
 */
package com.caldanor.dangzheng.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.caldanor.dangzheng.R;
import com.caldanor.dangzheng.base.Constants;

import java.util.List;

/**
 * The home: the menu beside the page of the chosen menu item.
 */
public class LRHomeActivity extends FragmentActivity implements Initialization.Callback {

    /**
     * What the home asks of its menu fragment.
     */
    public interface HomeMenu {

        public void changeToHomePage();

        public void notifyMenuDataSetChanged();
    }

    private HomeMenu menu;
    private TextView pageView;
    /**
     * Starts true, so back leaves at once until another page is shown.
     */
    private boolean homePage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        pageView = (TextView) findViewById(R.id.home_page);
        Fragment menuFragment = createMenuFragment();
        // The fragment must implement HomeMenu, or this cast throws.
        menu = (HomeMenu) menuFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.home_menu, menuFragment).commit();
        new WelcomeImageLoader().loadWelcomeImages();
    }

    protected Fragment createMenuFragment() {
        return new SiderLeftMenuFragment();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The menu fragment has its views from here on.
        new Initialization().initialize(this, this);
    }

    @Override
    public void onFinish() {
        menu.notifyMenuDataSetChanged();
        showHomePage();
    }

    /**
     * Shows the item's page; null, the selected item tapped again, keeps the page shown.
     */
    public void changeFragmentPage(MenuItem item) {
        if (item == null) {
            return;
        }
        if (Constants.FIRST_HOME_MENU_ITEM_ID.equals(item.getId())) {
            showHomePage();
        } else {
            showPage(item.getColumns(), false);
        }
    }

    private void showHomePage() {
        showPage(new MenuManager().getHomeColumns(), true);
    }

    /**
     * Writes each column title on its own line; columns titled A and B give "A\nB\n", and an empty
     * list blanks the page.
     */
    private void showPage(List<Column> columns, boolean home) {
        homePage = home;
        StringBuilder page = new StringBuilder();
        for (Column column : columns) {
            page.append(column.getTitle()).append('\n');
        }
        pageView.setText(page);
    }

    @Override
    public void onBackPressed() {
        // Away from home, back shows the home page and makes the menu select its home item instead
        // of leaving.
        if (homePage) {
            super.onBackPressed();
        } else {
            showHomePage();
            menu.changeToHomePage();
        }
    }
}
