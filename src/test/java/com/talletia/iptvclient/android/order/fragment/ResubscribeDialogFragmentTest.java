/*
 * Shows a ResubscribeDialogFragment set to offer resubscription and checks that only the
 * resubscribe button is visible, and that clicking it calls the listener once and removes the
 * dialog from the fragment manager.
 */
package com.talletia.iptvclient.android.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.iptvclient.android.cellc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResubscribeDialogFragmentTest {

    @Test
    public void boundDialogShowsOnlyTheAskedButtonAndClosesOnItsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResubscribeDialogFragment dialog = new ResubscribeDialogFragment();
        // With this flag set, the cancel-subscription button is expected to be GONE and the
        // resubscribe button VISIBLE.
        dialog.setShowResubscribeBnt(true);
        final StringBuilder clicks = new StringBuilder();
        dialog.setOnBtnClickListener(new ResubscribeDialogFragment.OnBtnClickListener() {
            public void onClickCancelBtn() {
                clicks.append("cancel");
            }

            public void onClickResbcribeBtn() {
                clicks.append("resubscribe");
            }
        });
        dialog.show(activity.getFragmentManager(), "resubscribe");
        // show() only queues a transaction, so it is run now to create the dialog and its view
        // before the assertions.
        activity.getFragmentManager().executePendingTransactions();

        assertTrue(dialog.getDialog().isShowing());
        View root = dialog.getView();
        assertEquals(View.GONE, root.findViewById(R.id.dialog_cancel_subscribe_btn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dialog_resubscribe_btn).getVisibility());

        root.findViewById(R.id.dialog_resubscribe_btn).performClick();
        // The dismissal is also a pending transaction, and must run before isAdded and
        // findFragmentByTag can show that the dialog is gone.
        activity.getFragmentManager().executePendingTransactions();
        // Only the resubscribe callback fired, and only once, so the builder holds exactly that
        // single word.
        assertEquals("resubscribe", clicks.toString());
        assertFalse(dialog.isAdded());
        assertNull(activity.getFragmentManager().findFragmentByTag("resubscribe"));
    }
}
