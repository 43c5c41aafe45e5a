/*
 * Describes one form field as read by Gson: its type, label, bound model name, layout, upload
 * settings, size and duration units, and several flags. The class declares no getters or setters,
 * so its private fields can only be filled by reflection, as Gson does.
 */
package com.ralnenix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldsBean {

    private String format;
    private boolean required;
    private int span;
    private String type;
    private String vModel;
    private String label;
    private String layout;
    /**
     * SerializedName makes Gson map this field to the exact key given, including the leading and
     * trailing spaces and the spaces around the dash. A JSON key without those spaces leaves the
     * field at its default.
     */
    @SerializedName(" range - separator ")
    private String rangeSeparator;
    @SerializedName(" start - placeholder ")
    private String startPlaceholder;
    @SerializedName(" end - placeholder ")
    private String endPlaceholder;
    @SerializedName(" value - format ")
    private String valueFormat;
    /**
     * defaultValue and regList are wildcard lists, so Gson fills them with its default element
     * types, such as strings, doubles or maps.
     */
    private List<?> defaultValue;
    private boolean changeTag;
    private long renderKey;

    private boolean clearable;
    private boolean multiple;
    private boolean proCondition;

    @SerializedName(" auto - upload ")
    private boolean autoUpload;

    private String cmpType;
    private boolean disabled;
    private int formId;
    private boolean readonly;

    private List<?> regList;

    private String sizeUnit;

    private String tagIcon;

    private String accept;

    private String action;

    private String buttonText;

    private String durationUnit;

    @SerializedName(" list - type ")
    private String listType;
    private boolean showTip;
    private boolean showDuration;

    private int fileSize;

    private String name;

    private String tag;

    private String value;

    private boolean isSelectUnit;
    private boolean asSummary;

    /**
     * width : 60%
     */

    public static class style {
        /**
         * The width is held as text, as in the sample above, so a value like 60% keeps its percent
         * sign.
         */
        private String width;
    }
}
