/*
 * Request body that describes how to store one file. It holds the owner's user id, the file name
 * and its MD5, a type, timed deletion settings, a list type with its users, and an extraction type
 * and group. All ten values come through one constructor in a fixed order and are kept as strings.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class SaveFileAttrBean extends BaseBean implements Serializable {

    /**
     * The fields have package access, so classes in com.ralnenix.model can read them without the
     * getters.
     */
    String userId;
    String fileName;
    String fileMd5;
    String type;
    String timingDel;
    String timingDefinition;
    String blackWhileListType;
    String userArray;
    String extractType;
    String extractArray;

    /**
     * @param userId 用户id
     * @param fileName 文件名
     * @param fileMd5 md5值
     * @param timingDel 定时删除 天
     * @param timingDefinition 定时删除 永远
     * @param extractType 提取类型
     * @param extractArray 提取组
     */
    public SaveFileAttrBean(String userId, String fileName, String fileMd5, String type, String timingDel, String timingDefinition, String blackWhileListType, String userArray, String extractType, String extractArray) {
        // Because all ten parameters are strings, callers must keep this exact order. The compiler
        // cannot catch two swapped arguments, such as type and fileMd5.
        this.userId = userId;
        this.fileName = fileName;
        this.fileMd5 = fileMd5;
        this.type = type;
        // timingDel is a plain string, so a day count arrives as text and must be parsed by
        // whatever reads it.
        this.timingDel = timingDel;
        this.timingDefinition = timingDefinition;
        this.blackWhileListType = blackWhileListType;
        this.userArray = userArray;
        this.extractType = extractType;
        this.extractArray = extractArray;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimingDel() {
        return timingDel;
    }

    public void setTimingDel(String timingDel) {
        this.timingDel = timingDel;
    }

    public String getTimingDefinition() {
        return timingDefinition;
    }

    public void setTimingDefinition(String timingDefinition) {
        this.timingDefinition = timingDefinition;
    }

    public String getBlackWhileListType() {
        return blackWhileListType;
    }

    public void setBlackWhileListType(String blackWhileListType) {
        this.blackWhileListType = blackWhileListType;
    }

    public String getUserArray() {
        return userArray;
    }

    public void setUserArray(String userArray) {
        this.userArray = userArray;
    }

    public String getExtractType() {
        return extractType;
    }

    public void setExtractType(String extractType) {
        this.extractType = extractType;
    }

    public String getExtractArray() {
        return extractArray;
    }

    public void setExtractArray(String extractArray) {
        this.extractArray = extractArray;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
