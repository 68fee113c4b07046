/*
 * Event holding a code and a message, each writable under two names: setReturnCode and
 * setResultCode set the same code, and setReturnMessage and setResultMessage set the same message.
 * operationType is exposed through a getter.
 */
package com.talletia.iptvclient.android.common.event.login;

/**
 * 登录返回：返回码与返回信息
 */
public class LoginReturnEvent {

	private String returnCode;
	private String returnMessage;
	private String operationType;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setResultCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public void setResultMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public String getOperationType() {
		return operationType;
	}
}
