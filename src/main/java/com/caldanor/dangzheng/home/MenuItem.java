/*
 * Holds one menu entry and the columns it opens; only the selected flag can change after
 * construction.
 */
package com.caldanor.dangzheng.home;

import java.util.List;

public class MenuItem {

    private String id;
    private String title;
    private String imageUrl;
    private String type;
    /**
     * The list is kept as passed, so later changes by the caller show through getColumns.
     */
    private List<Column> columns;
    /**
     * Defaults to false; nothing here limits selection to a single item.
     */
    private boolean selected;

    public MenuItem(String id, String title, String imageUrl, String type, List<Column> columns) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
        this.columns = columns;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
