/*
 * Labels an orientation set as on or off from getEnable, using string resources. Any other set
 * type fails the cast with a ClassCastException.
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.OrientationSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class OrientationSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        OrientationSet orientationSet = (OrientationSet) set;

        String status = res.getString(orientationSet.getEnable() ?
                                        R.string.short_description_on :
                                        R.string.short_description_off);

        return status;
    }
}
