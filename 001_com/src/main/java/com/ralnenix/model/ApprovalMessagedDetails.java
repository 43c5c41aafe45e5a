/*
 * Holds the details of one approval as a tree of mutable beans: the outer object wraps a single
 * ContentBean, which carries the application record, the spr and progress lists, the users it was
 * sent to and the together users. Data moves only through plain setters and getters, so whoever
 * builds the tree fills each level in turn, and readers walk down from getContent. No method
 * copies, validates, sorts or derives anything. Nested beans and lists are shared by reference,
 * unset reference fields stay null and unset int fields read as 0.
 */
package com.ralnenix.model;

import java.util.List;

/**
 * Adds only the content field to whatever BaseBean declares. A fresh instance has content null, so
 * a caller must check getContent before calling any ContentBean getter or it will hit a
 * NullPointerException.
 */
public class ApprovalMessagedDetails extends BaseBean {

    /**
     * The single payload of this object; it stays null until setContent is called. The object
     * passed in is stored itself, not a copy, so later changes to that ContentBean show through
     * this field.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Declared static, so it can be built without an outer instance, as new
     * ApprovalMessagedDetails.ContentBean(). The same holds for each bean nested inside it. It
     * joins one ApproveApplyBean with several lists, and no code here keeps the lists consistent
     * with the application or with each other.
     */
    public static class ContentBean {

        /**
         * Typed String here, while the signature fields of NormalApplyProgressBean and SprBean are
         * typed Object, so a value moved between them needs a cast or a conversion.
         */
        private String signature;
        /**
         * The application record itself. It is a separate bean, so null here means no record was
         * set, not an empty record.
         */
        private ApproveApplyBean approveApply;
        /**
         * SprBean has the same 22 fields as NormalApplyProgressBean, yet the two are distinct
         * types, so an entry from this list cannot be placed in normalApplyProgress without
         * copying each field across.
         */
        private List<SprBean> spr;
        private List<SendUsersBean> sendUsers;
        /**
         * Typed List<?>, as is withdrawApplyProgress: elements read back as Object, nothing but
         * null can be added through this reference, and the setter accepts a list of any element
         * type.
         */
        private List<?> editApplyProgress;
        private List<?> withdrawApplyProgress;
        /**
         * Entries keep whatever order the list had when the setter received it; nothing here sorts
         * them, for instance by level or groupLevel.
         */
        private List<NormalApplyProgressBean> normalApplyProgress;
        /**
         * A plain int, so a ContentBean whose setter was never called reports 0, which cannot be
         * told apart from an explicit 0.
         */
        private int doingProgress;
        /**
         * Full user beans here, whereas ApproveApplyBean.togetherUsers is an untyped Object; the
         * two fields are independent and no code here copies one into the other.
         */
        private List<TogetherUsersBean> togetherUsers;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getDoingProgress() {
            return doingProgress;
        }

        public void setDoingProgress(int doingProgress) {
            this.doingProgress = doingProgress;
        }

        public ApproveApplyBean getApproveApply() {
            return approveApply;
        }

        public void setApproveApply(ApproveApplyBean approveApply) {
            this.approveApply = approveApply;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean. A null result means setSpr was never called or was given null.
         */
        public List<SprBean> getSpr() {
            return spr;
        }

        public void setSpr(List<SprBean> spr) {
            this.spr = spr;
        }

        public List<SendUsersBean> getSendUsers() {
            return sendUsers;
        }

        public void setSendUsers(List<SendUsersBean> sendUsers) {
            this.sendUsers = sendUsers;
        }

        public List<?> getEditApplyProgress() {
            return editApplyProgress;
        }

        /**
         * Accepts a list of any element type; because the field keeps the same reference, a caller
         * that later changes that list changes what getEditApplyProgress returns.
         */
        public void setEditApplyProgress(List<?> editApplyProgress) {
            this.editApplyProgress = editApplyProgress;
        }

        public List<?> getWithdrawApplyProgress() {
            return withdrawApplyProgress;
        }

        public void setWithdrawApplyProgress(List<?> withdrawApplyProgress) {
            this.withdrawApplyProgress = withdrawApplyProgress;
        }

        public List<NormalApplyProgressBean> getNormalApplyProgress() {
            return normalApplyProgress;
        }

        public void setNormalApplyProgress(List<NormalApplyProgressBean> normalApplyProgress) {
            this.normalApplyProgress = normalApplyProgress;
        }

        public List<TogetherUsersBean> getTogetherUsers() {
            return togetherUsers;
        }

        public void setTogetherUsers(List<TogetherUsersBean> togetherUsers) {
            this.togetherUsers = togetherUsers;
        }

        /**
         * Describes one user with only userId and realName typed as String. The other ten fields
         * are Object, so any value can sit in them and a reader must test the type before casting
         * or risk a ClassCastException.
         */
        public static class TogetherUsersBean {

            private String userId;
            private String realName;
            /**
             * Untyped even though the name is plural, so a reader cannot rely on getting a
             * collection and gets null when it was never set.
             */
            private Object groupNames;
            private Object phoneNum;
            /**
             * The spelling brithday is used in the field and both accessors, so any binding done
             * by property name must use that exact spelling.
             */
            private Object brithday;
            private Object avatar;
            private Object sex;
            private Object position;
            /**
             * attenceStatus, attenceStartTime and attenceEndTime are all Object, so the times
             * arrive in no fixed type and no check that the start comes before the end is made
             * here.
             */
            private Object attenceStatus;
            private Object attenceStartTime;
            private Object attenceEndTime;
            private Object userSecondId;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public Object getGroupNames() {
                return groupNames;
            }

            public void setGroupNames(Object groupNames) {
                this.groupNames = groupNames;
            }

            public Object getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(Object phoneNum) {
                this.phoneNum = phoneNum;
            }

            public Object getBrithday() {
                return brithday;
            }

            public void setBrithday(Object brithday) {
                this.brithday = brithday;
            }

            public Object getAvatar() {
                return avatar;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getAttenceStatus() {
                return attenceStatus;
            }

            public void setAttenceStatus(Object attenceStatus) {
                this.attenceStatus = attenceStatus;
            }

            public Object getAttenceStartTime() {
                return attenceStartTime;
            }

            public void setAttenceStartTime(Object attenceStartTime) {
                this.attenceStartTime = attenceStartTime;
            }

            public Object getAttenceEndTime() {
                return attenceEndTime;
            }

            public void setAttenceEndTime(Object attenceEndTime) {
                this.attenceEndTime = attenceEndTime;
            }

            public Object getUserSecondId() {
                return userSecondId;
            }

            public void setUserSecondId(Object userSecondId) {
                this.userSecondId = userSecondId;
            }
        }

        /**
         * One entry of the normal progress list. Field for field it matches SprBean, so a field
         * added to one is not present in the other unless it is added there too.
         */
        public static class NormalApplyProgressBean {

            /**
             * approveType, groupLevel, itemizeType, level, status, updateStatus and type are all
             * int, so each defaults to 0 when unset and any int value is accepted without a range
             * check.
             */
            private int approveType;
            private String applyId;
            private Object remark;
            private int groupLevel;
            private int itemizeType;
            private String userId;
            private int level;
            private int status;
            /**
             * createtime is a String, while approveTime and withdrawTime are Object, so the three
             * times need different handling before they can be compared or formatted.
             */
            private String createtime;
            private String id;
            private int updateStatus;
            private String realName;
            private Object approveTime;
            private Object withdrawTime;
            /**
             * Holds any object and is unrelated to the outer getContent, which returns a
             * ContentBean; the shared name does not imply the same type.
             */
            private Object content;
            private int type;

            /**
             * avatar is the only String among the fields that follow; signature, imgUrls,
             * compareTime, last and attachmentFile are Object and read as null when never set.
             */
            private String avatar;
            private Object signature;
            private Object imgUrls;
            private Object compareTime;
            private Object last;
            private Object attachmentFile;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getGroupLevel() {
                return groupLevel;
            }

            public void setGroupLevel(int groupLevel) {
                this.groupLevel = groupLevel;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getApproveType() {
                return approveType;
            }

            public void setApproveType(int approveType) {
                this.approveType = approveType;
            }

            public int getItemizeType() {
                return itemizeType;
            }

            public void setItemizeType(int itemizeType) {
                this.itemizeType = itemizeType;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public Object getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(Object imgUrls) {
                this.imgUrls = imgUrls;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getApproveTime() {
                return approveTime;
            }

            public void setApproveTime(Object approveTime) {
                this.approveTime = approveTime;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public Object getSignature() {
                return signature;
            }

            public void setSignature(Object signature) {
                this.signature = signature;
            }

            public Object getLast() {
                return last;
            }

            public void setLast(Object last) {
                this.last = last;
            }

            public Object getAttachmentFile() {
                return attachmentFile;
            }

            public void setAttachmentFile(Object attachmentFile) {
                this.attachmentFile = attachmentFile;
            }

            public int getUpdateStatus() {
                return updateStatus;
            }

            public void setUpdateStatus(int updateStatus) {
                this.updateStatus = updateStatus;
            }

            public Object getCompareTime() {
                return compareTime;
            }

            public void setCompareTime(Object compareTime) {
                this.compareTime = compareTime;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public Object getWithdrawTime() {
                return withdrawTime;
            }

            public void setWithdrawTime(Object withdrawTime) {
                this.withdrawTime = withdrawTime;
            }
        }

        /**
         * A recipient entry with String id and name. avatar, status and updatetime are Object, so
         * this status is not the int status of the progress beans and cannot be compared with it
         * directly.
         */
        public static class SendUsersBean {

            private String id;
            private String name;
            private Object avatar;
            private Object status;
            private Object updatetime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getAvatar() {
                return avatar;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }
        }

        /**
         * Same 22 fields and accessors as NormalApplyProgressBean, declared again rather than
         * shared, so the two stay separate types in the spr and normalApplyProgress lists.
         */
        public static class SprBean {

            /**
             * As in NormalApplyProgressBean, the int fields default to 0, so an unset level and a
             * level of 0 look the same to a reader.
             */
            private int approveType;
            private String applyId;
            private Object remark;
            private int groupLevel;
            private int itemizeType;
            private String userId;
            private int level;
            private int status;
            /**
             * createtime and id are Strings with no parsing, so ordering entries by time needs the
             * caller to parse createtime itself.
             */
            private String createtime;
            private String id;
            private int updateStatus;
            private String realName;
            private Object approveTime;
            private Object withdrawTime;
            private Object content;
            private int type;

            private String avatar;
            private Object signature;
            private Object imgUrls;
            private Object compareTime;
            private Object last;
            private Object attachmentFile;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getGroupLevel() {
                return groupLevel;
            }

            public void setGroupLevel(int groupLevel) {
                this.groupLevel = groupLevel;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getApproveType() {
                return approveType;
            }

            public void setApproveType(int approveType) {
                this.approveType = approveType;
            }

            public int getItemizeType() {
                return itemizeType;
            }

            public void setItemizeType(int itemizeType) {
                this.itemizeType = itemizeType;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public Object getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(Object imgUrls) {
                this.imgUrls = imgUrls;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getApproveTime() {
                return approveTime;
            }

            public void setApproveTime(Object approveTime) {
                this.approveTime = approveTime;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public Object getSignature() {
                return signature;
            }

            public void setSignature(Object signature) {
                this.signature = signature;
            }

            public Object getLast() {
                return last;
            }

            public void setLast(Object last) {
                this.last = last;
            }

            public Object getAttachmentFile() {
                return attachmentFile;
            }

            public void setAttachmentFile(Object attachmentFile) {
                this.attachmentFile = attachmentFile;
            }

            public int getUpdateStatus() {
                return updateStatus;
            }

            public void setUpdateStatus(int updateStatus) {
                this.updateStatus = updateStatus;
            }

            public Object getCompareTime() {
                return compareTime;
            }

            public void setCompareTime(Object compareTime) {
                this.compareTime = compareTime;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public Object getWithdrawTime() {
                return withdrawTime;
            }

            public void setWithdrawTime(Object withdrawTime) {
                this.withdrawTime = withdrawTime;
            }
        }


        /**
         * The application record: 33 fields, each with one plain getter and setter and no checks.
         * Strings carry ids, names and text such as applyContent and title, many other fields are
         * Object, and status is the only primitive.
         */
        public static class ApproveApplyBean {

            /**
             * computeType, excelData and leaveType are untyped, so a reader has to check the
             * runtime type before casting.
             */
            private Object computeType;
            private String approveCode;
            private Object excelData;
            private Object leaveType;
            private String userId;
            /**
             * updatetime and createtime are kept as Strings, with no parsing and no check that one
             * follows the other.
             */
            private String updatetime;
            /**
             * applyContent is a String while oldApplyContent is Object, so comparing the current
             * and previous content needs a conversion first.
             */
            private String applyContent;
            private String createtime;
            private Object times;
            private String id;
            /**
             * The only int field of this bean, so a record read before setStatus was called
             * reports 0.
             */
            private int status;
            /**
             * Untyped, unlike ContentBean.togetherUsers, which is a typed list; the two are
             * separate fields and nothing copies one into the other.
             */
            private Object togetherUsers;
            private Object componentType;
            /**
             * Spelled with a lower-case t, so its accessors are getWithdrawtime and
             * setWithdrawtime, unlike getWithdrawTime in the progress beans; code that maps by
             * name must match each spelling.
             */
            private Object withdrawtime;
            private String name;
            private Object startTime;
            private Object endTime;
            private String formDesignId;
            private String formType;
            private String avatar;
            private String sendUserId;
            /**
             * timeLength, startTime and endTime are independent Objects; nothing here derives the
             * length from the two times or checks that they agree.
             */
            private Object timeLength;

            public Object getTimeLength() {
                return timeLength;
            }

            public void setTimeLength(Object timeLength) {
                this.timeLength = timeLength;
            }

            /**
             * Declared between accessor blocks rather than with the other fields; like
             * withdrawStatus it is an Object, so an unset reason reads as null.
             */
            private Object withdrawReason;

            public Object getWithdrawReason() {
                return withdrawReason;
            }

            public void setWithdrawReason(Object withdrawReason) {
                this.withdrawReason = withdrawReason;
            }

            /**
             * Untyped, while the approver entries in ContentBean are the typed spr list; nothing
             * here links the two.
             */
            private Object approveUsers;
            private Object oldApplyContent;
            private String title;
            private String realName;

            /**
             * Kept as a raw String, so any structure inside it has to be parsed by the caller, and
             * a parse failure surfaces there, not here.
             */
            private String advancedSetting;
            private Object formTypeName;
            private Object editStatus;
            /**
             * A String id with no check that it matches any userId in the spr or progress lists.
             */
            private String nextApproveUserId;
            private Object withdrawStatus;
            /**
             * editStatus and edittime are both Object and set separately, so nothing here ensures
             * an edit time is present whenever an edit status is.
             */
            private Object edittime;

            public Object getComputeType() {
                return computeType;
            }

            public void setComputeType(Object computeType) {
                this.computeType = computeType;
            }

            public String getApproveCode() {
                return approveCode;
            }

            public void setApproveCode(String approveCode) {
                this.approveCode = approveCode;
            }

            public Object getExcelData() {
                return excelData;
            }

            public void setExcelData(Object excelData) {
                this.excelData = excelData;
            }

            public Object getLeaveType() {
                return leaveType;
            }

            public void setLeaveType(Object leaveType) {
                this.leaveType = leaveType;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getApplyContent() {
                return applyContent;
            }

            public void setApplyContent(String applyContent) {
                this.applyContent = applyContent;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public Object getTimes() {
                return times;
            }

            public void setTimes(Object times) {
                this.times = times;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getTogetherUsers() {
                return togetherUsers;
            }

            public void setTogetherUsers(Object togetherUsers) {
                this.togetherUsers = togetherUsers;
            }


            public Object getComponentType() {
                return componentType;
            }

            public void setComponentType(Object componentType) {
                this.componentType = componentType;
            }

            public Object getWithdrawtime() {
                return withdrawtime;
            }

            public void setWithdrawtime(Object withdrawtime) {
                this.withdrawtime = withdrawtime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public String getFormDesignId() {
                return formDesignId;
            }

            public void setFormDesignId(String formDesignId) {
                this.formDesignId = formDesignId;
            }

            public String getFormType() {
                return formType;
            }

            public void setFormType(String formType) {
                this.formType = formType;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(String sendUserId) {
                this.sendUserId = sendUserId;
            }

            public Object getApproveUsers() {
                return approveUsers;
            }

            public void setApproveUsers(Object approveUsers) {
                this.approveUsers = approveUsers;
            }

            public Object getOldApplyContent() {
                return oldApplyContent;
            }

            public void setOldApplyContent(Object oldApplyContent) {
                this.oldApplyContent = oldApplyContent;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getAdvancedSetting() {
                return advancedSetting;
            }

            public void setAdvancedSetting(String advancedSetting) {
                this.advancedSetting = advancedSetting;
            }

            public Object getFormTypeName() {
                return formTypeName;
            }

            public void setFormTypeName(Object formTypeName) {
                this.formTypeName = formTypeName;
            }

            public Object getEditStatus() {
                return editStatus;
            }

            public void setEditStatus(Object editStatus) {
                this.editStatus = editStatus;
            }

            public String getNextApproveUserId() {
                return nextApproveUserId;
            }

            public void setNextApproveUserId(String nextApproveUserId) {
                this.nextApproveUserId = nextApproveUserId;
            }

            public Object getWithdrawStatus() {
                return withdrawStatus;
            }

            public void setWithdrawStatus(Object withdrawStatus) {
                this.withdrawStatus = withdrawStatus;
            }

            public Object getEdittime() {
                return edittime;
            }

            public void setEdittime(Object edittime) {
                this.edittime = edittime;
            }
        }
    }
}
