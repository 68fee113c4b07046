/*
 * Lets the user pick a new user name, then moves on to the email screen. A text watcher runs
 * UserInputValidator on each edit and puts the result into a TextWithFlag hint bound to the
 * layout. Submitting goes through ModifyUsernameClickListener. The presenter callbacks then chain
 * the steps: a user-code result either shows "name taken" or triggers queryUserDetail. The loaded
 * detail is sent back as an update carrying the new name, and a successful update replaces this
 * fragment with ModifyEmailFragment.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.account.AccountApi;
import com.talletia.iptvclient.android.account.presenter.AccountPresenter;
import com.talletia.iptvclient.android.account.util.UserInputValidator;
import com.talletia.iptvclient.android.account.model.AccountModelImpl;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.betelcom.databinding.ModifyUsernameBinding;

public class ModifyUsernameFragment extends SupportFragment
        implements AccountApi.UserInfoView {

    private static final String TAG = ModifyUsernameFragment.class.getName();
    ModifyUsernameBinding binding;
    EditText usernameEdit;

    private ProgressDialog progressDialog;

    AccountPresenter accountPresenter;
    /**
     * Holds the hint text and a flag that is true while the hint should be shown. The same object
     * is mutated and set on the binding again after each change.
     */
    TextWithFlag hintState;

    @Override
    public void showQueryUserDetailSuccess(Object user) {
        // The presenter delivers an Object, and this cast assumes it is a UserDetailBean.
        UserDetailBean bean = (UserDetailBean) user;
        updateUserInfo(bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initProgressDialog();
        accountPresenter = new AccountPresenter(this,
                new AccountModelImpl(_mActivity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        binding= DataBindingUtil.inflate(inflater,R.layout.modify_username_layout,container,false);

        View view = binding.getRoot();

        // Starts showing the "empty" hint because the field starts empty.
        hintState = new TextWithFlag(_mActivity.getResources().getString(R.string.modify_username_hint_empty),true);

        binding.setLoginState(hintState);

        usernameEdit = binding.modifyPasswordEdit;
        usernameEdit.addTextChangedListener(new UsernameTextWatcher());
        binding.submitButton.setOnClickListener(new ModifyUsernameClickListener(this));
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
        if (progressDialog != null && ! progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    private void hideProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Resends the loaded details unchanged except the user name, which is taken trimmed from the
     * edit box. Each validity flag is true only when its field is exactly "1".
     */
    public void updateUserInfo(UserDetailBean user) {
        String username = usernameEdit.getText().toString().trim();
        boolean isEmailVaild = "1".equals(user.getEmailisvalid());
        boolean isPhoneVaild = "1".equals(user.getMobileisvalid());
        accountPresenter.updateUserInfo(user.getMobileno(), user.getEmail(),
                user.getName(), user.getSurname(), user.getAddress(),
                user.getSuburb(), username, "0", Boolean.valueOf(isEmailVaild),
                Boolean.valueOf(isPhoneVaild));
    }

    @Override
    public void showQueryUserDetailFailed(String errorMsg) {
        Toast.makeText(_mActivity, errorMsg, Toast.LENGTH_LONG).show();
        hideProgress();
    }

    @Override
    public void showQueryUserCodeSuccess(int flag, String userCode) {
        // The name counts as taken only when userCode is non-empty and differs from the current
        // user's code. An empty code means the name is free, and the user's own code means it is
        // unchanged.
        if (!("".equals(userCode) || AccountManager.getInstance().getProperty("UserCode").equals(userCode)))
        {
            String errorToast = _mActivity.getResources().getString(R.string.username_exists);
            Toast.makeText(_mActivity, errorToast, Toast.LENGTH_SHORT).show();
            hideProgress();

            hintState.setText(errorToast);
            hintState.setFlag(true);
            // The binding is given the mutated hint object again so the layout shows the new text.
            binding.setLoginState(hintState);

        } else
        {
            // The name is free, so the full detail is fetched first; its callback sends the update
            // with the new name.
            accountPresenter.queryUserDetail();
        }
    }

    @Override
    public void showQueryUserCodeFailed(String errorMsg) {
        Toast.makeText(_mActivity, errorMsg, Toast.LENGTH_LONG).show();
        hideProgress();
    }

    @Override
    public void showUpdateUserInfoSuccess(UserDetailBean user) {
        String modifyUserNameomsg = _mActivity.getResources().getString(
                R.string.modify_username_success);
        Toast.makeText(_mActivity, modifyUserNameomsg, Toast.LENGTH_LONG).show();
        hideProgress();
        // Replaces this fragment, so the flow continues name, email, success without stacking
        // screens.
        startWithPop(new ModifyEmailFragment());
    }

    @Override
    public void showUpdateUserInfoFailed(String errorMsg) {
        Toast.makeText(_mActivity, errorMsg, Toast.LENGTH_LONG).show();
        hideProgress();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true, so back is reported as handled and does not leave this screen.
        return true;
    }


    private class UsernameTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String username = editable.toString().trim();

            // "0" means the user name passed validation, otherwise it is the hint text
            String validateState = UserInputValidator.validateUserName(_mActivity, username);

            // The validator returns "0" for a valid name, which only hides the hint. Any other
            // value is the hint text itself, shown with the flag set.
            if("0".equals(validateState)){
                hintState.setFlag(false);
            }else{
                hintState.setText(validateState);
                hintState.setFlag(true);
            }
            binding.setLoginState(hintState);

        }
    }

}
