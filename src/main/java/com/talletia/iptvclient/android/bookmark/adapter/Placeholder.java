/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talletia.iptvclient.android.bookmark.adapter;

class Placeholder {
}
