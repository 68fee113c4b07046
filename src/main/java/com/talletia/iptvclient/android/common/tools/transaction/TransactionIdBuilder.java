/*
 * Builds request transaction IDs from the current local time followed by a six-digit sequence
 * number. A single shared instance is exposed.
 */
package com.talletia.iptvclient.android.common.tools.transaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 请求流水号：时间 (yyyyMMddHHmmss) + 6 位序号
 */
public class TransactionIdBuilder {

	private static final TransactionIdBuilder instance = new TransactionIdBuilder();

	public static TransactionIdBuilder getInstance() {
		return instance;
	}

	public String build(int sequence) {
		// A new SimpleDateFormat per call avoids sharing that non-thread-safe class. The modulo
		// keeps six digits, so 1234567 becomes "234567" and 42 becomes "000042".
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
				+ String.format(Locale.US, "%06d", sequence % 1000000);
	}
}
