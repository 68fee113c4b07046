/*
 * Builds a one-button AlertDialog from a layout the caller supplies and wires its confirm button
 * to a SingleConfirmCallback. The constructor shows the AlertDialog, puts the inflated layout in
 * its place, finds the message and button views by the given ids and may apply the callback's
 * layout params to a main area. ConfirmClickListener reads this object's callback, dialog and
 * dismissOnConfirm fields at click time. setMessage and setButtonText change text and visibility
 * afterwards.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;

/**
 * 
 *
 * @类描述：一个按钮的弹出框
 */
public class SingleButtonConfirmDialog
{
    /**
     * Supplies the confirm action and, optionally, layout params for the main area; a null from
     * getLayoutParams keeps the params the layout defines.
     */
    public interface SingleConfirmCallback
    {
        void onConfirm();

        ViewGroup.LayoutParams getLayoutParams();
    };

    private static Typeface typeface = null;

    // common attributes

    private TextView messageView = null;

    private TextView detailView = null;

    private Button confirmButton = null;

    SingleConfirmCallback callback = null;

    Dialog dialog = null;

    private TextView hintView = null;

    private TextView subtitleView = null;

    /**
     * Read by ConfirmClickListener: when false, confirming runs the callback but leaves the dialog
     * open.
     */
    boolean dismissOnConfirm = true;

    public SingleButtonConfirmDialog(Context context, int titleTextId, int resourceLayoutViewId,
                                     int mainAreaId, int messageTextId, int confirmButtonId, SingleConfirmCallback confirmCallback)
    {
        if (null == context) {
            Logger.error("SingleButtonConfirmDialog", "create SingleButtonConfirmDialog failed, context is null");
            return;
        }
        AlertDialog i = new AlertDialog.Builder(context).create();
        i.setCanceledOnTouchOutside(false);
        //点击其他区域弹框无法消失
        i.setCancelable(false);
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would otherwise overwrite the custom one.
        i.show();

        Window w = i.getWindow();
        LayoutInflater inflater = w.getLayoutInflater();
        View layout = inflater.inflate(resourceLayoutViewId, null);
        ViewUtils.adapt(layout);//此控件位置未预留自适应高度
        w.setContentView(layout);

        this.messageView = (TextView) w.findViewById(messageTextId);
        this.confirmButton = (Button) w.findViewById(confirmButtonId);
        this.confirmButton.setVisibility(View.VISIBLE);
        // Assigned here, ahead of the main area block, because that block asks this.callback for
        // layout params.
        this.callback = confirmCallback;

        // Resource ids are positive, so a mainAreaId of 0 skips the whole block, and the message
        // view and button are then not passed to ViewUtils.adapt either.
        if (mainAreaId > 0) {
            // An area that is neither a LinearLayout nor a RelativeLayout, or is not found, gets
            // no params and no adapt call.
            if (w.findViewById(mainAreaId) instanceof LinearLayout) {
                LinearLayout mainArea = (LinearLayout) w.findViewById(mainAreaId);

                // modify layout size params
                if (null != this.callback && null != this.callback.getLayoutParams()) {
                    ViewGroup.LayoutParams params = this.callback.getLayoutParams();
                    mainArea.setLayoutParams(params);
                }
                ViewUtils.adapt(mainArea);
            }else if(w.findViewById(mainAreaId) instanceof RelativeLayout){
                RelativeLayout mainArea = (RelativeLayout) w.findViewById(mainAreaId);

                // modify layout size params
                if ((null != this.callback) && (null != this.callback.getLayoutParams())) {
                     ViewGroup.LayoutParams params = this.callback.getLayoutParams();
                     mainArea.setLayoutParams(params);
                }
                ViewUtils.adapt(mainArea);
            }
            ViewUtils.adapt(this.messageView);
            ViewUtils.adapt(this.confirmButton);
        }

        // Lets a message longer than its view scroll inside it.
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // dialog is stored only here, so ConfirmClickListener has a dialog to dismiss only when
        // the confirm button was found.
        if ((null != this.confirmButton)) {
            this.callback = confirmCallback;
            this.dialog = i;
            this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        }

    }

    public void setMessage(String messageText)
    {
        if (null != this.messageView) {
            // A null message hides the view; any other text shows it again, so a hidden message
            // can be restored.
            if (null == messageText) {
                this.messageView.setVisibility(View.GONE);
            } else {
                this.messageView.setText(messageText);
                this.messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setButtonText(String buttonText)
    {
        if (null != this.confirmButton) {
            if (null == buttonText) {
                this.confirmButton.setVisibility(View.GONE);
            } else {
                this.confirmButton.setText(buttonText);
                this.confirmButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Leaves every view, the callback and the dialog null, so both setters do nothing.
     */
    public SingleButtonConfirmDialog()
    {

    }
}
