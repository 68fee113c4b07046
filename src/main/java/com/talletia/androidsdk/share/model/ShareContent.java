/*
 * Holds the parts of a share, each set separately, and joins them into one message text for
 * ShareManager.
 */
package com.talletia.androidsdk.share.model;

/** 分享的内容: 文字、链接、附加说明、应用名、图片地址 */
public class ShareContent {
	String text;
	String link;
	String extra;
	String appName;
	String imageUrl;

	public void setText(String text) {
		this.text = text;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** 发送的正文: 文字、附加说明与链接各占一行 */
	public String toMessage() {
		// A null text starts the message empty rather than with "null".
		StringBuilder sb = new StringBuilder(text == null ? "" : text);
		// Parts are appended in the order extra, link, image address, each on its own line; null
		// or empty parts are skipped. For example, text "Hi" and link "L" give "Hi\nL".
		for (String s : new String[]{extra, link, imageUrl}) {
			if (s != null && !s.isEmpty()) {
				sb.append('\n').append(s);
			}
		}
		return sb.toString();
	}

	public String getAppName() {
		return appName;
	}
}
