package com.jalrolor.core.bean;

/**
 * Subcategory of an AssortBean: key, title and icon from the server; selected is kept on the
 * client for the highlighted icon.
 */
public class SmallAssortBean {
    public int key;
    public String value;
    public String icon;
    /**
     * Not sent by the server, so it is false after each parse until the client sets it.
     */
    public boolean selected;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
