/*
 * Empty base type that BMSEncrytTokenReq and BMSUserTokenReq extend; it adds no members.
 */
package com.talletia.androidsdk.login.bean;

public class BaseReq {
}
