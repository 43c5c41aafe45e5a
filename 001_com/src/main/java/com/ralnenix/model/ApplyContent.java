/*
 * Holds a form layout description: size, span, gutter and label settings, a form reference, model
 * and rules as strings, and a list of FieldsBean entries. All of them are plain Serializable
 * getters and setters with no validation.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class ApplyContent implements Serializable {

    private String size;
    private int span;
    private int gutter;
    private String formRef;
    /**
     * disabled and formBtns are ints rather than booleans, so any int value is stored unchanged;
     * both default to 0.
     */
    private int disabled;
    private int formBtns;
    /**
     * formModel and formRules are kept as raw strings, and nothing here parses them.
     */
    private String formModel;
    private String formRules;
    private int labelWidth;
    private String labelPosition;
    /**
     * Null until setFields is called. The setter keeps the caller's list reference, so later
     * changes to that list show through getFields.
     */
    private List<FieldsBean> fields;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public int getGutter() {
        return gutter;
    }

    public void setGutter(int gutter) {
        this.gutter = gutter;
    }

    public String getFormRef() {
        return formRef;
    }

    public void setFormRef(String formRef) {
        this.formRef = formRef;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getFormBtns() {
        return formBtns;
    }

    public void setFormBtns(int formBtns) {
        this.formBtns = formBtns;
    }

    public String getFormModel() {
        return formModel;
    }

    public void setFormModel(String formModel) {
        this.formModel = formModel;
    }

    public String getFormRules() {
        return formRules;
    }

    public void setFormRules(String formRules) {
        this.formRules = formRules;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public String getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(String labelPosition) {
        this.labelPosition = labelPosition;
    }
}
