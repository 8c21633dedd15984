/*
 * Holds one record as public String and int fields, each paired with a getter and setter that read
 * or write the field directly, with no checks or conversion. dmoney and ctime are plain Strings,
 * so callers parse them if they need numbers or times, and dstatus stays 0 until it is set.
 */
package com.jalrolor.core.bean.user;

public class ExchargeBean {
    public String ctime;
    public String dmoney;
    public int dstatus;

    /**
     * The dwechat accessors come before the field's declaration; Java allows this, and the field
     * still starts as null.
     */
    public String getDwechat() {
        return dwechat;
    }

    public void setDwechat(String dwechat) {
        this.dwechat = dwechat;
    }

    public String dwechat;
    public String info;
    public String qcode;
    public String qwechat;
    public String rcode;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDmoney() {
        return dmoney;
    }

    public void setDmoney(String dmoney) {
        this.dmoney = dmoney;
    }

    public int getDstatus() {
        return dstatus;
    }

    public void setDstatus(int dstatus) {
        this.dstatus = dstatus;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }

    public String getQwechat() {
        return qwechat;
    }

    public void setQwechat(String qwechat) {
        this.qwechat = qwechat;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }
}
