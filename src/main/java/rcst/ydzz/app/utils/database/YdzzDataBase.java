/*
 * Implements the xormlite IDatabase hooks for the single Student table through ORMLite TableUtils.
 * onCreate creates the table, and onUpgrade drops it, losing its rows, then calls onCreate to
 * rebuild it.
 */
package rcst.ydzz.app.utils.database;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;

import rcst.ydzz.app.utils.database.tables.Student;

public class YdzzDataBase implements IDatabase {

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Student.class);
        } catch (SQLException e) {
            // Failures are only printed, and the callback still returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true makes dropTable ignore errors, so a missing table does not stop the
            // rebuild.
            TableUtils.dropTable(connectionSource, Student.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
