/*
 * One billing record built from a JSON object, with every field kept as a string. Records sort
 * newest first by createTime.
 */
package com.talletia.iptvclient.android.common.javabean.order.history;

import com.talletia.iptvclient.android.common.tools.time.DateParser;

import org.json.JSONObject;

import java.util.Date;

/**
 * 消费记录 (计费单查询的一项)，按创建时间从新到旧排序
 */
public class ConsumptionRecord implements Comparable<ConsumptionRecord> {

	private String contentName;
	private String columnCode;
	private String programCode;
	private String price;
	private String payType;
	private String startTime;
	private String endTime;
	private String createTime;
	private String subcolumns;
	private String liveSubedPid;

	/**
	 * optString yields an empty string for a missing key, so no field is null after this.
	 */
	public static ConsumptionRecord fromJson(JSONObject json) {
		ConsumptionRecord r = new ConsumptionRecord();
		r.contentName = json.optString("contentname");
		r.columnCode = json.optString("columncode");
		r.programCode = json.optString("programcode");
		r.price = json.optString("feecost");
		r.payType = json.optString("paytype");
		r.startTime = json.optString("begintime");
		r.endTime = json.optString("endtime");
		r.createTime = json.optString("createtime");
		r.subcolumns = json.optString("subcolumns");
		r.liveSubedPid = json.optString("livesubedpid");
		return r;
	}

	public String getContentName() {
		return contentName;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public String getProgramCode() {
		return programCode;
	}

	public String getPrice() {
		return price;
	}

	public String getPayType() {
		return payType;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getSubcolumns() {
		return subcolumns;
	}

	public String getLiveSubedPid() {
		return liveSubedPid;
	}

	@Override
	public int compareTo(ConsumptionRecord other) {
		// Both times are parsed on every comparison, with day first, then month, then a four-digit
		// year, then a 24-hour time.
		Date mine = DateParser.parse(createTime, "dd/MM/yyyy HH:mm:ss");
		Date theirs = DateParser.parse(other.createTime, "dd/MM/yyyy HH:mm:ss");
		// If either time fails to parse, the two records compare as equal, so unparsable records
		// keep no defined place in a sort.
		if (mine == null || theirs == null) {
			return 0;
		}
		// The arguments are reversed so a later createTime sorts first: when theirs is after mine
		// the result is positive, which places this record after the other.
		return theirs.compareTo(mine);
	}
}
