/*
 * Int constants for the pwdtype values 1 and 2. Params maps hold strings, so these must be
 * converted before they are used there.
 */
package com.talletia.androidsdk.service.comm;

/** 密码类型, 与服务端pwdtype一致 */
public class PasswordType {
	public static final int TYPE_PASSWORD_LOGIN = 1;
	public static final int TYPE_PASSWORD_USER_LOCK = 2;
}
