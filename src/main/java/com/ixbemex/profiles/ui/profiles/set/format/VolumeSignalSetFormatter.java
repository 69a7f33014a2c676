package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.VolumeSignalSet;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class VolumeSignalSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        VolumeSignalSet signalSet = (VolumeSignalSet) set;

        // The volume is a fraction scaled by 100 and truncated, so 0.5 gives "50 %" and 0.999
        // gives "99 %".
        int value = (int)(signalSet.getVolume() * 100f);

        String status = new StringBuilder().append(value).append(" ")
                .append("%").toString();

        return status;
    }

}
