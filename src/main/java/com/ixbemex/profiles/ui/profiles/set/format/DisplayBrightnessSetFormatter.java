/*
 * Renders a display-brightness set as a whole percentage followed by a percent sign.
 */
package com.ixbemex.profiles.ui.profiles.set.format;

import android.content.Context;

import com.ixbemex.profiles.profile.DisplayBrightnessSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.profiles.set.BaseSetFormatter;

public class DisplayBrightnessSetFormatter extends BaseSetFormatter {

    @Override
    protected String formatSet(Set set, Context res) {
        DisplayBrightnessSet brightnessSet = (DisplayBrightnessSet) set;

        // scale the 0..255 brightness value to a percentage
        int proc = (int) (100F / 255 * brightnessSet.getValue());

        // Example: a value of 128 gives 100/255*128 = 50.19, and the int cast truncates this to
        // 50, so the result is "50 %".
        return proc + " %";
    }

}
