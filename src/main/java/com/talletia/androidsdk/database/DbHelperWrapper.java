/*
 * Pairs an SQLiteOpenHelper with a database name for subclasses, which reach the helper through
 * the protected field.
 */
package com.talletia.androidsdk.database;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelperWrapper
{

    /**
     * the helper to execute db operation
     */
    protected SQLiteOpenHelper dbHelper;

    private String dbName;

    public DbHelperWrapper(SQLiteOpenHelper dbHelper,String dbName)
    {
        if(dbHelper == null)
        {
            // SQLiteException is unchecked, so a null helper fails fast without callers declaring
            // a throws clause.
            throw new SQLiteException("dbHelper is null");
        }
        this.dbHelper = dbHelper;
        this.dbName = dbName;
    }

}
