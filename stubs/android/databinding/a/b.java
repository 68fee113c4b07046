// Stand-in for android.databinding.adapters.TextViewBindingAdapter (data-binding runtime, shrunk name a.b).
package android.databinding.a;

import android.text.TextUtils;
import android.widget.TextView;

public class b {
    /** android:text, left alone when the text is already the same */
    public static void a(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) view.setText(text);
    }
}
