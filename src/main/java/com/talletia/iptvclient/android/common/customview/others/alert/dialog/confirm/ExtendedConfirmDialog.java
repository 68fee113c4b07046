/*
 * Builds an AlertDialog with title, message, OK and cancel views from a layout the caller
 * supplies, and reports choices to an ExtendedConfirmCallback. The main constructor shows the
 * dialog, replaces its content and finds the views by id. When both buttons exist, it stores
 * callback and dialog and attaches ConfirmOkListener and ConfirmCancelListener, which read
 * callback, dialog, watchText and dismissOnConfirm when clicked. The dialog stays cancelable by
 * back press, and DialogCancelListener maps that cancel to onConfirmCancel. The setters change
 * text afterwards and hide a view when given null.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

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

public class ExtendedConfirmDialog {

    /**
     * Receives the outcome: OK, cancel, or OK with the watch text. getLayoutParams may return null
     * to keep the params the main area has in its layout.
     */
    public interface ExtendedConfirmCallback {
        /**
         * 点击确定按钮
         */
        void onConfirmOK();

        /**
         * 点击取消按钮
         */
        void onConfirmCancel();

        /**
         * 点击观看按钮
         */
        void onConfirmOKForTvAlertWatch(String uiURLAction);

        ViewGroup.LayoutParams getLayoutParams();
    };

    public interface ExtraActions {
    };

    public interface ExtraOptions {
    };

    private static Typeface typeface = null;

    // common attributes
    private TextView titleView = null;
    private TextView messageView = null;
    private TextView detailView = null;
    private Button okButton = null;
    private Button cancelButton = null;

    /**
     * Set together with dialog only when both buttons are found; the click listeners do nothing
     * while it is null.
     */
    ExtendedConfirmCallback callback = null;

    private ExtraActions extraActions = null;
    private ExtraOptions extraOptions = null;

    Dialog dialog = null;

    /**
     * When non-null, ConfirmOkListener reports onConfirmOKForTvAlertWatch with this text instead
     * of onConfirmOK.
     */
    String watchText;
    private TextView subtitleView = null;
    private TextView footerView = null;

    /**
     * When false, ConfirmOkListener runs the callback without dismissing.
     */
    boolean dismissOnConfirm = true;

    /**
     * Leaves all views and the dialog null, so every setter does nothing.
     */
    public ExtendedConfirmDialog() {
    }

    /** 按钮点击以按钮id交给 listener */
    public ExtendedConfirmDialog(Context context, int titleTextId, int resourceLayoutViewId,
            int mainAreaId, int titleId, int messageTextId, final int okButtonId, final int cancelButtonId,
            final android.content.DialogInterface.OnClickListener listener) {
        // Adapts a plain DialogInterface.OnClickListener. OK calls listener.onClick(null,
        // okButtonId), and cancel, including a back-press cancel, calls listener.onClick(null,
        // cancelButtonId). The watch action is dropped and no layout params are given.
        this(context, titleTextId, resourceLayoutViewId, mainAreaId, titleId, messageTextId, okButtonId, cancelButtonId,
                new ExtendedConfirmCallback() {
                    public void onConfirmOK() { listener.onClick(null, okButtonId); }
                    public void onConfirmCancel() { listener.onClick(null, cancelButtonId); }
                    public void onConfirmOKForTvAlertWatch(String uiURLAction) { }
                    public ViewGroup.LayoutParams getLayoutParams() { return null; }
                });
    }

    public ExtendedConfirmDialog(Context context, int titleTextId, int resourceLayoutViewId,
            int mainAreaId, int titleId, int messageTextId, int okButtonId, int cancelButtonId,
            ExtendedConfirmCallback confirmCallback) {
        if (null == context) {
            Logger.error("SingleButtonConfirmDialog", "create SingleButtonConfirmDialog failed, context is null");
            return;
        }
        AlertDialog i = new AlertDialog.Builder(context).create();
        // Only outside touches are blocked. Cancelable keeps its default, so back presses reach
        // DialogCancelListener, which holds confirmCallback directly and still works if the
        // buttons are missing.
        i.setCanceledOnTouchOutside(false);
        i.setOnCancelListener(new DialogCancelListener(this, confirmCallback));
        // Shown first so that the inflated layout set below replaces the layout AlertDialog
        // installs on first show.
        i.show();

        Window w = i.getWindow();
        LayoutInflater inflater = w.getLayoutInflater();
        View layout = inflater.inflate(resourceLayoutViewId, null);
        ViewUtils.adapt(layout);
        w.setContentView(layout);

        this.titleView = (TextView) w.findViewById(titleId);
        this.messageView = (TextView) w.findViewById(messageTextId);
        this.okButton = (Button) w.findViewById(okButtonId);
        this.cancelButton = (Button) w.findViewById(cancelButtonId);

        // Example: mainAreaId 0 skips this block, so neither the main area nor the title, message
        // and buttons are passed to ViewUtils.adapt; only the root layout was.
        if (mainAreaId > 0) {
            if (w.findViewById(mainAreaId) instanceof LinearLayout) {
                LinearLayout mainArea = (LinearLayout) w.findViewById(mainAreaId);

                // modify layout size params
                if (null != confirmCallback && null != confirmCallback.getLayoutParams()) {
                    ViewGroup.LayoutParams params = confirmCallback.getLayoutParams();
                    mainArea.setLayoutParams(params);
                }
                ViewUtils.adapt(mainArea);
            }else if(w.findViewById(mainAreaId) instanceof RelativeLayout){
                RelativeLayout mainArea = (RelativeLayout) w.findViewById(mainAreaId);

                // modify layout size params
                if ((null != confirmCallback) && (null != confirmCallback.getLayoutParams())) {
                    ViewGroup.LayoutParams params = confirmCallback.getLayoutParams();
                    mainArea.setLayoutParams(params);
                }
                ViewUtils.adapt(mainArea);
            }
            ViewUtils.adapt(this.titleView);
            ViewUtils.adapt(this.messageView);
            ViewUtils.adapt(this.okButton);
            ViewUtils.adapt(this.cancelButton);
        }

        // Lets long message text scroll inside its view.
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // typeface is a static field shared by every instance.
        if ((null != this.okButton) && (null != this.cancelButton)) {
            this.okButton.setTypeface(typeface);
            this.cancelButton.setTypeface(typeface);

            this.callback = confirmCallback;
            this.dialog = i;

            this.okButton.setOnClickListener(new ConfirmOkListener(this));
            this.cancelButton.setOnClickListener(new ConfirmCancelListener(this));
        }

    }

    public void setTitle(String text) {

        if (null != this.titleView) {
            // null hides the title; any text shows it again, so a hidden title can be restored.
            if (null == text) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setText(text);
                this.titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMessage(String text) {

        if (null != this.messageView) {
            if (null == text) {
                this.messageView.setVisibility(View.GONE);
            } else {
                this.messageView.setText(text);
                this.messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rule for the OK button: null hides it, so it can no longer be clicked until given text
     * again.
     */
    public void setOkText(String text) {
        if (null != this.okButton) {
            if (null == text) {
                this.okButton.setVisibility(View.GONE);
            } else {
                this.okButton.setText(text);
                this.okButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCancelText(String text) {
        if (null != this.cancelButton) {
            if (null == text) {
                this.cancelButton.setVisibility(View.GONE);
            } else {
                this.cancelButton.setText(text);
                this.cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
