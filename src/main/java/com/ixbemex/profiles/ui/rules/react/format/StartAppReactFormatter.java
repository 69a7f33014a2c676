/*
 * Describes a start-app reaction as a fixed prefix, a space, and the installed application's
 * label, which the package manager finds from the reaction's package name.
 */
package com.ixbemex.profiles.ui.rules.react.format;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.StartAppReaction;
import com.ixbemex.profiles.ui.rules.BaseReactFormat;

public class StartAppReactFormatter extends BaseReactFormat
{
    @Override
    protected String formatReaction(final Reaction reaction, final Context res)
    {
        StartAppReaction startAppReaction = (StartAppReaction) reaction;

        // Stays empty when the package is not installed, so the result is then just the prefix and
        // a trailing space.
        String appName = "";
        String s = res.getString(R.string.react_short_desc_startapp);

        try
        {
            // Flags of 0 ask for no extra metadata, since only the label is read from the info.
            ApplicationInfo ai = res.getPackageManager().getApplicationInfo(startAppReaction.getAppPackage(), 0);
            appName = res.getPackageManager().getApplicationLabel(ai)
                    .toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Ignore
            e.printStackTrace();
        }

        return String.format("%s %s", s, appName);
    }
}
