package com.ralnenix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：所有表在同一个库中，各 Manager 共用一个连接
 */
public abstract class AbsDBManager {

    private static final String DB_NAME = "ralnenix.db";

    private static final int DB_VERSION = 1;

    private static DBHelper mDBHelper;

    protected AbsDBManager(Context context) {
        synchronized (AbsDBManager.class) {
            if (mDBHelper == null) {
                mDBHelper = new DBHelper(context.getApplicationContext());
            }
        }
    }

    public SQLiteDatabase sqliteDB() {
        return mDBHelper.getWritableDatabase();
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // 企业通讯录：公司、一级部门、二级部门、人员
            db.execSQL("CREATE TABLE IF NOT EXISTS enterprise_contacts ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "cid TEXT, cname TEXT, sid TEXT, sname TEXT, sub_sid TEXT, sub_sname TEXT, "
                    + "eid TEXT, ename TEXT, emobile TEXT, esex TEXT, eduty TEXT, portraituri TEXT)");
            // 登录过的账号
            db.execSQL("CREATE TABLE IF NOT EXISTS " + UserInfoDBManager.TABLE + " ("
                    + "account TEXT PRIMARY KEY, veri_code TEXT, login_status INTEGER DEFAULT 0, "
                    + "login_time INTEGER DEFAULT 0)");
            // 账号的 IM token
            db.execSQL("CREATE TABLE IF NOT EXISTS " + UserSettingsDbManager.TABLE + " ("
                    + "account TEXT PRIMARY KEY, token TEXT)");
            // 会话草稿
            db.execSQL("CREATE TABLE IF NOT EXISTS " + DraftDbManager.TABLE + " ("
                    + "target_id TEXT PRIMARY KEY, draft_msg TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
