/*
 * Holds one record as ten public fields, each with a getter and setter that read or write it
 * directly with no checks. The money and time values fmoney, ctime and jtime are Strings stored
 * exactly as given, and the ints dstatus and scode stay 0 until set.
 */
package com.jalrolor.core.bean.user;

public class OrderBean {
    public String ctime;
    /**
     * dstatus and scode take any int value; this class keeps no list of allowed codes.
     */
    public int dstatus;
    public String fmoney;
    public String foid;
    public String info;
    public String jtime;
    /**
     * oid and foid are separate Strings, and nothing here links or compares them.
     */
    public String oid;
    public int scode;
    public String sicon;
    public String sname;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getDstatus() {
        return dstatus;
    }

    public void setDstatus(int dstatus) {
        this.dstatus = dstatus;
    }

    public String getFmoney() {
        return fmoney;
    }

    public void setFmoney(String fmoney) {
        this.fmoney = fmoney;
    }

    public String getFoid() {
        return foid;
    }

    public void setFoid(String foid) {
        this.foid = foid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getJtime() {
        return jtime;
    }

    public void setJtime(String jtime) {
        this.jtime = jtime;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getScode() {
        return scode;
    }

    public void setScode(int scode) {
        this.scode = scode;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
