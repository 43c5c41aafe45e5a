package com.ralnenix.imcore;

import com.ralnenix.imcore.Base.BaseActivity;

/**
 * 文件权限的通讯录选人页面。当前没有入口打开它，只有它的 allowDelete 被选人列表读取。
 */
public class AddFileContactsActivity extends BaseActivity {

    /**
     * 是否允许取消已在名单中的联系人：为空时 StaffContactsAdapter、UserContactsAdapter 中这些人不能点选。
     * 静态字段，所有实例共用。
     */
    public static String allowDelete = "";
}
