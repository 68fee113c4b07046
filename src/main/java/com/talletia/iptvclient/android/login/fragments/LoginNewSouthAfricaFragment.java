/*
 * Drives a username-and-password login screen from input to result: the host activity and
 * arguments are read in onAttach and onCreate, the form is built and filled from saved preferences
 * once the activity exists, and doLogin saves the entered values and hands them to LoginManager.
 * LoginManager reports back through onError, where code "0" means success and any other code shows
 * a message or the forbidden overlay. A successful non-guest login asks AccountPresenter for the
 * user detail, and that detail either sends the user to ModifyPasswordFragment or completes the
 * login through onLoginSucceeded and finishLoginFlow. AppPreference is the state shared between
 * runs: the last user name, the encoded password, the remember and saved flags, and a
 * password-error flag that the next start turns into a dialog. EventBus carries completion signals
 * out (LoginFinishedEvent, MainThreadEvent) and a ModifyPasswordEvent back in.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.account.AccountApi.UserInfoView;
import com.talletia.iptvclient.android.account.model.AccountModelImpl;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.account.presenter.AccountPresenter;
import com.talletia.iptvclient.android.account.util.UserInputValidator;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.SingleButtonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.custom.CommonDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ExtendedConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.ConfigPopupWindow;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.LoginFinishedEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.event.login.ModifyPasswordEvent;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.login.LoginManager;

import java.net.URLDecoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, as the callback target of the single-button confirm dialog, and as
 * LoginManager's error callback, so one object receives both the login result and the user-detail
 * result.
 */
public class LoginNewSouthAfricaFragment extends SupportFragment implements
        UserInfoView, com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.SingleButtonConfirmDialog.ButtonCallback, LoginManager.ErrorCallback {
    /**
     * Title and hint for the authcode dialog, loaded in initViews, so showAuthcodeDialog only
     * works after onCreateView.
     */
    private String findPasswordTitle;
    private String findPasswordHint;
    private RelativeLayout blackLayout;
    private LinearLayout forbiddenLayout;
    /**
     * Spinner shown from doLogin until a login or user-detail result arrives; every result path
     * calls dismissWaitDialog.
     */
    ProgressDialog waitDialog;
    Activity hostActivity;
    private AccountPresenter accountPresenter;
    /**
     * Set only when the host is a PopupActivity; finishLoginFlow then closes the activity with a
     * result instead of popping this fragment.
     */
    private boolean fromPopup = false;
    private String guestName;
    private String presetUsername = "";
    private String presetPassword = "";
    boolean hasPendingAction = false;
    boolean formalLoginPending = false;
    private boolean fromInitialLogin = false;
    boolean showLoginForm = true;
    private ImageView backView;
    private TextView signUpView;
    private TextView forgetPasswordView;
    Button registerButton;
    private RelativeLayout usernameRow;
    private RelativeLayout passwordRow;
    ImageView usernameClear;
    ImageView passwordClear;
    CheckBox rememberPasswordBox;
    private TextView rememberPasswordText;
    EditText usernameInput;
    EditText passwordInput;
    AppEventsLogger eventsLogger;
    Tracker analyticsTracker;
    /**
     * Trimmed user name of the last doLogin call, lowercased when it is a valid email, and passed
     * on to finishLoginFlow.
     */
    private String account;
    private String password;
    /**
     * Code sent with the login request: the one stored for this account, or the configured
     * GuestName when none is stored.
     */
    private String userCode;
    private String mguestPWD;
    AppPreference userPrefs;
    /**
     * Gates the error dialogs in onError and is also set by restoreSavedAccount, so while it is
     * true a new error shows no dialog.
     */
    boolean errorShown = false;
    LoginManager loginManager;
    /**
     * Static, so one listener is shared by every instance of this fragment and is told after each
     * successful login.
     */
    private static LoginCallback loginCallback = null;

    public interface LoginCallback {
        void onLoggedIn();
    }

    @Override
    public void showQueryUserCodeSuccess(int request, String confirm) {
    }

    /**
     * Presenter success path: the result is cast to UserDetailBean, so the presenter must hand
     * over that type or the cast throws.
     */
    @Override
    public void showQueryUserDetailSuccess(Object obj) {
        onUserDetailLoaded((UserDetailBean) obj);
    }

    /**
     * A failed detail query does not fail the login: the wait dialog is closed and the login is
     * completed as if the detail had been loaded with no password change required.
     */
    @Override
    public void showQueryUserDetailFailed(String error) {
        dismissWaitDialog();
        onLoginSucceeded();
    }

    @Override
    public void showQueryUserCodeFailed(String error) {
    }

    @Override
    public void showUpdateUserInfoSuccess(UserDetailBean bean) {
    }

    @Override
    public void showUpdateUserInfoFailed(String error) {
    }

    @Override
    public void refreshPage() {
    }

    /**
     * Returns null, so a caller using these params must cope with no layout params.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }

    /**
     * Runs before onCreate; initLoginState depends on hostActivity set here, and the presenter is
     * built here so it exists before any login result arrives.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        if (activity instanceof PopupActivity) {
            fromPopup = true;
        }
        // The presenter reports back to this fragment through the UserInfoView methods above.
        accountPresenter = new AccountPresenter(this, new AccountModelImpl(hostActivity));
    }

    /**
     * Reads the launch arguments, sets up analytics and the event bus, then creates preferences
     * and LoginManager; the views do not exist yet, so they are filled later in onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        analyticsTracker = ((BaseApp) AppContext.getContext()).getTracker();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.getContext());
        eventsLogger = AppEventsLogger.newLogger(AppContext.getContext());
        // Keys read: IsInitLogin, username and password; when username is given,
        // restoreSavedAccount later logs in with these values without user input.
        if (args != null) {
            fromInitialLogin = args.getBoolean("IsInitLogin", false);
            presetUsername = args.getString("username", "");
            presetPassword = args.getString("password", "");
            try {
                if (!TextUtils.isEmpty(presetUsername)) {
                    presetUsername = URLDecoder.decode(presetUsername, "UTF-8");
                    presetPassword = URLDecoder.decode(presetPassword, "UTF-8");
                }
            } catch (Exception e) {
                Logger.debug("LoginNewSouthAfricaFragment", e.getMessage());
            }
            Logger.debug("LoginNewSouthAfricaFragment", "register username is " + account);
        }
        // Registering only when not yet registered avoids the exception EventBus throws on a
        // second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLoginState();
    }

    /**
     * The root view is inflated without a parent, and a touch-down anywhere on it closes the
     * config popups; returning false lets the touch continue to child views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View loginFragmentView = inflater.inflate(R.layout.login_southafrica_new, null);
        loginFragmentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ConfigPopupWindow.hidePopupWindows();
                }
                return false;
            }
        });
        initViews(loginFragmentView);
        return loginFragmentView;
    }

    /**
     * The dialog is shown with the host activity's FragmentManager under the tag "PhoneDialog" and
     * cannot be dismissed by back or outside touch, so the listener must end it.
     */
    final void showAuthcodeDialog(String title, AuthcodeDialogFragment.VerifyListener listener) {
        AuthcodeDialogFragment authDialog = new AuthcodeDialogFragment(1, title, findPasswordTitle, findPasswordHint, listener);
        FragmentManager fragmentManager = hostActivity.getFragmentManager();
        authDialog.show(fragmentManager, "PhoneDialog");
        authDialog.setCancelable(false);
    }

    /**
     * Sends the lowercased content of the username field as accountcode with pwdtype "1"; the
     * result arrives in LoginNewSouthAfricaForgotPasswordListener, not here.
     */
    final void requestPasswordByEmail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountcode", usernameInput.getText().toString().toLowerCase());
        params.put("pwdtype", "1");
        new SDKUserMgr4CELLC().getPasswordByEmail(params, new LoginNewSouthAfricaForgotPasswordListener(this));
    }

    /**
     * Finds and scales every view, then wires the listener classes; the login button starts
     * disabled with the disabled background, and the text watchers attached here are added before
     * the ones in bindListeners.
     */
    private void initViews(View loginFragmentView) {
        blackLayout = (RelativeLayout) loginFragmentView.findViewById(R.id.ll_black);
        forbiddenLayout = (LinearLayout) loginFragmentView.findViewById(R.id.login_forbidden_txtview);
        ViewUtils.adaptView(forbiddenLayout);
        registerButton = (Button) loginFragmentView.findViewById(R.id.register_txt);
        backView = (ImageView) loginFragmentView.findViewById(R.id.ivew_back);
        rememberPasswordBox = (CheckBox) loginFragmentView.findViewById(R.id.rememberpwd);
        signUpView = (TextView) loginFragmentView.findViewById(R.id.sign_up);
        usernameInput = (EditText) loginFragmentView.findViewById(R.id.edtLoginUsername);
        passwordInput = (EditText) loginFragmentView.findViewById(R.id.edtLoginPassword);
        findPasswordTitle = AppContext.getContext().getString(R.string.authcode_find_login_password);
        findPasswordHint = AppContext.getContext().getString(R.string.authcode_dialog_hint_forget_password);
        // The password field gets a masking transformation and a fixed input type; both must stay
        // set together for the text to stay hidden.
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.setInputType(524448);
        ConfigPopupWindow.bindEditText(hostActivity.getApplicationContext(), usernameInput);
        usernameClear = (ImageView) loginFragmentView.findViewById(R.id.img_username_clear);
        passwordClear = (ImageView) loginFragmentView.findViewById(R.id.img_password_clear);
        forgetPasswordView = (TextView) loginFragmentView.findViewById(R.id.forget_password);
        rememberPasswordText = (TextView) loginFragmentView.findViewById(R.id.str_rememberpwd);
        ViewUtils.adaptView(forgetPasswordView);
        ViewUtils.adaptView(backView);
        ViewUtils.adaptView(registerButton);
        ViewUtils.adaptView(rememberPasswordBox);
        ViewUtils.adaptView(rememberPasswordText);
        ViewUtils.adaptView(usernameInput);
        ViewUtils.adaptView(passwordInput);
        ViewUtils.adaptView(usernameClear);
        ViewUtils.adaptView(passwordClear);
        ViewUtils.adaptView(signUpView);
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.title_bottom_line));
        usernameRow = (RelativeLayout) loginFragmentView.findViewById(R.id.rl_username);
        ViewUtils.adaptView(usernameRow);
        passwordRow = (RelativeLayout) loginFragmentView.findViewById(R.id.rl_password);
        ViewUtils.adaptView(passwordRow);
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.blank_space));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.prompt_txt));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.sign_up_txt));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.user_name));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.user_password));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.blank_view));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.ivew_back));
        ViewUtils.adaptView(loginFragmentView.findViewById(R.id.login_cancel_txt));
        rememberPasswordBox.setOnClickListener(new RememberPwdClickListener(this));
        forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));
        // On the first login after start the title bar is removed with GONE, so it takes no space.
        if (fromInitialLogin) {
            loginFragmentView.findViewById(R.id.title_rlayout).setVisibility(View.GONE);
        }
        registerButton.setEnabled(false);
        registerButton.setBackgroundResource(R.drawable.corner_background_cllc_login_disable);
        usernameInput.addTextChangedListener(new LoginUsernameWatcher(this));
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
        usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    /**
     * Runs after onCreateView, so the click handlers and the saved-account restore can use views
     * that now exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
        restoreSavedAccount();
    }

    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
    }

    /**
     * Fills the form from preferences in a fixed order: user name, then saved password, then the
     * pending password-error reset, then a login with preset credentials, so the preset values win
     * over anything restored earlier.
     */
    private void restoreSavedAccount() {
        // The stored name is put in only when it is not empty and not "guestphone", so a guest
        // session never shows its name in the field.
        if (fromInitialLogin) {
            if (!TextUtils.isEmpty(userPrefs.getUserName()) && !"guestphone".equals(userPrefs.getUserName())) {
                usernameInput.setText(userPrefs.getUserName());
                Logger.debug("LoginNewSouthAfricaFragment", "OldUserName=" + userPrefs.getUserName());
            }
        } else if (!StringUtils.isEmpty(userPrefs.getUserName()) && !"guestphone".equals(userPrefs.getUserName())) {
            usernameInput.setText(userPrefs.getUserName());
            Logger.debug("LoginNewSouthAfricaFragment", "OldUserName=" + userPrefs.getUserName());
        }
        // When a password was saved it is decoded into the field and the box is checked; otherwise
        // the field is emptied; the flag is written back unchanged in both branches.
        if (userPrefs.isPasswordSaved()) {
            rememberPasswordBox.setChecked(true);
            passwordInput.setText(CredentialCodec.decode(userPrefs.getEncodedPassword().toString()));
            userPrefs.setPasswordSaved(true);
        } else {
            rememberPasswordBox.setChecked(false);
            passwordInput.setText("");
            userPrefs.setPasswordSaved(false);
        }
        // A password error recorded by an earlier run is shown once here and then cleared together
        // with both remember flags, so the next start shows no dialog and restores no password.
        if (userPrefs.isPasswordError()) {
            showErrorDialog(hostActivity.getResources().getString(R.string.username_or_password_is_incorrect));
            userPrefs.setPasswordError(false);
            userPrefs.setPasswordSaved(false);
            userPrefs.setRememberPassword(false);
            passwordInput.setText("");
            rememberPasswordBox.setChecked(false);
            errorShown = true;
        }
        // Preset credentials are first stored in preferences without remember, then copied back
        // into the fields, because doLogin reads the fields and not these variables; they are
        // cleared afterwards so a later call does not log in again.
        if (!TextUtils.isEmpty(presetUsername)) {
            userPrefs.setUserName(presetUsername);
            userPrefs.setEncodedPassword(CredentialCodec.encode(presetPassword));
            userPrefs.setPasswordSaved(false);
            userPrefs.setRememberPassword(false);
            rememberPasswordBox.setChecked(false);
            usernameInput.setText(userPrefs.getUserName());
            passwordInput.setText(CredentialCodec.decode(userPrefs.getEncodedPassword().toString()));
            doLogin();
            presetUsername = "";
            presetPassword = "";
        }
    }

    /**
     * Needs hostActivity from onAttach; LoginManager.init returns 0 on success, and any other
     * value is only logged, so later calls run on an uninitialised manager.
     */
    private void initLoginState() {
        userPrefs = new AppPreference(hostActivity);
        loginManager = LoginManager.getInstance(AppContext.getContext());
        guestName = ConfigReader.getValue("GuestName");
        mguestPWD = ConfigReader.getValue("GuestPassword");
        initProgressDialog();
        int rst = loginManager.init(hostActivity.getApplicationContext());
        if (rst != 0) {
            Logger.info("Login", "initLogin failed");
        }
    }

    /**
     * Style 0 is the spinner style; an icon of 0 shows no icon, and touching outside does not
     * close it, so the login result must close it.
     */
    private void initProgressDialog() {
        waitDialog = new ProgressDialog(_mActivity);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setProgressStyle(0);
        waitDialog.setTitle(hostActivity.getResources().getString(R.string.account_login));
        waitDialog.setMessage(hostActivity.getResources().getString(R.string.play_activity_play_load_data));
        waitDialog.setIcon(0);
    }

    /**
     * Attaches the click and text handlers that need the inner state; the login button handler
     * checks the fields itself instead of relying on the button state.
     */
    private void bindListeners() {
        backView.setOnClickListener(new LoginBackClickListener(this));

        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ConfigPopupWindow.hidePopupWindows();
                // A focused row gets the "unfcs" background and an unfocused one the "fcs"
                // background before the input checks may replace it with the alert background.
                if (usernameInput.isFocused()) {
                    usernameRow.setBackgroundResource(R.drawable.corner_background_cllc_login_unfcs);
                } else {
                    usernameRow.setBackgroundResource(R.drawable.corner_background_cllc_login_fcs);
                }
                if (passwordInput.isFocused()) {
                    passwordRow.setBackgroundResource(R.drawable.corner_background_cllc_login_unfcs);
                } else {
                    passwordRow.setBackgroundResource(R.drawable.corner_background_cllc_login_fcs);
                }
                // Case table: both fields filled starts doLogin; empty user with a password marks
                // the user row; a user with an empty password marks the password row; both empty
                // falls into the next branch, fails its inner test and does nothing.
                if (!StringUtils.isEmpty(usernameInput.getText().toString().trim()) && !StringUtils.isEmpty(passwordInput.getText().toString())) {

                    doLogin();
                } else if (StringUtils.isEmpty(usernameInput.getText().toString().trim()) || !StringUtils.isEmpty(passwordInput.getText().toString())) {
                    if (StringUtils.isEmpty(usernameInput.getText().toString().trim()) && !StringUtils.isEmpty(passwordInput.getText().toString())) {
                        usernameRow.setBackgroundResource(R.drawable.corner_background_cllc_login_alert);
                        showMissingInputDialog();
                    }
                } else {
                    // Reached only with a non-empty user name and an empty password.
                    passwordRow.setBackgroundResource(R.drawable.corner_background_cllc_login_alert);
                    showMissingInputDialog();
                }
            }
        });
        // Clears both row backgrounds before opening the web sign-up page.
        signUpView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                usernameRow.setBackgroundResource(android.R.color.transparent);
                passwordRow.setBackgroundResource(android.R.color.transparent);
                openWebPortalFragment("WebViewFragment");
            }
        });
        // Shows the clear icon only while the trimmed user name is not empty; INVISIBLE keeps its
        // space so the layout does not shift.
        usernameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(usernameInput.getText().toString().trim())) {
                    usernameClear.setVisibility(View.INVISIBLE);
                } else {
                    usernameClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing the user name also resets its row background, removing any alert marking.
        usernameClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                usernameInput.setText("");
                usernameRow.setBackgroundResource(R.drawable.corner_background_cllc_login_fcs);
            }
        });
        // The password is not trimmed, so a password of only spaces still shows the clear icon.
        passwordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(passwordInput.getText().toString())) {
                    passwordClear.setVisibility(View.INVISIBLE);
                } else {
                    passwordClear.setVisibility(View.VISIBLE);
                }
            }
        });
        passwordClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                passwordInput.setText("");
                passwordRow.setBackgroundResource(R.drawable.corner_background_cllc_login_fcs);
            }
        });
    }

    /**
     * Validates the fields, saves the entered values in preferences, shows the wait dialog and
     * starts the request; the result comes back later through onError.
     */
    final void doLogin() {
        account = usernameInput.getText().toString().trim();
        Logger.debug(this.TAG, "account = " + account);
        if (UserInputValidator.isValidEmail(account)) {
            account = account.toLowerCase();
        }
        Logger.debug(this.TAG, "account = " + account);
        password = passwordInput.getText().toString();
        // The password is checked without trimming, so a blank-but-not-empty password passes here.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showMissingInputDialog();
            return;
        }
        // Flag 2 is HIDE_NOT_ALWAYS; a failure here is only logged so that the login still goes
        // ahead.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        try {
            inputMethodManager.hideSoftInputFromWindow(usernameInput.getWindowToken(), 2);
        } catch (Exception e) {
            Logger.warn("LoginActivity", "Current Focus is null");
        }
        Logger.debug("LoginNewSouthAfricaFragment", "before requestLogin" + account);
        if (waitDialog != null) {
            waitDialog.show();
        }
        Logger.debug("LoginNewSouthAfricaFragment", "usercode：" + userPrefs.getUserCode(account));
        // Null and empty stored codes are both treated as missing and replaced by the configured
        // GuestName.
        if (userPrefs.getUserCode(account) == null || "".equals(userPrefs.getUserCode(account))) {
            userCode = ConfigReader.getValue("GuestName");
            Logger.debug("LoginNewSouthAfricaFragment", "if usercode not exist: " + userCode);
        } else {
            userCode = userPrefs.getUserCode(account);
            Logger.debug("LoginNewSouthAfricaFragment", "if usercode exist: " + userCode);
        }
        // The name is saved untrimmed, as typed, while the request uses the trimmed, maybe
        // lowercased value, so both forms can differ.
        userPrefs.setLoginFlag(false);
        userPrefs.setUserName(usernameInput.getText().toString());
        userPrefs.setEncodedPassword(CredentialCodec.encode(passwordInput.getText().toString()));
        // Only the remember choice is saved here; the password-saved flag is set later in
        // onLoginSucceeded or cleared in onError.
        if (rememberPasswordBox.isChecked()) {
            userPrefs.setRememberPassword(true);
        } else {
            userPrefs.setRememberPassword(false);
        }
        // The user code goes in as the third argument of requestLogin.
        requestLogin(account, password, userCode);
    }

    /**
     * Builds the portal URL from the current server URL and session ID and opens
     * RegisterWebViewFragment, whose result goes back through
     * LoginNewSouthAfricaRegisterResultListener.
     */
    protected void openWebPortalFragment(String fragmentName) {
        Bundle bundle = new Bundle();
        // The session ID is inserted as a jsessionid path parameter before the query, for example
        // server/web_portal.jsp;jsessionid=ID?pagetype=1.
        String url = AccountManager.getInstance().getServerUrl() + "web_portal.jsp;jsessionid="
                + AccountManager.getInstance().getSessionId() + "?pagetype=1";
        Logger.debug("LoginNewSouthAfricaFragment", "skiptoWebFragment");
        bundle.putString("url", url);
        bundle.putString("fragmentname", "LoginFragment");
        RegisterWebViewFragment fragment = new RegisterWebViewFragment();
        fragment.setResultListener(new LoginNewSouthAfricaRegisterResultListener(this));
        fragment.setArguments(bundle);
        start(fragment);
    }

    /**
     * Picks the message from the current field contents, with the both-empty case tested first;
     * the cancel text is set empty, leaving only the confirm button text.
     */
    private void showMissingInputDialog() {
        ExtendedConfirmDialog confirmDialog = new ExtendedConfirmDialog(
                getActivity(), R.style.dialog_noframe, R.layout.custom_common_dialog, 0, R.id.custom_dlg_title,
                R.id.custom_dlg_content, R.id.custom_dialog_ok, R.id.custom_dialog_cancel, new LoginNewSouthAfricaDialogCallback(this));
        if (TextUtils.isEmpty(usernameInput.getText().toString().trim()) && TextUtils.isEmpty(passwordInput.getText().toString())) {
            confirmDialog.setMessage(_mActivity.getResources().getString(R.string.mine_no_account_tip));
        } else if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
            confirmDialog.setMessage(_mActivity.getResources().getString(R.string.login_no_acount_tip));
        } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            confirmDialog.setMessage(_mActivity.getResources().getString(R.string.login_no_password_tip));
        }
        confirmDialog.setOkText(_mActivity.getResources().getString(R.string.my_account_confirm));
        confirmDialog.setCancelText("");
    }

    /**
     * When attached, first checks for an active network and stops with an alert if there is none;
     * when detached, it skips that check and sends the request anyway.
     */
    public void requestLogin(String userName, String userPwd, String remb) {
        if (getActivity() != null) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                Logger.warn("Login", "The network is not available.");
                AlertManager.getInstance().show(R.string.server_connect_fail);
                return;
            }
            Logger.debug("Login", "The network is available.");
        }
        // The callback is set before every request, so the result of this request goes to this
        // fragment's onError.
        loginManager.setErrorCallback(this);
        loginManager.requestLogin(userName, userPwd, remb);
    }

    /**
     * Chooses the exit after a completed login: first-login notice, closing the popup activity, or
     * popping this fragment, checked in that order.
     */
    protected void finishLoginFlow(String account) {
        // The notice appears only when isFirstLoginFlag is exactly "0"; its OK button is handled
        // by LoginNewSouthAfricaExitClickListener.
        if (AppConfig.getValue("isFirstLoginFlag") != null && AppConfig.getValue("isFirstLoginFlag").equals("0")) {
            ConfirmDialog dialog = new ConfirmDialog(hostActivity);
            dialog.setTitle("");
            String format = hostActivity.getResources().getString(R.string.first_login_hint);
            // The mask replaces indices 3 to 6: "******".length() is 6, so replace(3, 7, "****")
            // turns "0123456789" into "012****789"; an ID shorter than three characters makes
            // replace throw StringIndexOutOfBoundsException.
            StringBuilder userIdStr = new StringBuilder(AppConfig.getValue("UserID"));
            // Mask the middle part of the user id
            userIdStr.replace("******".length() - 3, "******".length() + 1, "****");
            dialog.setMessage(String.format(format, userIdStr, AppConfig.getValue("transactionToken")));
            dialog.setPositiveButton(R.string.common_ok, new LoginNewSouthAfricaExitClickListener(this, dialog));
            dialog.show();
        } else if (fromPopup) {
            // Result code 3 is handed to the activity that opened the popup before it finishes.
            if (hostActivity != null) {
                hostActivity.setResult(3);
                hostActivity.finish();
            }
        } else if (fromInitialLogin) {
            // On the first login after start, downloads are turned off before the main screen is
            // told to refresh.
            DownloadManager.getInstance().setDownloadEnabled(Boolean.valueOf(false));
            EventBus.getDefault().post(new MainThreadEvent());
            // An iplimitflag of "1" keeps this fragment on screen and shows the forbidden dialog;
            // any other value returns to the previous fragment.
            if ("1".equals(AccountManager.getInstance().getValue("iplimitflag"))) {
                showForbiddenDialog(AppContext.getContext().getResources().getString(R.string.login_forbidden));
                Logger.debug("LoginNewSouthAfricaFragment", "show dialog");
            } else {
                pop();
            }
        } else {
            EventBus.getDefault().post(new MainThreadEvent());
            if ("1".equals(AccountManager.getInstance().getValue("iplimitflag"))) {
                showForbiddenDialog(AppContext.getContext().getResources().getString(R.string.login_forbidden));
                Logger.debug("LoginNewSouthAfricaFragment", "show dialog");
            } else {
                pop();
            }
        }
    }

    /**
     * A modifypwd of "1" forces a password change, and the saved password is cleared because it is
     * about to become outdated; the login is completed later by ModifyPasswordEvent.
     */
    public void onUserDetailLoaded(UserDetailBean userDetail) {
        dismissWaitDialog();
        if ("1".equals(userDetail.getModifypwd())) {
            userPrefs.setPasswordSaved(false);
            SupportFragment target = new ModifyPasswordFragment();
            start(target);
            return;
        }
        onLoginSucceeded();
    }

    /**
     * Safe to call on any result path, even before the dialog was created.
     */
    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        } else {
            Logger.debug("blackTV", "m_waitDialog is null.");
        }
    }

    /**
     * The password counts as saved only after a successful login and only when the box is still
     * checked, so a failed login never keeps it.
     */
    private void onLoginSucceeded() {
        if (rememberPasswordBox.isChecked()) {
            userPrefs.setPasswordSaved(true);
        } else {
            userPrefs.setPasswordSaved(false);
        }
        Logger.debug("LoginNewSouthAfricaFragment", "loginSuccessByUser");
        finishLoginFlow(account);
        // The shared callback is told after finishLoginFlow, so it runs after the fragment has
        // started to close.
        if (loginCallback != null) {
            loginCallback.onLoggedIn();
        }
    }

    /**
     * LoginManager's result handler for every code, success included; each branch ends with
     * LoginFinishedEvent posted, so listeners hear about every result.
     */
    @Override
    public void onError(String errCode, String desc) {
        Logger.debug("LoginNewSouthAfricaFragment", "onLoginReturn:arg0=" + errCode + ",arg1=" + desc);
        Logger.debug("blackTV", "===onLoginReturn=" + errCode + ", " + desc);
        // Success clears the stored password error before telling a formal account from the guest
        // account by comparing the logged-in user with GuestName.
        if ("0".equals(errCode)) {
            Logger.debug("LoginNewSouthAfricaFragment", "my login return : " + fromInitialLogin);
            userPrefs.setPasswordError(false);
            // For a formal account the wait dialog stays open until the user-detail query answers.
            if (!this.guestName.equals(userPrefs.getLoginUser())) {
                accountPresenter.queryUserDetail();
            } else if (this.guestName.equals(userPrefs.getLoginUser())) {
                dismissWaitDialog();
                Logger.debug("LoginNewSouthAfricaFragment", "my login return guestphone ");
                resetLoginState();
                // After a guest login, this fragment is closed only when formalLoginPending is set
                // and the IP limit flag is "1".
                if (formalLoginPending && "1".equals(AccountManager.getInstance().getValue("iplimitflag"))) {
                    pop();
                    Logger.debug("LoginNewSouthAfricaFragment", "guest login success after formal account");
                }
            }
            loginManager.setSmsMode(false);
        } else {
            // Every failure closes the dialog and unsets the saved password; the specific codes
            // then select which message to show.
            dismissWaitDialog();
            userPrefs.setPasswordSaved(false);
            // Each known code shows its own resource message with the code in brackets, for
            // example "message (80106202)".
            if (errCode.equals("1720000103")) {
                if (!errorShown) {
                    showErrorDialog(hostActivity.getResources().getString(R.string.loginimp_network_not_available) + " (" + errCode + ")");
                    errorShown = true;
                }
            } else if (errCode.equals("80106202")) {
                if (!errorShown) {
                    showErrorDialog(hostActivity.getResources().getString(R.string.login_failed_havelogined_max) + " (" + errCode + ")");
                    errorShown = true;
                }
            } else if (errCode.equals("80106103")) {
                if (!errorShown) {
                    showErrorDialog(hostActivity.getResources().getString(R.string.login_user_not_exist) + " (" + errCode + ")");
                    errorShown = true;
                }
            } else if (errCode.equals("70116206")) {
                if (!errorShown) {
                    showErrorDialog(hostActivity.getResources().getString(R.string.username_or_password_is_incorrect) + " (" + errCode + ")");
                    errorShown = true;
                    userPrefs.setPasswordError(false);
                }
            } else if ("70116117".equals(errCode)) {
                // This code shows no dialog: the background is dimmed to 60 percent and the
                // forbidden overlay appears, with any click handler on it removed, and errorShown
                // is left as it was.
                if (!errorShown) {
                    blackLayout.setAlpha(0.6f);
                    forbiddenLayout.setVisibility(View.VISIBLE);
                    forbiddenLayout.setOnClickListener(null);
                }
            } else if (!errorShown) {
                // Any other code shows the general error message.
                showErrorDialog(hostActivity.getResources().getString(R.string.loginimp_other_error) + " (" + errCode + ")");
                errorShown = true;
            }
            // Clears the token and resets the activity state so that a new login attempt starts
            // from the logged-out state.
            resetLoginState();
            loginManager.setSmsMode(false);
        }
        // Posted after both the success and failure branches.
        EventBus.getDefault().post(new LoginFinishedEvent());
    }

    /**
     * The dialog is only built and filled here; its button is handled by
     * LoginNewSouthAfricaDismissListener.
     */
    private void showErrorDialog(final String message) {
        SingleButtonConfirmDialog errorDialog = new SingleButtonConfirmDialog(_mActivity, R.style.FullScreenDialog,
                R.layout.common_singlebutton_dialog, 0, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok, new LoginNewSouthAfricaDismissListener(this));
        errorDialog.setMessage(message);
        errorDialog.setButtonText(_mActivity.getResources().getString(R.string.my_account_confirm));
    }

    /**
     * Same dialog layout as showErrorDialog, but its button is handled by
     * SouthAfricaDialogCallback.
     */
    private void showForbiddenDialog(String ressgin) {
        SingleButtonConfirmDialog forbiddenDlg = new SingleButtonConfirmDialog(_mActivity, R.style.FullScreenDialog,
                R.layout.common_singlebutton_dialog, 0, R.id.common_confirm_dlg_content,
                R.id.more_logout_dialog_ok, new SouthAfricaDialogCallback(this));
        forbiddenDlg.setMessage(ressgin);
        forbiddenDlg.setButtonText(_mActivity.getResources().getString(R.string.ok));
    }

    /**
     * An empty token and state 0 mark the session as logged out in preferences and in ActivityMgr.
     */
    private void resetLoginState() {
        userPrefs.setLoginToken("");
        ActivityMgr.getInstance().setState(0);
    }

    /**
     * Returns true so the back key is consumed here; the host must be a MainActivityNew or the
     * cast throws ClassCastException after the pop.
     */
    @Override
    public boolean keyBack() {
        pop();
        ((MainActivityNew) hostActivity).postMenuOpen();
        return true;
    }

    /**
     * Unregisters from the event bus registered in onCreate, so no event reaches a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sent after the forced password change and finishes the login that onUserDetailLoaded paused.
     */
    @Subscribe
    public void onEventMainThread(ModifyPasswordEvent event) {
        Logger.debug("LoginNewSouthAfricaFragment", "ModifyPasswordEvent");
        onLoginSucceeded();
    }
}
