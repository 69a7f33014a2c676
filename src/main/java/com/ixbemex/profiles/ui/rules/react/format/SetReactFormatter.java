/*
 * Builds the short description of a set reaction from two lookups keyed on the concrete Set class:
 * a title string resource and the status text from that class's entity formatter. The result is
 * the title, a space, then the status.
 */
package com.ixbemex.profiles.ui.rules.react.format;

import android.content.Context;

import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.reaction.SetReaction;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.common.EntityFormatter;
import com.ixbemex.profiles.ui.rules.BaseReactFormat;

public class SetReactFormatter extends BaseReactFormat
{
    @Override
    protected String formatReaction(final Reaction reaction, final Context res)
    {
        // The cast assumes only SetReaction instances reach this formatter; any other Reaction
        // throws ClassCastException here.
        SetReaction setReaction = (SetReaction) reaction;
        Set set = setReaction.getSet();

        int resourse = Title.Helper.getResId(set.getClass());
        String s = res.getString(resourse);


        EntityFormatter formatter = BindFormatter.Helper.getEntityFormatter(set.getClass());
        String status = formatter.formatEntity(set, res);

        return s + " " + status;
    }

}
