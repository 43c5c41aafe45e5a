/*
 * Defines a flat table of int command codes for device operations and server signals, with no
 * logic of its own. Codes 1 to 57, plus 100, 101, 201 and 202, label local device actions, while
 * six- and seven-digit codes label signals grouped by the Chinese comments. Most signal groups
 * pair a send code with a delete code derived from it, and no two constants share a value, so each
 * code maps back to one name. Every field is a static final int set from a literal, so Java
 * inlines the values into the classes that read them, and those classes must be recompiled after a
 * value changes.
 */
package com.teltetix.tool.definition;

/**
 * Holds only static constants and needs no instance, though the class still has the default public
 * constructor.
 */
public class OrderConfig {

    /**
     * The low range is dense: every number from 1 to 57 is taken, so a new local action needs 58
     * or above, or a free number other than the fixed 100, 101, 201 and 202.
     */
    public static final int loginSet = 1;
    public static final int openPositioning = 2;
    public static final int closedLocation = 3;
    /**
     * Isactive is out of numeric order: its 49 fills the gap between setAppActiveAdmin (48) and
     * getAllApnList (50), so reading this block from top to bottom does not give ascending codes.
     */
    public static final int Isactive = 49;
    public static final int setLocation = 4;
    public static final int enableKey = 5;
    public static final int openDataConnectivity = 6;
    public static final int enableCamera = 7;
    public static final int enableDropdown = 8;
    public static final int reset = 9;
    /**
     * get_state jumps to 100, outside the dense 1 to 57 run, as does getCurrentApn with 101 at the
     * end of this block.
     */
    public static final int get_state = 100;
    public static final int createApn = 10;
    public static final int getApnList = 11;
    public static final int getApnInfo = 12;
    public static final int setPreferApn = 13;
    public static final int deleteApn = 14;
    public static final int killProcess = 15;
    public static final int addAppTONoUninstallList = 16;
    public static final int deleteAppFromUninstallList = 17;
    public static final int setNfcPolicies = 18;
    public static final int setSuperWhiteListForHwSystemManger = 19;
    public static final int removeSuperWhiteListForHwSystemManger = 20;
    public static final int addPersistentApp = 21;
    public static final int removePersistentApp = 22;
    public static final int createApnMap = 23;
    public static final int queryApn = 24;
    public static final int getDisallowedRunningApp = 25;
    public static final int queryApn_delete = 26;
    public static final int removeDisallowedList = 27;
    public static final int currentApn = 28;
    public static final int preservation = 29;
    public static final int setSlot2Disabled = 30;
    public static final int isSlot2Disabled = 31;
    public static final int setSystemBrowserDisabled = 32;
    public static final int isSystemBrowserDisabled = 33;
    public static final int setFileShareDisabled = 34;
    public static final int addNetworkAccessBlackList = 35;
    public static final int removeNetworkAccessBlackList = 36;
    public static final int setFloatTaskDisabled = 37;
    public static final int setCustomSettingsMenu = 38;
    public static final int addAllowNotificationApps = 39;
    public static final int deleteAllowNotificationApps = 40;
    public static final int getAllowNotificationApps = 41;
    public static final int isRooted = 42;
    public static final int addNetworkAccessWhitelist = 43;
    public static final int removeNetworkAccessWhitelist = 44;
    public static final int setWIFIStandbyMode = 45;
    public static final int setDevelopmentOptionDisabled = 46;
    public static final int getPersistentApp = 47;
    public static final int setAppActiveAdmin = 48;
    public static final int getAllApnList = 50;
    public static final int setDay = 51;
    public static final int openApp = 52;
    public static final int GET_CAPTURE_SCREEN = 53;
    public static final int remove_Mdm_Packages = 54;
    public static final int removeDisallowedListapp = 55;
    public static final int clearDeviceOwnerApp = 56;
    public static final int add_Mdm_Packages = 57;
    public static final int getCurrentApn = 101;


    /**
     * setDayPackName and removeDayPackName take 201 and 202, a pair separate from setDay, which is
     * 51 in the low range.
     */
    public static final int setDayPackName = 201;
    public static final int removeDayPackName = 202;

    //更新IP地址信令
    public static final int send_update_ip = 120048;

    // 关机信令
    public static final int  shut_down  =110008 ;

    // 重启信令
    public static final int  reboot  =110013 ;

    // 联系人信令
    public static final int  get_contacts  =110024 ;
    public static final int  lower_contacts  =120038 ;
    /**
     * The delete code follows the rule used by most signal pairs below: take the send code, add
     * one, then append a zero, so 120038 becomes 120039 and then 1200390.
     */
    public static final int  delete_contacts  =1200390 ;


    // 手机黑白名单信令
    public static final int send_White_list = 1450;
    /**
     * The phone list codes use a different rule: each delete code is its send code plus ten, so
     * the white list runs from 1450 to 1460 and the black list from 1451 to 1461.
     */
    public static final int delete_White_list = 1460;
    public static final int send_black_list = 1451;
    public static final int delete_black_list = 1461;
    /**
     * set_screen_lock is a 110xxx signal, not a list code, even though it sits under the white and
     * black list comment.
     */
    public static final int set_screen_lock = 110006;

    //文件上传下载信令
    public static final  int download_avatar = 140003;
    public static final  int send_file = 140001;
    /**
     * delete_file is derived from send_file as (140001 + 1) x 10 = 1400020, while download_avatar,
     * 140003, has no delete partner.
     */
    public static final  int delete_file = 1400020;

    //应用策略
    public static final  int send_app_strategy = 120009;
    /**
     * (120009 + 1) x 10 = 1200100, so the app strategy pair keeps the same rule even though the
     * result looks like an unrelated seven-digit code.
     */
    public static final  int delete_app_strategy = 1200100;

    //上报设备位置信息请求
    public static final int get_location_data = 110002;

    //限制策略信令
    public static final int send_limit_strategy = 120001;
    public static final int delete_limit_strategy =1200020 ;

    //丢失联动策略
    public static final int send_loseCouplet_strategy = 120003;
    public static final int delete_loseCouplet_strategy = 1200040 ;

    //系统设置策略
    public static final int send_system_strategy = 120005;
    public static final int delete_system_strategy = 1200060 ;

    //安全桌面策略
    public static final int send_safe_desk = 120011 ;
    public static final int delete_safe_desk = 1200120 ;

    //应用安装列表
    public static final int send_app_install_list = 120016 ;
    public static final int delete_app_install_list = 1200170 ;

    //应用进程运行策略信令
    public static final int send_app_run_stratege = 120018;
    public static final int delete_app_run_stratege = 1200190 ;

    //通话录音策略信令
    public static final int send_call_recorde_stratege = 120024;
    public static final int delete_call_recorde_stratege = 1200250 ;

    //轨迹上报策略
    public static final int send_trajectory_strategy = 120026;
    public static final int delete_trajectory_strategy = 1200270 ;

    //vpn配置信令
    public static final int send_vpn_config = 120030;
    public static final int delete_vpn_config = 1200310;
    //wifi配置信令
    public static final int send_wifi_config = 120032;
    public static final int delete_wifi_config = 1200330;

    //地理围栏信令
    public static final int send_geofence_stratege = 120034;
    public static final int delete_geofence_stratege = 1200350;
    //时间围栏信令
    public static final int send_timefence_stratege = 120036;
    public static final int delete_timefence_stratege = 1200370;
    //APN配置信令
    public static final int send_apn_config = 120028;
    /**
     * This APN signal pair, 120028 and 1200290, is separate from the low-range APN action codes
     * such as createApn (10) and deleteApn (14).
     */
    public static final int delete_apn_config= 1200290 ;



    //人脸识别策略
    public static final  int send_face_strategy =  120046;
    public static final  int delete_face_strategy =  1200470;

    //出入境信令
    public static final  int send_go_abroad  =  120050 ;
    public static final  int delete_go_abroad  =  1200510 ;


    //应用保活策略信令
    public static final int send_keep_app_running_policy = 120040;
    public static final int delete_keep_app_running_policy= 1200410 ;


    //单点登录
    public static final  int  single_sign_on    =    120060 ;
    /**
     * single_sign_off is derived from single_sign_on by the same arithmetic, (120060 + 1) x 10 =
     * 1200610.
     */
    public static final  int  single_sign_off    =    1200610 ;

    //水印策略
    public static final  int  send_watermark_stratege    =    120056 ;
    public static final  int  delete_watermark_stratege    =    1200570 ;

    //门禁策略信令
    public static final int send_entrance_guard_strategy  = 120042;
    public static final int delete_entrance_guard_strategy = 1200430;

    /**
     * The entrance key pair shares the entrance guard comment but has its own codes: 120044, and
     * (120044 + 1) x 10 = 1200450.
     */
    public static final int send_entrance_key_strategy = 120044;
    public static final int delete_entrance_key_strategy = 1200450 ;


    //敏感词策略信令
    public static final  int  send_sensitive_word_stratege    =    120020 ;
    public static final  int  delete_sensitive_word_stratege    =    1200210 ;

    //短信策略信令
    public static final  int  send_sms_stratege    =    120022 ;
    public static final  int  delete_sms_stratege    =    1200230 ;

    //安全浏览器信令
    public static final  int  security_chrome    =    120014 ;
    public static final  int  delete_security_chrome    =    1200150 ;










    //限制流量
    public static final int flow_quota = 110015;
    //静默安装应用
    public static final int silent_install_appication = 130001;
    //静默卸载应用
    public static final int silent_uninstall_appication = 1300020;
    //查询手机信息信令
    public static final int get_device_info = 110017;
    //卸载应用
    public static final int delete_app = 110020;
    //获取设置相关信息
    public static final int get_setting_about = 110021;
    //默认硬件策略
    public static final int default_hardwar_stratege = 120054;

    // 恢复出厂设置
    public static final int factory_reset = 110010;



    // 信息推送
    public static  final  int  send_message =  110014  ;


    // 设备应用升级信令
    public static  final  int  device_update =  110019  ;
    // 上传调试日志
    public static  final  int  upload_debug_log  =  110018  ;

    // 生活容器
    public static  final  int  to_life_container  =  110011  ;

    // 安全容器
    public static  final  int  to_security_container  =  110012  ;

    // 清除数据
    public static  final  int  wipe_data  =  110009  ;


    // 单位通讯录导出
    public static  final  int  download_address_book  =  110028  ;

    // 进入安全区
    public static  final  int  enter_the_safe_area  =  110030  ;

    // 锁屏密码置空
    public static  final  int  set_password_none  =  110007  ;

    // 播放提示音
    public static  final  int  play_ringtones  =  110001  ;

    // 启动下发
    public static  final  int  start_phone_white  =  110003  ;

    // 停止下发
    public static  final  int  stop_phone_white  =  110004  ;

    // 更新下发
    public static  final  int  update_phone_white  =  110005  ;

    // 一键报警
    public static  final  int  send_alarmmessage  =  110026  ;

    // 清除锁屏密码
    public static  final  int  clear_phone_password  =  110027  ;

    // 离开安全区
    public static  final  int  leave_the_safe_area  =  110029  ;



    //更新用户信息
    public static  final  int  update_user_info  =  110025  ;




    /**
     * IssueDutyMode continues the 110xxx run after enter_the_safe_area (110030) and has no delete
     * partner.
     */
    public static  final  int  IssueDutyMode  =  110031  ;

}
