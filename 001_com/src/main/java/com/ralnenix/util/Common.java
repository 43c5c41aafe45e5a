/*
 * Holds app-wide constants: date-format patterns, page routes and web paths, preference key names,
 * file suffixes, label sets for message long-press menus, integer codes, a permission list, and
 * tables that pair file extensions or keys with drawable resource ids. Most String fields are
 * public static but not final, so any code can reassign them at runtime and every reader sees the
 * new value. The fields marked final cannot be reassigned, though the contents of the arrays can
 * still be changed.
 */
package com.ralnenix.util;

import com.teltetix.im.R;

/**
 *常量
 */
public class Common {

    /**
     * The three patterns use SimpleDateFormat letters and differ only in precision: timeFormat
     * ends at seconds, timeFormat1 adds milliseconds, and timeFormat2 stops at minutes.
     */
    public static String timeFormat = "yyyy-MM-dd HH:mm:ss";
    public static String timeFormat1 = "yyyy-MM-dd HH:mm:ss.SSS";
    public static String timeFormat2 = "yyyy-MM-dd HH:mm";
    public static String SECRET_CHAT = "secret_chat";
    public static String workisDual = "88888888";
    /**
     * These routes come in three forms: the first four begin with "/#/", HOME_PAGE through PREVIEW
     * begin with "/pages", and approval has no leading slash, so they cannot all be joined to a
     * base in the same way.
     */
    public static String log_view = "/#/pages/journal/view/view";
    public static String log_detail = "/#/pages/journal/detail/detail";
    public static String punchList = "/#/pages/clockIn/punchList/punchList";
    public static String COLLECTION = "/#/pages/myCollection/index/index";
    public static String approval = "approval/applyDetail/applyDetail";
    public static String intranet_version = "2";
    public static String HOME_PAGE ="/pages/dynamic/index/index";
    public static String DYNAMIC_DETAILS ="/pages/dynamic/detail/detail";
    public static String RELEASE_NEWS="/pages/dynamic/publish/publish";
    public static String MY_DYNAMIC="/pages/dynamic/userDynamic/userDynamic";
    public static String MESSAGE="/pages/dynamic/message/message";
    public static String PREVIEW ="/pages/dynamic/publish/previewImage";
    public static String isDualSystem = "2";
    public static String userAvatar = "/upload-file/avatar/";
    public static String agreement = "/web/service_agreement.html";
    public static String policy = "/web/privacy_agreement.html";
    /**
     * Both start empty and are mutable, so their value depends on whatever last assigned them.
     */
    public static String plug_in_type = "";
    public static String hm_type = "";

    /**
     * This is a boxed Boolean, not a primitive, so it can be set to null.
     */
    public static Boolean reading_plug_ins = false;
    /**
     * userName and passWord hold preference key names, not the credentials themselves.
     */
    public static final String userName = "userName";  //全局登录用户名
    public static final String passWord = "passWord";  //全局登录密码
    /**
     * fileNameSuffix and TEMP_FILE hold the same suffix, so a check against either one matches the
     * same file names.
     */
    public static final String fileNameSuffix = ".zmte";
    public static final String TEMP_FILE = ".zmte";
    public static final String image_gif = ".gif";

    public static final String LOGINVERSION = "0";
    /**
     * Each array lists its menu labels in display order, and menu_icon has a row for every label
     * these arrays use (复制, 多选, 删除, 转发, 撤回).
     */
    public static final String[] COPYTEXT = {"复制","多选"};
    public static final String[] DELETE = {"删除"};
    public static final String[] DELETETEXT = {"删除","多选"};
    public static final String[] REPEAT = {"转发","多选"};
    public static final String[] COPYT_ANDDELE_TEEXT = {"复制","删除","转发","多选"};
    public static final String[] ANDDELE_TEEXT = {"删除","转发","多选","撤回"};
    public static final String[] COPY_DELETE_FORWARD_MULTIPLECHOICE = {"复制","删除","转发","多选","撤回"};
    public static final int isRooted = 42;
    public static final int getDisallowedRunningApp = 25;
    public static final int getApnList = 11;
    public static final int getApnInfo = 12;
    public static final int addPersistentApp = 120040;
    /**
     * The array is neither final nor copied, so both the reference and its elements can be
     * replaced at runtime.
     */
    public static String[] mPermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Each row is a {String, Integer} pair stored in Object[], so readers must cast both cells.
     * Keys include the leading dot, for example ".pdf" and not "pdf". Several extensions share one
     * icon: ".jpeg", ".jpg" and ".png" all map to R.drawable.jpg.
     */
    public static final Object[][] FileIcon_Table = {

            {".aep", R.drawable.aep},
            {".ai", R.drawable.ai},
            {".cdr", R.drawable.cdr},
            {".css", R.drawable.css},
            {".doc", R.drawable.doc},
            {".eps", R.drawable.eps},
            {".gif", R.drawable.gif},
            {".jpeg", R.drawable.jpg},
            {".jpg", R.drawable.jpg},
            {".html", R.drawable.html},
            {".pdf", R.drawable.pdf},
            {".php", R.drawable.php},
            {".png", R.drawable.jpg},
            {".ppt", R.drawable.pptx},
            {".psd", R.drawable.psd},
            {".rar", R.drawable.rar},
            {".ttf", R.drawable.ttf},
            {".txt", R.drawable.txt},
            {".url", R.drawable.url},
            {".mp3", R.drawable.mp3},
            {".mp4", R.drawable.mp4},
            {".xls", R.drawable.xlsx},
            {".xlsx", R.drawable.xlsx},
            {".rar", R.drawable.rar3},
            {".zip", R.drawable.zip},
    };
    /**
     * Holds the same extensions as FileIcon_Table, mostly mapped to the "3"-suffixed drawables.
     * Here too ".jpeg", ".jpg" and ".png" all share one icon, R.drawable.jpg3.
     */
    public static final Object[][] FileIcon_Table_Big = {
            {".aep", R.drawable.aep3},
            {".ai", R.drawable.ai3},
            {".cdr", R.drawable.cdr3},
            {".css", R.drawable.css3},
            {".doc", R.drawable.doc3},
            {".eps", R.drawable.eps3},
            {".mp3", R.drawable.mp33},
            {".mp4", R.drawable.mp43},
            {".gif", R.drawable.gif3},
            {".jpeg", R.drawable.jpg3},
            {".jpg", R.drawable.jpg3},
            {".html", R.drawable.html3},
            {".pdf", R.drawable.pdf3},
            {".php", R.drawable.php3},
            {".png", R.drawable.jpg3},
            {".ppt", R.drawable.ppt3},
            {".psd", R.drawable.psd3},
            {".rar", R.drawable.rar3},
            {".ttf", R.drawable.ttf3},
            {".txt", R.drawable.txt3},
            {".url", R.drawable.url3},
            {".xls", R.drawable.xlsx},
            {".xlsx", R.drawable.xlsx3},
            {".rar", R.drawable.rar3},
            {".zip", R.drawable.zip3},
    };
    /**
     * Keys are bare names with no dot, each mapped to the drawable of the same name, for example
     * "a_1" to R.drawable.a_1.
     */
    public static final Object[][] work_icon = {
            {"a_1", R.drawable.a_1},
            {"a_2", R.drawable.a_2},
            {"a_3", R.drawable.a_3},
            {"a_4", R.drawable.a_4},
            {"a_5", R.drawable.a_5},
            {"a_6", R.drawable.a_6},
            {"a_7", R.drawable.a_7},
            {"a_8", R.drawable.a_8},
            {"a_9", R.drawable.a_9},
            {"b_1", R.drawable.b_1},
            {"b_2", R.drawable.b_2},
            {"b_3", R.drawable.b_3},
            {"b_4", R.drawable.b_4},
            {"c_1", R.drawable.c_1},
            {"c_2", R.drawable.c_2},
            {"c_3", R.drawable.c_3},
            {"c_4", R.drawable.c_4},
            {"d_1", R.drawable.d_1},
            {"d_2", R.drawable.d_2},
            {"d_3", R.drawable.d_3},
            {"d_4", R.drawable.d_4},
            {"d_5", R.drawable.d_5},
            {"d_6", R.drawable.d_6},
            {"d_7", R.drawable.d_7},
            {"d_8", R.drawable.d_8},
            {"approval_log", R.drawable.approval_log},
            {"log_statistics", R.drawable.log_statistics},
            {"view_log", R.drawable.view_log},
    };
    /**
     * Maps menu labels to icons. It also has a row for "收藏", which none of the label arrays above
     * contains.
     */
    public static final Object[][] menu_icon = {
            {"复制", R.drawable.copy_icon},
            {"收藏", R.drawable.collection_icon},
            {"转发", R.drawable.forward_icon},
            {"撤回", R.drawable.withdraw_icon},
            {"删除", R.drawable.delete_icon},
            {"多选", R.drawable.multiple_choice_icon},
    };
}
