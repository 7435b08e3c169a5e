/*
 * Process-wide source of the app's branding resource ids; callers resolve the ids themselves.
 */
package com.caldanor.dangzheng.resource;

import com.caldanor.dangzheng.R;

/**
 * The app's own art and name.
 */
public class Resource {

    private static final Resource instance = new Resource();

    public static Resource getInstance() {
        return instance;
    }

    public int getLeftMenuBackgroundResourceId() {
        return R.drawable.left_menu_bg;
    }

    public int getAppLogoImageId() {
        return R.drawable.app_logo;
    }

    /**
     * Returns a string resource id, not the name text.
     */
    public int getAppName() {
        return R.string.app_name;
    }

    public int getActionBarBackgroundDrawableId() {
        return R.drawable.action_bar_bg;
    }
}
