/*
 * Declares an empty package-private class that has no members.
 */
package com.talletia.iptvclient.android.download.adapter;

class PlaceholderB {

}
