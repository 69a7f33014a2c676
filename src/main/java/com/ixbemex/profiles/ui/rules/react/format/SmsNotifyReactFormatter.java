/*
 * Describes an SMS-notify reaction as the fixed short description string, one space, and the
 * reaction's target number.
 */
package com.ixbemex.profiles.ui.rules.react.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.SmsNotify;
import com.ixbemex.profiles.ui.rules.BaseReactFormat;

public class SmsNotifyReactFormatter extends BaseReactFormat
{
    @Override
    protected String formatReaction(final Reaction reaction, final Context res)
    {
        String s = res.getString(R.string.react_short_desc_smsnotify);
        SmsNotify notify = (SmsNotify) reaction;

        String number = notify.getNumber();
        // A null number comes out of %s as the text "null".
        return String.format("%s %s", s, number);
    }
}
