/*
 * Callback with one no-argument method, invoked to signal a step.
 */
package com.talletia.fragmentlib.helper;

public interface StepCallback {

	void onStep();

}
