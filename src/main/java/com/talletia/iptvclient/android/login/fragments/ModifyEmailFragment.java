/*
 * Lets the user set a new email address and, once it is verified, saves it with the rest of the
 * account details left unchanged. A text watcher validates the address as it is typed and switches
 * the submit button and notice line between active and blocked. The account presenter reports back
 * through the UserInfoView callbacks. A user-code query result either shows an "email exists"
 * notice or opens the verification-code dialog, and a loaded user detail is sent back as an update
 * carrying the new email. A successful update, the skip button, the back image and the title all
 * replace this fragment with ModifySuccessFragment.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.account.AccountApi;
import com.talletia.iptvclient.android.account.presenter.AccountPresenter;
import com.talletia.iptvclient.android.account.util.UserInputValidator;
import com.talletia.iptvclient.android.account.model.AccountModelImpl;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.common.config.AppPreference;

public class ModifyEmailFragment extends SupportFragment
        implements AccountApi.UserInfoView
{

	private static final String TAG = ModifyEmailFragment.class.getName();
	private ImageView backImg;
	private TextView titleTxt;

	private Button skipBtn;
	EditText emailEdit;
	LinearLayout noticeLayout;
	private TextView noticeTxt;
	private Button submitBtn;

	/**
	 * Created in onCreate, before any view exists, so the callbacks can hide it at any time
	 * afterwards.
	 */
	private ProgressDialog progressDialog;

	private AppPreference activityHelper;
	/**
	 * Built in onCreate with this fragment as its view, so the presenter results arrive in the
	 * show... callbacks below.
	 */
	AccountPresenter accountPresenter;

	@Override
	public void showQueryUserDetailSuccess(Object user)
	{
		// The presenter delivers an Object, and this cast assumes it is a UserDetailBean.
		UserDetailBean bean = (UserDetailBean) user;
		onDetailLoaded(bean);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initProgressDialog();
		// This preference helper is created here but is not read anywhere in this class.
		activityHelper = new AppPreference(_mActivity);
		accountPresenter = new AccountPresenter(this,
				new AccountModelImpl(_mActivity));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater
				.inflate(R.layout.modify_email_layout, null);
		backImg = (ImageView) view.findViewById(R.id.modify_password_back_img);
		titleTxt = (TextView) view.findViewById(R.id.modify_password_title_txt);
		skipBtn = (Button) view.findViewById(R.id.modify_email_skip_btn);
		SkipClickListener skipListener = new SkipClickListener();
		// The back image, the title and the skip button share one listener, so each of them leaves
		// by going to the success screen.
		backImg.setOnClickListener(skipListener);
		titleTxt.setOnClickListener(skipListener);
		skipBtn.setOnClickListener(skipListener);
		emailEdit = (EditText) view.findViewById(R.id.modify_password_edit);
		emailEdit.addTextChangedListener(new EmailTextWatcher());
		noticeLayout = (LinearLayout) view
				.findViewById(R.id.modify_password_notice_ll);
		noticeTxt = (TextView) view.findViewById(R.id.modify_password_notice_txt);
		submitBtn = (Button) view.findViewById(R.id.modify_password_submit_btn);
		// Submit stays blocked until the watcher sees a valid address; the black background marks
		// this state.
		submitBtn.setClickable(false);
		submitBtn.setOnClickListener(new EmailSubmitListener(this));
		submitBtn.setBackgroundResource(R.drawable.corner_background_black);
		submitBtn.setClickable(false);
		return view;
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

	final void showProgress()
	{
		// The isShowing check keeps repeated calls from showing the dialog twice.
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
	 * Resends every loaded field unchanged except the email, which is taken from the edit box. The
	 * email is sent as valid (true). The phone is sent as valid only when the server's flag is
	 * exactly "1", so "0" or null gives false.
	 */
	public void onDetailLoaded(UserDetailBean user)
	{
		boolean isPhoneVaild = "1".equals(user.getMobileisvalid());
		String email = emailEdit.getText().toString().trim();
		accountPresenter.updateUserInfo(user.getMobileno(), email,
				user.getName(), user.getSurname(), user.getAddress(),
				user.getSuburb(), user.getUsername(), "0",
				Boolean.valueOf(true), Boolean.valueOf(isPhoneVaild));
	}

	@Override
	public void showQueryUserDetailFailed(String errorMsg)
	{
		Toast.makeText(_mActivity, errorMsg, Toast.LENGTH_LONG).show();
		hideProgress();
	}

	@Override
	public void showQueryUserCodeSuccess(int flag, String userCode)
	{
		// An empty userCode means no account uses the email, and a code equal to the current
		// user's means it is already this user's own email. Only a different non-empty code, for
		// example "B" while logged in as "A", is treated as taken.
		if (!"".equals(userCode) && !AccountManager.getInstance().getProperty("UserCode").equals(userCode))
		{
			String existMsg = _mActivity.getResources().getString(
					R.string.email_exists);
			Toast.makeText(_mActivity, existMsg, Toast.LENGTH_SHORT).show();
			hideProgress();
			noticeLayout.setVisibility(View.VISIBLE);
			noticeTxt.setText(existMsg);
			// Blocks submit again so the taken address cannot be resent without being edited.
			submitBtn.setBackgroundResource(R.drawable.corner_background_black);
			submitBtn.setClickable(false);
		}
		else
		{
			// The address is free, so a verification code is requested for it, and
			// EmailVerifyListener handles what the user enters.
			showAuthcodeDialog(emailEdit.getText().toString().trim(), new EmailVerifyListener(this));
		}
	}

	@Override
	public void showQueryUserCodeFailed(String errorMsg)
	{
		Toast.makeText(_mActivity, errorMsg, Toast.LENGTH_LONG).show();
		hideProgress();
	}

	@Override
	public void showUpdateUserInfoSuccess(UserDetailBean user)
	{
		String modifyEmailmsg = _mActivity.getResources().getString(
				R.string.modify_email_success);
		Toast.makeText(_mActivity, modifyEmailmsg, Toast.LENGTH_LONG).show();
		hideProgress();
		// Progress is hidden before navigating so the dialog does not stay on screen over the next
		// fragment.
		goToSuccess();
	}

	@Override
	public void showUpdateUserInfoFailed(String errorMsg)
	{
		Toast.makeText(_mActivity, errorMsg, Toast.LENGTH_LONG).show();
		hideProgress();
	}

	private void showAuthcodeDialog(String msg, AuthcodeDialogFragment.VerifyListener listener) {
		// The first argument, 2, is passed through to AuthcodeDialogFragment unchanged. The
		// dialog's title is the email itself.
		AuthcodeDialogFragment dialogFragment = new AuthcodeDialogFragment(
				2,
				msg,
				_mActivity.getResources().getString(R.string.authcode_dialog_message),
				_mActivity.getResources().getString(R.string.authcode_dialog_hint_email),
				listener);
		dialogFragment.show(_mActivity.getFragmentManager(), "EmailDialog");
		// Made non-cancelable so the user must finish or close through the dialog's own controls.
		dialogFragment.setCancelable(false);
	}

	private class EmailTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String mail = s.toString();
			// An empty box shows the "empty" hint. A non-empty but invalid address shows the other
			// hint. Both cases block submit.
			if(s.toString().length() <= 0)
			{
				noticeLayout.setVisibility(View.VISIBLE);
				noticeTxt
						.setText(_mActivity.getResources().getString(
								R.string.modify_email_hint_empty));
				submitBtn
						.setBackgroundResource(R.drawable.corner_background_black);
				submitBtn.setClickable(false);
			} else if(UserInputValidator.isValidEmail(mail)) {
				noticeLayout.setVisibility(View.INVISIBLE);
				submitBtn
						.setBackgroundResource(R.drawable.corner_background_cllc_login);
				submitBtn.setClickable(true);

			}else
			{
				noticeLayout.setVisibility(View.VISIBLE);
				noticeTxt
						.setText(_mActivity.getResources().getString(
								R.string.my_account_email_empty_hint));
				submitBtn
						.setBackgroundResource(R.drawable.corner_background_black);
				submitBtn.setClickable(false);
			}
		}
	}

	private class SkipClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			goToSuccess();
		}
	}

	private void goToSuccess() {
		// Replaces this fragment instead of stacking on it, so back from the success screen does
		// not return here.
		startWithPop(new ModifySuccessFragment());
	}

	@Override
	public boolean onBackPressedSupport() {
		// Returns true, so the back press counts as handled and this screen stays until skip or
		// success.
		return true;
	}
}
