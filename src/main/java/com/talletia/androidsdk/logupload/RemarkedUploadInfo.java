/*
 * Extends the base upload record with one free-text remark, which starts empty rather than null.
 */
package com.talletia.androidsdk.logupload;

public class RemarkedUploadInfo extends UploadInfo
{
    private String remark="";

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark=remark;
    }
}
