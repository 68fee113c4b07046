/*
 * Keeps a reference to its OrderDialog while serving as that dialog's AuthDoneListener.
 */
package com.talletia.iptvclient.android.common.pay.auth;

import com.talletia.iptvclient.android.common.pay.AuthDoneListener;

class AuthDoneAdapter
  implements AuthDoneListener
{
  final OrderDialog authManager;

  AuthDoneAdapter(OrderDialog orderDialog)
  {
    this.authManager = orderDialog;
  }
}
