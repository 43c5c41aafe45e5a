package com.ralnenix.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralnenix.imcore.MainApplication;

/**
 * SharedPreferences封装：每次调用指定文件名；对象用Gson存成json字符串
 */
public class PreferencesManager {

    private static volatile PreferencesManager preferencesManager;
    private final Gson mGson = new Gson();

    private PreferencesManager() {
    }

    public static PreferencesManager getSingleInstance() {
        if (preferencesManager == null) {
            synchronized (PreferencesManager.class) {
                if (preferencesManager == null) {
                    preferencesManager = new PreferencesManager();
                }
            }
        }
        return preferencesManager;
    }

    private SharedPreferences getSp(String fileName) {
        return MainApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存（String、Integer、Boolean、Long、Float，其它类型存其toString）
     */
    public void putData(String key, Object value, String fileName) {
        SharedPreferences.Editor editor = getSp(fileName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取；没有保存过时返回默认值
     */
    public Object getData(String key, Object defValue, String fileName) {
        SharedPreferences sp = getSp(fileName);
        if (!sp.contains(key)) {
            return defValue;
        }
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, (String) defValue);
    }

    /**
     * 对象转json保存
     */
    public void putModleData(String key, Object object, String fileName) {
        getSp(fileName).edit().putString(key, object == null ? null : mGson.toJson(object)).apply();
    }

    /**
     * 读json转成对象；没有保存过时返回null
     */
    public <T> T getModleData(String key, Class<T> clazz, String fileName) {
        String json = getSp(fileName).getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return mGson.fromJson(json, clazz);
    }
}
