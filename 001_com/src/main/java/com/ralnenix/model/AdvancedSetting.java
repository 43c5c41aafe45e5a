/*
 * Holds five boolean flags, a remark tip string and an int signature type. Each has a plain getter
 * and setter that neither validates a value nor links it to the others.
 */
package com.ralnenix.model;

public class AdvancedSetting {
    /**
     * A new instance starts with every flag false, signatureType 0 and remarkTip null. Nothing
     * here requires remarkTip to be set when remarkRequired is true.
     */
    private boolean remarkRequired;//备注是否必填
    private String remarkTip;//备注提示语
    private boolean myAuditAutoPass;//我审核的自动通过

    private boolean signatureRequired;//电子签章是否必填
    private boolean autoRepeat;
    /**
     * Any int is accepted, since no constants or range checks for this value are defined here.
     */
    private int signatureType;

    /**
     * Like the other flags, it defaults to false until setNotVisibleForSponsor is called.
     */
    private boolean notVisibleForSponsor;

    public String getRemarkTip() {
        return remarkTip;
    }

    public void setRemarkTip(String remarkTip) {
        this.remarkTip = remarkTip;
    }

    public boolean isAutoRepeat() {
        return autoRepeat;
    }

    public void setAutoRepeat(boolean autoRepeat) {
        this.autoRepeat = autoRepeat;
    }

    public int getSignatureType() {
        return signatureType;
    }

    public void setSignatureType(int signatureType) {
        this.signatureType = signatureType;
    }

    public boolean isRemarkRequired() {
        return remarkRequired;
    }

    public void setRemarkRequired(boolean remarkRequired) {
        this.remarkRequired = remarkRequired;
    }

    public boolean isMyAuditAutoPass() {
        return myAuditAutoPass;
    }

    public void setMyAuditAutoPass(boolean myAuditAutoPass) {
        this.myAuditAutoPass = myAuditAutoPass;
    }

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public boolean isNotVisibleForSponsor() {
        return notVisibleForSponsor;
    }

    public void setNotVisibleForSponsor(boolean notVisibleForSponsor) {
        this.notVisibleForSponsor = notVisibleForSponsor;
    }
}
