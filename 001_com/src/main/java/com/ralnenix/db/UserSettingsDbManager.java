package com.ralnenix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnenix.db.domain.UserSetting;
import com.ralnenix.imcore.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号设置(user_setting 表)：IM token
 */
public class UserSettingsDbManager extends AbsDBManager implements IDBManager<UserSetting> {

    static final String TABLE = "user_setting";

    private static UserSettingsDbManager mInstance;

    public static synchronized UserSettingsDbManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserSettingsDbManager(MainApplication.getInstance());
        }
        return mInstance;
    }

    private UserSettingsDbManager(Context context) {
        super(context);
    }

    @Override
    public UserSetting getById(String account) {
        if (account == null) {
            return null;
        }
        List<UserSetting> list = query("account=?", new String[]{account});
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<UserSetting> getAll() {
        return query(null, null);
    }

    @Override
    public int update(UserSetting bean) {
        if (bean == null || bean.getAccount() == null) {
            return 0;
        }
        return sqliteDB().update(TABLE, toValues(bean), "account=?", new String[]{bean.getAccount()});
    }

    /**
     * 新增或覆盖同一账号的设置
     */
    @Override
    public int insert(UserSetting bean) {
        if (bean == null || bean.getAccount() == null) {
            return -1;
        }
        return (int) sqliteDB().insertWithOnConflict(TABLE, null, toValues(bean), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int deleteById(String account) {
        return sqliteDB().delete(TABLE, "account=?", new String[]{account});
    }

    private ContentValues toValues(UserSetting bean) {
        ContentValues values = new ContentValues();
        values.put("account", bean.getAccount());
        values.put("token", bean.getToken());
        return values;
    }

    private List<UserSetting> query(String selection, String[] args) {
        List<UserSetting> list = new ArrayList<UserSetting>();
        Cursor cursor = null;
        try {
            cursor = sqliteDB().query(TABLE, null, selection, args, null, null, null);
            while (cursor.moveToNext()) {
                UserSetting setting = new UserSetting();
                setting.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                setting.setToken(cursor.getString(cursor.getColumnIndex("token")));
                list.add(setting);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
