// Stand-in for android.support.v4.app.FragmentPagerAdapter (support library): each page is a fragment kept in the manager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private FragmentTransaction transaction;

    public FragmentPagerAdapter(FragmentManager fm) {
        manager = fm;
    }

    public abstract Fragment getItem(int position);

    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) transaction = manager.beginTransaction();
        // The tag takes the position itself; the support library builds it from
        // getItemId(position), which is the position by default, and this stub has no getItemId to
        // override.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment f = manager.findFragmentByTag(name);
        if (f != null) {
            transaction.attach(f);
        } else {
            f = getItem(position);
            transaction.add(container.getId(), f, name);
        }
        return f;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) transaction = manager.beginTransaction();
        transaction.detach((Fragment) object);
    }

    public void finishUpdate(ViewGroup container) {
        if (transaction == null) return;
        transaction.commitAllowingStateLoss();
        transaction = null;
        manager.executePendingTransactions();
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
