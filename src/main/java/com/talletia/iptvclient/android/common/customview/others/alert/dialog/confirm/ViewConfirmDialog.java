/*
 * A themed Dialog with a fixed layout whose title bar, confirm title, content, divider and two
 * text buttons are shown by setter calls. The constructor sets the content and finds every view,
 * so the setters work at any time after it. Each button setter makes the bottom layout and its
 * button visible. It also attaches a listener that passes the button's view id to the given
 * DialogInterface listener, then dismisses.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

public class ViewConfirmDialog extends Dialog implements DialogInterface {
    private LinearLayout titleLayout;
    private TextView titleView;
    private TextView confirmTitleView;
    private TextView contentView;
    /**
     * Package-private so that PositiveClickListener and NegativeClickListener can read the button
     * ids; plain TextViews act as the buttons.
     */
    TextView positiveButton;
    TextView negativeButton;
    private TextView dividerView;

    private LinearLayout bottomLayout;
    private TextView lineView;
    private Context context;

    public ViewConfirmDialog(Context context) {
        super(context, R.style.commonDialogTheme);
        super.setContentView(R.layout.view_confirm_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.layout_dialog_title);
        titleView = (TextView) findViewById(R.id.dialog_title);
        lineView = (TextView) findViewById(R.id.line);
        confirmTitleView = (TextView) findViewById(R.id.confirm_dialog_title);
        dividerView = (TextView) findViewById(R.id.confirm_devider_positive_negative);
        contentView = (TextView) findViewById(R.id.confirm_content_txt);
        positiveButton = (TextView) findViewById(R.id.confirm_positive_button);
        negativeButton = (TextView) findViewById(R.id.confirm_negative_button);
        bottomLayout=(LinearLayout)findViewById(R.id.confirm_dialog_bottom);

        //自适应
        ViewUtils.adapt(findViewById(R.id.layout_dialog_title));
        ViewUtils.adapt(findViewById(R.id.confirm_content));
        ViewUtils.adapt(findViewById(R.id.confirm_dialog_bottom));

        ViewUtils.adapt(confirmTitleView);
        ViewUtils.adapt(dividerView);
        ViewUtils.adapt(titleView);
        ViewUtils.adapt(contentView);
        ViewUtils.adapt(positiveButton);
        ViewUtils.adapt(negativeButton);
        ViewUtils.adapt(lineView);
    }

    public void showTitle(String titleText){
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(titleText);
    }

    public void setConfirmTitle(String confirmTitle){
        confirmTitleView.setVisibility(View.VISIBLE);
        confirmTitleView.setText(confirmTitle);
    }

    /**
     * Unlike the title setters, this leaves visibility as the layout defines it.
     */
    public void setContent(String content){
        contentView.setText(content);
    }

    public void showDivider(){
        dividerView.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(final String confirmButtonText, DialogInterface.OnClickListener listener){
        bottomLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(confirmButtonText);
        positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
    }


    /**
     * Example: setNegativeButton("Cancel", l) shows the bottom layout, the negative button and the
     * divider; a click then calls l.onClick(this, R.id.confirm_negative_button) and dismisses.
     * setPositiveButton alone does not touch the divider, so showDivider is needed for it.
     */
    public void setNegativeButton(final String cancelButtonText, DialogInterface.OnClickListener listeners){
        bottomLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        negativeButton.setText(cancelButtonText);
        negativeButton.setOnClickListener(new NegativeClickListener(this, listeners));
    }

}
