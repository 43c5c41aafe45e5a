package com.ralnenix.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ralnenix.imcore.userdata.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地址与当前登录用户的信息
 */
public class RestTools {

    // REST 接口地址，如 http://127.0.0.1:8081；空串表示尚未配置
    public static String BASEURL = "";
    // H5 页面(采集信息)地址
    public static String WEBURL = "";
    // 文件服务器地址
    public static String FILEURL = "";
    // IM(TCP) 服务器地址，host:port
    public static String CHATURL = "";

    // IM 登录用的 token
    public static String mToken = "";
    public static String mNickName = "";
    public static String mPhoneNum = "";

    /**
     * 从保存的八个地址配置(地址/端口各四组)生成四个服务器地址
     */
    public static void initUrlPort(Context context) {
        BASEURL = httpAddress(read("requestUrl"), read("requestPort"));
        WEBURL = httpAddress(read("collectionUrl"), read("collectionPort"));
        FILEURL = httpAddress(read("fileUrl"), read("filePort"));
        CHATURL = tcpAddress(read("tcpUrl"), read("tcpPort"));
    }

    /**
     * 当前用户所属单位(由通讯录请求保存)，用于群会话的名称
     */
    public static List<GroupBean> getGroupInfo() {
        GroupInfo company = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
        if (company == null || TextUtils.isEmpty(company.getGroupId())) {
            return null;
        }
        GroupBean group = new GroupBean();
        group.setGroupID(company.getGroupId());
        group.setGroupName(company.getGroupName());
        List<GroupBean> list = new ArrayList<>();
        list.add(group);
        return list;
    }

    private static String read(String key) {
        Object value = PreferencesManager.getSingleInstance().getData(key, "", key);
        return value == null ? "" : value.toString().trim();
    }

    private static String httpAddress(String url, String port) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String scheme = "http://";
        String rest = url;
        int index = url.indexOf("://");
        if (index > 0) {
            scheme = url.substring(0, index + 3);
            rest = url.substring(index + 3);
        }
        return scheme + withPort(rest, port);
    }

    private static String tcpAddress(String url, String port) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String rest = url;
        int index = url.indexOf("://");
        if (index > 0) {
            rest = url.substring(index + 3);
        }
        String address = withPort(rest, port);
        int slash = address.indexOf('/');
        return slash >= 0 ? address.substring(0, slash) : address;
    }

    /**
     * host[/path] 加上端口；地址里已带端口时不再添加，结尾的 "/" 去掉
     */
    private static String withPort(String hostAndPath, String port) {
        String host = hostAndPath;
        String path = "";
        int slash = hostAndPath.indexOf('/');
        if (slash >= 0) {
            host = hostAndPath.substring(0, slash);
            path = hostAndPath.substring(slash);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (!TextUtils.isEmpty(port) && !host.contains(":")) {
            host = host + ":" + port;
        }
        return host + path;
    }
}
