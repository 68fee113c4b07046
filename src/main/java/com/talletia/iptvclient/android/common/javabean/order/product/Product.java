/*
 * A product read from JSON. purchasetype goes through the inherited setter and ordertype goes into
 * a field here, and both are empty strings when the key is absent.
 */
package com.talletia.iptvclient.android.common.javabean.order.product;

import com.talletia.iptvclient.android.common.javabean.product.PurchaseType;

import org.json.JSONObject;

/**
 * 节目详情中的一个可订购产品：购买类型与订购方式 (0 购买, 3 租用, 7 永久)
 */
public class Product extends PurchaseType {

	private String orderType;

	public static Product fromJson(JSONObject jsonObject) {
		Product product = new Product();
		product.setPurchaseType(jsonObject.optString("purchasetype"));
		product.orderType = jsonObject.optString("ordertype");
		return product;
	}

	public String getOrderType() {
		return orderType;
	}
}
