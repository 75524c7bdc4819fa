// Stand-in for XORMLite's IDatabase: the app's schema, called by DBHelper on create and on upgrade.
package com.xuexiang.xormlite.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public interface IDatabase {
    /** create */
    void a(SQLiteDatabase database, ConnectionSource connectionSource);

    /** upgrade */
    void a(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
