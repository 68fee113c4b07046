/*
 * Connects the dialog view to the model. sendAuthcode and checkAuthcode forward user input to the
 * model with the presenter itself as the callback, and each callback result goes unchanged to the
 * matching view method. It holds no state beyond the view and model references given to the
 * constructor.
 */
package com.talletia.iptvclient.android.authcode.presenter;

import com.talletia.iptvclient.android.authcode.AuthcodeContract;
import com.talletia.iptvclient.android.authcode.model.ResultBean;

public class AuthcodePresenter implements AuthcodeContract.ResultCallback<ResultBean> {
    AuthcodeContract.AuthcodeView view;
    AuthcodeContract.AuthcodeModel model;

    public AuthcodePresenter(AuthcodeContract.AuthcodeView view, AuthcodeContract.AuthcodeModel model) {
        this.view = view;
        this.model = model;
    }

    public void sendAuthcode(String usercode, String phoneno, int authcodetype, String message) {
        // Passing this as the callback routes the model's result back into onSendSuccess or
        // onSendFailure below.
        model.sendAuthcode(usercode, phoneno, authcodetype, message, this);
    }

    public void checkAuthcode(String usercode, String mobilenumber, int authcodetype, String smsauthcode) {
        // The check result returns through onCheckSuccess or onCheckFailure.
        model.checkAuthcode(usercode, mobilenumber, authcodetype, smsauthcode, this);
    }

    @Override
    public void onSendSuccess(ResultBean resultBean) {
        view.showAuthcodeSuccess(resultBean);
    }

    @Override
    public void onSendFailure(String errormsg) {
        view.showAuthcodeFailed(errormsg);
    }

    @Override
    public void onCheckSuccess(ResultBean resultBean) {
        view.showCheckAuthcodeSuccess(resultBean);
    }

    @Override
    public void onCheckFailure(String errormsg) {
        view.showCheckAuthcodeFailed(errormsg);
    }
}
