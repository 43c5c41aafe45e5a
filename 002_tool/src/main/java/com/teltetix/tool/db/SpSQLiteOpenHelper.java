/*
 * Creates and owns the single SQLite file behind the module, key and value store that
 * SpDatabaseOperate uses. The table has a UNIQUE (module, key) constraint with ON CONFLICT
 * REPLACE, so inserting an existing pair deletes the old row and adds a new one with a fresh _id,
 * which is how plain inserts act as updates. onUpgrade only logs, so moving to a newer version
 * leaves the existing table as it was.
 */
package com.teltetix.tool.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SpSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final int VERSION = 2;
    public static final String TABLE_NAME = "preferences";
    public static final String _ID = "_id";
    public static final String MODULE = "module";
    public static final String KEY = "key";
    public static final String VALUE = "value";
    private static final String TAG = "SpSQLiteOpenHelper";
    private static final String database_name = "SpSQLiteOpenHelper.db";
    public static final String DEFAULT_ORDER = database_name + "." + _ID;
    private static volatile SpSQLiteOpenHelper mDataBaseHelper;

    public static final String SQL_CREATE_TABLE_PREFERENCE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ( " + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MODULE + " TEXT" + ", "
            + KEY + " TEXT NOT NULL" + ", " + VALUE + " TEXT , " + "CONSTRAINT unique_name UNIQUE ("
            + MODULE + ", " + KEY + ") ON CONFLICT REPLACE );";

    /**
     * Double-checked locking on the volatile field builds the helper once; the Context from the
     * first call is kept and later ones are ignored.
     */
    public static SpSQLiteOpenHelper getSingleInstance(Context context) {
        if (mDataBaseHelper == null) {
            synchronized (SpSQLiteOpenHelper.class) {
                if (mDataBaseHelper == null) {
                    mDataBaseHelper = new SpSQLiteOpenHelper(context);
                }
            }
        }
        return mDataBaseHelper;
    }

    private SpSQLiteOpenHelper(Context context) {
        super(context, database_name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_PREFERENCE);
        Log.w(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, oldVersion + "onUpgrade--newVersion=" + newVersion);
    }
}
