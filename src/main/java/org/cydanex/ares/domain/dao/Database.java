/*
 * Opens one SQLite file with a host table and an execution table. init must run before any DAO
 * call, because get reads the static instance. An execution refers to its host by identifier text
 * and has no foreign key, so deleting a host leaves its executions unless they are deleted
 * separately.
 */
package org.cydanex.ares.domain.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite store. AresApplication hands it the Context once at start, so the DAOs need none.
 */
public class Database extends SQLiteOpenHelper {

    private static final String[] SCHEMA = {
            "CREATE TABLE host (id INTEGER PRIMARY KEY AUTOINCREMENT, identifier TEXT NOT NULL UNIQUE,"
                    + " name TEXT, target TEXT, interval INTEGER, enable INTEGER, next_execution TEXT,"
                    + " last_execution TEXT, execution_type TEXT)",
            "CREATE TABLE execution (id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT NOT NULL, created TEXT,"
                    + " result TEXT, execution_time INTEGER, success INTEGER)"
    };

    private static Database instance;

    private Database(Context context) {
        super(context, "ares.db", null, 1);
    }

    public static void init(Context context) {
        // Keeps the application Context rather than the Context the caller passed in.
        instance = new Database(context.getApplicationContext());
    }

    static SQLiteDatabase get() {
        // Throws NullPointerException if init has not run yet.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
