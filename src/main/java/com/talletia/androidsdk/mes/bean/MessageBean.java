/*
 * Filled by Gson from pushed JSON by matching the public field names.
 */
package com.talletia.androidsdk.mes.bean;

/**
 * 推送消息
 */
public class MessageBean {
	public String id;
	public String title;
	public String content;
	public String bodyType;
	public String subBodyType;
	/** 延迟显示秒数 */
	public String delay;
}
