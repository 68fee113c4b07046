/*
 * Response with nothing added; the result code and error message come from Response.
 */
package com.talletia.androidsdk.util;

public class ItemData extends Response {
}
