// Stand-in for android.databinding.adapters.ViewBindingAdapter (data-binding runtime, shrunk name a.c).
package android.databinding.a;

import android.graphics.drawable.Drawable;
import android.view.View;

public class c {
    /** android:background */
    public static void a(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
