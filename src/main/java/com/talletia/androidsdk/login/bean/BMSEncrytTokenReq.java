/*
 * Request bean of three strings. Each starts as "", so a getter returns an empty string rather
 * than null until a setter stores another value, null included.
 */
package com.talletia.androidsdk.login.bean;

public class BMSEncrytTokenReq extends BaseReq {
	private String UserID="";//用户码
	private String Action="";//LoginEncrypt
	private String TerminalFlag="";//"0":IPTVSTB，"1":AiGo平台 AiFone与AiPad，"2":AiGo手机端，"3":AiGo平板端，"4":AiGo大屏端，"9":AiGo普通终端

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		// No "this." is needed here. Java is case-sensitive, so UserID is the field and userID is
		// the parameter.
		UserID = userID;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

	public String getTerminalFlag() {
		return TerminalFlag;
	}

	public void setTerminalFlag(String terminalFlag) {
		TerminalFlag = terminalFlag;
	}
}
