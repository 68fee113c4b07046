// Stand-in for android.arch.lifecycle.MutableLiveData (architecture components): a value whose observers are called
// on the main thread each time it is set, while their fragment is added.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutableLiveData<T> {
    private final Map<Observer<T>, Fragment> observers = new LinkedHashMap<>();
    private T value;
    private boolean set;

    public void observe(Fragment owner, Observer<T> observer) {
        observers.put(observer, owner);
        if (set && owner.isAdded()) observer.onChanged(value);
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    /**
     * Unlike LiveData, setValue here never throws off the main thread.
     */
    public void setValue(T v) {
        value = v;
        set = true;
        for (Map.Entry<Observer<T>, Fragment> e : new LinkedHashMap<>(observers).entrySet())
            if (observers.containsKey(e.getKey()) && e.getValue().isAdded()) e.getKey().onChanged(v);
    }

    public void postValue(final T v) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                setValue(v);
            }
        });
    }
}
