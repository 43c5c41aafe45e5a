/*
 * Models a submission result: content holds a ContentBean with a text, an int status, a
 * NextApplyBean and a list of SprBean. NextApplyBean carries a record whose fields are mostly
 * typed Object, and SprBean holds three strings. Every class here is a plain holder whose getters
 * return exactly what was last set, with no conversion or checks.
 */
package com.ralnenix.model;

import java.util.List;

/**
 * Adds one field, content, to what BaseBean declares.
 */
public class AppleSubmit extends BaseBean {

    /**
     * Null until setContent is called, so callers should check it before reading nested values.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Being static nested, it can be created without an AppleSubmit instance. Its own content
     * field is a String, so AppleSubmit.getContent() returns this bean while
     * ContentBean.getContent() returns text.
     */
    public static class ContentBean {

        private String content;
        /**
         * Defaults to 0 when never set. It is separate from the status inside NextApplyBean, and
         * no code here keeps the two in sync.
         */
        private int status;
        /**
         * May be null, and getNextApply returns it as stored, so a chained call such as
         * getNextApply().getId() throws NullPointerException when it is absent.
         */
        private NextApplyBean nextApply;
        /**
         * Stores the list reference as given, so a null list, an empty list and duplicate SprBean
         * entries all pass through unchanged.
         */
        private List<SprBean> spr;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public NextApplyBean getNextApply() {
            return nextApply;
        }

        public void setNextApply(NextApplyBean nextApply) {
            this.nextApply = nextApply;
        }

        public List<SprBean> getSpr() {
            return spr;
        }

        public void setSpr(List<SprBean> spr) {
            this.spr = spr;
        }

        /**
         * Of its 33 fields, 26 are typed Object and accept values of any runtime type. Only id,
         * title, applyContent, approveUsers, createtime and approveCode are Strings, and status is
         * an int.
         */
        public static class NextApplyBean {

            private String id;
            /**
             * Reading any Object-typed field needs an instanceof check or a cast by the caller. A
             * wrong cast fails with ClassCastException at the call site, not in this class.
             */
            private Object name;
            private String title;
            private Object userId;
            private Object realName;
            /**
             * applyContent is a String while oldApplyContent is an Object, so comparing them needs
             * a type check on the old value first.
             */
            private String applyContent;
            private Object oldApplyContent;
            private Object formType;
            private Object formTypeName;
            private Object withdrawStatus;
            /**
             * Defaults to 0 if never set, while the Object fields default to null, so a missing
             * status cannot be told apart from a real 0.
             */
            private int status;
            private Object sendUserId;
            /**
             * Holds a single String rather than a list, so any splitting into individual approvers
             * has to happen outside this class.
             */
            private String approveUsers;
            private Object formDesignId;
            /**
             * createtime is a String but updatetime and edittime are Object, so the timestamps
             * here do not share one type and none of them is parsed.
             */
            private String createtime;
            private Object updatetime;
            private String approveCode;
            private Object avatar;
            /**
             * Typed Object, not the AdvancedSetting class of this package, so this field gives no
             * typed settings without conversion.
             */
            private Object advancedSetting;
            private Object withdrawReason;
            private Object withdrawtime;
            private Object excelData;
            private Object componentType;
            private Object leaveType;
            private Object times;
            private Object computeType;
            private Object togetherUsers;
            /**
             * startTime, endTime and timeLength are independent Object fields, and nothing here
             * checks that they agree with one another.
             */
            private Object startTime;
            private Object endTime;
            private Object editStatus;
            /**
             * Typed Object like userId and sendUserId, so user ids in this bean have no common
             * declared type, while SprBean's ids are Strings.
             */
            private Object nextApproveUserId;
            private Object edittime;
            private Object timeLength;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getRealName() {
                return realName;
            }

            public void setRealName(Object realName) {
                this.realName = realName;
            }

            public String getApplyContent() {
                return applyContent;
            }

            public void setApplyContent(String applyContent) {
                this.applyContent = applyContent;
            }

            public Object getOldApplyContent() {
                return oldApplyContent;
            }

            public void setOldApplyContent(Object oldApplyContent) {
                this.oldApplyContent = oldApplyContent;
            }

            public Object getFormType() {
                return formType;
            }

            public void setFormType(Object formType) {
                this.formType = formType;
            }

            public Object getFormTypeName() {
                return formTypeName;
            }

            public void setFormTypeName(Object formTypeName) {
                this.formTypeName = formTypeName;
            }

            public Object getWithdrawStatus() {
                return withdrawStatus;
            }

            public void setWithdrawStatus(Object withdrawStatus) {
                this.withdrawStatus = withdrawStatus;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(Object sendUserId) {
                this.sendUserId = sendUserId;
            }

            public String getApproveUsers() {
                return approveUsers;
            }

            public void setApproveUsers(String approveUsers) {
                this.approveUsers = approveUsers;
            }

            public Object getFormDesignId() {
                return formDesignId;
            }

            public void setFormDesignId(Object formDesignId) {
                this.formDesignId = formDesignId;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }

            public String getApproveCode() {
                return approveCode;
            }

            public void setApproveCode(String approveCode) {
                this.approveCode = approveCode;
            }

            public Object getAvatar() {
                return avatar;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public Object getAdvancedSetting() {
                return advancedSetting;
            }

            public void setAdvancedSetting(Object advancedSetting) {
                this.advancedSetting = advancedSetting;
            }

            public Object getWithdrawReason() {
                return withdrawReason;
            }

            public void setWithdrawReason(Object withdrawReason) {
                this.withdrawReason = withdrawReason;
            }

            public Object getWithdrawtime() {
                return withdrawtime;
            }

            public void setWithdrawtime(Object withdrawtime) {
                this.withdrawtime = withdrawtime;
            }

            public Object getExcelData() {
                return excelData;
            }

            public void setExcelData(Object excelData) {
                this.excelData = excelData;
            }

            public Object getComponentType() {
                return componentType;
            }

            public void setComponentType(Object componentType) {
                this.componentType = componentType;
            }

            public Object getLeaveType() {
                return leaveType;
            }

            public void setLeaveType(Object leaveType) {
                this.leaveType = leaveType;
            }

            public Object getTimes() {
                return times;
            }

            public void setTimes(Object times) {
                this.times = times;
            }

            public Object getComputeType() {
                return computeType;
            }

            public void setComputeType(Object computeType) {
                this.computeType = computeType;
            }

            public Object getTogetherUsers() {
                return togetherUsers;
            }

            public void setTogetherUsers(Object togetherUsers) {
                this.togetherUsers = togetherUsers;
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

            public Object getEditStatus() {
                return editStatus;
            }

            public void setEditStatus(Object editStatus) {
                this.editStatus = editStatus;
            }

            public Object getNextApproveUserId() {
                return nextApproveUserId;
            }

            public void setNextApproveUserId(Object nextApproveUserId) {
                this.nextApproveUserId = nextApproveUserId;
            }

            public Object getEdittime() {
                return edittime;
            }

            public void setEdittime(Object edittime) {
                this.edittime = edittime;
            }

            public Object getTimeLength() {
                return timeLength;
            }

            public void setTimeLength(Object timeLength) {
                this.timeLength = timeLength;
            }
        }

        /**
         * Holds one entry of the spr list: id, realName and applyProgressId, all Strings that
         * default to null.
         */
        public static class SprBean {

            private String id;
            private String realName;
            /**
             * Stored and returned as given; nothing here links it to NextApplyBean.id.
             */
            private String applyProgressId;

            public String getApplyProgressId() {
                return applyProgressId;
            }

            public void setApplyProgressId(String applyProgressId) {
                this.applyProgressId = applyProgressId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
