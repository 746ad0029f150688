// Stand-in for LitePal (org.litepal.LitePal): the static entry points of the app's SQLite persistence.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * One database file holds a table per model class (see ModelTable). initialize opens it; every
 * later call works on it.
 */
public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.getApplicationContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        ModelTable.clear();
    }

    static SQLiteDatabase database() {
        return database;
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    /**
     * conditions[0] is the where clause, the rest are the values of its "?" placeholders.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return new FluentQuery().find(type);
    }

    /**
     * sql[0] is the statement, the rest are its arguments. The caller closes the cursor.
     */
    public static Cursor findBySQL(String... sql) {
        return database.rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
    }

    public static int deleteAll(Class<?> type, String... conditions) {
        return ModelTable.of(type).deleteAll(conditions);
    }
}
