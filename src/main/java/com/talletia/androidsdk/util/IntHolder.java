/*
 * Holds a private int counter starting at zero, with no accessors.
 */
package com.talletia.androidsdk.util;

public class IntHolder {
	private int count = 0;
}
