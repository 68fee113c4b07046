// Stand-in for android.databinding.adapters.ImageViewBindingAdapter (data-binding runtime, shrunk name a.a).
package android.databinding.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class a {
    /** android:src */
    public static void a(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
