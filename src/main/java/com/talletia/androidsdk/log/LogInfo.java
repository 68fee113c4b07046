/*
 * Collects the metadata for a crash-log upload; LogUploader.upload turns it into JSON with toJson
 * and reads the file at getFilePath into the request.
 */
package com.talletia.androidsdk.log;

/**
 * 崩溃日志文件的上传信息
 */
public class LogInfo {
	/**
	 * Every field starts as an empty string, so toJson sends empty values for anything never set,
	 * and an unset path means no file is read.
	 */
	private String platform = "";
	private String appName = "";
	private String appVersion = "";
	private String userName = "";
	private String createTime = "";
	private String filePath = "";

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * The file path is left out here, because LogUploader.send adds the file's text separately as
	 * content.
	 */
	org.json.JSONObject toJson() throws org.json.JSONException {
		return new org.json.JSONObject().put("platform", platform).put("appname", appName).put("appversion", appVersion)
				.put("username", userName).put("createtime", createTime);
	}
}
