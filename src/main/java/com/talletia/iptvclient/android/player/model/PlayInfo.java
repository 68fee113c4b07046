/*
 * Base play request holding a column code, a content or channel code, a program code and a play
 * type, all starting as empty strings.
 */
package com.talletia.iptvclient.android.player.model;

public class PlayInfo {
    protected String value = "";
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }

    /** 栏目编码即value */
    public void setColumnCode(String columnCode) {
        // setValue and setColumnCode write the same field, so the last call wins.
        this.value = columnCode;
    }

    /** 频道/内容编码 */
    protected String contentCode = "";

    /**
     * playType has a setter but no getter in this class.
     */
    protected String playType = "";

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    /**
     * Same as setContentCode: channel and content codes share one field.
     */
    public void setChannelCode(String channelCode) {
        this.contentCode = channelCode;
    }

    /** 点播节目编码 */
    protected String programCode = "";

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

}
