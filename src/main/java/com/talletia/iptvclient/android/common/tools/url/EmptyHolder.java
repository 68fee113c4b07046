package com.talletia.iptvclient.android.common.tools.url;

/**
 * 该类用于表示空对象（表示什么都没有）
 */
class EmptyHolder
{
}
