// Stand-in for android.support.v4.app.FragmentManager (support library): hands on to the framework FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fm.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return HostFragment.ownerOf(fm.findFragmentByTag(tag));
    }

    public Fragment findFragmentById(int id) {
        return HostFragment.ownerOf(fm.findFragmentById(id));
    }

    public boolean executePendingTransactions() {
        return fm.executePendingTransactions();
    }

    public void popBackStack() {
        fm.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return fm.popBackStackImmediate();
    }

    public int getBackStackEntryCount() {
        return fm.getBackStackEntryCount();
    }

    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        for (android.app.Fragment f : fm.getFragments()) {
            if (HostFragment.ownerOf(f) != null) list.add(HostFragment.ownerOf(f));
        }
        return list;
    }
}
