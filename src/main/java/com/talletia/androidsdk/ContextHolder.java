/*
 * Adds nothing, so it reads the same static context and charset as AppContext.
 */
package com.talletia.androidsdk;

public class ContextHolder extends AppContext {
}
