/*
 * Stores typed settings as text rows keyed by module and key in the SQLite table defined by
 * SpSQLiteOpenHelper. Callers get the singleton, call init once with a Context, and then use the
 * put, get and remove methods. Each call takes a reference on the shared database, runs its SQL
 * inside a transaction, ends the transaction and releases its reference, so the database closes
 * when the last user leaves. Booleans and doubles are written with String.valueOf and parsed back
 * on read, and the caller's default is returned for missing, empty or unparsable text. Exceptions
 * from the SQL calls are caught and logged, not rethrown.
 */
package com.teltetix.tool.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.TheTang;

import java.util.concurrent.atomic.AtomicInteger;

public class SpDatabaseOperate {
    private static final String TAG = "DatabaseOperate";

    /**
     * init must run before the first data method, because openSQLiteDataBase hands this Context to
     * SpSQLiteOpenHelper.
     */
    private Context mContext;

    private static SpDatabaseOperate mDatabaseOperate;
    /**
     * Shared by all methods and replaced on each reopen; it is meant to be used only while
     * mOpenCounter is above zero.
     */
    static SQLiteDatabase mSQLiteDatabase;
    /**
     * Counts callers that are between openSQLiteDataBase and closeSQLiteDatabase, and is also the
     * lock object both of them synchronize on.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * Parameters go module, then key; rows come back lowest _id first, and the getters read only
     * the first row.
     */
    private String query_stringResult_sql = "select * from preferences where module =? AND key =? ORDER BY  _id";
    private String query_moduleNameResult_sql = "select * from preferences where module =?  ORDER BY  _id";
    /**
     * Parameters go value, key, module, which is why the put methods build their arrays in that
     * order; the table's ON CONFLICT REPLACE makes this insert overwrite an existing module and
     * key pair.
     */
    private String insert_stringResult_sql = "insert into preferences (value,key,module) values (?,?,?)";
    private String query_removeKeyResult_sql = "delete from preferences where module = ?  AND  key = ? ";
    private String query_removeModuleNameResult_sql = "delete from preferences where module = ?  ";
    public static final String toolNAME = "toolname";

    private SpDatabaseOperate() {

    }

    /**
     * Example: two callers open in turn, so count 1 opens the database and count 2 reuses it. The
     * first close drops the count to 1 and leaves the database open, and the second drops it to 0
     * and closes it. The null check also retries the open when an earlier attempt failed and left
     * the handle null.
     */
    private void openSQLiteDataBase() {
        synchronized (mOpenCounter) {
            if (mOpenCounter.incrementAndGet() == 1 || mSQLiteDatabase == null) {
                try {
                    mSQLiteDatabase = SpSQLiteOpenHelper.getSingleInstance(mContext).getWritableDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.writeToFile(TAG, "openSQLiteDataBase 异常=" + e.getMessage());
                }
            }
        }
    }

    /**
     * Holding the same lock as the open means no caller can open between this decrement and the
     * close.
     */
    private void closeSQLiteDatabase() {
        synchronized (mOpenCounter) {
            if (mOpenCounter.decrementAndGet() == 0) {
                try {
                    mSQLiteDatabase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.writeToFile(TAG, "mSQLiteDatabase.close() 异常=" + e.getMessage());
                }
            }
        }
    }

    /**
     * Lazily creates the one instance with double-checked locking; the data methods also open and
     * close through it, so they all share one counter.
     */
    public static SpDatabaseOperate getSingleInstance() {
        if (mDatabaseOperate == null) {
            synchronized (SpDatabaseOperate.class) {
                if (mDatabaseOperate == null) {
                    mDatabaseOperate = new SpDatabaseOperate();
                }
            }
        }
        return mDatabaseOperate;
    }

    /**
     * Only replaces the field; SpSQLiteOpenHelper keeps whichever Context it received first.
     */
    public void init(Context context) {
        mContext = context;
        LogUtil.writeToFile(TAG, "DatabaseOperate init!");
    }

    public void putDataString(String moduleName, String key, String result) {
        // Null and empty are both stored as the empty string, which getDataString treats as absent
        // and answers with its default.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        // Every method follows this order: take a reference, begin, run the SQL, mark success, end
        // in finally, then release the reference. endTransaction without setTransactionSuccessful
        // rolls back, so a caught error leaves the table unchanged.
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            SpDatabaseOperate.mSQLiteDatabase.execSQL(insert_stringResult_sql,
                    new String[]{result, key, moduleName});
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query putDataString result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
    }

    public void putDataBoolean(String moduleName, String key, boolean result) {
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            // Stored as the text true or false, the only two strings getDataBoolean parses.
            SpDatabaseOperate.mSQLiteDatabase.execSQL(insert_stringResult_sql,
                    new String[]{String.valueOf(result), key, moduleName});
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query putDataString result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
    }

    /**
     * @param defaultValue 如果数据是空的，默认会放回的值
     */
    public boolean getDataBoolean(String moduleName, String key, boolean defaultValue) {
        // Reads the first matching row's value as text and decides only after the database is
        // released. A missing or empty value gives the default, and only an exact lowercase true
        // or false is parsed, so TRUE or 1 also give the default.
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        Cursor cursor = null;
        String result = "";
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            cursor = SpDatabaseOperate.mSQLiteDatabase.rawQuery(query_stringResult_sql,
                    new String[]{moduleName, key});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query getDataString result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        // The cursor is closed after the transaction ends but before the reference is released, so
        // it never outlives an open database.
        if (cursor != null) {
            cursor.close();
        }

        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }

        if (result.equals("true") || result.equals("false")) {
            return Boolean.parseBoolean(result);
        } else {
            return defaultValue;
        }

    }

    /**
     * Deletes one module and key row whatever type it was stored as, so removeDataString and
     * removeDouble run the same statement.
     */
    public void removeDataBoolean(String moduleName, String key) {
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            SpDatabaseOperate.mSQLiteDatabase.execSQL(query_removeKeyResult_sql,
                    new String[]{moduleName, key});
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query putDataString result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
    }

    public void removeDataString(String moduleName, String key) {
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            SpDatabaseOperate.mSQLiteDatabase.execSQL(query_removeKeyResult_sql,
                    new String[]{moduleName, key});
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query removeDataString result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
    }

    public void putDataDouble(String moduleName, String key, double result) {
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            // String.valueOf writes forms such as 1.5 or NaN, which Double.parseDouble reads back.
            SpDatabaseOperate.mSQLiteDatabase.execSQL(insert_stringResult_sql,
                    new String[]{String.valueOf(result), key, moduleName});
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query putDataDouble result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
    }

    /**
     * Follows the same read path as getDataBoolean. A missing or empty value returns the default
     * without parsing, and text that is not a number is caught, logged and also answered with the
     * default.
     */
    public double getDataDouble(String moduleName, String key, double defaultValue) {
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        Cursor cursor = null;
        String result = "";
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            cursor = SpDatabaseOperate.mSQLiteDatabase.rawQuery(query_stringResult_sql,
                    new String[]{moduleName, key});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query getDataDouble result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        if (cursor != null) {
            cursor.close();
        }

        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.writeToFile(TAG, "getDataDouble=" + e.getMessage());
            return defaultValue;
        }

    }

    public void removeDouble(String moduleName, String key) {
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            SpDatabaseOperate.mSQLiteDatabase.execSQL(query_removeKeyResult_sql,
                    new String[]{moduleName, key});
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query removeDouble result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
    }

    //根据module删除数据
    public void clearModuleName(String moduleName) {
        // Deletes every key of the module in one statement; a module with no rows deletes nothing.
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            SpDatabaseOperate.mSQLiteDatabase.execSQL(query_removeModuleNameResult_sql,
                    new String[]{moduleName});
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query clearModuleName result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
    }

    /**
     * @param defaultValue 如果数据是空的，默认会放回的值
     */
    public String getDataString(String moduleName, String key, String defaultValue) {
        // A stored empty string and a missing row both return defaultValue, so an empty string is
        // never read back unless defaultValue is itself empty.
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        Cursor cursor = null;
        String result = "";
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            cursor = SpDatabaseOperate.mSQLiteDatabase.rawQuery(query_stringResult_sql,
                    new String[]{moduleName, key});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            }
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query getDataString result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        if (cursor != null) {
            cursor.close();
        }

        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        } else {
            return result;
        }

    }

    //查询所有module里的key
    public String getAllModuleName(String moduleName) {
        // Walks every row of the module in _id order and writes its value, module and key to the
        // log. It builds no result and returns the empty string in every case.
        SpDatabaseOperate.getSingleInstance().openSQLiteDataBase();
        Cursor cursor = null;
        try {
            SpDatabaseOperate.mSQLiteDatabase.beginTransaction();
            cursor = SpDatabaseOperate.mSQLiteDatabase.rawQuery(query_moduleNameResult_sql,
                    new String[]{moduleName});

            if (cursor != null) {
                // An empty result skips the body because moveToFirst is false, and the loop ends
                // when moveToNext reports no further row.
                for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    String MODULE = cursor.getString(cursor.getColumnIndex("module"));
                    String key = cursor.getString(cursor.getColumnIndex("key"));
                    LogUtil.writeToFile(TAG, "value=" + value);
                    LogUtil.writeToFile(TAG, "MODULE=" + MODULE);
                    LogUtil.writeToFile(TAG, "KEY=" + key);
                }
            }
            SpDatabaseOperate.mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "query getAllModuleName result by type " + TheTang.getExceptionInfo(e));
        } finally {
            SpDatabaseOperate.mSQLiteDatabase.endTransaction();
        }
        if (cursor != null) {
            cursor.close();
        }

        SpDatabaseOperate.getSingleInstance().closeSQLiteDatabase();
        return "";
    }

}
