/*
 * Shows a sound volume as a percentage. getVolume is scaled by 100 and rounded to the nearest int,
 * so 0.75 becomes 75 and gives "75 %".
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.VolumeSoundSet;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class VolumeSoundSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        VolumeSoundSet soundSet = (VolumeSoundSet) set;

        int value = Math.round(soundSet.getVolume() * 100f);

        return value + " %";
    }

}
