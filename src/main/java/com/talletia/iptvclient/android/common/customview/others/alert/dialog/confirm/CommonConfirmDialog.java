/*
 * A themed Dialog with a fixed confirm layout whose title and two buttons are set up after
 * construction. The constructor sets the content and finds all views, so setTitle and the button
 * setters work at any time after it. Each button setter shows its button and attaches a click
 * listener. That listener calls the given DialogInterface listener with this dialog and the
 * button's view id, then dismisses.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

import it.sephiroth.android.library.widget.CenterTextView;

/**
 * 
 *
 * @类描述：普通的二次确认弹出框
 */
public class CommonConfirmDialog extends Dialog implements DialogInterface {


    private CenterTextView titleView;

    /**
     * Package-private so that OkClickListener and CancelClickListener can read the button ids.
     */
    Button okButton;// 确认按钮
    Button cancelButton;// 取消按钮
    private RelativeLayout rootLayout;// 根布局

    /** 最下面的布局. */
    private LinearLayout bottomLayout;
    private Context context;

    public CommonConfirmDialog(Context context) {
        super(context, R.style.commonDialogTheme);
        super.setContentView(R.layout.common_confirm_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.common_confirm_dlg_llayout);
        titleView = (CenterTextView) findViewById(R.id.common_confirm_dlg_title);
        okButton = (Button) findViewById(R.id.more_logout_dialog_ok);
        cancelButton = (Button) findViewById(R.id.more_logout_dialog_cancel);
        bottomLayout = (LinearLayout) findViewById(R.id.comm_dialog_bottom);
        // 自适应
        ViewUtils.adapt(titleView);
        ViewUtils.adapt(findViewById(R.id.line));
        ViewUtils.adapt(okButton);
        ViewUtils.adapt(cancelButton);
        ViewUtils.adapt(rootLayout);
        ViewUtils.adapt(bottomLayout);

    }

    /**
     * Sets a listener to be invoked when the positive button of the dialog is
     * pressed.
     *
     * @param buttonText  The string resource id of the text to display in the positive button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     */

    public void setPositiveButton(int buttonText, DialogInterface.OnClickListener listener) {

        // buttonText is a string resource id, passed to setText(int). Example: a click then calls
        // listener.onClick(this, R.id.more_logout_dialog_ok) and dismisses; with a null listener
        // it only dismisses.
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(buttonText);
        okButton.setOnClickListener(new OkClickListener(this, listener));
    }

    public void setNegativeButton(int buttonText, DialogInterface.OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(buttonText);
        cancelButton.setOnClickListener(new CancelClickListener(this, listener));
    }

    /**
     * Overrides Dialog.setTitle so that the text goes into the layout's CenterTextView instead of
     * the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);

    }

}
