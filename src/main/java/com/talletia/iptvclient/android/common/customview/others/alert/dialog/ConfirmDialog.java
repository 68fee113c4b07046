/*
 * A general confirmation dialog with up to two buttons. The constructor installs a fixed frame
 * layout and finds its title, content and button views. Callers set a title, a body through
 * setMessage or setContentView, and buttons, then call show(). show() styles the buttons by
 * visibility and reveals a divider when both are present. Each button calls its listener and then
 * dismisses the dialog.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

public class ConfirmDialog extends Dialog implements DialogInterface {
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout titleParent;
    private LinearLayout contentView;
    private LinearLayout bottomLayout;
    private LinearLayout rootContent;
    private TextView lineView;
    Button positiveButton;
    Button negativeButton;
    private Context context;

    /**
     * super.setContentView installs the frame directly, because the overridden setContentView
     * writes into contentView, which initViews has not found yet.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.commonDialogTheme);
        super.setContentView(R.layout.view_common_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootContent = (LinearLayout) findViewById(R.id.ll_content);
        lineView = (TextView) findViewById(R.id.line);
        titleParent = (LinearLayout) findViewById(R.id.comm_dialog_title_parent);
        bottomLayout = (LinearLayout) findViewById(R.id.comm_dialog_bottom);
        titleView = (TextView) findViewById(R.id.comm_dialog_title);
        iconView = (ImageView) findViewById(R.id.comm_dialog_icon);
        contentView = (LinearLayout) findViewById(R.id.comm_dialog_content);
        positiveButton = (Button) findViewById(R.id.comm_dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.comm_dialog_negative_button);
        ViewUtils.adaptForScreen(titleParent);
        ViewUtils.adaptForScreen(bottomLayout);
        ViewUtils.adaptForScreen(titleView);
        ViewUtils.adaptForScreen(contentView);
        ViewUtils.adaptForScreen(positiveButton);
        ViewUtils.adaptForScreen(negativeButton);
        ViewUtils.adaptForScreen(rootContent);
        ViewUtils.adaptForScreen(lineView);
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

    /**
     * Unlike AlertDialog2, the positive button here always dismisses after its listener runs. The
     * which value passed is the button's view id.
     */
    public void setPositiveButton(int textId, final OnClickListener listener) {
        bottomLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(textId);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this, positiveButton.getId());
                }

                // This also runs with a null listener, so a button without a listener simply
                // closes the dialog.
                dismiss();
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
                    listener.onClick(ConfirmDialog.this, negativeButton.getId());
                }
                dismiss();
            }
        });
    }

    /**
     * A new message view is inflated on each call and passed through setContentView, so it
     * replaces any earlier body. The cast requires the inflated layout's root to be a TextView.
     */
    public void setMessage(CharSequence message) {
        TextView view = (TextView)LayoutInflater.from(context).inflate(R.layout.view_common_dialog_message, null);
        view.setText(message);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(view);
        ViewUtils.adaptForScreen(view);
    }

    /**
     * Resolves the string through the construction context and delegates, so both overloads
     * display text the same way.
     */
    public void setMessage(int messageId) {
        Resources res = context.getResources();
        String message = res.getString(messageId);
        setMessage(message);
    }

    @Override
    public void show() {
        // This is the reverse of AlertDialog2: the positive button takes the right-side selector
        // and the negative the left. The divider is looked up here and made visible only when both
        // buttons are visible.
        if (positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE) {
            positiveButton.setBackgroundResource(R.drawable.common_dlg_rightbtn_selector);
            negativeButton.setBackgroundResource(R.drawable.common_dlg_leftbtn_selector);
            findViewById(R.id.devider_positive_negative).setVisibility(View.VISIBLE);
        } else if (positiveButton.getVisibility() == View.VISIBLE) {
            positiveButton.setBackgroundResource(R.drawable.common_dlg_fullbtn_selector);
        } else if (negativeButton.getVisibility() == View.VISIBLE) {
            negativeButton.setBackgroundResource(R.drawable.common_dlg_fullbtn_selector);
        }
        super.show();
    }

    /**
     * Another name for setMessage.
     */
    public void setContent(String content) {
        setMessage(content);
    }
}
