package com.talletia.iptvclient.android.common.pay;

public class PayCallbackHolder {
    /**
     * OrderDialog passes code 5 with "net disable" when the network is unavailable.
     */
    public interface PayCallback {
		/**
         *  redirect auth/order message to caller
		 */
		void payCallback(int returnCode , String errorMsg);
        
    }
}
