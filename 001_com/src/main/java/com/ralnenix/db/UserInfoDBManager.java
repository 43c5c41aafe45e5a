package com.ralnenix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.imcore.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的账号(user_info 表)
 */
public class UserInfoDBManager extends AbsDBManager implements IDBManager<UserInfo> {

    static final String TABLE = "user_info";

    private static UserInfoDBManager mInstance;

    public static synchronized UserInfoDBManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserInfoDBManager(MainApplication.getInstance());
        }
        return mInstance;
    }

    private UserInfoDBManager(Context context) {
        super(context);
    }

    /**
     * 当前登录的账号，没有人登录时为 null
     */
    public UserInfo getCurrentLoginUser() {
        List<UserInfo> list = query("login_status=?", new String[]{"1"}, "login_time DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 最近登录过的账号(用于登录页预填)
     *
     * @param onlyLoggedIn true 时只找仍处于登录状态的账号
     */
    public UserInfo getDefaultLoginUser(boolean onlyLoggedIn) {
        List<UserInfo> list;
        if (onlyLoggedIn) {
            list = query("login_status=?", new String[]{"1"}, "login_time DESC", "1");
        } else {
            list = query(null, null, "login_time DESC", "1");
        }
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public UserInfo getById(String account) {
        List<UserInfo> list = query("account=?", new String[]{account}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<UserInfo> getAll() {
        return query(null, null, "login_time DESC", null);
    }

    @Override
    public int update(UserInfo bean) {
        if (bean == null || bean.getAccount() == null) {
            return 0;
        }
        return sqliteDB().update(TABLE, toValues(bean), "account=?", new String[]{bean.getAccount()});
    }

    /**
     * 新增或覆盖同一账号的记录
     */
    @Override
    public int insert(UserInfo bean) {
        if (bean == null || bean.getAccount() == null) {
            return -1;
        }
        return (int) sqliteDB().insertWithOnConflict(TABLE, null, toValues(bean), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int deleteById(String account) {
        return sqliteDB().delete(TABLE, "account=?", new String[]{account});
    }

    private ContentValues toValues(UserInfo bean) {
        ContentValues values = new ContentValues();
        values.put("account", bean.getAccount());
        values.put("veri_code", bean.getVeriCode());
        values.put("login_status", bean.getLoginStatus());
        values.put("login_time", bean.getLoginTime());
        return values;
    }

    private List<UserInfo> query(String selection, String[] args, String orderBy, String limit) {
        List<UserInfo> list = new ArrayList<UserInfo>();
        Cursor cursor = null;
        try {
            cursor = sqliteDB().query(TABLE, null, selection, args, null, null, orderBy, limit);
            while (cursor.moveToNext()) {
                UserInfo info = new UserInfo();
                info.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                info.setVeriCode(cursor.getString(cursor.getColumnIndex("veri_code")));
                info.setLoginStatus(cursor.getInt(cursor.getColumnIndex("login_status")));
                info.setLoginTime(cursor.getLong(cursor.getColumnIndex("login_time")));
                list.add(info);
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
