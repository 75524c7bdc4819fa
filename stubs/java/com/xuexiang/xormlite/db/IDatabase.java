// Stand-in for XORMLite's IDatabase: the app's schema, called by DBHelper on create and on upgrade.
package com.xuexiang.xormlite.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public interface IDatabase {
    void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
