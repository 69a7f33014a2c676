/*
 * Base for reaction formatters. formatEntity is final, checks its arguments and then delegates to
 * the subclass's formatReaction.
 */
package com.ixbemex.profiles.ui.rules;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.ui.common.EntityFormatter;

public abstract class BaseReactFormat implements EntityFormatter {

    protected abstract String formatReaction(Reaction set, Context res);

    @Override
    public final String formatEntity(Entity entity, Context res) {
        // A null entity, an entity that is not a Reaction, or a null context each throws
        // IllegalArgumentException before the subclass runs.
        if(entity==null) {
            throw new IllegalArgumentException();
        }

        if(!(entity instanceof Reaction)) {
            throw new IllegalArgumentException();
        }

        if(res==null) {
            throw new IllegalArgumentException();
        }

        String returnedString = formatReaction((Reaction) entity, res);

        // A null result from the subclass becomes a RuntimeException, so callers never receive
        // null.
        if(returnedString==null) {
            throw new RuntimeException("formatSet returned null");
        }

        return returnedString;
    }
}
