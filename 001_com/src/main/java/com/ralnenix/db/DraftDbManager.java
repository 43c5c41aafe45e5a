package com.ralnenix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnenix.db.domain.DraftMsg;
import com.ralnenix.imcore.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话草稿(draft_msg 表)，每个会话对象一条
 */
public class DraftDbManager extends AbsDBManager implements IDBManager<DraftMsg> {

    static final String TABLE = "draft_msg";

    private static DraftDbManager mInstance;

    public static synchronized DraftDbManager getInstance() {
        if (mInstance == null) {
            mInstance = new DraftDbManager(MainApplication.getInstance());
        }
        return mInstance;
    }

    private DraftDbManager(Context context) {
        super(context);
    }

    public DraftMsg getByTargetId(String targetId) {
        return getById(targetId);
    }

    @Override
    public DraftMsg getById(String targetId) {
        if (targetId == null) {
            return null;
        }
        List<DraftMsg> list = query("target_id=?", new String[]{targetId});
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<DraftMsg> getAll() {
        return query(null, null);
    }

    @Override
    public int update(DraftMsg bean) {
        if (bean == null || bean.getTargetId() == null) {
            return 0;
        }
        return sqliteDB().update(TABLE, toValues(bean), "target_id=?", new String[]{bean.getTargetId()});
    }

    /**
     * 新增或覆盖该会话的草稿
     */
    @Override
    public int insert(DraftMsg bean) {
        if (bean == null || bean.getTargetId() == null) {
            return -1;
        }
        return (int) sqliteDB().insertWithOnConflict(TABLE, null, toValues(bean), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int deleteById(String targetId) {
        return sqliteDB().delete(TABLE, "target_id=?", new String[]{targetId});
    }

    private ContentValues toValues(DraftMsg bean) {
        ContentValues values = new ContentValues();
        values.put("target_id", bean.getTargetId());
        values.put("draft_msg", bean.getDraftMsg());
        return values;
    }

    private List<DraftMsg> query(String selection, String[] args) {
        List<DraftMsg> list = new ArrayList<DraftMsg>();
        Cursor cursor = null;
        try {
            cursor = sqliteDB().query(TABLE, null, selection, args, null, null, null);
            while (cursor.moveToNext()) {
                DraftMsg draft = new DraftMsg();
                draft.setTargetId(cursor.getString(cursor.getColumnIndex("target_id")));
                draft.setDraftMsg(cursor.getString(cursor.getColumnIndex("draft_msg")));
                list.add(draft);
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
