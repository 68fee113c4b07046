/*
 * Opens androidsdk.db at schema version 2 and creates the push_msginfo and download_task tables in
 * it.
 */
package com.talletia.androidsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK数据库: push_msginfo 存放按用户收到的推送消息, download_task 存放下载任务
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context) {
		super(context, "androidsdk.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE push_msginfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, content TEXT, receivetime TEXT)");
		db.execSQL("CREATE TABLE download_task (taskid TEXT PRIMARY KEY, info TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables and creates them again, so stored push messages and
		// download tasks do not survive an upgrade.
		db.execSQL("DROP TABLE IF EXISTS push_msginfo");
		db.execSQL("DROP TABLE IF EXISTS download_task");
		onCreate(db);
	}
}
