/*
 * Builds a non-cancelable AlertDialog with a title, content, message and up to two buttons from a
 * layout the caller supplies, and reports presses to a TwoButtonCallback. The constructor shows
 * the dialog, replaces its content and finds every view by id. It stores callback and dialog and
 * attaches the button listeners only when both buttons exist. PositiveClickListener reads those
 * fields at click time. setTexts fills the views and shows the dialog again.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.function.extra.helper.FunctionHelper;

/**
 * 
 *
 * @类描述：两个按钮的弹出框
 */
public class TwoButtonConfirmDialog {

    public interface TwoButtonCallback {
        void onConfirm();

        void onCancel();
    }

    ;

    private static Typeface typeface = null;
    // common attributes
    private RelativeLayout layout = null;
    private TextView titleView = null;
    private TextView contentView = null;
    private TextView messageView = null;
    private Button positiveButton = null;
    private Button negativeButton = null;

    TwoButtonCallback callback = null;

    private FunctionHelper extraHolder = null;
    //一个按钮时用到的虚线
    private View divider;
    Dialog dialog = null;
    /**
     * True when showNegativeButton was false; the positive button then gets the single-button
     * background, and the negative button and divider are hidden.
     */
    private boolean singleButtonMode = false;

    /**
     * @param showNegativeButton false shows only the positive button
     */
    public TwoButtonConfirmDialog(Context context, int mainAreaId, int resourceLayoutViewId,
            int buttonLyId, int titleTextId, int contentId, int messageTextId,
            int confirmButtonId,int cancelButtonId,int DashId,Boolean showNegativeButton,TwoButtonCallback callback) {
        if (null == context) {
            Logger.error("SingleButtonConfirmDialog", "create SingleButtonConfirmDialog failed, context is null");
            return;
        }
        AlertDialog i = new AlertDialog.Builder(context).create();
        i.setCanceledOnTouchOutside(false);
        // With cancel disabled, back presses and outside touches do not cancel, so CancelListener
        // runs only when cancel() is called on the dialog. It holds the constructor's callback
        // even if the button block below is skipped.
        i.setCancelable(false);
        i.setOnCancelListener(new CancelListener(this,callback));
        // Shown before setContentView so that the custom layout replaces the one AlertDialog
        // installs on first show.
        i.show();

        Window w = i.getWindow();
        w.setContentView(resourceLayoutViewId);
        
        layout = (RelativeLayout)w.findViewById(buttonLyId);
        this.titleView = (TextView) w.findViewById(titleTextId);
        this.contentView = (TextView) w.findViewById(contentId);
        this.messageView = (TextView) w.findViewById(messageTextId);
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.positiveButton = (Button)w.findViewById(confirmButtonId);
        this.negativeButton = (Button) w.findViewById(cancelButtonId);
        divider = w.findViewById(DashId);

        ViewUtils.adapt(layout);//此控件位置未预留自适应高度
        ViewUtils.adapt(this.titleView);
        ViewUtils.adapt(this.contentView);
        ViewUtils.adapt(this.messageView);
        ViewUtils.adapt(this.positiveButton);
        ViewUtils.adapt(this.negativeButton);

        // callback and dialog stay null unless both buttons are found; PositiveClickListener then
        // does nothing and setTexts does not show the dialog.
        if ( this.positiveButton != null && this.negativeButton != null){
            this.positiveButton.setTypeface(typeface);
            this.negativeButton.setTypeface(typeface);

            this.callback = callback;
            this.dialog = i;
            // Example: showNegativeButton false gives singleButtonMode true and one visible
            // positive button with its own background; true leaves both buttons visible and the
            // divider as the layout defines it.
            this.singleButtonMode = !showNegativeButton;
            if(singleButtonMode){
                this.positiveButton.setBackgroundResource(R.drawable.confirm_dialog_singlebutton_style);
                this.positiveButton.setVisibility(View.VISIBLE);
                this.negativeButton.setVisibility(View.GONE);
                this.divider.setVisibility(View.GONE);
            }else {
                this.positiveButton.setVisibility(View.VISIBLE);
                this.negativeButton.setVisibility(View.VISIBLE);
            }
            
            this.positiveButton.setOnClickListener(new PositiveClickListener(this));
            this.negativeButton.setOnClickListener(new CancelButtonClickListener(this));            
        }
    }

    /**
     * Unlike the setters of the other dialogs here, a null text does not hide a view; each value
     * goes straight to setText, in the order title, content, message, positive, negative.
     */
    public void setTexts(String titleText, String contentText, String messageText, String buttonText1, String buttonText2)
    {
        if (null != this.titleView) {
            this.titleView.setText(titleText);
        }
        
        if (null != this.contentView) {
            this.contentView.setText(contentText);
        }

        if (null != this.messageView) {
           this.messageView.setText(messageText);
        }

        if (null != this.positiveButton) {
           this.positiveButton.setText(buttonText1);
        }
        
        if (null != this.negativeButton) {
            this.negativeButton.setText(buttonText2);
        }
        
        // The constructor already showed the dialog; this call shows it again, so setTexts can
        // also bring back a dialog that was dismissed.
        if (null != this.dialog) {
            this.dialog.show();
        }

    }

}
