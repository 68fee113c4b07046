/*
 * Keeps one process-wide DbOpenHelper and opens its database on first use, so later getInstance
 * calls return that same manager whatever Context they pass.
 */
package com.talletia.androidsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager
{

    private static DatabaseManager instance = null;
    private SQLiteOpenHelper dbHelper;

    private SQLiteDatabase writableDb;
    private SQLiteDatabase readableDb;

    public static DatabaseManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    private DatabaseManager(Context context)
    {
        dbHelper = new DbOpenHelper(context);

        // Opening both handles in the constructor creates or upgrades the database at once, on the
        // thread that first calls getInstance.
        writableDb = dbHelper.getWritableDatabase();
        readableDb = dbHelper.getReadableDatabase();
    }

    public SQLiteOpenHelper getHelper()
    {
        return dbHelper;
    }
}
