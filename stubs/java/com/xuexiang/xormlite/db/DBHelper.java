// Stand-in for XORMLite's database helper: opens the app database through ormlite-android and runs the IDatabase.
package com.xuexiang.xormlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    private final IDatabase database;

    private DBHelper(Context context, String name, int version, IDatabase database) {
        super(context, name, null, version);
        this.database = database;
    }

    /** Opens the app database, creating or upgrading it; the helper gives DAOs through getDao. */
    public static DBHelper init(Context context, String name, int version, IDatabase database) {
        DBHelper helper = new DBHelper(context.getApplicationContext(), name, version, database);
        helper.getWritableDatabase();
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        database.onCreate(db, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        database.onUpgrade(db, connectionSource, oldVersion, newVersion);
    }
}
