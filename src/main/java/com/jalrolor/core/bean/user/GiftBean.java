/*
 * Holds one record as public String and int fields, with getters and setters that read or write
 * each field directly; nothing is validated, derived or converted. dmoney and ctime stay Strings,
 * so any arithmetic or date handling happens in the caller, and the int fields dtype, pcode and
 * rstatus read 0 until set.
 */
package com.jalrolor.core.bean.user;

public class GiftBean {
    public String ctime;
    public String dmoney;
    public int dtype;
    public String info;
    public int pcode;
    public String rcode;
    public String ricon;

    public String getCtime() {
        return ctime;
    }

    /**
     * wechat and rstatus are declared after some of the methods that use them; declaration order
     * has no effect on behaviour, and both start at their defaults, null and 0.
     */
    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String wechat;
    public String rid;
    public String rname;

    public String getDmoney() {
        return dmoney;
    }

    public void setDmoney(String dmoney) {
        this.dmoney = dmoney;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPcode() {
        return pcode;
    }

    public void setPcode(int pcode) {
        this.pcode = pcode;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getRicon() {
        return ricon;
    }

    public void setRicon(String ricon) {
        this.ricon = ricon;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public int getRstatus() {
        return rstatus;
    }

    public void setRstatus(int rstatus) {
        this.rstatus = rstatus;
    }

    public int rstatus;
}
