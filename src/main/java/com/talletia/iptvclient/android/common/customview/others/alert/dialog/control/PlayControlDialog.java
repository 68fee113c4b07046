/*
 * Frameless dialog for seeking during playback. It shows the target time, the total time, a 0 to
 * 100 progress bar and an arrow for the seek direction. The constructor installs the layout, and
 * initViews caches and scales the views; after that, callers drive the dialog only through
 * updatePlayInfo.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

public class PlayControlDialog extends Dialog {
    private ProgressBar progressBar;
    private ImageView shiftLeftView;
    private ImageView shiftRightView;
    private TextView gotoTimeView;
    private TextView maxTimeView;

    public PlayControlDialog(Context paramContext) {
        super(paramContext, R.style.dialog_noframe);
        setContentView(R.layout.play_control_dialog);
        initViews();
    }

    /**
     * Runs from the constructor after setContentView. updatePlayInfo writes to the fields cached
     * here, so this must finish before any update.
     */
    public void initViews() {
        shiftLeftView = (ImageView) findViewById(R.id.shift_left);
        shiftRightView = (ImageView) findViewById(R.id.shift_right);
        gotoTimeView = (TextView) findViewById(R.id.goto_time);
        maxTimeView = (TextView) findViewById(R.id.max_time);
        progressBar = (ProgressBar) findViewById(R.id.play_dialog_progress);
        
        ViewUtils.scaleView(findViewById(R.id.play_control_1));
        ViewUtils.scaleView(findViewById(R.id.shift_left));
        ViewUtils.scaleView(findViewById(R.id.shift_right));
        ViewUtils.scaleView(findViewById(R.id.play_control_2));
        ViewUtils.scaleView(findViewById(R.id.goto_time));
        ViewUtils.scaleView(findViewById(R.id.play_control_3));
        ViewUtils.scaleView(findViewById(R.id.max_time));
        ViewUtils.scaleView(findViewById(R.id.play_control_4));
        ViewUtils.scaleView(findViewById(R.id.play_dialog_progress));
    }

    /**
     * Both time strings are shown as given, with no formatting or parsing.
     */
    public void updatePlayInfo(int progress, String gotoTime, String maxTime, boolean shiftInfo){
        gotoTimeView.setText(gotoTime);
        maxTimeView.setText(maxTime);
        // Uses the same clamping as the other control dialogs: 120 becomes 100, 0 and below become
        // 0, and 1 to 100 stay as they are.
        if (progress > 100) {
            progressBar.setProgress(100);
        } else if (progress < 1) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(progress);
        }
        // true shows only the right arrow and false only the left, so exactly one arrow is visible
        // after each call.
        if(shiftInfo){
            shiftRightView.setVisibility(View.VISIBLE);
            shiftLeftView.setVisibility(View.GONE);
        }else{
            shiftRightView.setVisibility(View.GONE);
            shiftLeftView.setVisibility(View.VISIBLE);
        }
    }
    
}
