/*
 * Shows the one-time-pin dialog and sends a code as soon as the hosting activity is created. The
 * user can then type the code, confirm it, resend after a 60-second countdown, or cancel. The
 * fragment is the presenter's view: button listeners call the presenter, and results come back
 * through the show methods. Resend availability is a small state pattern in which IdleState and
 * CountdownState each post a runnable that restyles sendButton, while a background
 * CountdownRunnable drives the ticks. Wrong codes use up remainingAttempts until verification
 * locks, and the outcome is reported to the caller's VerifyListener.
 */
package com.talletia.iptvclient.android.authcode.view;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.authcode.AuthcodeContract;
import com.talletia.iptvclient.android.authcode.model.AuthcodeModelImpl;
import com.talletia.iptvclient.android.authcode.model.ResultBean;
import com.talletia.iptvclient.android.authcode.presenter.AuthcodePresenter;
import com.talletia.iptvclient.android.common.config.AppConfig;

public class AuthcodeDialogFragment extends DialogFragment implements AuthcodeContract.AuthcodeView<ResultBean> {
    int authType; //1:mobile number    2:email
    TextView authTypeText;
    String phoneOrEmail;
    TextView contentText;
    TextView contentHintText;
    TextView errorNumberText;
    TextView otpText;
    EditText otpEditText;
    TextView confirmText;
    TextView cancelText;

    Button sendButton;

    /**
     * Caller's hook for success, lockout after failed checks, and cancel.
     */
    VerifyListener verifyListener;

    AuthcodePresenter presenter;
    /**
     * Current resend state. sendAuthcode replaces it with CountdownState, and CountdownRunnable
     * puts IdleState back when the countdown ends.
     */
    SendState state;
    Context context;
    String message;
    String hint;
    /**
     * Set by each send and never cleared in this code, so IdleStateRunnable labels the button
     * resend once a send has happened.
     */
    boolean sending = false;
    /**
     * Set when the attempts run out; CountdownRunnable polls it to stop ticking.
     */
    boolean verifyFailed = false;
    /**
     * Wrong-code budget. OtpFailureRunnable takes one per failed check, so 3 allows three tries
     * before the lock.
     */
    int remainingAttempts = 3;

    @Override
    public void showAuthcodeSuccess(ResultBean resultBean) {
        handleSendSuccess(resultBean);
    }

    @Override
    public void showAuthcodeFailed(String errormsg) {
    }

    @Override
    public void showCheckAuthcodeSuccess(ResultBean resultBean) {
        handleCheckSuccess(resultBean);
    }

    @Override
    public void showCheckAuthcodeFailed(String errormsg) {
        // Posting to a view runs the failure update on the UI thread, where the widgets may be
        // changed.
        contentHintText.post(new OtpFailureRunnable(this));
    }

    public interface VerifyListener {
        void onVerifySuccess();

        void onVerifyFailed();

        void onVerifyCancel();
    }

    /**
     * authType picks both the label shown and the code type sent: 1 sends 7 and 2 sends 10.
     */
    public AuthcodeDialogFragment(int authType, String phoneOrEmail, String message, String hint, VerifyListener verifyListener) {
        this.authType = authType;
        this.verifyListener = verifyListener;
        this.phoneOrEmail = phoneOrEmail;
        this.message = message;
        this.hint = hint;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onActivityCreated triggers the first send.
        presenter = new AuthcodePresenter(this, new AuthcodeModelImpl());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is set, so it comes first in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_authcode_dialog_layout, container);
        authTypeText = (TextView) view.findViewById(R.id.authcode_dialog_authtype_txt);
        contentText = (TextView) view.findViewById(R.id.authcode_dialog_content_txt);
        contentHintText = (TextView) view.findViewById(R.id.authcode_dialog_content_hint_txt);
        errorNumberText = (TextView) view.findViewById(R.id.authcode_dialog_error_number_txt);
        otpText = (TextView) view.findViewById(R.id.authcode_dialog_otp_txt);
        otpEditText = (EditText) view.findViewById(R.id.authcode_dialog_otp_authcode_edit);
        confirmText = (TextView) view.findViewById(R.id.authcode_dialog_confirm_txt);
        confirmText.setClickable(false);
        cancelText = (TextView) view.findViewById(R.id.authcode_dialog_cancel_txt);
        sendButton = (Button) view.findViewById(R.id.authcode_dialog_otp_send_btn);
        sendButton.setClickable(false);
        contentText.setText(phoneOrEmail);
        contentText.setFocusable(false);
        contentText.setClickable(false);
        // Any authType other than 1 or 2 leaves the label as inflated from the layout.
        switch (authType) {
            case 1:
                authTypeText.setText(getResources().getString(R.string.my_account_mobile_num));
                break;
            case 2:
                authTypeText.setText(getResources().getString(R.string.my_account_email));
                break;
        }
        contentHintText.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
        contentHintText.setText(hint);

        // Setting a click listener makes a view clickable in Android, so from here on the send
        // button's clickability is set by the state runnables.
        sendButton.setOnClickListener(new SendClickListener(this));
        confirmText.setOnClickListener(new ConfirmClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));
        otpEditText.addTextChangedListener(new OtpTextWatcher(this));

        return view;
    }

    /**
     * Records that a send happened and issues the request for authType 1 or 2. It then enters
     * CountdownState and starts a countdown thread. An empty user ID or address only logs and
     * leaves the state unchanged.
     */
    final void sendAuthcode() {
        sending = true;
        String usercode = AppConfig.getValue("UserID");
        String phoneno = phoneOrEmail;
        String message = this.message;
        if (!"".equals(usercode) && !"".equals(phoneno)) {
            if (authType == 1) {
                presenter.sendAuthcode(usercode, phoneno, 7, message);
            } else if (authType == 2) {
                presenter.sendAuthcode(usercode, phoneno, 10, message);
            }
            // CountdownState posts the disabled red resend(60s) look at once; the thread then
            // rewrites the label each second.
            state = new CountdownState();
            state.update();
            // Runs off the UI thread because it sleeps; its UI changes go through sendButton.post.
            new Thread(new CountdownRunnable(this)).start();
        } else {
            if (authType == 1) {
                Logger.debug("ErrCode", "Send Msg Error! usercode = " + usercode + " phoneno = " + phoneno);
            } else if (authType == 2) {
                Logger.debug("ErrCode", "Send Msg Error! usercode = " + usercode + " email = " + phoneno);
            }
        }

    }


    /**
     * Resend allowed: posts IdleStateRunnable to re-enable the button and turn it white.
     */
    class IdleState implements SendState {
        final AuthcodeDialogFragment outer = AuthcodeDialogFragment.this;

        @Override
        public void update() {
            sendButton.post(new IdleStateRunnable(this));
        }
    }

    /**
     * Resend blocked: posts CountdownStateRunnable to disable the button and turn it red.
     */
    class CountdownState implements SendState {
        final AuthcodeDialogFragment outer = AuthcodeDialogFragment.this;

        private CountdownState() {
        }

        @Override
        public void update() {
            sendButton.post(new CountdownStateRunnable(this));
        }
    }

    /**
     * Each update only posts work to sendButton, so it can be called from the countdown thread.
     */
    interface SendState {
        void update();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // IdleState is posted first and the send below then posts CountdownState. Posts run in
        // order on the UI thread, so the countdown look ends up on screen.
        state = new IdleState();
        state.update();
        sendAuthcode();
    }

    public void handleSendSuccess(ResultBean resultBean) {

    }

    ;

    /**
     * Closes the dialog only when a VerifyListener was supplied; without one the dialog stays open
     * after a correct code.
     */
    public void handleCheckSuccess(ResultBean resultBean) {
        if (verifyListener != null) {
            verifyListener.onVerifySuccess();
            dismiss();
        }
    }

    ;


}
