/*
 * Serializable response from BaseBean whose content holds a clock-in quotation text, a late time
 * and a sort value. Each is read and written through plain getters and setters.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class Late extends BaseBean implements Serializable {

    /**
     * content : {"clockinQuotations":"aaaaaa","lateTime":5,"sort":2}
     */

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * ContentBean is static, so it is built without an outer Late. It must be Serializable because
     * Late holds it as a field, and Java serialization writes Late together with it.
     */
    public static class ContentBean implements Serializable {
        /**
         * clockinQuotations : aaaaaa
         * lateTime : 5
         * sort : 2
         */

        private String clockinQuotations;
        /**
         * lateTime and sort are ints, so they stay 0 when never set, as any Java int field does.
         */
        private int lateTime;
        private int sort;

        public String getClockinQuotations() {
            return clockinQuotations;
        }

        public void setClockinQuotations(String clockinQuotations) {
            this.clockinQuotations = clockinQuotations;
        }

        public int getLateTime() {
            return lateTime;
        }

        public void setLateTime(int lateTime) {
            this.lateTime = lateTime;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
