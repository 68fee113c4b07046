/*
 * Request with nothing added; its only state is the inherited message code.
 */
package com.talletia.androidsdk.util;

public class ItemId extends Request {
}
