/*
 * Turns a bluetooth set into its short on or off label, read from string resources through the
 * given context; any other set type fails the cast with a ClassCastException.
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.BluetoothSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class BluetoothSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {

        BluetoothSet btSet = (BluetoothSet) set;

        String status = res.getString(btSet.isEnabled() ?
                                            R.string.short_description_on :
                                            R.string.short_description_off);

        return status;
    }

}
