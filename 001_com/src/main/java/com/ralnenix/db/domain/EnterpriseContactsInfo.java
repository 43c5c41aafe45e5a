/*
 * Serializable record of one enterprise contact, kept in twelve public string fields; toString
 * prints every field by name, in declaration order, inside square brackets.
 */
package com.ralnenix.db.domain;

import java.io.Serializable;

/**
 * 企业联系人
 */
public class EnterpriseContactsInfo implements Serializable {

    /**
     * Fixed stream version, so Java serialization uses this value instead of computing one from
     * the class shape.
     */
    private static final long serialVersionUID = 1L;

    public String cid;
    public String cname;
    public String sid;
    public String sname;
    public String sub_sid;
    public String sub_sname;
    public String eid;
    public String ename;
    public String emobile;
    public String esex;
    public String eduty;
    public String portraituri;

    @Override
    public String toString() {
        return "[cid=" + cid + ", cname=" + cname + ", sid=" + sid + ", sname=" + sname + ", sub_sid=" + sub_sid + ", sub_sname=" + sub_sname + ", eid=" + eid + ", ename=" + ename + ", emobile=" + emobile + ", esex=" + esex + ", eduty=" + eduty + ", portraituri=" + portraituri + "]";
    }
}
