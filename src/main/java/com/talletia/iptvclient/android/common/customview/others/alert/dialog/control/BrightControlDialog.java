/*
 * Frameless dialog that shows a brightness level as a 0 to 100 progress bar. Its views are scaled
 * once when the dialog is built.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.control;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

public class BrightControlDialog extends Dialog {

    private ProgressBar progressBar;

    public BrightControlDialog(Context paramContext) {
        super(paramContext, R.style.dialog_noframe);
        setContentView( R.layout.bright_control_dialog);
        initViews();
    }

    /**
     * Called from the constructor after setContentView, because findViewById needs the content in
     * place. progressBar must be set here before setBrightness is called.
     */
    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.bright_dialog_progress);

        ViewUtils.scaleView(findViewById(R.id.bright_contrlo_1));
        ViewUtils.scaleView(findViewById(R.id.bright_mute));
        ViewUtils.scaleView(findViewById( R.id.bright_contrlo_2));
        ViewUtils.scaleView(findViewById( R.id.bright_dialog_progress));
    }

    /**
     * Clamps the level to 0..100: 150 shows 100, 0 or -5 shows 0, and 1 to 100 pass through
     * unchanged.
     */
    public void setBrightness(int volume) {
        if (volume > 100) {
            progressBar.setProgress(100);
            return;
        }
        if (volume < 1) {
            progressBar.setProgress(0);
            return;
        }
        progressBar.setProgress(volume);
    }
}
