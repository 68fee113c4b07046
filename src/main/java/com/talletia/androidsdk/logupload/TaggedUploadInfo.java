/*
 * Adds a log tag and a log message to the base upload record, each with a getter and setter, and
 * both start as empty strings rather than null.
 */
package com.talletia.androidsdk.logupload;

public class TaggedUploadInfo extends UploadInfo
{
    private String logTag="";
    private String logMessage="";

    public String getLogTag()
    {
        return logTag;
    }

    public void setLogTag(String logTag)
    {
        this.logTag=logTag;
    }

    public String getLogMessage()
    {
        return logMessage;
    }

    public void setLogMessage(String logMessage)
    {
        this.logMessage=logMessage;
    }
}
