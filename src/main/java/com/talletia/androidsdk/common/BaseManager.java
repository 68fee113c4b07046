/*
 * Base type that only requires subclasses to supply a no-argument initialize method.
 */
package com.talletia.androidsdk.common;

public abstract class BaseManager {
	public abstract void initialize();
}
