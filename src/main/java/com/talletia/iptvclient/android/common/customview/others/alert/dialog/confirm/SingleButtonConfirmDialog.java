/*
 * Builds and shows an AlertDialog at once, then replaces its window content with a layout from the
 * caller that holds a title, a scrollable content text and one confirm button. The constructor
 * wires two listeners: CancelListener passes a cancel to ButtonCallback.onCancel, and
 * DismissClickListener handles confirm clicks by reading the package-visible callback, dialog and
 * dismissOnClick fields. After construction, setContent and setConfirmText change or hide the text
 * views, and dismiss closes the dialog.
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

/**
 * 单按钮的自定义对话框
 */
public class SingleButtonConfirmDialog {
    /**
     * The creator supplies this. getLayoutParams is read during construction to size the
     * container, and the other two methods are called later from the listeners.
     */
    public interface ButtonCallback {
        /**
         * @return 返回控件的布局参数，如果没有，则返回NULL
         */
        public ViewGroup.LayoutParams getLayoutParams();
        /**
         * 点击对话框的确定按钮
         */
        public void onConfirm();

        /**
         * 对话框被取消
         */
        public void onCancel();
    }

    public interface DialogEventListener {

    };

    public interface DialogStateListener {

    };

    private static Typeface typeface = null;

    private TextView titleView = null;

    private TextView contentView = null;

    private TextView hintView = null;

    private Button confirmButton = null;

    private Button extraButton = null;

    /**
     * DismissClickListener reads this on each confirm click; while it is null, clicks do nothing.
     */
    ButtonCallback callback = null;

    private DialogStateListener stateListener = null;

    private DialogEventListener eventListener = null;

    /**
     * Set only when the confirm button is found; dismiss() and DismissClickListener act on it.
     */
    Dialog dialog = null;

    private TextView subtitleView = null;

    private TextView messageView = null;

    // 在点击按钮后是否自动消失 default true
    boolean dismissOnClick = true;

    /**
     * Leaves every view and the dialog null, so dismiss, setContent and setConfirmText do nothing
     * on an instance made this way.
     */
    public SingleButtonConfirmDialog() {
    }

    /**
     * 创建单个按钮的确认对话框
     *
     * @param context
     *            上下文
     * @param layoutId
     *            布局资源id
     * @param confirmResourceId
     *            确认按钮资源id
     * @param callback
     *            点击确定按钮的回调
     */
    public SingleButtonConfirmDialog(Context context, int theme, int layoutId, int containerId, int titleRid,
            int contentRid, int confirmResourceId, ButtonCallback callback) {
        // A null context stops construction before anything is created, so all fields stay null
        // and the later methods become no-ops.
        if (context == null) {
            Logger.debug("SingleButtonConfirmDialog", "create SingleButtonConfirmDialog failed, context is null");
            return;
        }
        Dialog dialog =new AlertDialog.Builder(context).create(); 
        dialog.setCanceledOnTouchOutside(false);
        // Touching outside cannot cancel, so only a cancel such as the back key reaches
        // CancelListener.
        dialog.setOnCancelListener(new CancelListener(this, callback));
        
        // The dialog is shown before its content is set because an AlertDialog installs its own
        // window content when first shown. Setting the custom layout afterwards replaces it, and
        // from then on findViewById works on the window.
        dialog.show();

        Window window = dialog.getWindow();
        LayoutInflater inflater = window.getLayoutInflater();
        View layout = inflater.inflate(layoutId, null);

        // ViewUtils.scaleView is applied to the whole inflated layout before it becomes the window
        // content.
        ViewUtils.scaleView(layout);

        window.setContentView(layout);
        titleView = (TextView) window.findViewById(titleRid);
        contentView = (TextView) window.findViewById(contentRid);
        confirmButton = (Button) window.findViewById(confirmResourceId);

            confirmButton.setVisibility(View.VISIBLE);

            this.callback = callback;
            // Only a positive container id triggers the container sizing and the individual
            // scaling of the title, content and button. With 0, those views get only the
            // whole-layout scaling above.
            if(containerId > 0){
                if (window.findViewById(containerId) instanceof LinearLayout) {
                    LinearLayout containerLayout = (LinearLayout) window.findViewById(containerId);
                    // The callback's layout params replace the container's. For
                    // OrderHintDialogAdapter this is a RelativeLayout size of
                    // ViewUtils.scaleWidth(470) by scaleHeight(260).
                    if ((this.callback != null) && (this.callback.getLayoutParams() != null)) {
                        containerLayout.setLayoutParams(this.callback.getLayoutParams());
                    }
                    ViewUtils.scaleView(containerLayout);
                } else if (window.findViewById(containerId) instanceof RelativeLayout) {
                    RelativeLayout containerLayout = (RelativeLayout) window.findViewById(containerId);
                    if ((this.callback != null) && (this.callback.getLayoutParams() != null)) {
                        containerLayout.setLayoutParams(this.callback.getLayoutParams());
                    }
                    ViewUtils.scaleView(containerLayout);
                }

                ViewUtils.scaleView(titleView);
                ViewUtils.scaleView(contentView);
                ViewUtils.scaleView(confirmButton);
            }

            // Lets the content text scroll inside its TextView.
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (confirmButton != null) {
                // typeface is a static field shared by every instance.
                confirmButton.setTypeface(typeface);
                this.callback = callback;
                // The dialog field is assigned only here, so without a confirm button dismiss()
                // has no dialog to close even though the dialog is showing.
                this.dialog = dialog;
                confirmButton.setOnClickListener(new DismissClickListener(this));
            }
    }

    public void dismiss() {
        // The isShowing check makes repeated calls harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setContent(String text) {
        if (contentView != null) {
            // null hides the content view; any other text, even an empty one, shows it.
            if (text == null) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(text);
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setConfirmText(String text) {
        if (confirmButton != null) {
            // null hides the button; any other string shows it with that text.
            if (text == null) {
                confirmButton.setVisibility(View.GONE);
            } else {
                confirmButton.setText(text);
                confirmButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
