// Stand-in for android.support.constraint.ConstraintLayout (constraint-layout library): here only the root of two
// dialog layouts, so it stacks its children as a FrameLayout does.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
