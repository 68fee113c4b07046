/*
 * Sits between a UserInfoView and an AccountService. Its public query and update methods forward
 * to the service with the presenter itself as the callback, and each callback method relays the
 * result to one view method. It holds no state beyond the two references, so results reach the
 * view in whatever order the service delivers them.
 */
package com.talletia.iptvclient.android.account.presenter;

import com.talletia.iptvclient.android.account.AccountApi;
import com.talletia.iptvclient.android.account.model.UserDetailBean;

public class AccountPresenter implements AccountApi.ResultCallback {
    AccountApi.UserInfoView view;
    AccountApi.AccountService model;


    public AccountPresenter(AccountApi.UserInfoView view, AccountApi.AccountService model) {
        this.view = view;
        this.model = model;
    }

    public void queryUserDetail() {
        model.queryUserDetail(this);
    }

    public void queryUserCode(int type, String phoneNumber) {
        model.queryUserCode(type, phoneNumber, this);
    }

    /**
     * Without a password argument this overload calls updateUserInfo, which sends no modifypwd.
     */
    public void updateUserInfo(String mobileNo, String email, String name, String surname, String address, String suburb, String username, Boolean isEmailValid, Boolean isMobileValid) {
        model.updateUserInfo(mobileNo, email, name, surname, address, suburb, username, isEmailValid, isMobileValid, this);
    }

    /**
     * The extra modifyPassword argument selects this overload; a null or empty value behaves the
     * same as the shorter one.
     */
    public void updateUserInfo(String mobileNo, String email, String name, String surname, String address, String suburb, String username, String modifyPassword, Boolean isEmailValid, Boolean isMobileValid) {
        model.updateUserInfoFull(mobileNo, email, name, surname, address, suburb, username, modifyPassword, isEmailValid, isMobileValid, this);
    }

    @Override
    public void onQueryUserDetailSuccess(Object data) {
        view.showQueryUserDetailSuccess(data);
    }

    @Override
    public void onMessage(String errorMsg) {
        view.showQueryUserDetailFailed(errorMsg);
    }

    /**
     * Reached when a user code was found; the second argument is the user code from
     * UserCodeCallback, not the phone number that was queried.
     */
    @Override
    public void onFailure(int type, String phoneNumber) {
        view.showQueryUserCodeSuccess(type, phoneNumber);
    }

    @Override
    public void onFailed(String reason) {
        view.showQueryUserCodeFailed(reason);
    }

    /**
     * The update succeeded, and bean holds the values that were sent.
     */
    @Override
    public void onDetailLoaded(UserDetailBean bean) {
        view.showUpdateUserInfoSuccess(bean);
    }

    @Override
    public void onAuthError(String errorMsg) {
        view.showUpdateUserInfoFailed(errorMsg);
    }

}
