/*
 * Adds a session id and a session name to the upload record; both start empty, and the name has no
 * setter, so only this class can change it.
 */
package com.talletia.androidsdk.logupload;

public class SessionUploadInfo extends UploadInfo {
    public String getSessionName() {
        return sessionName;
    }

    private String sessionName="";

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String sessionId="";

}
