/*
 * Holds only DataCallback, which adds nothing to DataReturnListener.
 */
package com.talletia.androidsdk.core.request;

import com.talletia.androidsdk.net.http.callback.DataReturnListener;

public class DataRequest {

	public interface DataCallback extends DataReturnListener {
	}
}
