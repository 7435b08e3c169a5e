/*
 * Checks that the app database is created with all its tables and that opening it with a higher
 * version recreates them empty.
 */
package com.caldanor.dangzheng;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.caldanor.dangzheng.base.BaseDatabaseHelper;
import com.caldanor.dangzheng.base.DangZhengDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static long tables(SQLiteDatabase db) {
        // Counts only the app's tables, leaving out those that Android and SQLite add themselves.
        return DatabaseUtils.longForQuery(db, "select count(*) from sqlite_master where type = 'table'"
                + " and name not in ('android_metadata', 'sqlite_sequence')", null);
    }

    @Test
    public void freshDatabaseHasEveryTableAndAHigherVersionRecreatesThem() {
        // The helper exists because the test runner started the application, whose onCreate called
        // init.
        DangZhengDatabaseHelper helper = DangZhengDatabaseHelper.getInstance();
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(20, tables(db));
        db.execSQL("insert into menu_item (id) values ('news')");
        int version = db.getVersion();
        // Closing first lets the second helper open the same file and run its upgrade.
        helper.close();

        SQLiteDatabase upgraded = new BaseDatabaseHelper(RuntimeEnvironment.getApplication(),
                helper.getDatabaseName(), version + 1) {
        }.getWritableDatabase();
        assertEquals(20, tables(upgraded));
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "menu_item"));
    }
}
