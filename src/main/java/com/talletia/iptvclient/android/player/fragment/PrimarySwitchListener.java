/*
 * Sets the fragment's small-screen lock switch to the new checked state. It turns the orientation
 * listener off when locked and back on when unlocked.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.widget.CompoundButton;

class PrimarySwitchListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final VOPlayerFragment fragment;

    PrimarySwitchListener(VOPlayerFragment vo_player_fragment)
    {
        super();
        fragment = vo_player_fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        fragment.smallScreenSensorLock.setChecked(flag);
        // Each branch checks for a null orientation listener, so a toggle before one exists only
        // updates the switch.
        if(flag)
        {
            if(fragment.orientationListener != null)
            {
                fragment.orientationListener.disable();
            }
        } else
        if(fragment.orientationListener != null)
        {
            fragment.orientationListener.enable();
            return;
        }
    }
}
