/*
 * Describes a status bar reaction as the status bar text followed by one of two strings chosen by
 * whether the reaction plays a sound.
 */
package com.ixbemex.profiles.ui.rules.react.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.StatusBarReaction;
import com.ixbemex.profiles.ui.rules.BaseReactFormat;

public class StatusBarReactFormatter extends BaseReactFormat
{
    @Override
    protected String formatReaction(final Reaction reaction, final Context res)
    {
        StatusBarReaction statusBarReaction = (StatusBarReaction) reaction;

        // Example: getSound() true picks the sound-on string, so the result reads as the status
        // bar text, a space, then the sound-on text.
        int i = statusBarReaction.getSound() ? R.string.react_short_desc_statusbar_sound_on : R.string.react_short_desc_statusbar_sound_off;
        String s = res.getString(R.string.react_short_desc_statusbar_text);
        String t = res.getString(i);

        return String.format("%s %s", s, t);
    }
}
