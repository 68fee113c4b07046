/*
 * Lets a logged-in user set a new login password through a data-bound layout. onCreateView wires
 * the binding's toggles, text watchers and submit button to listener objects that each receive
 * this fragment. The visibility and validation flags are package-private state that those
 * listeners can read and change. changePassword sends the stored old password, decoded, with the
 * new one to the SDK user manager and hands the result to ChangePasswordReturnListener along with
 * the new password.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.comm.PasswordType;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.betelcom.databinding.ModifyPasswordBinding;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;

import java.util.regex.Pattern;

public class ModifyPasswordFragment extends SupportFragment{

    static final String TAG = ModifyPasswordFragment.class.getName();

    ModifyPasswordBinding binding;

    AppPreference activityHelper;
    private ProgressDialog progressDialog;
    /**
     * Package-private state shared with the listener objects; the last two start true and are
     * pushed into the binding in onCreateView.
     */
    Boolean oldPasswordVisible = false;
    Boolean newPasswordVisible = false;
    Boolean submitEnabled = true;
    Boolean confirmVisible = true;

    /**
     * Built at field initialisation with this fragment, before onCreate runs.
     */
    private TextWatcher newPasswordWatcher = new ModifyPasswordTextWatcher(this);

    private TextWatcher confirmPasswordWatcher = new ModifyPasswordConfirmTextWatcher(this);

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        initProgressDialog();
		activityHelper = new AppPreference(_mActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
        binding=
                DataBindingUtil.inflate(inflater, R.layout.modify_password_layout,container,false);


        // Sets the binding's initial validation and visibility flags; submitEnabled drives
        // showValidate and confirmVisible drives showPassword.
        binding.setShowValidate(submitEnabled);
        binding.setShowPassword(confirmVisible);
        binding.validatePasswordToggle
                .setOnClickListener(new NewPasswordVisibilityListener(this));

        binding.passwordToggle
                .setOnClickListener(new ConfirmPasswordVisibilityListener(this));

        binding.getRoot().setOnTouchListener(new ModifyPasswordTouchListener(this));

        binding.newPasswordEdit
                .addTextChangedListener(newPasswordWatcher);

        binding.confirmPasswordEdit
                .addTextChangedListener(confirmPasswordWatcher);

        // Submit stays blocked with the black background until a watcher or listener changes it.
        binding.modifyPasswordSubmitBtn.setClickable(false);

        binding.modifyPasswordSubmitBtn
                .setOnClickListener(new PasswordMatchListener(this));

        binding.modifyPasswordSubmitBtn
                .setBackgroundResource(R.drawable.corner_background_black);
        binding.modifyPasswordSubmitBtn.setClickable(false);

    return binding.getRoot();
	}

	private void initProgressDialog()
	{
		progressDialog = new ProgressDialog(_mActivity);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(null);
		progressDialog.setMessage(_mActivity.getResources().getString(
                R.string.play_activity_play_load_data));
		progressDialog.setIcon(0);
	}

	private void showProgress()
	{
		if (progressDialog != null && ! progressDialog.isShowing())
		{
			progressDialog.show();
		}
	}

	final void hideProgress()
	{
		if (null != progressDialog && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	/**
	 * Returns false for null or empty input. Otherwise every character must be printable ASCII
	 * from '!' to '~', with no spaces, and at least one letter must sit next to a non-letter. For
	 * example "abc1" passes on the pair "c1", while "abcd", "1234" and "ab 1" fail.
	 */
	final boolean isPasswordValid(String password)
	{
		if (TextUtils.isEmpty(password))
		{
			return false;
		}
		return Pattern
				.matches(
                        "^[\\x21-\\x7E]*(([\\x21-\\x40\\x5B-\\x60\\x7B-\\x7E][a-zA-Z])|([a-zA-Z][\\x21-\\x40\\x5B-\\x60\\x7B-\\x7E]))[\\x21-\\x7E]*$",
                        password);
	}

    public void changePassword(final String newPassword)
    {
        // The user id comes from AppConfig, and the old password is stored encoded in
        // AppPreference and decoded just before it is sent.
        String userId = AppConfig.getValue("UserID");
        SDKUserMgr userMgr = new SDKUserMgr();
        if (null != userMgr)
        {
            // Progress is shown before the call, and hideProgress is package-private so the result
            // listener can close it.
            showProgress();
            userMgr.changePassword(userId,
                    CredentialCodec.decode(activityHelper.getPassword()),
                        newPassword,
                        PasswordType.TYPE_PASSWORD_LOGIN,
                        new ChangePasswordReturnListener(this, newPassword));
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true, so back is reported as handled and does not leave this screen.
        return true;
    }


    /**
     * Set EditText InputType and move the cursor to the end of the text
     * */
    public static void setInputTypeKeepCursor(EditText editText, int type){
        editText.setInputType(type);
        // Changing the input type can move the cursor, so it is put back at the end. For "abc" the
        // selection becomes 3.
        editText.setSelection(editText.getText().toString().length());
    }

}
