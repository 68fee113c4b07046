/*
 * Frameless volume dialog with a progress bar for the level and two icons, mute and normal.
 * setVolume sets both, keeping exactly one icon visible at a time.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

public class VoiceControlDialog extends Dialog {
    private ImageView muteIcon;
    private ImageView normalIcon;
    private ProgressBar progressBar;

    public VoiceControlDialog(Context paramContext) {
        super(paramContext, R.style.dialog_noframe);
        setContentView( R.layout.voice_control_dialog);
        initViews();
    }
    /**
     * Called from the constructor once the layout is set; setVolume relies on the three views
     * cached here.
     */
    public void initViews() {
        muteIcon = ((ImageView)findViewById( R.id.voice_mute));
        normalIcon = ((ImageView)findViewById( R.id.voice_normal));
        progressBar = ((ProgressBar)findViewById( R.id.voice_dialog_progress));
        
        ViewUtils.scaleView(findViewById(R.id.voiece_contrlo_1));
        ViewUtils.scaleView(findViewById(R.id.voice_mute));
        ViewUtils.scaleView(findViewById(R.id.voice_normal));
        ViewUtils.scaleView(findViewById(R.id.voiece_contrlo_2));
        ViewUtils.scaleView(findViewById(R.id.voice_dialog_progress));
    }

    /**
     * Levels above 100 show 100 with the normal icon, and levels below 1 show 0 with the mute
     * icon. For example, 40 shows 40 with the normal icon.
     */
    public void setVolume(int volume) {
        if (volume > 100) {
            muteIcon.setVisibility(View.GONE);
            normalIcon.setVisibility(View.VISIBLE);
            progressBar.setProgress(100);
            return;
        }
        // Only this branch shows the mute icon, so a level of 1 still counts as sound on.
        if (volume < 1) {
            muteIcon.setVisibility(View.VISIBLE);
            normalIcon.setVisibility(View.GONE);
            progressBar.setProgress(0);
            return;
        }
        muteIcon.setVisibility(View.GONE);
        normalIcon.setVisibility(View.VISIBLE);
        progressBar.setProgress(volume);
    }
}
