// Stand-in for android.arch.lifecycle.ViewModelProviders (architecture components): the ViewModel store of an Activity.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    /**
     * Stores are keyed by the activity instance, so a recreated activity gets new ViewModels,
     * unlike the library, which keeps them across configuration changes.
     */
    private static final Map<FragmentActivity, Map<String, ViewModel>> stores = new WeakHashMap<>();

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        Map<String, ViewModel> store = stores.get(activity);
        if (store == null) stores.put(activity, store = new HashMap<>());
        return new ViewModelProvider(store, factory);
    }
}
