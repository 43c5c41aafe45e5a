/*
 * Response type from BaseBean carrying a list of UnitBean items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class UnitList extends BaseBean  implements Serializable {

    private List<UnitBean> content;

    public List<UnitBean> getContent() {
        return content;
    }

    public void setContent(List<UnitBean> content) {
        this.content = content;
    }

}
