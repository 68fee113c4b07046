/*
 * X509 trust manager that passes each client and server certificate check to the platform's
 * default trust manager. It logs the check under a fixed tag first and builds that platform
 * manager again on every call. A rejected chain reaches the caller as the platform's
 * CertificateException, and getAcceptedIssuers reports the platform's issuers.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllX509TrustManager
  implements X509TrustManager
{
  final SslTrustHelper helper;

  TrustAllX509TrustManager(SslTrustHelper paramHelper)
  {
    this.helper = paramHelper;
  }

  /**
   * Initialising with a null KeyStore loads the system default CA store, and the first
   * X509TrustManager in the factory's list is returned. A setup failure, or a factory with no X509
   * manager, surfaces as CertificateException, which the check methods rethrow to their callers.
   */
  private static X509TrustManager platformTrustManager()
    throws CertificateException
  {
    try
    {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore)null);
      for (TrustManager tm : factory.getTrustManagers())
        if (tm instanceof X509TrustManager)
          return (X509TrustManager)tm;
    }
    catch (GeneralSecurityException e)
    {
      throw new CertificateException(e);
    }
    throw new CertificateException("No X509TrustManager available");
  }

  public X509Certificate[] getAcceptedIssuers()
  {
    try
    {
      return platformTrustManager().getAcceptedIssuers();
    }
    catch (CertificateException e)
    {
      // If the platform manager cannot be built, an empty array is returned rather than null.
      return new X509Certificate[0];
    }
  }

  public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    Log.i("trustAllHosts", "checkClientTrusted");
    platformTrustManager().checkClientTrusted(paramArrayOfX509Certificate, paramString);
  }

  public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    Log.i("trustAllHosts", "checkServerTrusted");
    platformTrustManager().checkServerTrusted(paramArrayOfX509Certificate, paramString);
  }
}
