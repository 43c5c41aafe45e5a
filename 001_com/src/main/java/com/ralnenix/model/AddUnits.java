/*
 * Adds one UnitBean field, content, to BaseBean; it stays null until set.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class AddUnits extends BaseBean implements Serializable {
    private UnitBean content;

    public UnitBean getContent() {
        return content;
    }

    public void setContent(UnitBean content) {
        this.content = content;
    }
}
