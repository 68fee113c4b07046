/*
 * A full-window message popup with a title, a body and one OK button. The constructor only stores
 * the title and content. onCreate, which runs when the dialog is first created or shown, inflates
 * the layout and applies the text, so the views do not exist before then. display and showDialog
 * are other names for show.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;

public class PushMessageDialog extends Dialog {
    private Button okButton;
    private TextView titleView;
    private TextView contentView;
    private String title;
    private String content;

    public PushMessageDialog(Context context, int theme, String title, String content) {
        super(context, theme);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are set to MATCH_PARENT on the window attributes, and gravity centres
        // the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        titleView = (TextView) findViewById(R.id.custom_dlg_title);
        contentView = (TextView) findViewById(R.id.custom_dlg_content);
        okButton = (Button) findViewById(R.id.custom_dialog_ok);
        // Text is applied only when both strings are non-null; if either is null, both views keep
        // the layout's text.
        if (title != null && content != null) {
            titleView.setText(title);
            contentView.setText(content);
        }
        okButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only dismisses the dialog and reports no result.
                dismiss();
            }
        });
    }

    public void display() {
        show();
    }

    public void showDialog() {
        display();
    }
}
