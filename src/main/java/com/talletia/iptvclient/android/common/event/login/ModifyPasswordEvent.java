package com.talletia.iptvclient.android.common.event.login;

/**
 * 密码已修改
 */
public class ModifyPasswordEvent {
}
