/*
 * Maps a ringer set's mode onto one of three short labels from string resources. The type is
 * matched against the platform AudioManager ringer-mode constants normal, vibrate and silent.
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;
import android.media.AudioManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.RingerSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class RingerSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        RingerSet ringerSet = (RingerSet) set;

        // Stays empty when the type matches none of the three cases, so an unknown mode yields an
        // empty label rather than null.
        String status = "";
        switch(ringerSet.getType()) {
            case AudioManager.RINGER_MODE_NORMAL:
                status = res.getString(R.string.short_description_ringer_mode_normal);
                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                status = res.getString(R.string.short_description_ringer_mode_vibro);
                break;

            case AudioManager.RINGER_MODE_SILENT:
                status = res.getString(R.string.short_description_ringer_mode_silent);
                break;
        }

        return status;
    }

}
