/*
 * Defines and builds the app's SQLite schema of twenty tables. onCreate runs one CREATE TABLE per
 * table. When the version rises, onUpgrade drops and recreates the same twenty tables, so every
 * stored row, favorites included, is lost on upgrade. Each method keeps its own copy of every
 * statement, so a table or column added in one must also go into the other, or fresh installs and
 * upgraded installs end up with different schemas.
 */
package com.caldanor.dangzheng.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.caldanor.android.base.DatabaseHelper;
import org.caldanor.android.util.LogUtil;

public class BaseDatabaseHelper extends DatabaseHelper{

	/**
	 * Protected, so only subclasses or classes in this package can construct it; it only passes
	 * the name and version through to DatabaseHelper.
	 */
	protected BaseDatabaseHelper(Context context, String databaseName,
			Integer databaseVersion) {
		super(context, databaseName, databaseVersion);
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {

		// No table declares a primary key, unique constraint or NOT NULL, so inserting the same id
		// twice yields two rows and de-duplication is left to the code that writes. None of these
		// statements has IF NOT EXISTS, so running them against a database that already holds the
		// table makes execSQL throw.
		String sql = "create table " + "column(parent_id text," +
				"id text," +
				"title text," +
				"url text," +
				"type text)";
		db.execSQL(sql);
		
		// Same columns as column plus an int sort, so ORDER BY sort compares numbers (2 before
		// 10); every other field in the schema is text, so counts such as up_count come back as
		// strings.
		sql = "create table " + "home_column(parent_id text," +
				"id text," +
				"title text," +
				"url text," +
				"type text," +
				"sort int)";
		db.execSQL(sql);
		
		sql = "create table " + "menu_item(id text," +
				"title text," +
				"image_url text," +
				"type text)";
		db.execSQL(sql);
		
		// Keeps menu order apart from menu_item, linked only by matching menu_item_id values,
		// since no foreign key is declared anywhere in the schema.
		sql = "create table " + "menu_item_sort(menu_item_id text," +
				"sort int)";
		db.execSQL(sql);
		
		sql = "create table " + "news(column_id text," +
				"id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text," +
				"tag text," +
				"tag_id text," +
				"display_type text)";
		db.execSQL(sql);
		
		sql = "create table " + "news_image(column_id text," +
				"news_id text," +
				"image_url text," +
				"description text," +
				"image_order text)";
		db.execSQL(sql);

		
		// The news columns plus theme_id; theme_news_image below likewise adds theme_id beside
		// news_id.
		sql = "create table " + "theme_news(column_id text," +
				"id text," +
				"theme_id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text," +
				"tag text," +
				"tag_id text," +
				"display_type text)";
		db.execSQL(sql);
		
		sql = "create table " + "theme_news_image(column_id text," +
				"news_id text," +
				"theme_id text," +
				"image_url text," +
				"description text," +
				"image_order text)";
		db.execSQL(sql);

		// Unlike news, top_news has no tag, tag_id or display_type columns.
		sql = "create table " + "top_news(column_id text," +
				"id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text)";
		db.execSQL(sql);

		
		// Copies every news column and adds favorite_time, also stored as text.
		sql = "create table " + "favorite_news(column_id text," +
				"id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text," +
				"tag text," +
				"tag_id text," +
				"display_type text," +
				"favorite_time text)";
		db.execSQL(sql);
		
		sql = "create table " + "favorite_news_image(column_id text," +
				"news_id text," +
				"image_url text," +
				"description text," +
				"image_order text)";
		db.execSQL(sql);

		//picture
		sql = "create table " + "picture(id text," +
				"title text," +
				"description text," +
				"shenheflag text," +
				"shenhe text)";		
		db.execSQL(sql);
		
		sql = "create table " + "image(picture_id text," +
				"small_image_url text," +
				"larger_image_url text," +
				"type text)";		
		db.execSQL(sql);
		
		// my_picture and my_image repeat picture and image column for column.
		sql = "create table " + "my_picture(id text," +
				"title text," +
				"description text," +
				"shenheflag text," +
				"shenhe text)";		
		db.execSQL(sql);
		
		sql = "create table " + "my_image(picture_id text," +
				"small_image_url text," +
				"larger_image_url text," +
				"type text)";		
		db.execSQL(sql);
		
		
		//forum
		sql = "create table " + "forum(id text," +
				"content text," +
				"datetime text," +
				"author text," +
				"headcode text," +
				"title text)";		
		db.execSQL(sql);
		
		// forum_image and forum_reply point back through parent_id, which nothing enforces, so
		// deleting a forum row leaves its images and replies in place.
		sql = "create table " + "forum_image(small_image_url text," +
				"larger_image_url text," +
				"parent_id text)";		
		db.execSQL(sql);
		
		sql = "create table " + "forum_reply(id text," +
				"content text," +
				"author text," +
				"datetime text," +
				"parent_id text)";		
		db.execSQL(sql);
		
		//area map search
		sql = "create table " + "area_map(code text," +
				"name text," +
				"area_order text," +
				"imgUrl text)";		
		db.execSQL(sql);
		
		//people search
		sql = "create table " + "people(flag text," +
				"name text)";		
		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d("SQLITE", "oldVersion:" + oldVersion + "  newVersion:" + newVersion);
		// A move from version 3 to 4 rebuilds everything; an equal or lower new version only logs
		// and keeps the existing data.
		if (oldVersion < newVersion) {
			LogUtil.d("SQLITE", "数据库升级工作执行了");
		
		//所有表先删除，然后再创建
		db.execSQL("DROP TABLE IF EXISTS 'picture'");
		// Each drop runs before its create because the create statements lack IF NOT EXISTS and
		// would fail on a table that still exists.
		db.execSQL("create table " + "picture(id text," +
				"title text," +
				"description text," +
				"shenheflag text," +
				"shenhe text)");	
		
		db.execSQL("DROP TABLE IF EXISTS 'image'");
		db.execSQL(("create table " + "image(picture_id text," +
				"small_image_url text," +
				"larger_image_url text," +
				"type text)"));
		
		db.execSQL("DROP TABLE IF EXISTS 'my_picture'");
		db.execSQL("create table " + "my_picture(id text," +
				"title text," +
				"description text," +
				"shenheflag text," +
				"shenhe text)");
		
		db.execSQL("DROP TABLE IF EXISTS 'my_image'");
		db.execSQL(("create table " + "my_image(picture_id text," +
				"small_image_url text," +
				"larger_image_url text," +
				"type text)"));
		
		db.execSQL("DROP TABLE IF EXISTS 'forum'");
		db.execSQL("create table " + "forum(id text," +
				"content text," +
				"datetime text," +
				"author text," +
				"headcode text," +
				"title text)");
		
		db.execSQL("DROP TABLE IF EXISTS 'forum_image'");
		db.execSQL("create table " + "forum_image(small_image_url text," +
				"larger_image_url text," +
				"parent_id text)");
		
		db.execSQL("DROP TABLE IF EXISTS 'forum_reply'");
		db.execSQL("create table " + "forum_reply(id text," +
				"content text," +
				"author text," +
				"datetime text," +
				"parent_id text)");
		
		
		// The rest are rebuilt in the same drop-then-create pairs but in a different order from
		// onCreate, which is harmless because no table references another.
		db.execSQL("DROP TABLE IF EXISTS 'top_news'");
		String sql = "create table " + "top_news(column_id text," +
				"id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'column'");
		sql = "create table " + "column(parent_id text," +
				"id text," +
				"title text," +
				"url text," +
				"type text)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'home_column'");
		sql = "create table " + "home_column(parent_id text," +
				"id text," +
				"title text," +
				"url text," +
				"type text," +
				"sort int)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'menu_item'");
		sql = "create table " + "menu_item(id text," +
				"title text," +
				"image_url text," +
				"type text)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'menu_item_sort'");
		sql = "create table " + "menu_item_sort(menu_item_id text," +
				"sort int)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'news'");
		sql = "create table " + "news(column_id text," +
				"id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text," +
				"tag text," +
				"tag_id text," +
				"display_type text)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'news_image'");
		sql = "create table " + "news_image(column_id text," +
				"news_id text," +
				"image_url text," +
				"description text," +
				"image_order text)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'theme_news'");
		sql = "create table " + "theme_news(column_id text," +
				"id text," +
				"theme_id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text," +
				"tag text," +
				"tag_id text," +
				"display_type text)";
		db.execSQL(sql);

		db.execSQL("DROP TABLE IF EXISTS 'theme_news_image'");
		sql = "create table " + "theme_news_image(column_id text," +
				"news_id text," +
				"theme_id text," +
				"image_url text," +
				"description text," +
				"image_order text)";
		db.execSQL(sql);

		db.execSQL("DROP TABLE IF EXISTS 'favorite_news'");
		sql = "create table " + "favorite_news(column_id text," +
				"id text," +
				"title text," +
				"image_url text," +
				"type text," +
				"up_count text," +
				"down_count text," +
				"read_count text," +
				"url text," +
				"description text," +
				"tag text," +
				"tag_id text," +
				"display_type text," +
				"favorite_time text)";
		db.execSQL(sql);
		
		db.execSQL("DROP TABLE IF EXISTS 'favorite_news_image'");
		sql = "create table " + "favorite_news_image(column_id text," +
				"news_id text," +
				"image_url text," +
				"description text," +
				"image_order text)";
		db.execSQL(sql);
		
		//区域地图搜索
		db.execSQL("DROP TABLE IF EXISTS 'area_map'");
		// area_map and people are rebuilt last, and like the others they start empty after the
		// upgrade.
		sql = "create table " + "area_map(code text," +
				"name text," +
				"area_order text," +
				"imgUrl text)";		
		db.execSQL(sql);
		
		//人员搜索
		db.execSQL("DROP TABLE IF EXISTS 'people'");
		sql = "create table " + "people(flag text," +
				"name text)";		
		db.execSQL(sql);
			
		}
	}

}
