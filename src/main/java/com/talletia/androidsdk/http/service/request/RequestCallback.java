/*
 * Adds nothing to DataReturnListener and only gives it a name in this package.
 */
package com.talletia.androidsdk.http.service.request;

import com.talletia.androidsdk.net.http.callback.DataReturnListener;

public interface RequestCallback extends DataReturnListener {
}
