package com.ralnenix.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.db.EnterpriseContactsDBManager;
import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.model.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业通讯录(本地 enterprise_contacts 表)
 */
public class ContactTools {

    /**
     * 全部企业联系人(id 与姓名)
     */
    public static List<SortModel> getEnterpriseContactList() {
        List<EnterpriseContactsInfo> contacts = EnterpriseContactsDBManager.getInstance().getAll();
        if (contacts == null || contacts.isEmpty()) {
            return new ArrayList<SortModel>();
        }
        JsonArray array = new JsonArray();
        for (EnterpriseContactsInfo info : contacts) {
            if (info == null || TextUtils.isEmpty(info.eid)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", info.eid);
            item.addProperty("name", info.ename);
            array.add(item);
        }
        return new Gson().fromJson(array, new TypeToken<List<SortModel>>() {
        }.getType());
    }

    /**
     * 联系人姓名，查不到时为空串
     */
    public static String getConTitle(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return EnterpriseContactsDBManager.getInstance().findByEid(id);
    }
}
