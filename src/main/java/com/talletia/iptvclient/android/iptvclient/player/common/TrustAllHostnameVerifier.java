/*
 * Hostname verifier that passes every check to the platform's default verifier and returns its
 * answer unchanged; the helper passed in is only stored.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier
  implements HostnameVerifier
{
  /**
   * Read once when the class loads, so a default verifier installed later elsewhere does not
   * change what verify delegates to.
   */
  private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

  final SslTrustHelper helper;

  TrustAllHostnameVerifier(SslTrustHelper paramHelper)
  {
    this.helper = paramHelper;
  }

  public boolean verify(String paramString, SSLSession paramSSLSession)
  {
    return PLATFORM_VERIFIER.verify(paramString, paramSSLSession);
  }
}
