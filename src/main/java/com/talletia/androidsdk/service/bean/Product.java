/*
 * One element of the productlist array in a failed doauth.jsp reply, mapped by Gson from keys of
 * the same name; every value stays a string.
 */
package com.talletia.androidsdk.service.bean;

/** 可订购的产品; purchasetype 0:包月 3:租用 7:购买 */
public class Product {
	public String productcode;
	public String productname;
	public String price;
	public String purchasetype;

	public String getPurchasetype() {
		return purchasetype;
	}
}
