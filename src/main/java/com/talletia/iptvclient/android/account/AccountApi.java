/*
 * Declares the callback contracts for account work: AccountService starts user-code lookups,
 * detail queries and profile updates, and reports each outcome through a ResultCallback, while
 * UserInfoView takes the success or failure results for display. AccountApi only groups these
 * types and holds no state of its own.
 */
package com.talletia.iptvclient.android.account;

import com.talletia.iptvclient.android.account.model.UserDetailBean;

/**
 * 用户信息相关API
 */
public class AccountApi
{
  public static abstract interface AccountService
  {
    /**
     * The int type selects the kind of lookup that is done for the target string.
     */
    public abstract void queryUserCode(int type, String target, AccountApi.ResultCallback callback);

    public abstract void queryUserDetail(AccountApi.ResultCallback callback);

    /**
     * Takes each editable profile field plus the two verification flags; the flags are boxed
     * Booleans, so null is a legal argument.
     */
    public abstract void updateUserInfo(String username, String name, String surname, String address, String suburb, String email, String mobileno, Boolean emailVerified, Boolean mobileVerified, AccountApi.ResultCallback callback);

    /**
     * Same as updateUserInfo, but with an extraInfo string placed between the mobile number and
     * the flags, so the argument positions differ from the shorter method.
     */
    public abstract void updateUserInfoFull(String username, String name, String surname, String address, String suburb, String email, String mobileno, String extraInfo, Boolean emailVerified, Boolean mobileVerified, AccountApi.ResultCallback callback);
  }

  public static abstract interface ResultCallback<T>
  {
    public abstract void onAuthError(String message);

    public abstract void onDetailLoaded(UserDetailBean userDetail);

    public abstract void onFailed(String message);

    /**
     * Unlike onFailed, this failure path carries a numeric code alongside the message.
     */
    public abstract void onFailure(int code, String message);

    public abstract void onMessage(String message);

    public abstract void onQueryUserDetailSuccess(T result);
  }

  public static abstract interface UserInfoView<T>
  {
    public abstract void showQueryUserCodeFailed(String message);

    public abstract void showQueryUserCodeSuccess(int code, String userCode);

    public abstract void showQueryUserDetailFailed(String message);

    public abstract void showQueryUserDetailSuccess(T result);

    public abstract void showUpdateUserInfoFailed(String message);

    public abstract void showUpdateUserInfoSuccess(UserDetailBean userDetail);
  }
}
