// Stand-in for android.databinding.DynamicUtil (data-binding runtime, shrunk name f): unboxing for binding expressions.
package android.databinding;

public class f {
    public static boolean a(Boolean b) {
        return b != null && b;
    }
}
