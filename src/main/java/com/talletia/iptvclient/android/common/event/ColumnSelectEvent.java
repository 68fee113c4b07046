/*
 * Mutable event filled through setters and read through getters, some of which use different names
 * for the same field.
 */
package com.talletia.iptvclient.android.common.event;

/**
 * 栏目选择 (columnType: 1002 电影, 1003 剧集, 1004 直播, 1005 音乐)，或登录结果转给指定页面
 */
public class ColumnSelectEvent {

	private int eventCode;
	private int columnType;
	private String columnCode;
	private String targetFragment;
	private String resultCode;

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}

	public int getColumnType() {
		return columnType;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	/**
	 * Writes columnType, the same field setColumnType writes.
	 */
	public void setEventType(int columnType) {
		this.columnType = columnType;
	}

	/**
	 * Returns columnCode, the value given to setColumnCode.
	 */
	public String getProductType() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	/**
	 * Returns the value given to setTargetFragment.
	 */
	public String getPageName() {
		return targetFragment;
	}

	public void setTargetFragment(String targetFragment) {
		this.targetFragment = targetFragment;
	}

	/**
	 * Returns the value given to setResultCode.
	 */
	public String getCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
}
