/*
 * Records its creation time in createdAt; finalize only delegates to Object.finalize.
 */
package com.talletia.androidsdk.util;

import java.util.Date;

public class TimestampHolder {
	private Date createdAt = null;

	public TimestampHolder() {
		createdAt = new Date();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
