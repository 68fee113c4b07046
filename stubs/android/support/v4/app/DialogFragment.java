// Stand-in for android.support.v4.app.DialogFragment (support library): hands on to the framework DialogFragment.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public void show(FragmentManager manager, String tag) {
        host.show(manager.fm, tag);
    }

    public int show(FragmentTransaction transaction, String tag) {
        return host.show(transaction.t, tag);
    }

    public void dismiss() {
        host.dismiss();
    }

    public void dismissAllowingStateLoss() {
        host.dismissAllowingStateLoss();
    }

    public Dialog getDialog() {
        return host.getDialog();
    }

    public void setStyle(int style, int theme) {
        host.setStyle(style, theme);
    }

    public void setCancelable(boolean cancelable) {
        host.setCancelable(cancelable);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return host.superCreateDialog(savedInstanceState);
    }

    public void onCancel(DialogInterface dialog) {
    }

    /**
     * This is empty here, unlike the support library, whose onDismiss removes the fragment when
     * its dialog is dismissed.
     */
    public void onDismiss(DialogInterface dialog) {
    }
}
