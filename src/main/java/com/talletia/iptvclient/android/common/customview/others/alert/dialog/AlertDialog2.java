/*
 * A dialog for entering a numeric PIN. The constructor installs a fixed frame layout, looks up its
 * parts, and wires the password field, its clear icon and the tips line. As the user types,
 * afterTextChanged checks the text with isValidPassword and shows or hides the tip and the clear
 * icon. Tapping the clear icon empties the field and asks for the soft keyboard. Callers set the
 * title, body, buttons and an optional forget-password handler before show(), which picks button
 * backgrounds from the buttons that are visible. The last group of public methods are other names
 * that forward to earlier ones.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;

import java.util.regex.Pattern;

public class AlertDialog2 extends Dialog implements DialogInterface {
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout titleParent;
    private LinearLayout contentView;
    private LinearLayout bottomLayout;
    private LinearLayout rootContent;
    private ImageView lineView;


    TextView tipsView;

    EditText passwordEdit;

    Button positiveButton;
    Button negativeButton;
    private Context context;

    private View horizontalLine;
    private TextView forgetPasswdView;

    ImageView clearIcon;

    /**
     * super.setContentView installs the frame layout itself, because this class's own
     * setContentView targets contentView, which is still null at that point. initViews must run
     * before initListeners, since the listeners use the views it finds.
     */
    public AlertDialog2(Context context) {
        super(context, R.style.commonDialogTheme);
        super.setContentView(R.layout.view_common_input_dialog);
        this.context = context;
        initViews();
        initListeners();
    }

    private void initViews() {
        rootContent = (LinearLayout) findViewById(R.id.ll_content);
        lineView = (ImageView) findViewById(R.id.line);
        titleParent = (LinearLayout) findViewById(R.id.comm_dialog_title_parent);
        bottomLayout = (LinearLayout) findViewById(R.id.comm_dialog_bottom);
        titleView = (TextView) findViewById(R.id.comm_dialog_title);
        iconView = (ImageView) findViewById(R.id.comm_dialog_icon);
        contentView = (LinearLayout) findViewById(R.id.comm_dialog_content);
        positiveButton = (Button) findViewById(R.id.comm_dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.comm_dialog_negative_button);
        passwordEdit = (EditText) findViewById(R.id.parental_password);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        passwordEdit.setInputType(524432);
        tipsView = (TextView) findViewById(R.id.txtvew_show_tips);
        forgetPasswdView = (TextView) findViewById(R.id.forget_passwd_txt);
        clearIcon = (ImageView) findViewById(R.id.comm_dialog_clear_iv);
        horizontalLine = findViewById(R.id.comm_dialog_button_horizontal_line);
        // Every view found above except iconView goes through ViewUtils.adaptForScreen.
        ViewUtils.adaptForScreen(forgetPasswdView);
        ViewUtils.adaptForScreen(titleParent);
        ViewUtils.adaptForScreen(bottomLayout);
        ViewUtils.adaptForScreen(titleView);
        ViewUtils.adaptForScreen(contentView);
        ViewUtils.adaptForScreen(positiveButton);
        ViewUtils.adaptForScreen(negativeButton);
        ViewUtils.adaptForScreen(rootContent);
        ViewUtils.adaptForScreen(passwordEdit);
        ViewUtils.adaptForScreen(lineView);
        ViewUtils.adaptForScreen(tipsView);
        ViewUtils.adaptForScreen(clearIcon);
        ViewUtils.adaptForScreen(horizontalLine);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        titleParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(int layoutResId) {
        contentView.removeAllViewsInLayout();
        contentView.addView(LayoutInflater.from(context).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        contentView.removeAllViewsInLayout();
        contentView.addView(view);
    }

    public interface ForgetPasswdClickListener{
        void onForgetPasswdClick();
    }

    /**
     * Called by the click handler from bindForgetPasswdClick; it is set only through
     * setForgetPasswdListener.
     */
    ForgetPasswdClickListener forgetPasswdListener;

    /**
     * A null listener is ignored, which leaves the link's visibility and handler unchanged. A
     * non-null one shows the link and replaces the empty handler installed by initListeners.
     */
    public void setForgetPasswdListener(ForgetPasswdClickListener listener){
        if(listener != null){
            if(forgetPasswdView != null){
                forgetPasswdView.setVisibility(View.VISIBLE);
            }
            this.forgetPasswdListener = listener;
            bindForgetPasswdClick();
        }
    }

    /**
     * Time of the last accepted forget-password click, in milliseconds. It starts at 0, so the
     * first click passes.
     */
    private long lastClickTime = 0;

    /**
     * 距上次操作不超过 interval 毫秒时返回 true
     */
    private boolean checkRapidClick(long interval){
        // Only an accepted click moves lastClickTime, so rejected taps do not extend the window.
        // With a 500 ms interval, clicks at 1000, 1300 and 1600 ms give pass, reject, pass,
        // because 1600 − 1000 = 600 > 500.
        final long currentTimeMills = System.currentTimeMillis();
        if(currentTimeMills - lastClickTime <= interval){
            Logger.warn("blackTV","Operate limit,less than "+interval +"(ms)!");
            return true;
        }else{
            lastClickTime = currentTimeMills;
            return false;
        }
    }

    private void bindForgetPasswdClick(){
        if(forgetPasswdView == null || forgetPasswdListener == null){
            return;
        }

        // Each call installs a new handler that replaces the earlier one on the view.
        forgetPasswdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 500 ms of the last accepted one are dropped, so a double tap fires
                // the listener once.
                if(checkRapidClick(500)){
                    return;
                }

                if(forgetPasswdListener != null){
                    forgetPasswdListener.onForgetPasswdClick();
                }
            }
        });
    }

    /**
     * Unlike setNegativeButton, this handler does not dismiss the dialog, so the listener must
     * close it once the input is accepted. The which argument passed on is the button's view id,
     * not a DialogInterface button constant. A null listener makes the button do nothing.
     */
    public void setPositiveButton( int textId, final OnClickListener listener) {
        bottomLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(textId);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(AlertDialog2.this, positiveButton.getId());
                }
            }
        });
    }

    public void setNegativeButton(int textId, final OnClickListener listener) {
        bottomLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(textId);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(AlertDialog2.this, negativeButton.getId());
                }
                // Dismissal follows the listener and happens even when the listener is null.
                dismiss();
            }
        });
    }


    /**
     * The tip stays visible until text validation hides it or the field is emptied.
     */
    public void showTips(String tips) {
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(tips);
    }


    @Override
    public void show() {
        // Backgrounds depend on which buttons are visible when show() runs, so buttons must be set
        // before it. Here the positive button takes the left-side selector and the negative the
        // right-side one, and a lone button takes the full-width selector. With neither visible,
        // the backgrounds are left unchanged.
        if (positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE) {
            positiveButton.setBackgroundResource(R.drawable.common_dlg_leftbtn_selector);
            negativeButton.setBackgroundResource(R.drawable.common_dlg_rightbtn_selector);
        } else if (positiveButton.getVisibility() == View.VISIBLE) {
            positiveButton.setBackgroundResource(R.drawable.common_dlg_fullbtn_selector);
        } else if (negativeButton.getVisibility() == View.VISIBLE) {
            negativeButton.setBackgroundResource(R.drawable.common_dlg_fullbtn_selector);
        }
        super.show();
    }

    public EditText getPasswordEditText(){
        return passwordEdit;
    }

    /**
     * The null checks look the views up again if they are not already set. The try block logs any
     * exception thrown while wiring and skips the rest of it. The empty forget-password handler at
     * the end lies outside that block and is replaced once a listener is set.
     */
    public void initListeners() {
        if (passwordEdit == null) {
            passwordEdit = (EditText) findViewById(R.id.parental_password);
        }
        if (clearIcon == null) {
            clearIcon = (ImageView) findViewById(R.id.comm_dialog_clear_iv);
        }

        try {

            if(passwordEdit != null && clearIcon != null){
                passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View v, boolean hasFocus) {

                         // Only gaining focus updates the icon; losing focus leaves it as it was.
                         if (hasFocus) {
                             if (TextUtils.isEmpty(((EditText) v).getText().toString())) {
                                 clearIcon.setVisibility(View.GONE);
                             } else {
                                 clearIcon.setVisibility(View.VISIBLE);
                             }
                         }
                     }
                });

                passwordEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Non-empty text that is not 4 to 8 digits, such as "123" or "12a4", shows
                        // the PIN tip, while "1234" hides it.
                        if (!TextUtils.isEmpty(s.toString())) {
                            if (isValidPassword(s.toString())) {
                                tipsView.setVisibility(View.INVISIBLE);
                            } else {
                                showTips(getContext().getString(R.string.pin_tips));
                            }
                        }

                        // An emptied field hides both the tip and the clear icon, so clearing an
                        // invalid entry also removes its warning.
                        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                            tipsView.setVisibility(View.INVISIBLE);
                            clearIcon.setVisibility(View.GONE);
                        } else {
                            clearIcon.setVisibility(View.VISIBLE);
                        }

                    }
                });

                clearIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting empty text triggers afterTextChanged, which hides the tip and
                        // the clear icon before focus is requested.
                        passwordEdit.setText("");
                        passwordEdit.requestFocus();
                        showSoftKeyboard(clearIcon);
                    }
                });
            }

        } catch (Exception e) {
            Logger.error("CommonInputDialog", e.getLocalizedMessage());
        }

        forgetPasswdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 判断是否是有效密码
     * 密码是4-8位的数字
     *
     * @param password 需要判断的密码
     * @return true有效，false无效
     */
    final boolean isValidPassword(String password) {
        boolean isValid = true;
        if (TextUtils.isEmpty(password)) {
            isValid = false;
        } else {
            // The whole string must match: "1234" and "12345678" pass, "123" and "123456789" fail.
            String pwdPattern = "^\\d{4,8}$";
            isValid = Pattern.matches(pwdPattern, password);
        }
        return isValid;
    }

    protected void showSoftKeyboard(View view) {
        // Uses the context kept from construction to reach the input method service.
        // toggleSoftInput flips the keyboard's state, so the result depends on whether the
        // keyboard is already shown.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(view.getWindowToken(), 0x02);
        imm.toggleSoftInput(0x02, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    // 其他调用名
    public EditText getEditText() {
        return passwordEdit;
    }

    public EditText getInputView() {
        return passwordEdit;
    }

    public void setForgetPasswordListener(ForgetPasswdClickListener listener) {
        setForgetPasswdListener(listener);
    }

    public void setOnForgetPasswordClickListener(ForgetPasswdClickListener listener) {
        setForgetPasswdListener(listener);
    }

    /**
     * Forwards to Dialog.setOnKeyListener.
     */
    public void setKeyListener(OnKeyListener listener) {
        setOnKeyListener(listener);
    }

    /**
     * Another name for showTips.
     */
    public void showErrorMessage(String message) {
        showTips(message);
    }
}
