// Stand-in for android.arch.lifecycle.ViewModelProvider (architecture components): one ViewModel per class in a store,
// made by the factory the first time it is asked for.
package android.arch.lifecycle;

import java.util.Map;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    public static class NewInstanceFactory implements Factory {
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                return modelClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    private final Map<String, ViewModel> store;
    private final Factory factory;

    ViewModelProvider(Map<String, ViewModel> store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    /**
     * Unlike the library, local or anonymous classes don't throw here.
     */
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel m = store.get(modelClass.getName());
        if (!modelClass.isInstance(m)) {
            m = factory.create(modelClass);
            store.put(modelClass.getName(), m);
        }
        return modelClass.cast(m);
    }
}
