/*
 * Static client identifiers, held as mutable public fields that any caller can overwrite.
 */
package com.talletia.androidsdk.util;

public final class ClientConstants {
    public static String platformType = "8";

    public static String clientType = "aphone";
}
