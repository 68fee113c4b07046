/*
 * Adds nothing to Logger, so Logger's static logging methods can be reached through this name.
 */
package com.talletia.androidsdk.log;

public class LogEx extends Logger {
}
