/*
 * Reads and writes the menu in the app database: items in menu_item, their column rows in column,
 * the chosen item order in menu_item_sort and the home page's columns in home_column. Readers
 * build MenuItem and Column objects from rows, and writers store them back, using list indexes as
 * sort values. Each instance works on the writable database of the helper singleton, so
 * DangZhengDatabaseHelper.init must already have run.
 */
package com.caldanor.dangzheng.home;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldanor.dangzheng.base.DangZhengDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuManager {

    private SQLiteDatabase db = DangZhengDatabaseHelper.getInstance().getWritableDatabase();

    /**
     * The items in the order saved in menu_item_sort, those without a saved place after them as
     * stored, each with its columns.
     */
    public List<MenuItem> getMenuItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        // The left join keeps items without a sort row; "sort is null" is 0 for sorted rows and 1
        // for the rest, so with b at 0, a at 1 and c unsorted the order is b, a, c, and unsorted
        // items follow their storage order.
        Cursor cursor = db.rawQuery("select id, title, image_url, type from menu_item left join menu_item_sort"
                + " on id = menu_item_id order by sort is null, sort, menu_item.rowid", null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            // Runs one column query per item while the item cursor is still open; readColumns
            // closes that inner cursor.
            List<Column> columns = readColumns(db.rawQuery(
                    "select parent_id, id, title, url, type from column where parent_id = ?", new String[]{id}));
            items.add(new MenuItem(id, cursor.getString(1), cursor.getString(2), cursor.getString(3), columns));
        }
        cursor.close();
        return items;
    }

    public List<Column> getHomeColumns() {
        return readColumns(db.rawQuery("select parent_id, id, title, url, type from home_column order by sort", null));
    }

    private List<Column> readColumns(Cursor cursor) {
        List<Column> columns = new ArrayList<Column>();
        while (cursor.moveToNext()) {
            columns.add(new Column(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return columns;
    }

    public void deleteAllMenuItems() {
        db.delete("menu_item", null, null);
    }

    public void deleteAllColumn() {
        db.delete("column", null, null);
    }

    public void deleteMenuItemSort() {
        db.delete("menu_item_sort", null, null);
    }

    public void insertMenuItems(List<MenuItem> items) {
        for (MenuItem item : items) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("title", item.getTitle());
            values.put("image_url", item.getImageUrl());
            values.put("type", item.getType());
            db.insert("menu_item", null, values);
        }
    }

    /**
     * Stores each item's list index as its sort, so [x, y] saves x at 0 and y at 1, the order
     * getMenuItems then returns.
     */
    public void insertMenuItemSort(List<MenuItem> items) {
        for (int i = 0; i < items.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("menu_item_id", items.get(i).getId());
            values.put("sort", i);
            db.insert("menu_item_sort", null, values);
        }
    }

    public void insertColumns(List<Column> columns) {
        for (Column column : columns) {
            db.insert("column", null, columnValues(column));
        }
    }

    public void insertHomeColumns(List<Column> columns) {
        // Same index rule as insertMenuItemSort, but kept in the row itself, which getHomeColumns
        // orders by.
        for (int i = 0; i < columns.size(); i++) {
            ContentValues values = columnValues(columns.get(i));
            values.put("sort", i);
            db.insert("home_column", null, values);
        }
    }

    private ContentValues columnValues(Column column) {
        ContentValues values = new ContentValues();
        values.put("parent_id", column.getParentId());
        values.put("id", column.getId());
        values.put("title", column.getTitle());
        values.put("url", column.getUrl());
        values.put("type", column.getType());
        return values;
    }
}
