/*
 * Callback with one no-argument method, invoked to run an action.
 */
package com.talletia.fragmentlib.helper;

public interface ActionCallback {

	void onAction();

}
