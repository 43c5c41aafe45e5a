package com.ralnenix.tools;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtils {

    // 中国大陆手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isPhoneNumber(String phone) {
        return !isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
