/*
 * Handler that turns messages into short toasts using the application context. A what of 0 carries
 * the text itself in obj, and a what of 1 carries a string resource id. Any other what, or a null
 * obj, shows an empty toast.
 */
package com.talletia.iptvclient.android.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageToastHandler extends Handler {
    final BaseApp app;

    MessageToastHandler(BaseApp app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        String message = "";
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    message = (String) msg.obj;
                }
                break;
            case 1:
                if (msg.obj != null) {
                    // Here obj must be an Integer resource id, or the cast throws
                    // ClassCastException.
                    message = app.getApplicationContext().getResources().getString((Integer) msg.obj);
                }
                break;
            default:
                break;
        }
        Toast.makeText(app.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

    }
}
