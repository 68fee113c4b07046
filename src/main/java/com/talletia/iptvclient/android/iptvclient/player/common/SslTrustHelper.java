/*
 * Declares a package-private class with no members.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

class SslTrustHelper
{
}
