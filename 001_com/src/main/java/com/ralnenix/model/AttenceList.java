/*
 * Holds one attenceList record: ids, names and audit strings plus int fields whose names refer to
 * clock-in and make-up clock-in. The class only stores values; nothing here checks a switch before
 * its limit is read, and every int field defaults to 0 when unset, so an unset switch and an
 * explicit 0 look the same.
 */
package com.ralnenix.model;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the runtime derives one from the class shape;
 * changing the field set breaks reading instances serialized before the change.
 */
public class AttenceList implements Serializable {

    private String id;
    /**
     * createtime and updatetime are Strings with no parsing or ordering check, and createby and
     * updateby keep whatever the setters received.
     */
    private String createtime;
    private String updatetime;
    private String name;
    private String companyId;
    private int autoVacation;
    /**
     * specialRestDays and specialWorkDays are each a single String, so any list of days inside
     * them must be split by the caller, and nothing here checks that a day appears in only one of
     * them.
     */
    private String specialRestDays;
    private String specialWorkDays;
    private String attenceScheduleId;
    /**
     * The is-prefixed fields are ints, not booleans, so any int can be stored; value meanings are
     * noted only for isOnOffWork and isReClock.
     */
    private int isAddressClockin;
    private int isWifiClockin;
    private int isFieldClock;
    private int isFieldTakePictures;
    private int isFieldRemarg;
    private int isMakeupClockin;
    /**
     * isLimitMakeupNum and makeupClockinNum, like isLimitMakeupTime and makeupClockinTime, are set
     * separately; no code here ties a count or time to its switch, so a caller must read both.
     */
    private int isLimitMakeupNum;
    private int makeupClockinNum;
    private int isLimitMakeupTime;
    private int makeupClockinTime;
    private String createby;
    private String updateby;
    private int isOnOffWork;//'0:disable 1：enable'
    private int isReClock;//'0:disable 1：enable'
    /**
     * Named getIsOnOffWork rather than isOnOffWork because the field is an int, so JavaBeans
     * introspection reports a property named isOnOffWork; the other is-prefixed accessors follow
     * the same pattern.
     */
    public int getIsOnOffWork() {
        return isOnOffWork;
    }

    public void setIsOnOffWork(int isOnOffWork) {
        this.isOnOffWork = isOnOffWork;
    }

    public int getIsReClock() {
        return isReClock;
    }

    public void setIsReClock(int isReClock) {
        this.isReClock = isReClock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getAutoVacation() {
        return autoVacation;
    }

    public void setAutoVacation(int autoVacation) {
        this.autoVacation = autoVacation;
    }

    public String getSpecialRestDays() {
        return specialRestDays;
    }

    public void setSpecialRestDays(String specialRestDays) {
        this.specialRestDays = specialRestDays;
    }

    public String getSpecialWorkDays() {
        return specialWorkDays;
    }

    public void setSpecialWorkDays(String specialWorkDays) {
        this.specialWorkDays = specialWorkDays;
    }

    public String getAttenceScheduleId() {
        return attenceScheduleId;
    }

    public void setAttenceScheduleId(String attenceScheduleId) {
        this.attenceScheduleId = attenceScheduleId;
    }

    public int getIsAddressClockin() {
        return isAddressClockin;
    }

    public void setIsAddressClockin(int isAddressClockin) {
        this.isAddressClockin = isAddressClockin;
    }

    public int getIsWifiClockin() {
        return isWifiClockin;
    }

    public void setIsWifiClockin(int isWifiClockin) {
        this.isWifiClockin = isWifiClockin;
    }

    public int getIsFieldClock() {
        return isFieldClock;
    }

    public void setIsFieldClock(int isFieldClock) {
        this.isFieldClock = isFieldClock;
    }

    public int getIsFieldTakePictures() {
        return isFieldTakePictures;
    }

    public void setIsFieldTakePictures(int isFieldTakePictures) {
        this.isFieldTakePictures = isFieldTakePictures;
    }

    public int getIsFieldRemarg() {
        return isFieldRemarg;
    }

    public void setIsFieldRemarg(int isFieldRemarg) {
        this.isFieldRemarg = isFieldRemarg;
    }

    public int getIsMakeupClockin() {
        return isMakeupClockin;
    }

    public void setIsMakeupClockin(int isMakeupClockin) {
        this.isMakeupClockin = isMakeupClockin;
    }

    public int getIsLimitMakeupNum() {
        return isLimitMakeupNum;
    }

    public void setIsLimitMakeupNum(int isLimitMakeupNum) {
        this.isLimitMakeupNum = isLimitMakeupNum;
    }

    public int getMakeupClockinNum() {
        return makeupClockinNum;
    }

    public void setMakeupClockinNum(int makeupClockinNum) {
        this.makeupClockinNum = makeupClockinNum;
    }

    public int getIsLimitMakeupTime() {
        return isLimitMakeupTime;
    }

    public void setIsLimitMakeupTime(int isLimitMakeupTime) {
        this.isLimitMakeupTime = isLimitMakeupTime;
    }

    public int getMakeupClockinTime() {
        return makeupClockinTime;
    }

    public void setMakeupClockinTime(int makeupClockinTime) {
        this.makeupClockinTime = makeupClockinTime;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public String getUpdateby() {
        return updateby;
    }

    public void setUpdateby(String updateby) {
        this.updateby = updateby;
    }
}
