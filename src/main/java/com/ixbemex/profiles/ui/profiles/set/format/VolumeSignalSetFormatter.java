/*
 * Shows a signal volume as a percentage. getVolume is scaled by 100 and rounded to the nearest
 * int, so 0.333 becomes 33 and gives "33 %".
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.VolumeSignalSet;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class VolumeSignalSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        VolumeSignalSet signalSet = (VolumeSignalSet) set;

        int value = Math.round(signalSet.getVolume() * 100f);

        return value + " %";
    }

}
