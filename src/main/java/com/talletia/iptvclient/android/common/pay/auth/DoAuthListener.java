/*
 * Receives the result of the SDKAuthMgr.doAuth call made in OrderDialog.startAuth, split into
 * three outcomes: success with response info, not passed with a product list, and any other
 * failure with code and description.
 */
package com.talletia.iptvclient.android.common.pay.auth;

import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;

import java.util.List;

class DoAuthListener implements SDKAuthMgr.OnDoAuthReturnListener {

    final OrderDialog authManager;

    DoAuthListener(OrderDialog auth) {
        authManager = auth;
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo succRspInfo) {
        
    }
    
    @Override
    public void onDoAuthNotPassProductListReturn(String retCode, String description, List<Product> productList){
        
    }
    @Override
    public void onDoAuthOtherFailReturn(String retCode, String description){
        
    }
}
