package com.talletia.iptvclient.android.common.customview.others.message;

public class MessageGroupChatDTO {
}
