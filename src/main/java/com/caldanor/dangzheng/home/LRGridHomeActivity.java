package com.caldanor.dangzheng.home;

import android.support.v4.app.Fragment;

/**
 * The home with the grid menu.
 */
public class LRGridHomeActivity extends LRHomeActivity {

    /**
     * Only the menu changes; the page and back handling come from LRHomeActivity.
     */
    @Override
    protected Fragment createMenuFragment() {
        return new SiderLeftGridMenuFragment();
    }
}
