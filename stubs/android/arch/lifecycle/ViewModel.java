// Stand-in for android.arch.lifecycle.ViewModel (architecture components): data kept per Activity by ViewModelProvider.
package android.arch.lifecycle;

public abstract class ViewModel {
}
