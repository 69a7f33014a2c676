/*
 * Formats a screen-off timeout, first divided by 1000. Values below 60 are shown as seconds and
 * the rest as whole minutes.
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.ScreenOffSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class ScreenOffSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        ScreenOffSet screenOffSet = (ScreenOffSet) set;
        int timeout = screenOffSet.getTimeout() / 1000;
        String status = null;

        // Example: 45000 gives "45" plus the seconds label. 90000 gives 90, then 90/60 = 1 minute,
        // because integer division drops the remaining 30 seconds.
        if(timeout < 60) {
            status = timeout + " " + res.getString(R.string.short_description_seconds);
        } else {
            status = timeout / 60 + " " + res.getString(R.string.short_description_minutes);
        }

        return status;
    }
}
