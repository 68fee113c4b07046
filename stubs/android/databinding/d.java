// Stand-in for android.databinding.DataBindingComponent (data-binding runtime, shrunk name d): the component handed to
// bindings; this app's bindings use only the static adapters in android.databinding.a, so it has no members.
package android.databinding;

public interface d {
}
