/*
 * Request bean for SDKSubscribeMgr.doSubscribe: producttype, productcode and action come from the
 * constructor, and contenttype and columncode are optional.
 */
package com.talletia.androidsdk.service.bean;

/** 订购/退订请求; action 1:订购 2:取消续订 */
public class SubscribeReq extends BaseReqParams {
	public String producttype;
	public String productcode;
	public String action;
	public String contenttype;
	public String columncode;

	public SubscribeReq(String producttype, String productcode, String action) {
		this.producttype = producttype;
		this.productcode = productcode;
		this.action = action;
	}

	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}

	public void setColumncode(String columncode) {
		this.columncode = columncode;
	}

	/**
	 * productcode and action also have setters, so one instance can be reused, for example to
	 * order a product and then cancel its renewal.
	 */
	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
