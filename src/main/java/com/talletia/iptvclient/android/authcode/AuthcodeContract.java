/*
 * Declares the three roles of the one-time-pin flow. The model sends and checks codes and reports
 * each outcome through ResultCallback. The presenter relays those outcomes to the view's matching
 * show methods. Send results and check results use separate success/failure pairs.
 */
package com.talletia.iptvclient.android.authcode;

public class AuthcodeContract {
    public interface AuthcodeModel {
        void sendAuthcode(String usercode, String phoneno, int authcodetype, String message, ResultCallback callback);
        void checkAuthcode(String usercode, String mobilenumber, int authcodetype, String smsauthcode, ResultCallback callback);
    }

    public interface AuthcodeView<T> {
        void showAuthcodeSuccess(T t);

        void showAuthcodeFailed(String errormsg);

        void showCheckAuthcodeSuccess(T t);

        void showCheckAuthcodeFailed(String errormsg);
    }

    public interface ResultCallback<T> {
        void onSendSuccess(T t);

        void onSendFailure(String errormsg);

        void onCheckSuccess(T t);

        void onCheckFailure(String errormsg);
    }
}
