package com.talletia.iptvclient.android.account;

/**
 * 占位符
 */
public class AccountPlaceholder
{
}
