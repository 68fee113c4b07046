/*
 * Request bean for SDKSubscribeMgr-style auth calls: SDKAuthMgr.doAuth sends it as POST params
 * through the inherited toHashMap, with three codes set by the constructor and two optional values
 * set by setters.
 */
package com.talletia.androidsdk.service.bean;

/** 鉴权请求: 栏目、节目及内容类型(14: 连续剧) */
public class AuthReq extends BaseReqParams {
	public String columncode;
	public String programcode;
	public String contenttype;
	public String terminalflag;
	public String playtime;

	public AuthReq(String columncode, String programcode, String contenttype) {
		this.columncode = columncode;
		this.programcode = programcode;
		this.contenttype = contenttype;
	}

	/**
	 * Optional values must be set before doAuth, because the params are read when the request is
	 * built.
	 */
	public void setTerminalflag(String terminalflag) {
		this.terminalflag = terminalflag;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}
}
