package com.jalrolor.core.bean;

import java.util.List;

/**
 * Plain holder for a category: key, description, icon, banner and subcategories.
 */
public class AssortBean {

    public int key;
    public String value;//描述信息
    public String icon;//图标
    public String banner;//横幅
    public BannerBean bdata;
    public List<SmallAssortBean> children;//子类

    public String getIcon() {
        return icon;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null.
     */
    public List<SmallAssortBean> getChildren() {
        return children;
    }

    public String getBanner() {
        return banner;
    }

    public BannerBean getBdata() {
        return bdata;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setChildren(List<SmallAssortBean> children) {
        this.children = children;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBdata(BannerBean bdata) {
        this.bdata = bdata;
    }
}
