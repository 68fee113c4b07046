/*
 * Adds no members of its own; it inherits every DateUtil helper.
 */
package com.talletia.androidsdk.util;

public class ServerTime extends DateUtil {
}
