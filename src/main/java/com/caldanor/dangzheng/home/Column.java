/*
 * Immutable record of one column, built from the menu answer or a database row; parentId holds the
 * id of the menu item whose element contained it.
 */
package com.caldanor.dangzheng.home;

public class Column {

    private String parentId;
    private String id;
    private String title;
    private String url;
    private String type;

    public Column(String parentId, String id, String title, String url, String type) {
        this.parentId = parentId;
        this.id = id;
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
