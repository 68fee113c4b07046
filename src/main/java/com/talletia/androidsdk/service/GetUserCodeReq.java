/*
 * Adds public accountcode and qyno fields to BaseReqParams.
 */
package com.talletia.androidsdk.service;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/** 按帐号查用户编码与手机号 */
public class GetUserCodeReq extends BaseReqParams {
	public String accountcode;
	public String qyno;
}
