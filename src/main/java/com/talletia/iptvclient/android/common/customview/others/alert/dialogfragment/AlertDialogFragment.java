/*
 * Shows a dialog with one message text and one confirm button, widened to the full display width.
 * Callers set the message and the confirm callback before the view is built, because onCreateView
 * copies the message into the text view just once. A button click goes through
 * ConfirmClickListener to the callback.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;

/**
 * OTT全局Dialog
 */

public class AlertDialogFragment extends DialogFragment {

    TextView messageView;

    Button confirmButton;

    /**
     * This is read once in onCreateView, so setting it after the view exists does not change the
     * shown text.
     */
    String message;

    ConfirmCallback confirmCallback;

    /**
     * 设置Dialog中间显示的消息内容
     *
     * @param msg 消息内容
     */
    public void setMessage(String msg) {
        this.message = msg;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int screenWidth = metrics.widthPixels;
        // The window keeps its current height and is only widened to the display width, for
        // example 1080 pixels on a 1080x1920 screen.
        final int dialogHeight = this.getDialog().getWindow().getAttributes().height;
        this.getDialog().getWindow().setLayout(screenWidth, dialogHeight);
    }

    /**
     * 将确认Button的回调函数放此处理
     *
     * @param cc 确认的回调函数
     */
    public void setConfirmCallback(ConfirmCallback cc) {
        this.confirmCallback = cc;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.alert_dialog_fragment_layout, container, false);
        messageView = (TextView) view.findViewById(R.id.alert_dialog_fragment_msg_txt);
        confirmButton = (Button) view.findViewById(R.id.alert_dialog_fragment_msg_btn);
        messageView.setText(message);
        // The listener reads confirmCallback at click time, so a callback set after the view is
        // built still takes effect.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    public interface ConfirmCallback {

        void onConfirmClick();

    }


}
