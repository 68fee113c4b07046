/*
 * Holds four request strings with plain accessors. All start as "" rather than null, and no setter
 * validates or trims its argument.
 */
package com.talletia.androidsdk.login.bean;

public class JSLogin63Req {


	private String UserID="";//用户码
	private String Authenticator="";//登录口令
	private String TerminalFlag="";//"1"代表苹果系统，"2"代表Andriod终端，“3”代表其它系统
	private String transactionID="";//唯一识别码，用来识别软件版本等信息

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		// This assignment works without "this." because Java names are case-sensitive: UserID is
		// the field and userID is the parameter.
		UserID = userID;
	}

	public String getAuthenticator() {
		return Authenticator;
	}

	public void setAuthenticator(String authenticator) {
		Authenticator = authenticator;
	}

	public String getTerminalFlag() {
		return TerminalFlag;
	}

	public void setTerminalFlag(String terminalFlag) {
		TerminalFlag = terminalFlag;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}
}
