/*
 * Base for condition formatters. formatEntity is final, checks its arguments and then delegates to
 * the subclass's formatCondition.
 */
package com.ixbemex.profiles.ui.rules;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.common.EntityFormatter;

public abstract class BaseCondFormatter implements EntityFormatter {

    protected abstract String formatCondition(Condition set, Context res);

    @Override
    public final String formatEntity(Entity entity, Context res) {
        // A null entity, an entity that is not a Condition, or a null context each throws
        // IllegalArgumentException before the subclass runs.
        if(entity==null) {
            throw new IllegalArgumentException();
        }

        if(!(entity instanceof Condition)) {
            throw new IllegalArgumentException();
        }

        if(res==null) {
            throw new IllegalArgumentException();
        }

        String returnedString = formatCondition((Condition) entity, res);

        // A null result from the subclass becomes a RuntimeException, so callers never receive
        // null.
        if(returnedString==null) {
            throw new RuntimeException("formatSet returned null");
        }

        return returnedString;
    }
}
