/*
 * Shows an alarm volume as a percentage. getVolume is scaled by 100 and Math.round takes the
 * nearest int, so 0.456 becomes 46 and gives "46 %".
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.VolumeAlarmSet;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class VolumeAlarmSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        VolumeAlarmSet alarmSet = (VolumeAlarmSet) set;

        int value = Math.round(alarmSet.getVolume() * 100f);

        return value + " %";
    }

}
