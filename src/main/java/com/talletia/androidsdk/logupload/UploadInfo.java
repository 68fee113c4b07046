/*
 * Base record for one log upload, with type, path, device id, app version, error message and
 * timestamp, all stored as strings; the tagged, remarked and session records extend it with their
 * own fields.
 */
package com.talletia.androidsdk.logupload;

public class UploadInfo {
    /**
     * Every field starts as "", so a getter returns null only after its setter has been passed
     * null.
     */
    private String logType="";
    private String logPath="";
    private String deviceId="";
    private String appVersion="";
    private String errorMsg="";
    /**
     * The timestamp is kept as text, so its format is whatever the caller supplies.
     */
    private String timestamp="";

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
