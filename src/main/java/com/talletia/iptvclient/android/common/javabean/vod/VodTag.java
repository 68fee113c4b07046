/*
 * Holds one name, value and type triple as strings, with plain accessors and no checks. Being
 * Serializable, an instance can pass through Java serialization, since each of its fields is a
 * String.
 */
package com.talletia.iptvclient.android.common.javabean.vod;

import java.io.Serializable;

public class VodTag implements Serializable {

    private String name;
    private String value;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
