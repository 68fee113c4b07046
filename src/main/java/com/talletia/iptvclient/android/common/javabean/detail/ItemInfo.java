/*
 * Carries seven string attributes of one item (remark, name, code, type, url, date, image) through
 * plain accessors, with no conversion or validation.
 */
package com.talletia.iptvclient.android.common.javabean.detail;

public class ItemInfo {

    /**
     * Fields are package-private and have no initialiser, so each is null until set, and other
     * classes in this package can read or write them directly.
     */
    String remark;
    String name;
    String code;
    String type;
    String url;
    String date;
    String image;

    public String getName() {
        return name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
