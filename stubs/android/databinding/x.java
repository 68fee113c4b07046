// Stand-in for android.databinding.ViewDataBinding (data-binding runtime, shrunk name x): finds a layout's views by
// their binding tags and ids, and runs the generated binding code (b()) when a variable changes (e()).
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class x {
    /** Included layouts of a layout (IncludedLayouts); none of this app's layouts includes one. */
    public static class b {
    }

    private final View root;
    private final Runnable rebind = new Runnable() {
        public void run() {
            b();
        }
    };

    protected x(d bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** hasPendingBindings */
    public abstract boolean c();

    /** executeBindings */
    protected abstract void b();

    /** requestRebind: the binding code runs on the main thread */
    protected void e() {
        // Runs bindings at once; the library defers them to the next frame and coalesces repeated
        // requests.
        if (Looper.myLooper() == Looper.getMainLooper()) b();
        else new Handler(Looper.getMainLooper()).post(rebind);
    }

    /** notifyPropertyChanged: nothing in the app listens for property changes */
    protected void a(int fieldId) {
    }

    /** setRootTag */
    protected void a(View root) {
        root.setTag(this);
    }

    /** getDrawableFromResource */
    protected static Drawable a(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    /** mapBindings: a view tagged "layout/..._N" or "binding_N", or whose id viewsWithIds maps to N, goes to slot N */
    protected static Object[] a(d bindingComponent, View root, int numBindings, b includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        map(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void map(View v, Object[] bindings, SparseIntArray ids) {
        Object tag = v.getTag();
        int index = -1;
        if (tag instanceof String && (((String) tag).startsWith("layout/") || ((String) tag).startsWith("binding_"))) {
            String s = (String) tag;
            index = Integer.parseInt(s.substring(s.lastIndexOf('_') + 1));
        } else if (ids != null && v.getId() != View.NO_ID) {
            index = ids.get(v.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) map(g.getChildAt(i), bindings, ids);
        }
    }
}
