package com.jalrolor.core.bean;

/**
 * Update-check reply: src is the download page of a newer version, empty when there is none.
 */
public class Version {
    /**
     * Null when the key is missing; treat null like empty.
     */
    public String src;

    public String getSrc() {
        return src;
    }
}
