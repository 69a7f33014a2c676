/*
 * Turns an airplane-mode set into its short on or off label, read from string resources through
 * the given context; any other set type fails the cast with a ClassCastException.
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.AirplaneModeSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class AirplaneModeSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        AirplaneModeSet airSet = (AirplaneModeSet) set;
        String status =  res.getString(airSet.isEnabled() ?
                                        R.string.short_description_on :
                                        R.string.short_description_off);

        return status;
    }
}
