/*
 * Wraps the purchase-type code read from a JSON object. fromJson returns null for a null argument
 * or on any exception, and otherwise returns a new instance.
 */
package com.talletia.iptvclient.android.common.javabean.product;

import android.text.TextUtils;

import org.json.JSONObject;

public class PurchaseType {

    private String purchaseType;

    public static PurchaseType fromJson(JSONObject jsonObject) {
        //purchasetype	购买类型	purchasetype 包括三种种
        // （下面的二级属性编号要与计费单查询中的二级属性编号对应）
        //1：分次包
        //2：按时包月
        //3：包段
        if (null != jsonObject) {
            try {
                PurchaseType pType = new PurchaseType();
                // A missing or empty purchasetype key leaves purchaseType null rather than an
                // empty string, because optString gives "" for a missing key and TextUtils.isEmpty
                // rejects it.
                if (!TextUtils.isEmpty(jsonObject.optString("purchasetype"))) {
                    pType.setPurchaseType(jsonObject.optString("purchasetype"));
                }
                return pType;
            } catch (Exception e) {
                return null;
            }

        }

        return null;
    }
    
    public String getPurchaseType() {
        return purchaseType;

    }

    public void setPurchaseType(String typeCode) {
        this.purchaseType = typeCode;
    }

}
