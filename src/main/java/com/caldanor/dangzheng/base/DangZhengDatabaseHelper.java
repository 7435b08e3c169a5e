/*
 * Holds one process-wide helper for the file dangzheng.db at version 1; init must run first, as
 * the application does, or getInstance returns null.
 */
package com.caldanor.dangzheng.base;

import android.content.Context;

/**
 * The app's database, opened once when the app starts.
 */
public class DangZhengDatabaseHelper extends BaseDatabaseHelper {

	private static DangZhengDatabaseHelper instance;

	private DangZhengDatabaseHelper(Context context) {
		super(context, "dangzheng.db", 1);
	}

	public static void init(Context context) {
		instance = new DangZhengDatabaseHelper(context);
	}

	public static DangZhengDatabaseHelper getInstance() {
		return instance;
	}
}
