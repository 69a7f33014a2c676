package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.VolumeAlarmSet;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class VolumeAlarmSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        VolumeAlarmSet alarmSet = (VolumeAlarmSet) set;

        // Volume is scaled as a 0..1 fraction and the cast truncates, so 0.755 shows as "75 %".
        int value = (int)(alarmSet.getVolume() * 100f);

        String status = new StringBuilder().append(value).append(" ")
                .append("%").toString();

        return status;
    }

}
