/*
 * Plain record describing one listed device, made of thirteen text fields, each with a getter and
 * setter that read or replace the value directly with no checks or conversion. Every value,
 * including port-named ones such as HCPort and HCDownloadPort, is held as a String, so callers
 * parse any numbers themselves and must expect null for anything never set.
 */
package com.talletia.androidsdk.cast.bean;

public class DeviceItem {

    public String getFriendlyName() {
        return FriendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        FriendlyName = friendlyName;
    }

    public String getUDN() {
        return UDN;
    }

    /**
     * The parameter has the field's exact name, so the this qualifier is what makes the assignment
     * reach the field.
     */
    public void setUDN(String UDN) {
        this.UDN = UDN;
    }

    public String getMacAddr() {
        return MacAddr;
    }

    public void setMacAddr(String macAddr) {
        MacAddr = macAddr;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getSTBName() {
        return STBName;
    }

    public void setSTBName(String STBName) {
        this.STBName = STBName;
    }

    public String getSTBLanguage() {
        return STBLanguage;
    }

    public void setSTBLanguage(String STBLanguage) {
        this.STBLanguage = STBLanguage;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getSTBAddr() {
        return STBAddr;
    }

    public void setSTBAddr(String STBAddr) {
        this.STBAddr = STBAddr;
    }

    public String getHCAbility() {
        return HCAbility;
    }

    public void setHCAbility(String HCAbility) {
        this.HCAbility = HCAbility;
    }

    public String getHCPort() {
        return HCPort;
    }

    public void setHCPort(String HCPort) {
        this.HCPort = HCPort;
    }

    public String getHCStorage() {
        return HCStorage;
    }

    public void setHCStorage(String HCStorage) {
        this.HCStorage = HCStorage;
    }

    public String getHCDownload() {
        return HCDownload;
    }

    public void setHCDownload(String HCDownload) {
        this.HCDownload = HCDownload;
    }

    public String getHCDownloadPort() {
        return HCDownloadPort;
    }

    public void setHCDownloadPort(String HCDownloadPort) {
        this.HCDownloadPort = HCDownloadPort;
    }

    /**
     * Fields have package access, so code in this package can assign them directly and bypass the
     * setters.
     */
    String FriendlyName;
    String DeviceID;
    String UDN;
    String STBAddr;
    String MacAddr;
    String UserID;
    String STBName;
    String STBLanguage;
    /**
     * The HC values are stored verbatim; no flag or number is interpreted here.
     */
    String HCAbility;
    String HCPort;
    String HCStorage;
    String HCDownload;
    String HCDownloadPort;
}
