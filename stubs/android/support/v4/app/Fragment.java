// Stand-in for android.support.v4.app.Fragment (support library): a fragment carried by a framework fragment (HostFragment).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    final HostFragment host = new HostFragment();
    private FragmentManager childManager;

    public Fragment() {
        host.owner = this;
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public Context getContext() {
        return host.getContext();
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final String getString(int id) {
        return host.getString(id);
    }

    public final String getString(int id, Object... args) {
        return host.getString(id, args);
    }

    public void setArguments(Bundle args) {
        host.setArguments(args);
    }

    public final Bundle getArguments() {
        return host.getArguments();
    }

    public final String getTag() {
        return host.getTag();
    }

    public final int getId() {
        return host.getId();
    }

    public View getView() {
        return host.getView();
    }

    public final boolean isAdded() {
        return host.isAdded();
    }

    public final boolean isVisible() {
        return host.isVisible();
    }

    public final boolean isHidden() {
        return host.isHidden();
    }

    public final Fragment getParentFragment() {
        return HostFragment.ownerOf(host.getParentFragment());
    }

    public final FragmentManager getFragmentManager() {
        if (host.getFragmentManager() == null) return null;
        Fragment parent = getParentFragment();
        return parent != null ? parent.getChildFragmentManager() : getActivity().getSupportFragmentManager();
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) childManager = new FragmentManager(host.getChildFragmentManager());
        return childManager;
    }

    public void setTargetFragment(Fragment f, int requestCode) {
        host.setTargetFragment(f == null ? null : f.host, requestCode);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissions(permissions, requestCode);
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) onAttach((Activity) context);
    }

    public void onAttach(Activity activity) {
    }

    /**
     * This is empty here, unlike the support library, whose onCreate restores the child fragments'
     * saved state from the bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
