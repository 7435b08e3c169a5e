/*
 * Opens a named, versioned SQLite database with the default cursor factory; a null version fails
 * when unboxed.
 */
package org.caldanor.android.base;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String databaseName, Integer databaseVersion) {
		super(context, databaseName, null, databaseVersion);
	}
}
