package com.teltetix.tool.model;

public class ActiveAdmin {
    private String pakeName;
    private String className;

    public String getPakeName() {
        return pakeName;
    }

    public void setPakeName(String pakeName) {
        this.pakeName = pakeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
