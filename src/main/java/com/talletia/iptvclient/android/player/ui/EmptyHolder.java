/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talletia.iptvclient.android.player.ui;

class EmptyHolder {
}
