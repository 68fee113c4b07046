/*
 * Holds one labelled entry as plain strings (key, value, label, icon, unit, note) plus an int
 * type, and no setter parses or checks its input. setLabel and setName write the same label field,
 * and getName is how that field is read back.
 */
package com.talletia.iptvclient.android.common.javabean.detail;

public class ItemExtra {

    String key;
    String value;
    String label;
    String icon;
    String unit;
    String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    // 设备列表项: 名称即 label，类型 (0 本机, 1 其他设备)
    private int type;

    /**
     * Returns whatever setLabel or setName stored last, since both write label; it is null until
     * one of them is called.
     */
    public String getName() {
        return label;
    }

    public void setName(String name) {
        this.label = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
