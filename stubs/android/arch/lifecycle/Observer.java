// Stand-in for android.arch.lifecycle.Observer (architecture components): told of each new LiveData value.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
