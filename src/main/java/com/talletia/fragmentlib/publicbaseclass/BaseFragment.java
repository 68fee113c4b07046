/*
 * Abstract Fragment base requiring subclasses to implement keyBack, which returns a boolean, and
 * refreshPage; onAttach just calls the superclass.
 */
package com.talletia.fragmentlib.publicbaseclass;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public abstract boolean keyBack();

    public abstract void refreshPage();
}
