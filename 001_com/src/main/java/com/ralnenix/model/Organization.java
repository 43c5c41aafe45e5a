/*
 * Serializable response from BaseBean whose content pairs one department GroupInfo with a list of
 * GroupInfo departments.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class Organization extends BaseBean implements Serializable {


    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * ContentBean is static, so it is created on its own. It is Serializable because Organization
     * holds it and is written together with it.
     */
    public static class ContentBean implements Serializable {

        private GroupInfo deptPo;
        private List<GroupInfo> deptPoList;

        public GroupInfo getDeptPo() {
            return deptPo;
        }

        public void setDeptPo(GroupInfo deptPo) {
            this.deptPo = deptPo;
        }

        public List<GroupInfo> getDeptPoList() {
            return deptPoList;
        }

        public void setDeptPoList(List<GroupInfo> deptPoList) {
            this.deptPoList = deptPoList;
        }
    }
}
