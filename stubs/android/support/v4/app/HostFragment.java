// Stand-in part of android.support.v4.app (support library): the framework fragment that carries a support Fragment.
package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HostFragment extends android.app.DialogFragment {
    Fragment owner;

    public HostFragment() {
    }

    static Fragment ownerOf(android.app.Fragment f) {
        return f instanceof HostFragment ? ((HostFragment) f).owner : null;
    }

    private DialogFragment dialogOwner() {
        return owner instanceof DialogFragment ? (DialogFragment) owner : null;
    }

    Dialog superCreateDialog(Bundle b) {
        return super.onCreateDialog(b);
    }

    public void onAttach(Context c) {
        super.onAttach(c);
        owner.onAttach(c);
    }

    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Here each support Fragment rides on a framework DialogFragment, which shows itself as a
        // dialog by default. The support library's plain Fragment never does, so dialog mode is
        // switched off unless the owner is a DialogFragment.
        if (dialogOwner() == null) setShowsDialog(false);
        owner.onCreate(b);
    }

    public Dialog onCreateDialog(Bundle b) {
        return dialogOwner().onCreateDialog(b);
    }

    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
        return owner.onCreateView(i, c, b);
    }

    public void onViewCreated(View v, Bundle b) {
        owner.onViewCreated(v, b);
    }

    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        owner.onActivityCreated(b);
    }

    public void onStart() {
        super.onStart();
        owner.onStart();
    }

    public void onResume() {
        super.onResume();
        owner.onResume();
    }

    public void onPause() {
        super.onPause();
        owner.onPause();
    }

    public void onStop() {
        super.onStop();
        owner.onStop();
    }

    public void onDestroyView() {
        super.onDestroyView();
        owner.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
        owner.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
        owner.onDetach();
    }

    public void onLowMemory() {
        super.onLowMemory();
        owner.onLowMemory();
    }

    public void onConfigurationChanged(Configuration c) {
        super.onConfigurationChanged(c);
        owner.onConfigurationChanged(c);
    }

    public void onHiddenChanged(boolean hidden) {
        owner.onHiddenChanged(hidden);
    }

    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        owner.onSaveInstanceState(b);
    }

    public void onActivityResult(int req, int res, Intent data) {
        owner.onActivityResult(req, res, data);
    }

    public void onRequestPermissionsResult(int req, String[] perms, int[] results) {
        owner.onRequestPermissionsResult(req, perms, results);
    }

    public void onCancel(DialogInterface d) {
        super.onCancel(d);
        if (dialogOwner() != null) dialogOwner().onCancel(d);
    }

    public void onDismiss(DialogInterface d) {
        super.onDismiss(d);
        if (dialogOwner() != null) dialogOwner().onDismiss(d);
    }
}
