// Stand-in for android.support.v4.app.FragmentTransaction (support library): hands on to the framework FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    final android.app.FragmentTransaction t;

    FragmentTransaction(android.app.FragmentTransaction t) {
        this.t = t;
    }

    public FragmentTransaction add(Fragment f, String tag) {
        t.add(f.host, tag);
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment f) {
        t.add(containerId, f.host);
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment f, String tag) {
        t.add(containerId, f.host, tag);
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment f, String tag) {
        t.replace(containerId, f.host, tag);
        return this;
    }

    public FragmentTransaction remove(Fragment f) {
        t.remove(f.host);
        return this;
    }

    public FragmentTransaction show(Fragment f) {
        t.show(f.host);
        return this;
    }

    public FragmentTransaction hide(Fragment f) {
        t.hide(f.host);
        return this;
    }

    public FragmentTransaction attach(Fragment f) {
        t.attach(f.host);
        return this;
    }

    public FragmentTransaction detach(Fragment f) {
        t.detach(f.host);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        t.addToBackStack(name);
        return this;
    }

    public int commit() {
        return t.commit();
    }

    public int commitAllowingStateLoss() {
        return t.commitAllowingStateLoss();
    }
}
