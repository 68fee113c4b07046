// Stand-in for android.databinding.DataBindingUtil (data-binding runtime): inflates a layout and hands the view to the
// app's own layout-to-binding mapping (com.talletia.iptvclient.android.betelcom.DataBinderMapperImpl).
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.talletia.iptvclient.android.betelcom.DataBinderMapperImpl;

public class DataBindingUtil {
    private static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    public static <T extends x> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return (T) mapper.getDataBinder(null, view, layoutId);
    }
}
